/*
 * A reply with only the inherited code and msg, no payload.
 */
package com.dorrinix.hkrt.sharebenifit.bean;

public class NoDataBean extends BaseBean {
}
