/*
 * Callbacks a presenter uses to drive its screen: messages, redirecting to login, loading
 * indicators, closing it, and dialogs.
 */
package com.dorrinix.hkrt.sharebenifit.base;

import android.content.Context;

public interface BaseView {
    void showTipMsg(String msg);

    void updateApp(String data);


    void showTipMsg(int code);

    void goLogin(Context context);


    void showLoading();

    void showWxLoading();
    void showNet();



    void hideLoading();

    void invalidToken();

    void myFinish();

    void showTestMsg();

    void showEditDefRateDialog();
}
