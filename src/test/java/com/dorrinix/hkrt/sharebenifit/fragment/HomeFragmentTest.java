/*
 * Checks the home tab of MainActivity. After the home data loads, it shows the income figures, a
 * flipping two-item notice list and the new-message icon, and saves the rate-page URLs and the
 * isReal flag in SPUtils. Entry taps open LoginActivity while logged out and their own screens
 * once logged in. Income, activity and notice links open PayActivity with either a URL or an HTML
 * body. Sharing goes through MyShareActivity and ShareDialog, a new merchant goes to Flutter with
 * the token, and the default-rate dialog either opens the saved edit page or just closes.
 */
package com.dorrinix.hkrt.sharebenifit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.dorrinix.hkrt.sharebenifit.AppTests;
import com.dorrinix.hkrt.sharebenifit.MainActivity;
import com.dorrinix.hkrt.sharebenifit.R;
import com.dorrinix.hkrt.sharebenifit.activity.LoginActivity;
import com.dorrinix.hkrt.sharebenifit.activity.MyMessageActivity;
import com.dorrinix.hkrt.sharebenifit.activity.MyOrderActivity;
import com.dorrinix.hkrt.sharebenifit.activity.MyShareActivity;
import com.dorrinix.hkrt.sharebenifit.activity.PayActivity;
import com.dorrinix.hkrt.sharebenifit.activity.ProfitActivity;
import com.dorrinix.hkrt.sharebenifit.activity.TerminalActivity;
import com.dorrinix.hkrt.sharebenifit.activity.TerminalGuanActivity;
import com.dorrinix.hkrt.sharebenifit.activity.TixianActivity;
import com.dorrinix.hkrt.sharebenifit.base.MyApplication;
import com.dorrinix.hkrt.sharebenifit.base.SizeMessage;
import com.dorrinix.hkrt.sharebenifit.utils.SPUtils;
import com.dorrinix.hkrt.sharebenifit.widget.ShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodCall;

public class HomeFragmentTest extends AppTests {

    @Test
    public void theHomeDataShowsIncomeAdsAndMessages() throws Exception {
        login();
        MainActivity main = openHome();
        assertEquals("￥1288.50", text(main, R.id.tv_new));
        assertEquals("分润金额 ￥988.50", text(main, R.id.tv_new1));
        assertEquals("返现金额 ￥300.00", text(main, R.id.tv_new2));
        ViewFlipper flipper = main.findViewById(R.id.view_flipper);
        assertEquals(2, flipper.getChildCount());
        assertTrue(flipper.isFlipping());
        ImageView messages = main.findViewById(R.id.iv_mess);
        // getCreatedFromResId gives the drawable resource the icon was set from, here the
        // new-message one.
        assertEquals(R.drawable.my_message_new, shadowOf(messages.getDrawable()).getCreatedFromResId());
        assertTrue(SPUtils.get(main, "defRateEditUrl", "").toString().endsWith("/page/defRateEdit"));
        assertTrue(SPUtils.get(main, "defRateShowUrl", "").toString().endsWith("/page/defRate"));
        assertEquals(true, SPUtils.get(main, "isReal", false));
    }

    @Test
    public void tapsBeforeTheHomeDataHasLoadedOpenNothing() throws Exception {
        // The lock is only released when the block ends, so the null check runs while the home
        // data is still missing.
        synchronized (server) { // the server answers no call until the taps are done
            MainActivity main = open(MainActivity.class);
            main.findViewById(R.id.iv).performClick();
            main.findViewById(R.id.view_flipper).performClick();
            assertNull(nextStarted());
        }
    }

    @Test
    public void loggingInLoadsTheHomeAgain() throws Exception {
        MainActivity main = openHome();
        assertEquals("分润金额 ￥0.00", text(main, R.id.tv_new1));
        login();
        // Before login the home shows zero amounts. Posting the same "login" SizeMessage the login
        // screen sends makes the home load again with the user's figures.
        EventBus.getDefault().post(new SizeMessage("login"));
        waitFor(() -> "￥1288.50".equals(text(main, R.id.tv_new)));
    }

    @Test
    public void entriesOpenTheirScreensWhenLoggedInAndLoginWhenNot() throws Exception {
        MainActivity main = openHome();
        main.findViewById(R.id.tv1).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login();
        // The two arrays are matched by index, so entries[i] must open screens[i]; for example,
        // iv_mess opens MyMessageActivity.
        int[] entries = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv6, R.id.tv7, R.id.iv_mess};
        Class<?>[] screens = {ProfitActivity.class, TerminalActivity.class, MyOrderActivity.class,
                TerminalGuanActivity.class, TixianActivity.class, MyMessageActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void incomeActivityAndAdLinksOpenPayActivity() throws Exception {
        login();
        MainActivity main = openHome();
        main.findViewById(R.id.tv5).performClick();
        // The income link is a URL ending in /page/income with the title extra "noTitle", which
        // PayActivity turns into the empty title checked below.
        Intent income = nextStarted();
        assertTrue(income.getStringExtra("data").endsWith("/page/income"));
        assertEquals("noTitle", income.getStringExtra("title"));
        main.findViewById(R.id.iv).performClick();
        assertTrue(nextStarted().getStringExtra("data").endsWith("/page/activity1"));
        main.findViewById(R.id.iv1).performClick();
        Intent content = nextStarted();
        // The iv1 entry carries an HTML body instead of a URL. PayActivity loads it with
        // loadDataWithBaseURL, while the income URL goes through loadUrl, as the two checks at the
        // end show.
        assertEquals("<p>推荐商户入网，奖励翻倍</p>", content.getStringExtra("data"));
        main.findViewById(R.id.view_flipper).performClick();
        Intent ad = nextStarted();
        assertTrue(ad.getStringExtra("data").endsWith("/page/ad1"));
        assertEquals("公告", ad.getStringExtra("title"));

        PayActivity page = open(PayActivity.class, income);
        assertEquals("", page.getTitle().toString());
        assertEquals(income.getStringExtra("data"), shadowOf(webView(page)).getLastLoadedUrl());
        PayActivity body = open(PayActivity.class, content);
        assertEquals("<p>推荐商户入网，奖励翻倍</p>", shadowOf(webView(body)).getLastLoadDataWithBaseURL().data);
    }

    /**
     * Takes the first child of the content root, which this screen fills with its WebView.
     */
    private static WebView webView(PayActivity page) {
        return (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void shareShowsTheImagesAndSharesTheChosenOne() throws Exception {
        login();
        MainActivity main = openHome();
        main.findViewById(R.id.tv8).performClick();
        Intent share = waitForStart(MyShareActivity.class);
        // Two share images are passed in the imgs extra, and MyShareActivity shows one row for
        // each.
        List<String> images = share.getStringArrayListExtra("imgs");
        assertEquals(2, images.size());
        MyShareActivity screen = open(MyShareActivity.class, share);
        ScrollView scroll = (ScrollView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        LinearLayout list = (LinearLayout) scroll.getChildAt(0);
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        ViewGroup platforms = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Taps the third platform entry of the dialog, index 2, which ends in the share-success
        // toast.
        platforms.getChildAt(2).performClick();
        waitForToast("分享成功");
    }

    @Test
    public void newMerchantSendsTheTokenToFlutter() throws Exception {
        login();
        MainActivity main = openHome();
        main.findViewById(R.id.tv4).performClick();
        // The newest call sent to Dart is the one made by this tap, so it is read from the end of
        // the sent list.
        List<MethodCall> sent = ((MyApplication) main.getApplication()).flutterEngine.getDartExecutor().getBinaryMessenger().sent;
        MethodCall call = sent.get(sent.size() - 1);
        assertEquals("toCreateNew", call.method);
        assertEquals(SPUtils.get(main, "token", ""), JSON.parseObject((String) call.arguments).getString("token"));
        Intent flutter = nextStarted();
        assertEquals(FlutterActivity.class.getName(), flutter.getComponent().getClassName());
        // The FlutterActivity runs on the cached engine named in the cached_engine_id extra rather
        // than on a new engine.
        assertEquals("flutter_rwzs_engine", flutter.getStringExtra("cached_engine_id"));
    }

    @Test
    public void theDefaultRateDialogOpensTheSavedEditPage() throws Exception {
        login();
        MainActivity main = openHome();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        home.showEditDefRateDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // tv1 starts PayActivity with the defRateEditUrl saved by the home load and closes the
        // dialog.
        dialog.findViewById(R.id.tv1).performClick();
        Intent edit = nextStarted();
        assertEquals(PayActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(SPUtils.get(main, "defRateEditUrl", ""), edit.getStringExtra("data"));
        assertFalse(dialog.isShowing());
        home.showEditDefRateDialog();
        Dialog closed = ShadowDialog.getLatestDialog();
        // tv closes the dialog without starting anything.
        closed.findViewById(R.id.tv).performClick();
        assertFalse(closed.isShowing());
        assertNull(nextStarted());
    }
}
