/*
 * Exercises the method channel between MyApplication and Dart. callFromDart delivers a MethodCall
 * on the "com.rwzs.mer_submit_new" channel through the engine's binary messenger and records each
 * reply in answers. Calls from Android to Dart are read back from the messenger's sent list. The
 * tests cover an upgrade check started by GX, face checks started by SL (including one made while
 * another runs), image sharing through Share2Activity, and the JSON arguments of toEdit and SL.
 */
package com.dorrinix.hkrt.sharebenifit.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.dorrinix.hkrt.sharebenifit.AppTests;
import com.dorrinix.hkrt.sharebenifit.MainActivity;
import com.dorrinix.hkrt.sharebenifit.R;
import com.dorrinix.hkrt.sharebenifit.activity.Share2Activity;
import com.dorrinix.hkrt.sharebenifit.utils.UpdateService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** The Flutter channel: the stand-in plays the Dart side. */
public class MyApplicationTest extends AppTests {
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    private final List<Object> answers = new ArrayList<>();
    /**
     * Puts both outcomes into one list, an error as "code: message", so a test can compare replies
     * and their order with a single assertEquals.
     */
    private final MethodChannel.Result answer = new MethodChannel.Result() {
        @Override
        public void success(Object result) {
            answers.add(result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            answers.add(errorCode + ": " + errorMessage);
        }
    };

    /**
     * Expects an even count of alternating keys and values; for example ("faceId", "F1",
     * "orderNo", "O1") becomes {faceId=F1, orderNo=O1}.
     */
    private void callFromDart(String method, Object... keysAndValues) {
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        app.flutterEngine.getDartExecutor().getBinaryMessenger()
                .callFromDart("com.rwzs.mer_submit_new", new MethodCall(method, arguments), answer);
    }

    @Test
    public void gxChecksForAnUpgradeOnTheFlutterPath() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        openHome();
        // Sets the offered versionCode to 2 before GX; the test expects this to end in
        // UpdateService being started.
        server.store.getJSONObject("upgrade").put("versionCode", 2);
        callFromDart("GX");
        Intent[] update = new Intent[1];
        // Each getNextStartedService call takes one started service off the queue, so polling
        // skips any other services until one carries status 6999. The one-element array lets the
        // lambda hand the matched Intent out.
        waitFor(() -> (update[0] = shadowOf(app).getNextStartedService()) != null && "6999".equals(update[0].getStringExtra("status")));
        assertEquals(UpdateService.class.getName(), update[0].getComponent().getClassName());
    }

    @Test
    public void slRunsTheFaceCheckAndAnswersWithTheOrderNo() throws Exception {
        app.setFlutteractivity(open(MainActivity.class));
        callFromDart("SL", "faceId", "F1", "orderNo", "O1", "nonce", "N1", "sign", "S1", "userId", "U1");
        waitFor(() -> answers.size() == 1);
        assertEquals("O1", answers.get(0));
        // An empty faceId brings both a toast and a loginFailed error reply, so answers grows to
        // two.
        callFromDart("SL", "faceId", "", "orderNo", "O2", "nonce", "N1", "sign", "S1", "userId", "U1");
        waitForToast("传入参数有误！传入参数为空");
        waitFor(() -> answers.size() == 2);
        assertEquals("loginFailed: 传入参数为空", answers.get(1));
    }

    @Test
    public void slDuringARunningCheckIsRefusedAndLeavesItsOrderNo() throws Exception {
        app.setFlutteractivity(open(MainActivity.class));
        // The second SL arrives while the first check still runs. It is answered with the busy
        // error before the first check answers with O1, as the expected list order shows.
        callFromDart("SL", "faceId", "F1", "orderNo", "O1", "nonce", "N1", "sign", "S1", "userId", "U1");
        callFromDart("SL", "faceId", "F2", "orderNo", "O2", "nonce", "N2", "sign", "S2", "userId", "U2");
        waitFor(() -> answers.size() == 2);
        assertEquals(Arrays.asList("busy: already in Service!No more clicks!", "O1"), answers);
    }

    @Test
    public void callShareImageSharesThroughShare2Activity() throws Exception {
        MainActivity main = open(MainActivity.class);
        app.setFlutteractivity(main);
        String image = app.getString(R.string.base_url) + "img/share1.png";
        callFromDart("callShareImage", "share", image, "tag", 3);
        Intent share = waitForStart(Share2Activity.class);
        assertEquals(3, share.getIntExtra("tag", 0));
        assertEquals(image, share.getStringExtra("share"));
        // Opening the started intent carries out the share itself, which ends in the success
        // toast.
        open(Share2Activity.class, share);
        waitForToast("分享成功");
    }

    @Test
    public void androidCallsReachDartAsJson() {
        List<MethodCall> sent = app.flutterEngine.getDartExecutor().getBinaryMessenger().sent;
        // The null arguments are left out of the JSON: only auditStatus and token appear, in the
        // order shown.
        app.toEditMer("T1", null, "2", null);
        app.toorderNo("O9");
        assertEquals("toEdit", sent.get(0).method);
        assertEquals("{\"auditStatus\":\"2\",\"token\":\"T1\"}", sent.get(0).arguments);
        assertEquals("SL", sent.get(1).method);
        assertEquals("{\"orderNo\":\"O9\"}", sent.get(1).arguments);
    }
}
