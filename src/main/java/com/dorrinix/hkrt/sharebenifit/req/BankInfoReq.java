/*
 * Body of bankInfo, holding only the card number, which must be set before sending.
 */
package com.dorrinix.hkrt.sharebenifit.req;

public class BankInfoReq {
    private String bankCardNo;

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }
}
