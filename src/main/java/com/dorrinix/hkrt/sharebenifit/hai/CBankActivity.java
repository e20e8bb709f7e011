package com.dorrinix.hkrt.sharebenifit.hai;

import com.dorrinix.hkrt.sharebenifit.base.BaseActivity;

/**
 * Adds no fields or methods to BaseActivity; all its behaviour is inherited.
 */
public class CBankActivity extends BaseActivity {
}
