/*
 * Read-only holder of five D0 rates, one per payment channel, plus the merchant type and an
 * other-fee value, all as strings.
 */
package com.dorrinix.hkrt.sharebenifit.bean;

/**
 * A shop's D0 settlement rates. merType POS marks a card-terminal merchant.
 */
public class RateBean {
    /**
     * Rates are kept as text, so any arithmetic needs parsing first, and a rate missing from the
     * reply stays null.
     */
    private String d0CcSettleRate;
    private String d0DcSettleRate;
    private String d0QuickPassSettleRate;
    private String d0WxSettleRate;
    private String d0AlipaySettleRate;
    private String merType;
    private String otherFee;

    public String getD0CcSettleRate() {
        return d0CcSettleRate;
    }

    public String getD0DcSettleRate() {
        return d0DcSettleRate;
    }

    public String getD0QuickPassSettleRate() {
        return d0QuickPassSettleRate;
    }

    public String getD0WxSettleRate() {
        return d0WxSettleRate;
    }

    public String getD0AlipaySettleRate() {
        return d0AlipaySettleRate;
    }

    public String getMerType() {
        return merType;
    }

    public String getOtherFee() {
        return otherFee;
    }
}
