/*
 * Body of bindCard. The four fields are fixed at construction, and Gson writes them under these
 * field names, so renaming a field changes the JSON sent.
 */
package com.dorrinix.hkrt.sharebenifit.req;

public class NewBindCardReq {
    private final String bankCardNo;
    private final String holderName;
    private final String idCardNo;
    private final String mobile;

    public NewBindCardReq(String bankCardNo, String holderName, String idCardNo, String mobile) {
        this.bankCardNo = bankCardNo;
        this.holderName = holderName;
        this.idCardNo = idCardNo;
        this.mobile = mobile;
    }
}
