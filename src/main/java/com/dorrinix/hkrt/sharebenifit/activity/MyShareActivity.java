/*
 * Builds its layout in code: a scrolling vertical list with one image per URL from the "imgs"
 * extra, each loaded by Glide.
 */
package com.dorrinix.hkrt.sharebenifit.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorrinix.hkrt.sharebenifit.base.BaseActivity;
import com.dorrinix.hkrt.sharebenifit.utils.GlideUtil;
import com.dorrinix.hkrt.sharebenifit.utils.ShareUtil;

/**
 * Shows the share images ("imgs"); a tapped one is shared to the platform the user picks.
 */
public class MyShareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("分享");
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // The list is iterated directly, so the activity must be started with an "imgs" extra; an
        // empty list gives an empty screen.
        for (String url : getIntent().getStringArrayListExtra("imgs")) {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            // Each listener captures its own url, so a tap shares that image to whatever platform
            // position the dialog returns.
            image.setOnClickListener(v -> ShareUtil.showShareDialog(position -> ShareUtil.goShare(this, url, position), this));
            // Full width and a fixed 600 pixels tall; adjustViewBounds with fit-center keeps the
            // image's aspect inside that box.
            list.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600));
            GlideUtil.loadImgFitCenter(this, image, url);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
    }
}
