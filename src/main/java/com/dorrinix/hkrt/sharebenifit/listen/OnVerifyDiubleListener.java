package com.dorrinix.hkrt.sharebenifit.listen;

/**
 * Told when a face check has finished, with its order number.
 */
public interface OnVerifyDiubleListener {

    void onVerifyDiuble(String msg);
}
