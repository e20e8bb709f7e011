/*
 * Home tab of MainActivity. It asks the injected presenter for a summary (income figures, up to
 * two activity banners, a list of ad entries) and draws it, and it sends tile, banner and card
 * taps to other screens, or to LoginActivity when isLogin() is false. Data moves from presenter
 * calls into the callbacks setHome, setAdList, setUp and setShareImgs, which fill fields that the
 * click handlers read later, so taps before the first load find an empty ad list or null banners.
 * Reloads come from becoming visible, from pull-to-refresh and from a "login" EventBus message.
 * Each setHome ends by requesting a version check, which can start UpdateService and later lead to
 * the update dialog and the package installer.
 */
package com.dorrinix.hkrt.sharebenifit.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sunfusheng.marqueeview.MarqueeView;
import com.tbruyelle.rxpermissions2.RxPermissions;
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
import com.dorrinix.hkrt.sharebenifit.base.BaseMvpFragment;
import com.dorrinix.hkrt.sharebenifit.base.MyApplication;
import com.dorrinix.hkrt.sharebenifit.base.SizeMessage;
import com.dorrinix.hkrt.sharebenifit.bean.CampusMessageEvent;
import com.dorrinix.hkrt.sharebenifit.bean.Const;
import com.dorrinix.hkrt.sharebenifit.bean.HomeBean;
import com.dorrinix.hkrt.sharebenifit.bean.MyAdListBean;
import com.dorrinix.hkrt.sharebenifit.bean.UpGradeBean;
import com.dorrinix.hkrt.sharebenifit.card.CardItem;
import com.dorrinix.hkrt.sharebenifit.card.CardPagerAdapter;
import com.dorrinix.hkrt.sharebenifit.dagger.contact.HomeContact;
import com.dorrinix.hkrt.sharebenifit.dagger.presenter.HomePresenter;
import com.dorrinix.hkrt.sharebenifit.listen.OnDialogClickerListener;
import com.dorrinix.hkrt.sharebenifit.utils.AppUtil;
import com.dorrinix.hkrt.sharebenifit.utils.AppUtils;
import com.dorrinix.hkrt.sharebenifit.utils.DiageUtil;
import com.dorrinix.hkrt.sharebenifit.utils.GlideUtil;
import com.dorrinix.hkrt.sharebenifit.utils.MySwipeRefreshLayout;
import com.dorrinix.hkrt.sharebenifit.utils.SPUtils;
import com.dorrinix.hkrt.sharebenifit.utils.UpdateService;

import io.flutter.embedding.android.FlutterActivity;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter view contract for data callbacks and CardPagerAdapter.Clicklisten,
 * whose taps arrive in onClick(int) below.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContact.IView, CardPagerAdapter.Clicklisten {

    private static final String TAG = "HomeFragment";
    private CardPagerAdapter mCardAdapter;
    private CardItem mCardItem;
    private CardItem mCardItem1;
    private CardItem mCardItem2;
    private ArrayList<CardItem> mShowItem = new ArrayList<>();
    private ViewFlipper mViewFlipper;
    private String mIncomeUrl;
    private TextView mTv_title;
    private TextView mTv_new;
    private TextView mTv_new1;
    private TextView mTv_new2;
    private ImageView mIv;
    private ImageView mIv1;
    /**
     * First entry of HomeBean's activity list, set in setHome and read when iv is tapped; null
     * until the first load, so that tap is ignored before then.
     */
    private HomeBean.ActivityListBean mActivityListBean;
    /**
     * Second activity entry, assigned only when the list has more than one item; a later load with
     * a single entry does not reset it, so the earlier value stays.
     */
    private HomeBean.ActivityListBean mActivityListBean1;
    /**
     * After setHome this field refers to the HomeBean's own list, so setAdList's clear() and add()
     * then change that list in place; the flipper click handler indexes it by displayed child.
     */
    private List<HomeBean.AdListBean> mAdList = new ArrayList<>();
    /**
     * Server-side version code from setUp, compared with mVersionCode (the installed one) and used
     * in the DownApk file name.
     */
    private int mVersion;
    private MainActivity mActivity;
    private int mVersionCode;
    private String mDowUrl;
    /**
     * Private app directory opened in init; DownApk stores the downloaded package file there.
     */
    private File mDir;
    private File mApkFile;
    private String mContent;
    /**
     * Whether the update is marked as required; showUpdataDialog makes the dialog non-cancelable
     * when true.
     */
    private boolean mUpgrade;
    private ImageView myMessageView;
    private boolean mRealAuth;
    //防止重复加载数据
    private LOADSTATE mcurrentState = LOADSTATE.NONE;
    private MySwipeRefreshLayout mSwipeRefreshLayout;
    private String mWalletUrl;
    private MarqueeView mMarqueeView;
    private ArrayList<String> list = new ArrayList<>();

    private enum LOADSTATE {
        NONE, LOADING, MORE
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void init() {
        // Binds views, registers for EventBus, wires click and refresh listeners and requests the
        // ad list. onVisible can call this method again when no presenter exists, so each step has
        // to tolerate a repeat.
        super.init();
        Log.d(TAG, "init: ");
        mActivity = (MainActivity) getActivity();
        // Context.getDir creates the directory when it is missing and returns the same private
        // directory on later calls.
        mDir = mActivity.getDir("aaa", Context.MODE_PRIVATE);
        System.out.println(mDir.getPath());
        // When this flag is set the four tiles are removed from layout, so their onClick cases
        // cannot be reached by a tap.
        if (Const.isshow) {
            findViewById(R.id.tv8).setVisibility(View.GONE);
            findViewById(R.id.tv4).setVisibility(View.GONE);
            findViewById(R.id.tv2).setVisibility(View.GONE);
            findViewById(R.id.tv7).setVisibility(View.GONE);

        }

        mViewFlipper = findViewById(R.id.view_flipper);
        mTv_title = findViewById(R.id.home_title);
        mTv_new = findViewById(R.id.tv_new);
        mTv_new1 = findViewById(R.id.tv_new1);
        mTv_new2 = findViewById(R.id.tv_new2);
        mIv = findViewById(R.id.iv);

        mIv1 = findViewById(R.id.iv1);
        myMessageView = findViewById(R.id.iv_mess);
        // init can run more than once, and EventBus throws if the same subscriber registers twice,
        // so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mViewFlipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child index matches mAdList only because setHome inflates one child per
                // entry in list order; setAdList replaces entries without rebuilding the views.
                int displayedChild = mViewFlipper.getDisplayedChild();
                // the ads are not loaded yet
                if (displayedChild >= mAdList.size()) {
                    return;
                }
                String linkUrl = mAdList.get(displayedChild).getLinkUrl();

                // Empty link: the entry's HTML content goes as "data" and no "home" extra is set.
                // Otherwise the URL goes as "data" with "home" set. A null link fails the equals
                // test, so it takes the URL branch with null data.
                if ("".equals(linkUrl)) {
                    Log.d(TAG, "linkUrl: " + linkUrl);
                    Log.d(TAG, "data: " + mAdList.get(displayedChild).getContent());
                    Intent intent = new Intent(getContext(), PayActivity.class);
                    intent.putExtra("data", mAdList.get(displayedChild).getContent());
                    intent.putExtra("title", mAdList.get(displayedChild).getTitle());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), PayActivity.class);
                    intent.putExtra("data", linkUrl);
                    intent.putExtra("title", mAdList.get(displayedChild).getTitle());
                    intent.putExtra("home", "home");
                    startActivity(intent);
                }
            }
        });
        mSwipeRefreshLayout = findViewById(R.id.refresh);
        mSwipeRefreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.chart_color));
        // Pull-to-refresh reloads the summary only when no load is already pending; setHome ends
        // the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mcurrentState == LOADSTATE.NONE) {
                    mcurrentState = LOADSTATE.LOADING;
                    initData();
                }
            }
        });
        setOnClick(new int[]{R.id.tv1, R.id.tv2, R.id.tv4, R.id.tv6, R.id.tv7, R.id.tv_login, R.id.tv_detail, R.id.tv3, R.id.tv5, R.id.tv8, R.id.iv_mess, R.id.tv_detail, R.id.iv, R.id.iv1});

        // Both branches make the same request, so the ad list is fetched whatever the login state;
        // the result arrives in setAdList.
        if (isLogin()) {
            basePresenter.adList();
        } else {
            basePresenter.adList();
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_mess:
            case R.id.grid_tv2:
                if (isLogin()) {
                    intent.setClass(getActivity(), MyMessageActivity.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.grid_tv:
            case R.id.grid_tv_v:
                if (isLogin()) {
                    intent.setClass(getActivity(), ProfitActivity.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.iv:
                // only set once the home data has loaded
                if (mActivityListBean == null) {
                    break;
                }
                String linkUrl = mActivityListBean.getLinkUrl();
                // Empty link falls back to the banner's content; when that is empty too nothing
                // opens. Return and break have the same effect here because nothing follows the
                // switch.
                if ("".equals(linkUrl)) {
                    String data = mActivityListBean.getContent();
                    if ("".equals(data)) {
                        return;
                    }
                    Log.d(TAG, "linkUrl: " + linkUrl);
                    Intent data1 = new Intent(getContext(), PayActivity.class);
                    data1.putExtra("data", data);
                    startActivity(data1);
                } else {


                    // A non-empty link is sent with an empty title and the "home" extra, as in the
                    // flipper handler.
                    Intent data = new Intent(getContext(), PayActivity.class);
                    data.putExtra("data", linkUrl);
                    data.putExtra("title", "");
                    data.putExtra("home", "home");
                    startActivity(data);

                }
                break;
            case R.id.iv1:
                // only set when the activity list has a second entry
                if (mActivityListBean1 == null) {
                    break;
                }
                String linkUrl1 = mActivityListBean1.getLinkUrl();
                // Same rules as the first banner: link first, then content, nothing opens when
                // both are empty.
                if ("".equals(linkUrl1)) {
                    String data1 = mActivityListBean1.getContent();
                    if ("".equals(data1)) {
                        return;
                    }
                    Log.d(TAG, "linkUrl: " + linkUrl1);

                    Intent data2 = new Intent(getContext(), PayActivity.class);
                    data2.putExtra("data", data1);
                    startActivity(data2);
                } else {
                    Intent data3 = new Intent(getContext(), PayActivity.class);
                    data3.putExtra("data", linkUrl1);
                    data3.putExtra("title", "");
                    data3.putExtra("home", "home");
                    startActivity(data3);

                }
                break;
            case R.id.tv1://分润明细
                if (isLogin()) {
                    intent.setClass(getActivity(), ProfitActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv2:
                if (isLogin()) {
                    intent.setClass(getActivity(), TerminalActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv3://我的订单
                if (isLogin()) {
                    intent.setClass(getActivity(), MyOrderActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv4:
                if (isLogin()) {
                    // Calls Application.onCreate directly, then hands the activity and the stored
                    // token (an empty string when none is saved) to MyApplication before launching
                    // Flutter. FlutterActivity looks the engine id up in FlutterEngineCache when
                    // it starts and fails if no engine was stored under that id.
                    getActivity().getApplication().onCreate();
                    ((MyApplication) getActivity().getApplication()).setFlutteractivity(getActivity());
                    Object token = SPUtils.get(getContext(), "token", "");
                    ((MyApplication) getActivity().getApplication()).toNewMer(token.toString());
                    startActivity(
                            FlutterActivity
                                    .withCachedEngine("flutter_rwzs_engine")
                                    .build(getContext())
                    );
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv5://收入明细
            case R.id.tv_detail:
                if (isLogin()) {
                    // mIncomeUrl is only set by setHome, so a tap before the first load passes
                    // null as "data".
                    startActivity(new Intent(getContext(), PayActivity.class).putExtra("data", mIncomeUrl).putExtra("home", "home").putExtra("title", "noTitle"));
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_ter:
            case R.id.ll_ter_v:
                if (isLogin()) {
                    intent.setClass(getActivity(), TerminalActivity.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.tv6:
                if (isLogin()) {
                    intent.setClass(getActivity(), TerminalGuanActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv7://提现
                if (isLogin()) {
                    intent.setClass(getActivity(), TixianActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv8://分享
                if (isLogin()) {
                    // The image list comes back asynchronously in setShareImgs, which opens the
                    // share screen.
                    basePresenter.shareImgs();
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Full summary reload; the presenter answers through setHome.
     */
    private void initData() {
        basePresenter.loadData();
    }

    @Override
    public void setHome(HomeBean home) {

        mShowItem.clear();
        // Saves the two rate URLs in shared preferences under these keys so they can be read
        // without this HomeBean.
        SPUtils.put(getContext(), "defRateEditUrl", home.getManagerSettingDefEditUrl());
        SPUtils.put(getContext(), "defRateShowUrl", home.getManagerSettingDefUrl());

        if (home.isHasNewMessage()) {
            myMessageView.setImageResource(R.drawable.my_message_new);
        } else {
            myMessageView.setImageResource(R.drawable.my_message);
        }

        // Amounts are joined as the bean returns them, with no number formatting.
        mTv_new.setText("￥" + home.getIncomeAmount());
        mTv_new1.setText("分润金额 ￥" + home.getTransBenefit());
        mTv_new2.setText("返现金额 ￥" + home.getReturnAmount());
        List<HomeBean.ActivityListBean> activityList = home.getActivityList();
        mActivityListBean = activityList.get(0);
        GlideUtil.loadImgFitCenter(getContext(), mIv, mActivityListBean.getImgUrl());
        if (activityList.size() > 1) {
            mActivityListBean1 = activityList.get(1);
            GlideUtil.loadImgFitCenter(getContext(), mIv1, mActivityListBean1.getImgUrl());
        }

        mAdList = home.getAdList();
        // Clearing first keeps a reload from adding a second copy of every ad view.
        mViewFlipper.removeAllViews();
        for (int i = 0; i < mAdList.size(); i++) {
            View inflate = getLayoutInflater().inflate(R.layout.item_flipper, null);
            TextView tv = inflate.findViewById(R.id.tv);

            // Example: title "Sale" and content "<p>Hi</p>" give "Hi" plus trailing newlines from
            // Html.fromHtml, the newlines are removed, and the text is "Sale    Hi" with bold on 0
            // to 4, the title only. A null title or content throws here.
            Spannable span = new SpannableString(mAdList.get(i).getTitle() + "    " + Html.fromHtml(mAdList.get(i).getContent()).toString().replace("\n", ""));
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, mAdList.get(i).getTitle().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv.setText(span);

            mViewFlipper.addView(inflate);
        }
        // With zero or one entry there is nothing to cycle, so flipping starts only for two or
        // more, switching every 2000 ms.
        if (mAdList.size() > 1) {
            //单位ms
            mViewFlipper.setFlipInterval(2000);
            mViewFlipper.startFlipping();
        }

        // Resets the refresh guard and stops the spinner so the next pull can load again; this
        // happens only after a response reaches this method.
        if (mcurrentState == LOADSTATE.LOADING) {
            mcurrentState = LOADSTATE.NONE;
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mRealAuth = home.isIsRealAuth();
        // Persists the real-name flag under "isReal" for reading from preferences later.
        SPUtils.put(getActivity(), "isReal", mRealAuth);
        mIncomeUrl = home.getIncomeUrl();

        //查询版本
        basePresenter.up("0");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(CampusMessageEvent messageEvent) {
        // For this message a confirm dialog shows the event's JSON result; confirming repeats the
        // version check with type "6999", and cancelling only closes it. getMessage() must not be
        // null, since equals is called on it.
        if (messageEvent.getMessage().equals("6999")) {
            DiageUtil.setDialog(getActivity(), getActivity(), "",
                    messageEvent.getJsonResult(),
                    "取消", "确定", new OnDialogClickerListener() {
                        @Override
                        public void onRightclerItemClick(View v, AlertDialog dialog) {
                            basePresenter.up("6999");
                            dialog.dismiss();
                        }

                        @Override
                        public void onLeftRecyclerItemClick(View v, AlertDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }

        // This message repeats the same version check at once, with no dialog.
        if (messageEvent.getMessage().equals("flutter更新")) {
            basePresenter.up("6999");
        }
    }

    @Override
    public void setAdList(List<MyAdListBean> adList) {
        Log.d("setAdList", "setAdList: " + adList.size());
        mAdList.clear();

        for (int i = 0; i < adList.size(); i++) {
            MyAdListBean myAdListBean = adList.get(i);
            HomeBean.AdListBean adListBean = new HomeBean.AdListBean();
            adListBean.setImgUrl(myAdListBean.getImgUrl());
            adListBean.setLinkUrl(myAdListBean.getLinkUrl());
            adListBean.setTitle(myAdListBean.getTitle());
            adListBean.setContent(myAdListBean.getContent());
            mAdList.add(adListBean);
        }

    }

    @Override
    public void setUp(UpGradeBean upGradeBean, String type) {
        mVersionCode = AppUtils.getVersionCode(mActivity, mActivity.getPackageName());
        mVersion = upGradeBean.getVersionCode();
        mDowUrl = upGradeBean.getUrl();
        mContent = upGradeBean.getContent();
        mUpgrade = upGradeBean.isConstraint();
        if (mVersion > mVersionCode) {
            new RxPermissions(getActivity())
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(granted -> {
                        if (granted) {
                            Intent intent = new Intent(getActivity(), UpdateService.class);
                            intent.putExtra("downloadUrl", mDowUrl);
                            // Passes on the caller's type, "0" after a home load or "6999" after
                            // an event.
                            intent.putExtra("status", type);
                            getActivity().startService(intent);
                        }
                    });

        }
    }

    @Override
    public void setShareImgs(List<String> shareImgs) {
        // The images are copied into an ArrayList field because putStringArrayListExtra accepts
        // only ArrayList.
        list.clear();
        list.addAll(shareImgs);
        Intent intent = new Intent(getContext(), MyShareActivity.class);
        intent.putStringArrayListExtra("imgs", list);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostEventBus(SizeMessage event) {
        if ("login".equals(event.getMessage())) {
            initData();
        } else if ("logout".equals(event.getMessage())) {
            // nothing to do on logout
        } else if ("更新版本".equals(event.getMessage())) {
            showUpdataDialog(mContent, "", mUpgrade);
        } else if ("更新版本1".equals(event.getMessage())) {
            // The file name uses the installed version code: with code 25 this is "dfb25.apk" in
            // the app's external Downloads directory. The dialog's download button builds the same
            // path.
            String s = "dfb" + AppUtil.getVersionCode(MyApplication.getInstance().getApplicationContext()) + ".apk";
            File file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), s);
            installApk(file);
        }

    }

    @Override
    public void onClick(int position) {
        Intent intent = new Intent();
        if (position == 0) {
            if (isLogin()) {
                intent.setClass(getActivity(), ProfitActivity.class);
            } else {
                intent.setClass(getActivity(), LoginActivity.class);
            }
            startActivity(intent);
        } else if (position == 1) {

        } else if (position == 2) {
            if (isLogin()) {
                intent.setClass(getActivity(), TerminalActivity.class);
            } else {
                intent.setClass(getActivity(), LoginActivity.class);
            }
            startActivity(intent);
        }
    }

    private void downApk(String mDesc, String mApkUrl) {
        // The blocking download runs on a new plain thread, not on the UI thread.
        new Thread(new DownApk(mDesc, mApkUrl)).start();
    }

    /**
     * Downloads the package to mDir under "hkrt" plus mVersion plus ".apk", reusing a file that
     * already exists when its size equals Content-Length. Reads mVersion, mDir, mActivity and
     * mUpgrade from the fragment, so setUp must have run first.
     */
    public class DownApk implements Runnable {
        private String mDesc;
        private String mApkUrl;

        public DownApk(String mDesc, String mApkUrl) {
            this.mDesc = mDesc;
            this.mApkUrl = mApkUrl;
        }

        @Override
        public void run() {
            /**
             * \u6253\u5f00\u7f51\u7edc\u8f93\u5165\u6d41
             */
            OkHttpClient okHttpClient = new OkHttpClient();
            InputStream is = null;
            FileOutputStream fs = null;
            try {
                Request downRequest = new Request.Builder()
                        .get().
                                url(mApkUrl).build();
                Call call = okHttpClient.newCall(downRequest);
                // execute() blocks until the response headers arrive, which is why this runs off
                // the main thread.
                Response downResponse = call.execute();

                is = downResponse.body().byteStream();
                // A missing header gives parseInt(null), which throws NumberFormatException; the
                // IOException catch below does not handle it.
                int contentLength = Integer.parseInt(downResponse.header("Content-Length"));
                Log.d("maxProgress", contentLength + "");

                mApkFile = new File(mDir.getPath(), "hkrt" + mVersion + ".apk");
                // Example: Content-Length 2048000 and an existing 2048000-byte file keeps the file
                // and skips the download; any other size deletes it so it is fetched again.
                if (mApkFile.exists() && mApkFile.length() != contentLength) {
                    mApkFile.delete();
                }
                if (mApkFile.exists()) {
                    // Dialogs must be shown on the UI thread, so the result is posted to the
                    // activity.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showUpdataDialog(mDesc, mApkUrl, mUpgrade);
                        }
                    });
                } else {
                    fs = new FileOutputStream(mApkFile);
                    int count = 0;
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // Copies in 1024-byte chunks until read returns -1 at end of stream; count is
                    // used only for logging.
                    while ((len = is.read(buffer)) != -1) {
                        fs.write(buffer, 0, len);
                        count += len;
                        Log.d("down", count + "");
                    }
                    fs.flush();
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showUpdataDialog(mDesc, mApkUrl, mUpgrade);
                        }
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on success and failure alike; fs is still null when an existing file was
                // reused, which closeIo skips.
                closeIo(is, fs);
            }
        }

        /**
         * \u6269\u5c55\uff1a\u5173\u95ed\u6d41\u548c\u7f51\u7edc\u8fde\u63a5\uff0c\u6b64\u5904\u5728\u9700\u8981\u5173\u95ed\u7684\u6d41\u540e\u9762\u52a0\u4e0a\u9017\u53f7\uff08,\uff09\u8868\u793a\u662f\u4e00\u6837\u7684\u64cd\u4f5c
         */
        private void closeIo(Closeable... closeables) {
            // Each close has its own try, so a failure on one stream still lets the others close.
            for (int i = 0; i < closeables.length; i++) {
                if (closeables[i] != null) {
                    try {
                        closeables[i].close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * \u7248\u672c\u66f4\u65b0\u5f39\u5c42
     */
    private void showUpdataDialog(final String mDesc, final String mApkUrl, boolean mUpgrade) {
        // Shows the update dialog; its download button installs the file from the external
        // Downloads directory. mApkUrl is accepted but not read here.
        final androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(getContext(), R.style.alert_dialog).create();
        if (mUpgrade) {
            // When the update is required, back presses and outside taps cannot dismiss the
            // dialog.
            alertDialog.setCancelable(false);
        }

        // The content view is set only after show(): AlertDialog installs its own layout when
        // first created, which would replace a layout set earlier.
        alertDialog.show();
        Window window = alertDialog.getWindow();

        Display defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is 85% of the display width: 1080 px gives 918 px.
        attributes.width = (int) (defaultDisplay.getWidth() * 0.85);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        window.setContentView(R.layout.dialog_updata);
        TextView tvDes = window.findViewById(R.id.tv_des);
        tvDes.setText(mDesc);
        window.findViewById(R.id.tv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Installs from the installed-version file name, not from DownApk's file in mDir.
                String s = "dfb" + AppUtil.getVersionCode(MyApplication.getInstance().getApplicationContext()) + ".apk";
                File file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), s);
                installApk(file);
            }
        });
    }

    /**
     * Opens the system package installer on the given file.
     */
    private void installApk(File apkFile) {
        Log.d("home", "installApk: " + "");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                    getContext(), "com.globebill.defubaoagent.fileprovider", apkFile);
            Log.d("home", "installApk: " + uri.toString());
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri,
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 是否显示页面
     */
    private boolean isUserVisible = false;

    /**
     * 实现懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The change is computed before super updates the hint. It is acted on only while resumed,
        // because onResume covers the case where the hint arrives earlier.
        boolean visibleChange = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed() && visibleChange) {
            if (getUserVisibleHint()) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    /**
     * Runs init again if no presenter exists, then reloads. It is reached from onResume,
     * onHiddenChanged and setUserVisibleHint, so the summary reloads each time the tab is shown.
     */
    private void onVisible() {
        Log.d(TAG, "setUserVisibleHint: " + isUserVisible);
        isUserVisible = true;
        Log.d(TAG, "onVisible: 可见");
        if (basePresenter == null) {
            Log.d(TAG, "onVisible: init()");
            this.init();
        }
        initData();



    }

    /**
     * Does nothing; it is called from onHiddenChanged, onPause and setUserVisibleHint.
     */
    private void onInvisible() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            onInvisible();
        } else {

            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only when the tab is both hinted visible and not hidden, so a resumed but hidden
        // tab makes no request.
        if (getUserVisibleHint() && !isHidden()) {

            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (getUserVisibleHint() && !isHidden()) {

            onInvisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init. Since it happens only in onDestroy, events such as
        // "login" still arrive while the fragment is stopped or hidden.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_home_new;
    }

}
