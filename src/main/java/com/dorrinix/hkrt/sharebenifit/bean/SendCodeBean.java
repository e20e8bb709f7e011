package com.dorrinix.hkrt.sharebenifit.bean;

/**
 * An SMS code was sent; captchaId names it when the code is checked.
 */
public class SendCodeBean extends BaseBean {
    private String captchaId;

    public String getCaptchaId() {
        return captchaId;
    }
}
