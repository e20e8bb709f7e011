/*
 * Adds nothing of its own; all behaviour comes from BaseActivity.
 */
package com.dorrinix.hkrt.sharebenifit.activity;

import com.dorrinix.hkrt.sharebenifit.base.BaseActivity;

public class MyMessageActivity extends BaseActivity {
}
