/*
 * Builds a two-button AlertDialog whose button clicks go to an OnDialogClickerListener in place of
 * the dialog's own handling.
 */
package com.dorrinix.hkrt.sharebenifit.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dorrinix.hkrt.sharebenifit.listen.OnDialogClickerListener;

public class DiageUtil {

    /**
     * A two-button dialog. The buttons leave closing it to the listener.
     */
    public static void setDialog(Activity activity, Context context, String title, String msg,
                                 String left, String right, OnDialogClickerListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).create();
        // The null listeners only create the buttons, and the real handlers are attached after
        // show; a listener passed here would run inside the dialog's own click handling, which
        // dismisses it.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, left, (DialogInterface.OnClickListener) null);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, right, (DialogInterface.OnClickListener) null);
        dialog.show();
        // getButton gives a button only once the dialog is shown, so these handlers must come
        // after show; they replace the dialog's click handling, so a click does not dismiss it by
        // itself.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> listener.onLeftRecyclerItemClick(v, dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> listener.onRightclerItemClick(v, dialog));
    }
}
