/*
 * Declares callbacks that receive an item's view and index on a click or a long click.
 */
package com.dorrinix.hkrt.sharebenifit.utils;

import android.view.View;

public interface OnRecyclerItemClickerListener {

    void onRecyclerItemClick(View itemView, int index);
    void onRecyclerItemLongClick(View itemView, int index);
}
