package com.dorrinix.hkrt.sharebenifit.bean;

/**
 * The server's code and msg, which every reply carries.
 */
public class BaseBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
