/*
 * Robolectric tests of the update check: whether UpdateService is started and with which extras,
 * and how a finished download ends in an install intent. Each test edits the backend's store
 * (server.store) before the app asks: the upgrade entry, or minVersionCode. After a first check,
 * the test posts SizeMessage("login") on the default EventBus and expects a new check to follow.
 * The helpers login, openHome, open, waitFor and nextStarted come from AppTests.
 */
package com.dorrinix.hkrt.sharebenifit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Environment;
import android.widget.TextView;

import com.dorrinix.hkrt.sharebenifit.AppTests;
import com.dorrinix.hkrt.sharebenifit.MainActivity;
import com.dorrinix.hkrt.sharebenifit.R;
import com.dorrinix.hkrt.sharebenifit.base.SizeMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.nio.file.Files;

public class UpdateServiceTest extends AppTests {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantPermissions() {
        // Granted on the shadow application, so the app's permission checks see these four as
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private Intent waitForUpdateService() throws InterruptedException {
        // A one-slot array, because the lambda may only capture effectively final locals yet must
        // hand the intent out.
        Intent[] started = new Intent[1];
        // getNextStartedService removes the intent from Robolectric's queue, so it must be kept
        // the moment the condition sees it. Any other service started first would be taken here
        // and fail the class-name check.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(UpdateService.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    @Test
    public void onlyANewerVersionStartsTheDownload() throws Exception {
        login();
        openHome();
        waitFor(this::settled);
        assertNull(shadowOf(app).getNextStartedService());
        // The test expects 2 to be above the app's own version, so the check that follows must
        // start the download.
        server.store.getJSONObject("upgrade").put("versionCode", 2);
        EventBus.getDefault().post(new SizeMessage("login"));
        Intent update = waitForUpdateService();
        assertTrue(update.getStringExtra("downloadUrl").endsWith("/files/app.apk"));
        // "0" here, against "6999" where the backend refused an outdated version.
        assertEquals("0", update.getStringExtra("status"));
    }

    /**
     * Calls of settled in the current test; JUnit makes a new instance per test, so it starts at 0
     * each time.
     */
    private int idleRounds;

    /** True after half a second of replies: enough for the upgrade check to have answered. */
    private boolean settled() {
        // Counts calls, not time: the 51st is the first to return true, and every later call is
        // true too, so a second wait on it in one test would end on its first call.
        return ++idleRounds > 50;
    }

    /** DownloadManager with every download finished, its size given as the platform gives it: text. */
    @Implements(DownloadManager.class)
    public static class FinishedDownloads extends ShadowDownloadManager {
        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            // One row whatever is queried, so every id reads as finished; both sizes are "3",
            // matching the three-byte file the test writes.
            MatrixCursor cursor = new MatrixCursor(new String[]{DownloadManager.COLUMN_STATUS,
                    DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES});
            cursor.addRow(new Object[]{DownloadManager.STATUS_SUCCESSFUL, "3", "3"});
            return cursor;
        }
    }

    @Test
    @Config(shadows = FinishedDownloads.class)
    public void aFinishedDownloadOffersTheInstall() throws Exception {
        openHome();
        waitFor(this::settled);
        Robolectric.buildService(UpdateService.class, new Intent(app, UpdateService.class)
                .putExtra("downloadUrl", "http://localhost/files/app.apk").putExtra("status", "0")).create().startCommand(0, 1);
        // The id the service saved under downId, or -1 if none was saved.
        long id = AppConfigFile.getInstance(app).getLongParams("downId", -1);
        // The download is written by hand: three zero bytes to match the cursor's sizes, under the
        // name assertInstall expects.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "dfb1.apk");
        Files.write(apk.toPath(), new byte[3]);
        // Announces that id as complete, as DownloadManager would.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(server.store.getJSONObject("upgrade").getString("content"), ((TextView) dialog.findViewById(R.id.tv_des)).getText().toString());
        dialog.findViewById(R.id.tv_download).performClick();
        assertInstall(nextStarted());

        // Already downloaded, for a check started from the 6999 path: installs at once, and stops
        // with no receiver registered.
        ServiceController<UpdateService> installer = Robolectric.buildService(UpdateService.class, new Intent(app, UpdateService.class)
                .putExtra("downloadUrl", "http://localhost/files/app.apk").putExtra("status", "6999")).create().startCommand(0, 1);
        assertInstall(nextStarted());
        installer.destroy();
    }

    /**
     * A VIEW of the apk MIME type on a URI with exactly this authority, whose path ends in the
     * file written earlier.
     */
    private static void assertInstall(Intent install) {
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.globebill.defubaoagent.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/dfb1.apk"));
    }

    @Test
    public void aTooOldAppIsAskedToUpgrade() throws Exception {
        // The backend refuses every call but upGrade from a versionCode header below this, with
        // code 6999 and the message asserted below.
        server.store.put("minVersionCode", 2);
        server.store.getJSONObject("upgrade").put("versionCode", 2);
        open(MainActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前版本过低，请更新后使用", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        waitFor(this::settled);
        assertNull(shadowOf(app).getNextStartedService());
        EventBus.getDefault().post(new SizeMessage("login"));
        // getLatestAlertDialog keeps returning the dismissed dialog until another is shown, so the
        // wait is for a different instance.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(again.isShowing());
        assertEquals("6999", waitForUpdateService().getStringExtra("status"));
    }
}
