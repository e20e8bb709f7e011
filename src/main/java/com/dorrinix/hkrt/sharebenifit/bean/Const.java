package com.dorrinix.hkrt.sharebenifit.bean;

public class Const {
    /** When set, the home screen hides its share, new merchant, terminal and cash-out entries. */
    public static boolean isshow = false;
}
