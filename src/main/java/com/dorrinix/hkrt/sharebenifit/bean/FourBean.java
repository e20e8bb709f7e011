package com.dorrinix.hkrt.sharebenifit.bean;

/**
 * The logged-in user's card holder details.
 */
public class FourBean extends BaseBean {
    private String name;
    private String idCardNo;

    public String getName() {
        return name;
    }

    public String getIdCardNo() {
        return idCardNo;
    }
}
