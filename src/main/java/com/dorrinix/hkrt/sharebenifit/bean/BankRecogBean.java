package com.dorrinix.hkrt.sharebenifit.bean;

/**
 * The card number read from a photo of a bank card.
 */
public class BankRecogBean {
    private String bankCardNo;

    public String getBankCardNo() {
        return bankCardNo;
    }
}
