/*
 * Reply to a card-number lookup, carrying the issuing bank's name.
 */
package com.dorrinix.hkrt.sharebenifit.bean;

public class BankInfoBean extends BaseBean {
    private String bankName;

    public String getBankName() {
        return bankName;
    }
}
