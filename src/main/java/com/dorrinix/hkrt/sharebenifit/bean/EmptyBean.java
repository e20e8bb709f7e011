/*
 * A reply carrying nothing beyond the inherited code and msg.
 */
package com.dorrinix.hkrt.sharebenifit.bean;

public class EmptyBean extends BaseBean {
}
