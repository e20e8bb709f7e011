/*
 * Declares a class with no fields or methods.
 */
package com.dorrinix.hkrt.sharebenifit.utils;

public class MyJPushMessageReceiver {
}
