/*
 * A dialog built in code: a white row of equal-width labels, one for each PLATFORMS entry. A tap
 * closes the dialog and reports that label's position to the listener, and the window is stretched
 * across the screen and placed at the bottom.
 */
package com.dorrinix.hkrt.sharebenifit.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lets the user pick where to share: positions 1 QQ, 2 QZone, 3 WeChat, 4 Moments.
 */
public class ShareDialog extends Dialog {
    private static final String[] PLATFORMS = {"QQ", "QQ空间", "微信", "朋友圈"};
    private final SelectDialogListener listener;

    public ShareDialog(Activity activity, int theme, SelectDialogListener listener) {
        super(activity, theme);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout row = new LinearLayout(getContext());
        row.setBackgroundColor(0xFFFFFFFF);
        for (int i = 0; i < PLATFORMS.length; i++) {
            // i is copied into a final 1-based value for the lambda, so PLATFORMS[0] reports 1 and
            // PLATFORMS[3] reports 4; reordering the array changes what each number means.
            final int position = i + 1;
            TextView platform = new TextView(getContext());
            platform.setText(PLATFORMS[i]);
            platform.setGravity(Gravity.CENTER);
            platform.setPadding(0, 48, 0, 48);
            platform.setOnClickListener(v -> {
                // The dialog is dismissed before the listener runs, so it is already closed when
                // onSelect acts.
                dismiss();
                listener.onSelect(position);
            });
            // Width 0 with weight 1 gives each of the four labels an equal share of the row.
            row.addView(platform, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        setContentView(row);
        // Set after setContentView, so the window spans the screen width, fits its content's
        // height and sits at the bottom instead of in the centre.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public interface SelectDialogListener {
        void onSelect(int position);
    }
}
