/*
 * Tests the app's update flow against the local test server: the check on start and in settings,
 * the storage checks, the download service and the installer intent. freeMegabytes fakes the free
 * space on external storage, and updateDialog finds the update dialog that is currently showing.
 * Robolectric records started services without running them, so the test builds and starts
 * DownloadService by hand with the recorded intent. The service writes ymm_<ver>.apk under
 * Config.DOWNLOAD_PATH(), starts the installer and stops itself; on a later start, confirming
 * installs the existing file directly.
 */
package com.torteren.ymm.activity.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.torteren.ymm.AppTest;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainmy.activity.SettingActivity;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.DownloadService;
import com.torteren.ymm.view.DownLoadDialog;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/** Check for a new version, download and install it. */
public class AppUpdateTest extends AppTest {

    private static void freeMegabytes(int mb) {
        // Registers 1<<20 total blocks with mb*256 free and available blocks; at 4 KB a block, 256
        // blocks make 1 MB, so 500 MB is 128,000 blocks.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20,
                mb * 256, mb * 256);   // 4 KB blocks
    }

    /** The update dialog last shown, while it shows (the home page's loading dialog may come after it). */
    private static DownLoadDialog updateDialog() {
        DownLoadDialog last = null;
        // All shown dialogs are scanned so the last update dialog is found even when a loading
        // dialog was shown after it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof DownLoadDialog) {
                last = (DownLoadDialog) dialog;
            }
        }
        // A dismissed dialog counts as none, which lets tests wait for a fresh one.
        return last != null && last.isShowing() ? last : null;
    }

    @Test
    public void startShowsTheNewVersionNotes() {
        freeMegabytes(500);
        launch(MainActivity.class);
        waitFor(() -> updateDialog() != null);
        String notes = ((TextView) updateDialog().findViewById(R.id.tv_download_content)).getText().toString();
        assertTrue(notes, notes.contains("新增短视频话题"));
    }

    @Test
    public void confirmDownloadsTheApkAndOpensTheInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        freeMegabytes(500);
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> updateDialog() != null);
        DownLoadDialog dialog = updateDialog();

        dialog.findViewById(R.id.tv_download_confirm).performClick();   // no storage permission yet
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // Without the permission, the click only requests storage access and starts no download.
        assertNull(shadowOf(main).getNextStartedService());
        shadowOf(app).clearNextStartedActivities();   // the permission request

        // Granting WRITE_EXTERNAL_STORAGE alone is enough for the confirm to go ahead.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.tv_download_confirm).performClick();
        assertEquals("正在下载...", toast());
        assertFalse(dialog.isShowing());
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // The download URL points at the server's version 2 APK, and ver carries that version.
        assertEquals("http://127.0.0.1:" + server.port() + "/files/app/ymm-2.apk", service.getStringExtra("dURL"));
        assertEquals(2, service.getIntExtra("ver", 0));

        // startCommand(0, 1) passes no flags and start id 1.
        DownloadService running = Robolectric.buildService(DownloadService.class, service).create()
                .startCommand(0, 1).get();
        // The download finishes off the main thread, so the test waits for the installer intent to
        // appear.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        // The file name comes from ver, giving ymm_2.apk; after success the ymm.tou file no longer
        // exists.
        File apk = new File(Config.DOWNLOAD_PATH() + "ymm_2.apk");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(apk.length() > 0);
        assertFalse(new File(Config.DOWNLOAD_PATH() + "ymm.tou").exists());
        assertTrue(shadowOf(running).isStoppedBySelf());

        // Next start, the APK of that version is already there: confirm opens the installer at once.
        MainActivity again = launch(MainActivity.class);
        // The wait needs a different dialog instance, because the earlier one would also match.
        waitFor(() -> updateDialog() != null && updateDialog() != dialog);
        updateDialog().findViewById(R.id.tv_download_confirm).performClick();
        // The installer opens straight away, and no second download starts.
        assertEquals(Uri.fromFile(apk), nextStarted(again).getData());
        assertNull(shadowOf(again).getNextStartedService());
    }

    @Test
    public void aFailedDownloadClearsItsNotificationAndStopsTheService() {
        // Nothing is served under /gone/, so the download fails.
        Intent service = new Intent().putExtra("dURL", "http://127.0.0.1:" + server.port() + "/gone/ymm-3.apk")
                .putExtra("ver", 3);
        DownloadService running = Robolectric.buildService(DownloadService.class, service).create()
                .startCommand(0, 1).get();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The download shows one notification while it runs; after the failure the notification is
        // cleared, the service stops itself and a toast reports the failure.
        assertEquals(1, shadowOf(notifications).size());
        waitFor(() -> shadowOf(running).isStoppedBySelf());
        assertEquals(0, shadowOf(notifications).size());
        assertEquals("下载失败,请检查网络后再重试!", toast());
    }

    @Test
    public void settingsSaysLatestAndLowStorageWarns() {
        Application app = RuntimeEnvironment.getApplication();
        // An installed versionCode of 2 equals the server's version, so settings toasts that the
        // app is already up to date and shows no dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        freeMegabytes(500);
        SettingActivity settings = launch(SettingActivity.class);
        click(settings, R.id.ll_version_update);
        waitFor(() -> "当前已经是最新版了".equals(toast()));
        assertNull(updateDialog());

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1;
        // Version 1 is outdated, but 50 MB free is too little: a storage toast appears instead of
        // the dialog, while 500 MB was enough in the other tests.
        freeMegabytes(50);
        launch(MainActivity.class);
        waitFor(() -> "请确认有足够的内存".equals(toast()));
        assertNull(updateDialog());
    }
}
