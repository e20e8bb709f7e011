package com.dorrinix.hkrt.sharebenifit.activity;

import android.os.Bundle;

import com.dorrinix.hkrt.sharebenifit.base.BaseActivity;
import com.dorrinix.hkrt.sharebenifit.utils.ShareUtil;

/**
 * Shares the image "share" to platform "tag" (1 QQ, 2 QZone, 3 WeChat, 4 Moments) for the Flutter
 * screens.
 */
public class Share2Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareUtil.goShare(this, getIntent().getStringExtra("share"), getIntent().getIntExtra("tag", 0));
    }
}
