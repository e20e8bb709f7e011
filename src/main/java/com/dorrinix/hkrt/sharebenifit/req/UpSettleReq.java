/*
 * Immutable body of upSettle; Gson serializes shopNo, accountName and bankCardNo under these field
 * names.
 */
package com.dorrinix.hkrt.sharebenifit.req;

/**
 * A shop's new settlement account.
 */
public class UpSettleReq {
    private final String shopNo;
    private final String accountName;
    private final String bankCardNo;

    public UpSettleReq(String shopNo, String accountName, String bankCardNo) {
        this.shopNo = shopNo;
        this.accountName = accountName;
        this.bankCardNo = bankCardNo;
    }
}
