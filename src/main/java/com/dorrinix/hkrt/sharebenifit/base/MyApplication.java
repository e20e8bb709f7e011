/*
 * Application subclass that publishes itself and its context through static fields for app-wide
 * helpers. In onCreate it starts one Flutter engine on the default Dart entrypoint, opens a method
 * channel on it, and caches the engine under a fixed key. Native code calls Flutter with JSON
 * strings through toEditMer, toNewMer and toorderNo. Incoming Flutter calls post an EventBus
 * event, start face verification, or open Share2Activity, and the last two use the activity set
 * through setFlutteractivity. Third-party SDK setup sits in initSDK, separate from onCreate, and
 * getAppComponent builds the Dagger graph lazily.
 */
package com.dorrinix.hkrt.sharebenifit.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.security.realidentity.RPVerify;
import com.alibaba.security.rp.RPSDK;
import com.tencent.bugly.Bugly;
import com.tencent.cloud.huiyansdkface.normal.thread.ThreadOperate;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.dorrinix.hkrt.sharebenifit.activity.Share2Activity;
import com.dorrinix.hkrt.sharebenifit.bean.CampusMessageEvent;
import com.dorrinix.hkrt.sharebenifit.dagger.component.AppComponent;
import com.dorrinix.hkrt.sharebenifit.dagger.component.DaggerAppComponent;
import com.dorrinix.hkrt.sharebenifit.dagger.module.AppModule;
import com.dorrinix.hkrt.sharebenifit.dagger.module.HttpModule;
import com.dorrinix.hkrt.sharebenifit.utils.FaceServiceUtil;
import com.dorrinix.hkrt.sharebenifit.utils.HookUtils;
import com.dorrinix.hkrt.sharebenifit.utils.SPUtils;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends Application {

    /**
     * Key under which the engine is stored in FlutterEngineCache; any Flutter screen that looks up
     * the cached engine must use the same string.
     */
    private static final String FLUTTER_RWZS_ENGINE = "flutter_rwzs_engine";
    private static AppComponent appComponent;
    private static MyApplication instance;
    /**
     * Assigned in onCreate, so initSDK, saveSp and getSpValue may only be called after the
     * application has been created.
     */
    public static Context mContext;
    /**
     * Target for the "SL" and "callShareImage" calls, so it must be set through setFlutteractivity
     * before Flutter sends either call.
     */
    private Activity flutteractivity;
    public FlutterEngine flutterEngine;
    public MethodChannel methodChannel;
    public String mUniqueId;
    FaceServiceUtil faceServiceUtil;

    public Activity getFlutteractivity() {
        return flutteractivity;
    }

    public void setFlutteractivity(Activity flutteractivity) {
        this.flutteractivity = flutteractivity;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    private void setInstance(MyApplication app) {
        MyApplication.instance = app;
    }

    /**
     * The token is always sent, while type, auditStatus and applyId are added only when non-null,
     * so Flutter sees absent keys rather than nulls. For example, toEditMer("t", null, "1", 5)
     * sends a map with token, auditStatus and applyId, without type.
     */
    public void toEditMer(String token, String type, String auditStatus, Integer applyId) {
        HashMap<String, Object> callFlutterBeanTo = new HashMap<>();
        callFlutterBeanTo.put("token", token);
        if(type!=null){
            callFlutterBeanTo.put("type", type);
        }
        if(auditStatus!=null){
            callFlutterBeanTo.put("auditStatus",auditStatus);
        }
        if(applyId!=null){
            callFlutterBeanTo.put("applyId",applyId);
        }
        // Relies on methodChannel having been created in onCreate; no result callback is passed,
        // so Flutter's reply is not read.
        methodChannel.invokeMethod("toEdit", JSON.toJSONString(callFlutterBeanTo));
    }

    public void toNewMer(String token) {
        HashMap<String, Object> callFlutterBeanTo = new HashMap<>();
        callFlutterBeanTo.put("token", token);
        methodChannel.invokeMethod("toCreateNew", JSON.toJSONString(callFlutterBeanTo));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //拦截mac地址
        HookUtils.hookMacAddress("Z-Application", this.getApplicationContext());
        // Created before the channel handler is registered, because the "SL" case calls it.
        faceServiceUtil = new FaceServiceUtil();

        setInstance(this);
        mContext = this;
        initLeakCanary();


        // The Dart entrypoint runs here, before any screen displays the engine, so the Flutter
        // side is already able to exchange channel calls once the handler below is set.
        flutterEngine = new FlutterEngine(this);
        SPUtils.get(this, "token", "").toString();


        flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        // The channel name must match the one the Dart side opens, or calls in either direction go
        // unanswered.
        methodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.rwzs.mer_submit_new");

        methodChannel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
                // Method names other than the three below are ignored and get no reply through
                // result.
                switch (call.method) {
                    case "GX":
                        ThreadOperate.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //通知页面更新
                                EventBus.getDefault().post(new CampusMessageEvent("消息", "flutter更新", ""));

                            }

                        });
                        break;
                    case "SL":

                        ThreadOperate.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (call.arguments != null) {
                                    // call.argument reads keys from a map argument, and a missing
                                    // key gives null.
                                    String faceId  = call.argument("faceId");
                                    String orderNo = call.argument("orderNo");
                                    String nonce = call.argument("nonce");
                                    String sign = call.argument("sign");
                                    String userId = call.argument("userId");
                                    // result is passed on so that the face service, rather than
                                    // this handler, answers the Flutter call.
                                    faceServiceUtil.openCloudFaceService(result,flutteractivity,faceId,orderNo,nonce,sign,userId);

                                }
                            }
                        });
                        break;
                    case "callShareImage":

                        if (call.arguments != null) {
                            String share = call.argument("share");
                            // The unboxing cast requires tag to be present and an integer; a
                            // missing tag throws here.
                            int tag = (int) call.argument("tag");

                            Intent intent = new Intent(flutteractivity, Share2Activity.class);
                            intent.putExtra("tag", tag);
                            intent.putExtra("share", share);

                            flutteractivity.startActivity(intent);
                        }
                        break;

                }
            }
        });

        // The engine is cached only after the handler is in place, so a screen that picks it up
        // gets a channel that already answers calls.
        FlutterEngineCache.getInstance().put(FLUTTER_RWZS_ENGINE, flutterEngine);
    }

    public void toorderNo(String orderNo) {
        HashMap<String, Object> callFlutterBeanTo = new HashMap<>();
        callFlutterBeanTo.put("orderNo", orderNo);
        // Sent under "SL", the same method name that Flutter uses toward native code for face
        // verification, carrying the orderNo as JSON.
        methodChannel.invokeMethod("SL", JSON.toJSONString(callFlutterBeanTo));
    }

    private void initLeakCanary() {
    }

    /**
     * Not called from onCreate, so it must be invoked separately and only after mContext is set.
     * preInit runs before the other SDKs and the full init call follows them.
     */
    public static void initSDK() {
        Bugly.init(mContext, "YOUR_BUGLY_APP_ID", false);
        UMConfigure.preInit(mContext, "YOUR_UMENG_APP_KEY", "umeng");
        RPVerify.init(mContext);
        RPSDK.initialize(mContext);
        UMConfigure.init(mContext, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.globebill.defubaoagent.fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.globebill.defubaoagent.fileprovider");

        //JPush
        JPushInterface.setDebugMode(false);//关闭调试日志
        JPushInterface.init(mContext);
        JPushInterface.getRegistrationID(mContext);
    }

    /**
     * Synchronized so that concurrent first callers build only one component; it needs the
     * instance set in onCreate to pass into AppModule.
     */
    public synchronized static AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(MyApplication.getInstance()))
                    .httpModule(new HttpModule())
                    .build();
        }
        return appComponent;
    }

    public static void saveSp(String key, String value) {
        // Writes to the same "RWZS" preferences file that getSpValue reads; commit stores the
        // value synchronously before it returns.
        mContext.getSharedPreferences("RWZS", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getSpValue(String key) {
        // A key that was never saved returns an empty string.
        return mContext.getSharedPreferences("RWZS", Context.MODE_PRIVATE).getString(key, "");
    }
}
