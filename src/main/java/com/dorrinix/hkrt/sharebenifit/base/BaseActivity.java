/*
 * Base for the activities here: implements BaseView with toasts for messages, one reused progress
 * dialog for loading, and a jump to LoginActivity when login is needed. Several callbacks are left
 * empty or only forward to these basics.
 */
package com.dorrinix.hkrt.sharebenifit.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrinix.hkrt.sharebenifit.activity.LoginActivity;
import com.dorrinix.hkrt.sharebenifit.utils.ToastUtils;

/**
 * Base for activities: the BaseView callbacks that a presenter drives, and the loading UI that
 * hosted fragments forward here.
 */
public class BaseActivity extends AppCompatActivity implements BaseView {
    /**
     * Created on the first showLoading and reused after, so repeated calls show one dialog rather
     * than stacking new ones.
     */
    private ProgressDialog loadingDialog;

    @Override
    public void showTipMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateApp(String data) {
        showTipMsg(data);
    }

    @Override
    public void showTipMsg(int code) {
        ToastUtils.showTipMsg(code);
    }

    @Override
    public void goLogin(Context context) {
        // The passed context goes unused; the login screen is started from this activity.
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            // Not cancelable, so back cannot dismiss it while a call runs; only hideLoading closes
            // it.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    @Override
    public void showWxLoading() {
        showLoading();
    }

    @Override
    public void showNet() {
        showTipMsg("网络连接失败，请检查网络");
    }

    @Override
    public void hideLoading() {
        // Does nothing when the dialog was never created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void invalidToken() {
    }

    @Override
    public void myFinish() {
        finish();
    }

    @Override
    public void showTestMsg() {
        showTipMsg("点击");
    }

    @Override
    public void showEditDefRateDialog() {
    }
}
