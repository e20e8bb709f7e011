/*
 * One JUnit test used as a launcher rather than a check: it starts the shared backend, optionally
 * logs in through the app's own DataHelper and stores the token, lets MainActivity run for a fixed
 * time, then prints the visible texts depth-first and renders the decor view into a PNG.
 */
package com.dorrinix.hkrt.sharebenifit;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrinix.hkrt.sharebenifit.base.MyApplication;
import com.dorrinix.hkrt.sharebenifit.req.LoginReq;
import com.dorrinix.hkrt.sharebenifit.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * Starts the app under Robolectric, its host here, against the stand-in backend: Robolectric
 * creates MyApplication and launches MainActivity; the home screen loads, its texts are printed
 * and a picture of it is written to target/home.png. -Dlogin=mobile:password logs in first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.shared();
        String login = System.getProperty("login");
        if (login != null) {
            // The limit of 2 keeps a password containing ':' whole; a value with no ':' has no
            // second part, so account[1] throws.
            String[] account = login.split(":", 2);
            // blockingFirst waits for the login reply; the token is saved under "token" before
            // MainActivity is built below.
            String token = MyApplication.getAppComponent().getDataHelper().login(new LoginReq(account[0], account[1])).blockingFirst().getData();
            SPUtils.put(RuntimeEnvironment.getApplication(), "token", token);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // About two seconds of running whatever is posted to the main looper, so results from
        // backend replies reach the screen before it is read.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = controller.get().getWindow().getDecorView();
        System.out.println("== home screen ==");
        print(root);
        // Sized from the laid-out decor view; createBitmap throws on a zero width or height.
        // NATIVE graphics mode makes draw produce real pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // A relative path, resolved against the working directory; a missing target folder makes
        // this throw.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: target/home.png ==");
    }

    private static void print(View view) {
        // Only shown, non-empty TextViews, so buttons and edit fields, which are TextViews, are
        // printed as well.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
