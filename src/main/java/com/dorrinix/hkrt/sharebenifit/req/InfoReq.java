package com.dorrinix.hkrt.sharebenifit.req;

/**
 * A request with no fields: the saved token, sent as a header, says whose data it asks for.
 */
public class InfoReq {
}
