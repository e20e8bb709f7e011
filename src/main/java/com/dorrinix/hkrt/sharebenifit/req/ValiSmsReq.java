/*
 * Body of valiSmsCode, pairing captchaId with code, both set through setters.
 */
package com.dorrinix.hkrt.sharebenifit.req;

public class ValiSmsReq {
    private String captchaId;
    private String code;

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
