/*
 * Declares the view contract IView, which adds nothing to BaseView.
 */
package com.dorrinix.hkrt.sharebenifit.dagger.contact;

import com.dorrinix.hkrt.sharebenifit.base.BaseView;

public interface Page3Contact {

    interface IView extends BaseView {
    }
}
