/*
 * Holds a single public key string, read through getPublicKey.
 */
package com.dorrinix.hkrt.sharebenifit.bean;

public class RsaBean {
    private String publicKey;

    public String getPublicKey() {
        return publicKey;
    }
}
