/*
 * Body of settle and rate, carrying one shop number.
 */
package com.dorrinix.hkrt.sharebenifit.req;

public class ShopNoReq {
    private final String shopNo;

    public ShopNoReq(String shopNo) {
        this.shopNo = shopNo;
    }
}
