package com.dorrinix.hkrt.sharebenifit.req;

/**
 * The new settlement card, with the SMS check (captchaId) that allows the change.
 */
public class AddBankReq {
    private final String bankCardNo;
    private final String mobile;
    private final String captchaId;

    public AddBankReq(String bankCardNo, String mobile, String captchaId) {
        this.bankCardNo = bankCardNo;
        this.mobile = mobile;
        this.captchaId = captchaId;
    }
}
