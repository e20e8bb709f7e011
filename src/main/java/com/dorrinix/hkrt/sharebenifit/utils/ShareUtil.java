/*
 * Shares an image, given by URL, to one of four social platforms through the UMeng share SDK, and
 * opens the dialog where the user picks a platform. goShare stores the activity in a static field
 * and loads the URL into a Bitmap with Glide on the UI thread. It then wraps the bitmap as a
 * UMImage and hands it to a ShareAction whose callback is the shared shareListener. That listener
 * uses the stored activity for its toast and posts a SizeMessage of "share" on the default
 * EventBus for every result, error or cancel, so goShare must run before any callback arrives.
 */
package com.dorrinix.hkrt.sharebenifit.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dorrinix.hkrt.sharebenifit.R;
import com.dorrinix.hkrt.sharebenifit.base.SizeMessage;
import com.dorrinix.hkrt.sharebenifit.widget.ShareDialog;

import org.greenrobot.eventbus.EventBus;

public class ShareUtil {
    /**
     * Holds the dialog built by the latest showShareDialog call; each call replaces it with a new
     * instance.
     */
    static ShareDialog mShareDialog;
    /**
     * The activity from the latest goShare call; shareListener uses it as the toast context, so it
     * must be set before any share outcome is reported.
     */
    public static Activity activitys;

    /**
     * position picks the platform: 1 QQ, 2 QQ Zone, 3 WeChat, 4 WeChat Moments; any other value
     * only stores the activity. The share starts asynchronously once Glide has the bitmap, so the
     * method returns before anything is shared.
     */
    public static void goShare(final Activity activity, final String url, int position) {
        activitys = activity;
        switch (position) {
            case 1:
                //分享qq
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The target only overrides the success callback, so a failed image load
                        // starts no share and no listener callback runs.
                        Glide.with(activity)
                                .asBitmap()
                                .load(url)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        UMImage umImage = new UMImage(activity, resource);
                                        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).withMedia(umImage).setCallback(shareListener).share();
                                    }
                                });

                    }
                });
                break;
            case 2:
                //分享qq空间
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(activity)
                                .asBitmap()
                                .load(url)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        UMImage umImage = new UMImage(activity, resource);
                                        new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE).withMedia(umImage).setCallback(shareListener).share();
                                    }
                                });
                    }
                });
                break;
            case 3:
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(activity)
                                .asBitmap()
                                .load(url)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        UMImage umImage = new UMImage(activity, resource);
                                        // Same load-then-share path as the other cases, differing
                                        // only in the platform constant.
                                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umImage).setCallback(shareListener).share();
                                    }
                                });

                    }
                });

                break;
            case 4:
                //4.分享朋友圈
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(activity)
                                .asBitmap()
                                .load(url)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        UMImage umImage = new UMImage(activity, resource);
                                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umImage).setCallback(shareListener).share();
                                    }
                                });
                    }
                });
                break;
        }
    }


    /**
     * 选择分享方式dialog
     *
     * @param selectDialogListener
     */
    public static void showShareDialog(ShareDialog.SelectDialogListener selectDialogListener, Activity activity) {
        // A new dialog is built on every call but shown only while the activity is not finishing,
        // so no window is attached to an activity that is going away.
        mShareDialog = new ShareDialog(activity, R.style.transparentFrameWindowStyle,
                selectDialogListener);
        if (!activity.isFinishing()) {
            mShareDialog.show();

        }
    }

    /**
     * Used as the callback of every ShareAction built in goShare. Each outcome posts the same
     * SizeMessage, so subscribers learn that the share flow ended whatever the result, and then
     * shows a toast in activitys.
     */
    public static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
//分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            EventBus.getDefault().post(new SizeMessage("share"));
            Toast.makeText(activitys, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            EventBus.getDefault().post(new SizeMessage("share"));
            // String concatenation turns a null message into the text "null" in the toast.
            Toast.makeText(activitys, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            EventBus.getDefault().post(new SizeMessage("share"));
            Toast.makeText(activitys, "取消分享", Toast.LENGTH_LONG).show();
        }
    };
}
