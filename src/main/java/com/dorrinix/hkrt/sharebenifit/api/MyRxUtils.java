package com.dorrinix.hkrt.sharebenifit.api;

import com.dorrinix.hkrt.sharebenifit.bean.BaseBean;
import com.dorrinix.hkrt.sharebenifit.bean.HttpResult;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a call off the main thread, delivers its reply on it, and turns a reply whose code is not
 * CODE_OK into an ApiException carrying the server's code and msg.
 */
public class MyRxUtils {
    public static final String CODE_OK = "0000";
    /** The token is missing or expired: the user has to log in again. */
    public static final String CODE_TOKEN = "4001";
    /** The app is too old to be served: the user is asked to upgrade. */
    public static final String CODE_UPGRADE = "6999";

    public static <T extends BaseBean> FlowableTransformer<T, T> handResult() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(bean -> CODE_OK.equals(bean.getCode())
                        ? Flowable.just(bean)
                        : Flowable.<T>error(new ApiException(bean.getCode(), bean.getMsg())));
    }

    public static <T> FlowableTransformer<HttpResult<T>, T> handStringResult() {
        return upstream -> upstream.compose(MyRxUtils.<HttpResult<T>>handResult()).map(HttpResult::getData);
    }

    public static class ApiException extends RuntimeException {
        public final String code;

        public ApiException(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
