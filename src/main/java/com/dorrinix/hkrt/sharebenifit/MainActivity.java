/*
 * Opens the app's first screen: on a fresh start it initialises the SDKs through MyApplication and
 * adds HomeFragment into the container view.
 */
package com.dorrinix.hkrt.sharebenifit;

import android.os.Bundle;

import com.dorrinix.hkrt.sharebenifit.base.BaseActivity;
import com.dorrinix.hkrt.sharebenifit.base.MyApplication;
import com.dorrinix.hkrt.sharebenifit.fragment.HomeFragment;

/**
 * The launcher: starts the outside SDKs once and hosts the home screen.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores HomeFragment by itself, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            MyApplication.initSDK();
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
        }
    }
}
