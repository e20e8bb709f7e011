package com.dorrinix.hkrt.sharebenifit.bean;

/**
 * The face-check order that binding a terminal needs; orderNo is null when the shop needs none.
 */
public class VerifyDoubleBean {
    private String orderNo;
    private String faceId;
    private String nonce;
    private String sign;
    private String userId;

    public String getOrderNo() {
        return orderNo;
    }

    public String getFaceId() {
        return faceId;
    }

    public String getNonce() {
        return nonce;
    }

    public String getSign() {
        return sign;
    }

    public String getUserId() {
        return userId;
    }
}
