/*
 * Immutable body of ss; page and pageSize go out as JSON numbers and shopNo as a string.
 */
package com.dorrinix.hkrt.sharebenifit.req;

public class ShopNoPageReq {
    private final int page;
    private final int pageSize;
    private final String shopNo;

    public ShopNoPageReq(int page, int pageSize, String shopNo) {
        this.page = page;
        this.pageSize = pageSize;
        this.shopNo = shopNo;
    }
}
