package com.dorrinix.hkrt.sharebenifit.bean;

/**
 * Whether the server lets the user change the settlement card.
 */
public class ValiBean extends BaseBean {
    private boolean canChange;

    public boolean isCanChange() {
        return canChange;
    }
}
