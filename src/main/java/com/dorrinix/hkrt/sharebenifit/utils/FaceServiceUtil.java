/*
 * Runs one face-verification session through WbCloudFaceVerifySdk for a Flutter method call.
 * openCloudFaceService copies the caller's identifiers into fields, packs them with appId and
 * keyLicence into a Bundle, and hands it to startFaceVerify. startFaceVerify logs in with
 * initWillSdk or initSdk depending on isWill and, once login succeeds, starts verification.
 * isFaceVerifyInService is set before login and cleared in onLoginFailed or onFinish, so a second
 * call is refused while a session runs. When a session finishes, the SDK is released and userId is
 * replaced; in the will branch the Flutter result and diubleListener also receive orderNo.
 */
package com.dorrinix.hkrt.sharebenifit.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;
import com.dorrinix.hkrt.sharebenifit.listen.OnVerifyDiubleListener;

import io.flutter.plugin.common.MethodChannel;

public class FaceServiceUtil {


  /**
   * Told the orderNo when a will-mode session finishes, whether verification passed or failed;
   * when null, nobody is told.
   */
  private OnVerifyDiubleListener diubleListener;

  public void setDiubleListener(OnVerifyDiubleListener diubleListener) {
    this.diubleListener = diubleListener;
  }

  private ProgressDialog progressDlg;

  /**
   * Dismisses any earlier dialog before replacing it. The new spinner is only configured here, not
   * shown, and neither back nor an outside touch can cancel it.
   */
  public void initProgress(Activity activity) {
    if (progressDlg != null) {
      progressDlg.dismiss();
    }
    // Both branches build the same dialog; below ICE_CREAM_SANDWICH the background is also forced
    // inverse.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      progressDlg = new ProgressDialog(activity);
    } else {
      progressDlg = new ProgressDialog(activity);
      progressDlg.setInverseBackgroundForced(true);
    }
    progressDlg.setMessage("加载中...");
    progressDlg.setIndeterminate(true);
    progressDlg.setCancelable(false);
    progressDlg.setCanceledOnTouchOutside(false);
    progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
  }

  /**
   * Starting values only: openCloudFaceService overwrites all five before each session, and
   * onFinish replaces userId again.
   */
  String faceId = "FACE_ID_PLACEHOLDER";
  String orderNo = "202407221658440000019730";
  String nonce = "NONCE_PLACEHOLDER";
  String sign = "SIGN_PLACEHOLDER";
  String userId = "USER_ID_PLACEHOLDER";

  /**
   * A call that comes while a session runs is answered with an error and leaves the fields to
   * that session. onFinish reads orderNo from the field at the moment it fires.
   */
  public void openCloudFaceService(MethodChannel.Result result, Activity activity,String faceId,String orderNo,String nonce,String sign,String userId) {
    // The flag stays true from init until onFinish or onLoginFailed, so a call made during an
    // asynchronous login is refused here.
    if (isFaceVerifyInService) {
      Log.w(TAG, "already in Service!No more clicks!");
      if (result != null) {
        result.error("busy", "already in Service!No more clicks!", null);
      }
      return;
    }
    this.faceId = faceId;
    this.orderNo = orderNo;
    this.nonce = nonce;
    this.sign = sign;
    this.userId = userId;
    Log.d(TAG, "openCloudFaceService");
    // The InputData arguments go by position, so their order must match the SDK constructor; GRADE
    // mode and version "1.0.0" are fixed for every call.
    Bundle data = new Bundle();
    //必要参数
    data.putSerializable("inputData", new WbCloudFaceVerifySdk.InputData(
      this.faceId,
      this.orderNo,
      appId,
      "1.0.0",
      this.nonce,
      this.userId,
      this.sign,
      FaceVerifyStatus.Mode.GRADE,
      keyLicence));
    //可选参数
    data.putBoolean("videoUpload", isRecordVideo);
    data.putBoolean("playVoice", isPlayVoice);
    // SDK logging stays off whatever the other flags say.
    data.putBoolean("isEnableLog", false);
    startFaceVerify(data, activity,result);
  }

  private void startFaceVerify(Bundle data, final Activity context, final MethodChannel.Result results) {
    // Will mode adds its four extra keys to the same Bundle that already holds inputData.
    if (isWill) {
      data.putBoolean("recordWillVideo", isRecordWillVideo);
      data.putBoolean("checkWillVideo", isCheckWillVideo);
      data.putFloat("willMaxPlayVolume", willMaxPlayVolume);
      data.putBoolean("uploadAndReturnWillVideo", willVideoReturnInAllWays);
      Log.d(TAG, "WbCloudFaceVerifySdk initWillSdk");
      // Set before init rather than in a callback, so the busy check holds during the login round
      // trip.
      isFaceVerifyInService = true;
      WbCloudFaceVerifySdk.getInstance().initWillSdk(context, data, new WbCloudFaceVerifyLoginListener() {
        @Override
        public void onLoginSuccess() {
          Log.i(TAG, "onLoginSuccess");
          hideLoading();
          WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(context, new WbCloudFaceVerifyResultListener() {
            @Override
            public void onFinish(WbFaceVerifyResult result) {
              // Cleared before the callbacks below run, so a new session can be started from them.
              isFaceVerifyInService = false;
              if(diubleListener!=null){
                diubleListener.onVerifyDiuble(orderNo);
              }
              // Flutter gets the orderNo both on success and on failure; the outcome itself is
              // only logged.
              if(results!=null){
                results.success(orderNo);
              }
              if (result != null) {
                if (result.isSuccess()) {
                  Log.d(TAG, "意愿性刷脸成功!" + result.toString());
                  if (!isShowSuccess) {
                  }
                } else {
                  Log.d(TAG, "意愿性刷脸失败!" + result.toString());
                  WbFaceError error = result.getError();
                  if (error != null) {
                    Log.d(TAG, "失败详情：" + "domain=" + error.getDomain() + " ;"
                      + "code= " + error.getCode() + " ;"
                      + "desc=" + error.getDesc() + ";"
                      + "reason=" + error.getReason());
                    if (!isShowFail) {
                    }
                  } else {
                    Log.e(TAG, "sdk返回error为空！");
                  }
                }

              } else {
                Log.e(TAG, "sdk返回结果为空！");
              }
              Log.d(TAG, "更新userId");
              // Gives the next session a fresh id built from the clock, e.g.
              // "WbFaceVerifyREF1700000000000" at 1700000000000 ms; a later openCloudFaceService
              // call overwrites it anyway.
              userId = "WbFaceVerifyREF" + System.currentTimeMillis();
              // Release follows every finished session, so each new session has to go through init
              // and login again.
              WbCloudFaceVerifySdk.getInstance().release();
            }
          });
        }

        @Override
        public void onLoginFailed(WbFaceError error) {
          Log.i(TAG, "onLoginFailed!");
          isFaceVerifyInService = false;
          hideLoading();
          if (error != null) {
            Log.d(TAG, "登录失败！" + "domain=" + error.getDomain() + " ;"
              + "code= " + error.getCode() + " ;"
              + "desc=" + error.getDesc() + ";"
              + "reason=" + error.getReason());

            // Errors in the WBFaceErrorDomainParams domain get a parameter-error toast; every
            // other domain gets the generic login-failure toast.
            if (error.getDomain().equals("WBFaceErrorDomainParams")) {
              Toast.makeText(context, "传入参数有误！" + error.getDesc(), Toast.LENGTH_SHORT).show();
            } else {
              Toast.makeText(context, "登录刷脸sdk失败！" + error.getDesc(), Toast.LENGTH_SHORT).show();
            }
          } else {
            Log.e(TAG, "sdk返回error为空！");
          }
          // The Flutter call waits for an answer, so a failed login ends it with an error.
          if (results != null) {
            results.error("loginFailed", error == null ? null : error.getDesc(), null);
          }
        }
      });
    } else {
      Log.d(TAG, "WbCloudFaceVerifySdk initSdk");
      isFaceVerifyInService = true;
      // Same login and verify flow without the will keys. This branch reports only through toasts
      // and logs; results and diubleListener are not called.
      WbCloudFaceVerifySdk.getInstance().initSdk(context, data, new WbCloudFaceVerifyLoginListener() {
        @Override
        public void onLoginSuccess() {
          Log.i(TAG, "onLoginSuccess");
          hideLoading();
          WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(context, new WbCloudFaceVerifyResultListener() {
            @Override
            public void onFinish(WbFaceVerifyResult result) {
              isFaceVerifyInService = false;
              if (result != null) {
                if (result.isSuccess()) {
                  Log.d(TAG, "刷脸成功!" + result.toString());
                  // isShowSuccess and isShowFail stay false in this class, so these toasts are
                  // always shown.
                  if (!isShowSuccess) {
                    Toast.makeText(context, "刷脸成功", Toast.LENGTH_SHORT).show();
                  }
                } else {
                  Log.d(TAG, "刷脸失败!" + result.toString());
                  WbFaceError error = result.getError();
                  if (error != null) {
                    Log.d(TAG, "失败详情：" + "domain=" + error.getDomain() + " ;"
                      + "code= " + error.getCode() + " ;"
                      + "desc=" + error.getDesc() + ";"
                      + "reason=" + error.getReason());
                    if (!isShowFail) {
                      Toast.makeText(context, "刷脸失败!" + error.getDesc(), Toast.LENGTH_LONG).show();
                    }
                  } else {
                    Log.e(TAG, "sdk返回error为空！");
                  }
                }

              } else {
                Log.e(TAG, "sdk返回结果为空！");
              }
              Log.d(TAG, "更新userId");
              userId = "WbFaceVerifyREF" + System.currentTimeMillis();
              WbCloudFaceVerifySdk.getInstance().release();
            }
          });
        }

        @Override
        public void onLoginFailed(WbFaceError error) {
          Log.i(TAG, "onLoginFailed!");
          isFaceVerifyInService = false;
          hideLoading();
          if (error != null) {
            Log.d(TAG, "登录失败！" + "domain=" + error.getDomain() + " ;"
              + "code= " + error.getCode() + " ;"
              + "desc=" + error.getDesc() + ";"
              + "reason=" + error.getReason());
            if (error.getDomain().equals("WBFaceErrorDomainParams")) {
              Toast.makeText(context, "传入参数有误！" + error.getDesc(), Toast.LENGTH_SHORT).show();
            } else {
              Toast.makeText(context, "登录刷脸sdk失败！" + error.getDesc(), Toast.LENGTH_SHORT).show();
            }
          } else {
            Log.e(TAG, "sdk返回error为空！");
          }
        }
      });
    }
  }

  /**
   * Passed into every InputData as the app identity and licence.
   */
  private String appId = "YOUR_APP_ID";
  private String keyLicence = "YOUR_KEY_LICENCE";
  String TAG = "FaceServiceUtil";


  private boolean isFaceVerifyInService;

  public void hideLoading() {
  }

  /**
   * True sends startFaceVerify down the initWillSdk branch.
   */
  private boolean isWill = true;//是否是意愿性刷脸，是则调用意愿性刷脸
  private boolean isRecordWillVideo = false;//意愿性刷脸，是否录制视频
  private boolean isCheckWillVideo = false;//意愿性刷脸，是否检测验证脸是否与视频一致
  private boolean willVideoReturnInAllWays = false;//是否返回意愿视频，无论成功与失败
  private float willMaxPlayVolume = 0.0f;//意愿性播放音量
  private boolean isRecordVideo = false;//是否录制视频
  private boolean isPlayVoice = false;//是否播放语音
  private boolean isShowFail = false;
  private boolean isShowSuccess = false;


}
