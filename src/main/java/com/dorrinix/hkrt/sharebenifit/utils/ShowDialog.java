/*
 * Declares an empty class with no members.
 */
package com.dorrinix.hkrt.sharebenifit.utils;

public class ShowDialog {
}
