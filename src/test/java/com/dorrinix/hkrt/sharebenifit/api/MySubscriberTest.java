/*
 * Checks two error paths of MySubscriber. A request made with a token the server refuses leads to
 * LoginActivity, and a ConnectException shows the network-failure toast.
 */
package com.dorrinix.hkrt.sharebenifit.api;

import android.widget.TextView;

import com.dorrinix.hkrt.sharebenifit.AppTests;
import com.dorrinix.hkrt.sharebenifit.MainActivity;
import com.dorrinix.hkrt.sharebenifit.R;
import com.dorrinix.hkrt.sharebenifit.activity.LoginActivity;
import com.dorrinix.hkrt.sharebenifit.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;

import io.reactivex.Flowable;

public class MySubscriberTest extends AppTests {

    @Test
    public void aRefusedTokenSendsTheUserToLogin() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", "expired");
        MainActivity main = open(MainActivity.class);
        // Waits for the home figures to fill in, so the tv8 tap happens on a loaded screen.
        waitFor(() -> !((TextView) main.findViewById(R.id.tv_new1)).getText().toString().isEmpty());
        main.findViewById(R.id.tv8).performClick();
        waitForStart(LoginActivity.class);
    }

    @Test
    public void aFailedConnectionShowsTheNetworkNotice() throws Exception {
        MainActivity main = open(MainActivity.class);
        // A Flowable built by error signals onError as soon as it is subscribed, so onNext is
        // never called and can stay empty.
        Flowable.<String>error(new ConnectException("refused")).subscribeWith(new MySubscriber<String>(main, true) {
            @Override
            public void onNext(String s) {
            }
        });
        waitForToast("网络连接失败，请检查网络");
    }
}
