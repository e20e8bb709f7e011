/*
 * Drives the settlement-card change screen against the user record in the server store.
 * requestCode fills in a new card and phone and gets an SMS code. One test submits that code and
 * expects the stored card to change and the screen to close. The other submits a different code
 * and expects the old card to stay.
 */
package com.dorrinix.hkrt.sharebenifit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dorrinix.hkrt.sharebenifit.AppTests;
import com.dorrinix.hkrt.sharebenifit.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChangBankActivityTest extends AppTests {

    /**
     * Reads the card number the server store holds for this user, so the tests check what the
     * server kept rather than what the screen shows.
     */
    private String bankCardNo() {
        return server.store.getJSONObject("users").getJSONObject("13800000000").getString("bankCardNo");
    }

    /** Opens the screen, enters a new card and phone, and asks for a code; gives the code sent. */
    private String requestCode(ChangBankActivity screen) throws Exception {
        waitFor(() -> "张三".equals(text(screen, R.id.tv_name)) && "可以更换结算卡".equals(text(screen, R.id.tv_vali)));
        assertEquals("110101199001011234", text(screen, R.id.tv_id_no));
        ((EditText) screen.findViewById(R.id.ed_card)).setText("6217009988776655443");
        waitFor(() -> "中国建设银行".equals(text(screen, R.id.tv_bank)));
        ((EditText) screen.findViewById(R.id.ed_phone)).setText("13900000000");
        screen.findViewById(R.id.tv_code).performClick();
        waitForToast("验证码已发送");
        // The first request's code and toast are cleared before asking again. That leaves the
        // second request's code as the only entry in smsCodes, and means the second waitForToast
        // cannot match the first toast. So a repeat request from the same screen must also
        // succeed.
        server.smsCodes.clear();
        ShadowToast.reset();
        screen.findViewById(R.id.tv_code).performClick();
        waitForToast("验证码已发送");
        return server.smsCodes.values().iterator().next().getString("code");
    }

    @Test
    public void aConfirmedCodeChangesTheCard() throws Exception {
        login();
        ChangBankActivity screen = open(ChangBankActivity.class);
        ((EditText) screen.findViewById(R.id.ed_code)).setText(requestCode(screen));
        screen.findViewById(R.id.tv_submit).performClick();
        waitForToast("结算卡已更换");
        assertTrue(screen.isFinishing());
        assertEquals("6217009988776655443", bankCardNo());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        login();
        ChangBankActivity screen = open(ChangBankActivity.class);
        String code = requestCode(screen);
        ((EditText) screen.findViewById(R.id.ed_code)).setText(code.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.tv_submit).performClick();
        waitForToast("验证码错误");
        assertFalse(screen.isFinishing());
        assertEquals("6222020200112233445", bankCardNo());
    }
}
