package com.dorrinix.hkrt.sharebenifit.req;

/**
 * A photo of a bank card, Base64-encoded; front tells which side it shows.
 */
public class Base64Req {
    private final String imageBase64;
    private final boolean front;

    public Base64Req(String imageBase64, boolean front) {
        this.imageBase64 = imageBase64;
        this.front = front;
    }
}
