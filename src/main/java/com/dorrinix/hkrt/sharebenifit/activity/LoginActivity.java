/*
 * Logs a user in: the phone and password fields are trimmed and checked, then sent through the
 * data helper. A reply whose code is not CODE_OK becomes an error that MySubscriber shows; a good
 * one yields the token, which is stored, announced on EventBus as "login", and the screen closes.
 */
package com.dorrinix.hkrt.sharebenifit.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.dorrinix.hkrt.sharebenifit.R;
import com.dorrinix.hkrt.sharebenifit.api.MyRxUtils;
import com.dorrinix.hkrt.sharebenifit.api.MySubscriber;
import com.dorrinix.hkrt.sharebenifit.base.BaseActivity;
import com.dorrinix.hkrt.sharebenifit.base.MyApplication;
import com.dorrinix.hkrt.sharebenifit.base.SizeMessage;
import com.dorrinix.hkrt.sharebenifit.req.LoginReq;
import com.dorrinix.hkrt.sharebenifit.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Logs in with phone and password, keeps the token under "token" and tells the screens behind it.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.tv_login).setOnClickListener(v -> login());
    }

    private void login() {
        String mobile = ((EditText) findViewById(R.id.ed_phone)).getText().toString().trim();
        String password = ((EditText) findViewById(R.id.ed_password)).getText().toString().trim();
        // Whitespace-only input counts as empty because both values are trimmed first.
        if (mobile.isEmpty() || password.isEmpty()) {
            showTipMsg("请输入手机号和密码");
            return;
        }
        // The true flag makes MySubscriber show the loading dialog for the length of the call.
        MyApplication.getAppComponent().getDataHelper().login(new LoginReq(mobile, password))
                .compose(MyRxUtils.handStringResult())
                .subscribeWith(new MySubscriber<String>(this, true) {
                    @Override
                    public void onNext(String token) {
                        SPUtils.put(LoginActivity.this, "token", token);
                        // Posted after the token is stored, so screens reacting to "login" already
                        // find the new token.
                        EventBus.getDefault().post(new SizeMessage("login"));
                        finish();
                    }
                });
    }
}
