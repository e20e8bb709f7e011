/*
 * Base subscriber for the app's calls: subclasses supply onNext, and this class handles start,
 * completion and errors against the given BaseView. The loading UI is shown on start and hidden on
 * completion or on error.
 */
package com.dorrinix.hkrt.sharebenifit.api;

import com.dorrinix.hkrt.sharebenifit.base.BaseView;
import com.dorrinix.hkrt.sharebenifit.base.MyApplication;
import com.dorrinix.hkrt.sharebenifit.bean.CampusMessageEvent;

import java.io.IOException;

import io.reactivex.subscribers.ResourceSubscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows loading while the call runs when showLoading is set, and turns a failure into what the
 * user sees: the server's msg, the login screen, the upgrade dialog or the network notice.
 */
public abstract class MySubscriber<T> extends ResourceSubscriber<T> {
    private final BaseView baseView;
    private final boolean showLoading;

    public MySubscriber(BaseView baseView, boolean showLoading) {
        this.baseView = baseView;
        this.showLoading = showLoading;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (showLoading) {
            baseView.showLoading();
        }
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    private void hideLoading() {
        if (showLoading) {
            baseView.hideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        if (e instanceof MyRxUtils.ApiException) {
            String code = ((MyRxUtils.ApiException) e).code;
            // An ApiException is routed by its code: CODE_TOKEN opens login, CODE_UPGRADE is
            // posted on EventBus with the message text, any other code is shown as a toast.
            if (MyRxUtils.CODE_TOKEN.equals(code)) {
                baseView.goLogin(MyApplication.mContext);
            } else if (MyRxUtils.CODE_UPGRADE.equals(code)) {
                EventBus.getDefault().post(new CampusMessageEvent("消息", code, e.getMessage()));
            } else {
                baseView.showTipMsg(e.getMessage());
            }
        } else if (e instanceof IOException) {
            // Connection failures surface as IOException and get the generic network notice
            // instead of their raw message.
            baseView.showNet();
        } else {
            // String.valueOf turns a null message into the text "null" rather than passing null to
            // the toast.
            baseView.showTipMsg(String.valueOf(e.getMessage()));
        }
    }
}
