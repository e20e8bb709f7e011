/*
 * Checks the login screen. A correct mobile and password store a non-empty token in SPUtils, post
 * exactly one "login" SizeMessage on the default EventBus and finish the screen. A blank password
 * or a wrong one shows its toast, keeps the screen open and leaves no token.
 */
package com.dorrinix.hkrt.sharebenifit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dorrinix.hkrt.sharebenifit.AppTests;
import com.dorrinix.hkrt.sharebenifit.R;
import com.dorrinix.hkrt.sharebenifit.base.SizeMessage;
import com.dorrinix.hkrt.sharebenifit.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class LoginActivityTest extends AppTests {
    /**
     * Collects the text of every SizeMessage received while this test object is registered on the
     * EventBus.
     */
    private final List<String> messages = new ArrayList<>();

    @Subscribe
    public void onMessage(SizeMessage message) {
        messages.add(message.getMessage());
    }

    private LoginActivity logIn(String mobile, String password) {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.ed_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.ed_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    @Test
    public void loginSavesTheTokenTellsTheScreensAndCloses() throws Exception {
        // Registering before the click catches the message posted on success. Unregistering before
        // the asserts keeps any later posts out of the list.
        EventBus.getDefault().register(this);
        LoginActivity login = logIn("13800000000", "123456");
        waitFor(login::isFinishing);
        EventBus.getDefault().unregister(this);
        assertFalse(SPUtils.get(login, "token", "").toString().isEmpty());
        assertEquals(List.of("login"), messages);
    }

    @Test
    public void blankFieldsAndWrongPasswordAreRefused() throws Exception {
        LoginActivity blank = logIn("13800000000", "");
        waitForToast("请输入手机号和密码");
        LoginActivity wrong = logIn("13800000000", "654321");
        waitForToast("手机号或密码错误");
        assertFalse(blank.isFinishing() || wrong.isFinishing());
        assertTrue(SPUtils.get(wrong, "token", "").toString().isEmpty());
    }
}
