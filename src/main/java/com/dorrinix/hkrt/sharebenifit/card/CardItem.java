/*
 * Declares a class with no fields and no methods of its own.
 */
package com.dorrinix.hkrt.sharebenifit.card;

public class CardItem {
}
