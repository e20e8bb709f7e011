/*
 * The api/valiSmsCode reply, adding no fields of its own to BaseBean.
 */
package com.dorrinix.hkrt.sharebenifit.bean;

public class ValiSmsBean extends BaseBean {
}
