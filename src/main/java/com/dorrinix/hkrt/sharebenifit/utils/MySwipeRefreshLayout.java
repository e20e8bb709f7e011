/*
 * A SwipeRefreshLayout with only the context-and-attributes constructor, so it can be inflated
 * from XML but not built from a Context alone.
 */
package com.dorrinix.hkrt.sharebenifit.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
