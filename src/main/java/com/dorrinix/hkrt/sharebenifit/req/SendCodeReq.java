/*
 * Body of sendPhoneCode, built through setters; fields left unset stay null and the default Gson
 * omits them, so a request with no captcha sends only the other three fields.
 */
package com.dorrinix.hkrt.sharebenifit.req;

public class SendCodeReq {
    private String type;
    private String captcha;
    private String captchaId;
    private String mobile;

    public void setType(String type) {
        this.type = type;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
