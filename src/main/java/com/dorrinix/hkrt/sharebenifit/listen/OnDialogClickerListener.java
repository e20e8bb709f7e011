/*
 * Callbacks for DiageUtil's two buttons; each receives the clicked view and the dialog it belongs
 * to.
 */
package com.dorrinix.hkrt.sharebenifit.listen;

import android.app.AlertDialog;
import android.view.View;

public interface OnDialogClickerListener {

    void onRightclerItemClick(View v, AlertDialog dialog);

    void onLeftRecyclerItemClick(View v, AlertDialog dialog);
}
