/*
 * Checks how PrivacyTiShiDialog's setVis(type, status) decides which rows show, and the countdown
 * that type 3 puts on the yes button. Each dialog is shown over a TerminalActivity built for the
 * test instance, with yes text "确认" and no listener.
 */
package com.dorrinix.hkrt.sharebenifit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.dorrinix.hkrt.sharebenifit.R;
import com.dorrinix.hkrt.sharebenifit.activity.TerminalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTiShiDialogTest {
    private final Activity activity = Robolectric.buildActivity(TerminalActivity.class).setup().get();

    private PrivacyTiShiDialog show(int type, int status) {
        PrivacyTiShiDialog dialog = new PrivacyTiShiDialog(activity);
        dialog.setVis(type, status);
        dialog.setYesOnclickListener("确认", null);
        dialog.show();
        return dialog;
    }

    private static int visibility(PrivacyTiShiDialog dialog, int id) {
        return dialog.findViewById(id).getVisibility();
    }

    @Test
    public void typeAndStatusChooseTheRows() {
        // Type 0 with status 1 keeps the cancel row and hides the tip. Type 1 with status 0 hides
        // both and makes the dialog non-cancelable, while type 1 with status 1 shows the tip.
        PrivacyTiShiDialog plain = show(0, 1);
        assertEquals(View.VISIBLE, visibility(plain, R.id.quxiao));
        assertEquals(View.GONE, visibility(plain, R.id.text_tishi));
        PrivacyTiShiDialog quiet = show(1, 0);
        assertEquals(View.GONE, visibility(quiet, R.id.quxiao));
        assertEquals(View.GONE, visibility(quiet, R.id.text_tishi));
        assertFalse(shadowOf(quiet).isCancelable());
        assertEquals(View.VISIBLE, visibility(show(1, 1), R.id.text_tishi));
    }

    @Test
    public void type3CountsDownOnTheYesButtonForSixSeconds() {
        Button yes = show(3, 0).findViewById(R.id.yes);
        // Idling runs the posted countdown work. The text may read 6s or 5s, depending on whether
        // a tick has already counted down.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(yes.isEnabled());
        assertTrue(yes.getText().toString().matches("确认\\([56]s\\)"));
        // After six seconds of looper time the button is enabled again and the seconds suffix is
        // gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(yes.isEnabled());
        assertEquals("确认", yes.getText().toString());
    }
}
