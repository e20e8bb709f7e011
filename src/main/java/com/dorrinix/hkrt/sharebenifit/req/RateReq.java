/*
 * Body of upRate, filled through setters. A field left unset stays null, and the default Gson
 * behind GsonConverterFactory.create leaves null fields out of the JSON, so only the values that
 * were set reach the server.
 */
package com.dorrinix.hkrt.sharebenifit.req;

public class RateReq {
    private String d0CcSettleRate;
    private String d0WxSettleRate;
    private String d0AlipaySettleRate;
    private String otherFee;
    private String shopNo;

    public void setD0CcSettleRate(String d0CcSettleRate) {
        this.d0CcSettleRate = d0CcSettleRate;
    }

    public void setD0WxSettleRate(String d0WxSettleRate) {
        this.d0WxSettleRate = d0WxSettleRate;
    }

    public void setD0AlipaySettleRate(String d0AlipaySettleRate) {
        this.d0AlipaySettleRate = d0AlipaySettleRate;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }
}
