/*
 * Tests the shop detail screen, opened after login with a shopNo extra. Shop M1001 loads POS rates
 * with ed_fee3 and ed_fee_f locked, accepts a changed rate that is still there when the screen is
 * reopened, and lists two terminals that open TerminalDetailActivity. Shop M2002 has no terminals,
 * an editable ed_fee3 and hidden card-rate rows. The bind dialog binds a terminal by serial
 * number, refuses a blank or already-bound serial, asks M2002 for a face check first, and takes
 * the serial from a scanned link.
 */
package com.dorrinix.hkrt.sharebenifit.hai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrinix.hkrt.sharebenifit.AppTests;
import com.dorrinix.hkrt.sharebenifit.R;
import com.dorrinix.hkrt.sharebenifit.activity.CapturesActivity;
import com.dorrinix.hkrt.sharebenifit.utils.PrivacyTiShiDialog;
import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MerInfoActivityTest extends AppTests {

    private MerInfoActivity openShop(String shopNo) {
        login();
        return open(MerInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), MerInfoActivity.class).putExtra("shopNo", shopNo));
    }

    @Test
    public void posRatesLoadAreSubmittedAndStay() throws Exception {
        MerInfoActivity shop = openShop("M1001");
        waitFor(() -> "0.60".equals(text(shop, R.id.ed_fee)));
        assertEquals("0.50%", text(shop, R.id.ed_fee1));
        assertEquals("0.38%", text(shop, R.id.ed_fee2));
        // For this shop neither field can be edited, while ed_fee3 is enabled for M2002 below.
        assertFalse(shop.findViewById(R.id.ed_fee3).isEnabled() || shop.findViewById(R.id.ed_fee_f).isEnabled());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.rl_other_fee).getVisibility());
        assertEquals("3", text(shop, R.id.other_fee));
        ((EditText) shop.findViewById(R.id.ed_fee)).setText("0.655");
        assertEquals("0.65", text(shop, R.id.ed_fee));
        shop.findViewById(R.id.tv_submit).performClick();
        waitForToast("费率已修改");
        // A fresh screen for the same shop reads the rate back from the server, which shows the
        // submit was stored.
        MerInfoActivity again = openShop("M1001");
        waitFor(() -> "0.65".equals(text(again, R.id.ed_fee)));
    }

    @Test
    public void aShopWithoutTerminalsHidesTheCardRates() throws Exception {
        MerInfoActivity shop = openShop("M2002");
        waitFor(() -> "0.30".equals(text(shop, R.id.ed_fee3)));
        assertTrue(shop.findViewById(R.id.ed_fee3).isEnabled());
        assertEquals(View.GONE, shop.findViewById(R.id.view_cc_rate).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.rl_other_fee).getVisibility());
    }

    /**
     * Opens the terminal list and waits until the adapter holds the given count, so a caller can
     * pass 0 for a shop with none.
     */
    private RecyclerView terminals(MerInfoActivity shop, int count) throws InterruptedException {
        shop.findViewById(R.id.tv_terminal).performClick();
        RecyclerView list = shop.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * Opens the bind dialog, types the serial and confirms. The dialog is returned so a caller can
     * check whether it stayed open.
     */
    private static Dialog bindDialog(MerInfoActivity shop, String serialNo) {
        shop.findViewById(R.id.tv_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed)).setText(serialNo);
        dialog.findViewById(R.id.tv_confirm).performClick();
        return dialog;
    }

    @Test
    public void terminalsAreListedOpenedAndBoundBySn() throws Exception {
        MerInfoActivity shop = openShop("M1001");
        RecyclerView list = terminals(shop, 2);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Each row is a single TextView showing the labelled serial.
        assertEquals("SN码：SN10010001", ((TextView) first).getText().toString());
        first.performClick();
        Intent detail = waitForStart(TerminalDetailActivity.class);
        assertEquals("SN10010001", detail.getStringExtra("SN"));
        assertEquals("M1001", detail.getStringExtra("shopNo"));
        TerminalDetailActivity detailScreen = open(TerminalDetailActivity.class, detail);
        // The detail screen's root view is a TextView whose text includes the serial.
        assertTrue(((TextView) ((android.view.ViewGroup) detailScreen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString().contains("SN10010001"));

        assertTrue(bindDialog(shop, "").isShowing());
        waitForToast("请输入SN号");
        bindDialog(shop, "SN10010009");
        waitForToast("绑定成功");
        // A successful bind reloads the list, growing it from two rows to three.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        bindDialog(shop, "SN10010001");
        waitForToast("该终端已被绑定");
    }

    @Test
    public void aFaceCheckShopBindsAfterTheCheck() throws Exception {
        MerInfoActivity shop = openShop("M2002");
        RecyclerView list = terminals(shop, 0);
        bindDialog(shop, "SN20020001");
        // For M2002 the bind waits on a PrivacyTiShiDialog asking for the face check; tapping yes
        // finishes the bind.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PrivacyTiShiDialog);
        Dialog check = ShadowDialog.getLatestDialog();
        assertEquals("请商户进行意愿核身", ((TextView) check.findViewById(R.id.message)).getText().toString());
        check.findViewById(R.id.yes).performClick();
        waitForToast("绑定成功");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aScannedLinkPutsTheSerialInTheField() throws Exception {
        MerInfoActivity shop = openShop("M1001");
        terminals(shop, 2);
        shop.findViewById(R.id.tv_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv).performClick();
        Intent scan = shadowOf(shop).getNextStartedActivityForResult().intent;
        assertEquals(CapturesActivity.class.getName(), scan.getComponent().getClassName());
        // The scan comes back as an activity result. The whole link is kept in mContents, and only
        // its serialno value, SN30030003, goes into the dialog field.
        shadowOf(shop).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "https://t.cn/b?serialno=SN30030003"));
        assertEquals("https://t.cn/b?serialno=SN30030003", shop.mContents);
        assertEquals("SN30030003", ((EditText) dialog.findViewById(R.id.ed)).getText().toString());
    }
}
