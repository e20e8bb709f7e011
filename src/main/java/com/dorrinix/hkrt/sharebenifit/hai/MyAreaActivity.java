/*
 * An activity that takes all of its behaviour from BaseActivity and adds none.
 */
package com.dorrinix.hkrt.sharebenifit.hai;

import com.dorrinix.hkrt.sharebenifit.base.BaseActivity;

public class MyAreaActivity extends BaseActivity {
}
