/*
 * Account holder name and card number, both read-only once parsed.
 */
package com.dorrinix.hkrt.sharebenifit.bean;

/**
 * A shop's settlement account.
 */
public class JieSuanBean {
    private String accountName;
    private String bankCardNo;

    public String getAccountName() {
        return accountName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }
}
