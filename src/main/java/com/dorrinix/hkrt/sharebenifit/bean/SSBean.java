package com.dorrinix.hkrt.sharebenifit.bean;

/**
 * A terminal of a shop, also sent as the request that binds it.
 */
public class SSBean {
    private String serialNo;
    private String shopNo;
    private String orderNo;

    public SSBean(String serialNo, String shopNo) {
        this.serialNo = serialNo;
        this.shopNo = shopNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
