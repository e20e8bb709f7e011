/*
 * Background service that downloads an APK through the system DownloadManager and reports
 * completion over EventBus. onStartCommand reads the URL and a status string from the intent and,
 * guarded by lock, calls initDownManager. That method reuses a download id saved in AppConfigFile
 * if checkFileState finds it running or finished; otherwise it deletes any old file, enqueues a
 * new request and saves its id. A DownloadCompleteReceiver, registered while a download runs,
 * rechecks the download with checkFileState, which calls showSuccess on a complete file, then
 * stops the service; onDestroy unregisters it.
 */
package com.dorrinix.hkrt.sharebenifit.utils;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.dorrinix.hkrt.sharebenifit.base.MyApplication;
import com.dorrinix.hkrt.sharebenifit.base.SizeMessage;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UpdateService extends Service {
    private String url;
    String status;
    private DownloadManager manager;
    private DownloadCompleteReceiver receiver;
    private String fileMd5;
    /**
     * Set while a start request is being handled; later start commands are ignored until
     * showSuccess, the completion receiver or a failed init clears it.
     */
    private boolean lock = false;
    /**
     * Lets onDestroy unregister the receiver only when one of the register calls has run.
     */
    private boolean registered = false;
    /**
     * Built from the app's version code, so each version downloads to its own file name.
     */
    private String APKHeadName;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 初始化下载器
     */
    private void initDownManager() {

        APKHeadName = "dfb" + AppUtil.getVersionCode(MyApplication.getInstance().getApplicationContext()) + ".apk";
        // manager and receiver must exist before checkFileState, which queries the manager and may
        // register the receiver.
        manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        receiver = new DownloadCompleteReceiver();

        //首先检测存储的DownloadId
        long store = AppConfigFile.getInstance(this).getLongParams("downId", -1);
        // -1 is the default returned when no id has been saved yet.
        if (store != -1) {
            boolean checkState = checkFileState(store);
            if (!checkState) {//正在下载或已下载完成
                return;
            }
        }
        // Reaching here means the saved download is missing or unusable, so a stale or partial
        // file of the same name is deleted before the new download writes there.
        File apks = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APKHeadName);
        if (apks.exists()) {
            //如果已经存在 先删除
            AppFileUtil.removeFile(apks);
        }
        //进行下载
        DownloadManager.Request down = new DownloadManager.Request(Uri.parse(url));
        //设置允许使用的网络类型，这里是移动网络和wifi都可以
        down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        down.setAllowedOverRoaming(false);
        //设置下载文件类型
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The MIME type comes from the URL's extension; an unknown extension gives null.
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        down.setMimeType(mimeString);
        //在通知栏中显示，默认就是显示的
        down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        down.setVisibleInDownloadsUi(true);
        //保存到应用外部存储的download目录
        down.setDestinationUri(Uri.parse("file://" + apks.getAbsolutePath()));
        //设置通知的标题
        down.setTitle("得富宝合作版");

        // The id is saved under downId so a later start can find this download through
        // checkFileState instead of downloading again.
        long id = manager.enqueue(down);
        AppConfigFile.getInstance(this).saveParams("downId", id);
        // Registered after enqueueing so the completion broadcast for this download reaches the
        // receiver.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registered = true;

    }

    /***
     * 判断当前下载情况如何
     * @return true 表示需要重新下载，false 表示正在下载或已下载完成
     */
    private boolean checkFileState(long did) {
        // Looks up one download by id. Returns false if it is still running, after registering the
        // receiver so completion is heard. Also returns false if it finished with downloaded bytes
        // equal to total bytes and the file exists, after calling showSuccess. Every other case,
        // including a null cursor or no matching row, returns true.
        DownloadManager.Query ft = new DownloadManager.Query();
        ft.setFilterById(did);
        Cursor query = manager.query(ft);
        File file = null;
        if (query != null) {
            if (query.moveToFirst()) {
                int status = query.getInt(query.getColumnIndex(DownloadManager.COLUMN_STATUS));

                if (status == DownloadManager.STATUS_RUNNING) {
                    //下载状态是下载中
                    query.close();
                    registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    registered = true;
                    return false;
                }
                Log.e("FDL", "Status 下载中 " + status);
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    //下载成功完成的状态 需要检测已下载大小与总大小是否一致
                    String hasDownload = query.getString(query.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    String totalSize = query.getString(query.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    Log.e("FDL", "Status 完成 " + hasDownload + "，总大小" + totalSize);
                    // Sizes are compared as strings, e.g. "1048576" against "1048576" matches; an
                    // empty value on either side counts as incomplete.
                    if (!TextUtils.isEmpty(hasDownload) && !TextUtils.isEmpty(totalSize)
                            && hasDownload.equalsIgnoreCase(totalSize)) {
                        // Checks the file named by APKHeadName rather than the local path
                        // DownloadManager reports.
                        file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APKHeadName);
                        if (file.exists()) {
                            query.close();
                            showSuccess();
                            return false;
                        }
                    }
                }
            }
            query.close();
        }
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //因为onStartCommand可能会进行多次，只有在第一次下载的时候才会去处理，其他状态下只能等待
        if (lock) {
            return super.onStartCommand(intent, flags, startId);
        }
        lock = true;
        // Extras are read only for the first accepted command; extras of intents arriving while
        // lock is set are dropped.
        url = intent.getStringExtra("downloadUrl");
        status = intent.getStringExtra("status");
        try {
            //开始的时候创建一个下载器的对象
            initDownManager();
        } catch (Exception e) {
            //如果下载异常，几率很低，弹出一个toast说错误，重置lock，
            e.printStackTrace();
            // Clearing lock lets a later start command retry the download.
            lock = false;
            AppLogUtil.i("失败原因" + e.toString());
            Toast.makeText(MyApplication.getInstance(), "下载失败", Toast.LENGTH_LONG).show();
        }
        // START_NOT_STICKY keeps the system from restarting the service with a null intent, which
        // onStartCommand would read extras from.
        return START_NOT_STICKY;
    }


    private void showSuccess() {
        // Clearing lock lets the next start command run initDownManager again.
        lock = false;

        // A status of "6999" posts one message text and any other status posts another, so
        // subscribers tell the two cases apart by that text.
        if (status.equals("6999")) {
            EventBus.getDefault().post(new SizeMessage("更新版本1"));
        } else {
            EventBus.getDefault().post(new SizeMessage("更新版本"));
        }


    }


    /**
     * 下载完成的广播接收器
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                //下载完毕
                lock = false;
                // 0 is used if the broadcast carries no id. A true result from checkFileState
                // means the file is incomplete or absent, so the failure toast shows; either way
                // the service then stops.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                boolean needDownload = checkFileState(id);
                if (needDownload) {
                    //判断大小无法安装
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                }
                UpdateService.this.stopSelf();
            }

        }
    }

    @Override
    public void onDestroy() {
        // Only unregisters when a register call ran, since unregistering a receiver that was never
        // registered throws.
        if (registered)
            unregisterReceiver(receiver);
        super.onDestroy();
    }
}
