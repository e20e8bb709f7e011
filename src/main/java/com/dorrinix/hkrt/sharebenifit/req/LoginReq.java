/*
 * Body of login; Gson serializes the final fields mobile and password as JSON.
 */
package com.dorrinix.hkrt.sharebenifit.req;

public class LoginReq {
    private final String mobile;
    private final String password;

    public LoginReq(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }
}
