/*
 * Holds only the Clicklisten callback, which reports a clicked position as an int.
 */
package com.dorrinix.hkrt.sharebenifit.card;

public class CardPagerAdapter {

    public interface Clicklisten {
        void onClick(int position);
    }
}
