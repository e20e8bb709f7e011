/*
 * Presenter contract: attachView binds a BaseView and detachView releases it.
 */
package com.dorrinix.hkrt.sharebenifit.base;

public interface BasePresenter<T extends BaseView> {
    void attachView(T view);


    void detachView();
}
