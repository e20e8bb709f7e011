/*
 * Lists the host shop's terminals by serial number and binds new ones through a check that may
 * require face verification. init loads the list, and tapping a row opens TerminalDetailActivity.
 * Adding a terminal goes: bind dialog, then addbindTermVerifyDoubleRecording, then
 * setVerifyDouble, then either addTerm directly or a face check. The face check runs
 * FaceServiceUtil, then onVerifyDiuble, then getVerifyDoubleRecording, then setDoubleRecording,
 * then addTerm, and finally setAddTerm reloads the list. mEd, the dialog's serial field, is the
 * state these steps share: it is filled by typing or by a scan result delivered over EventBus, and
 * read again after the dialog closes.
 */
package com.dorrinix.hkrt.sharebenifit.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.zxing.integration.android.IntentIntegrator;
import com.dorrinix.hkrt.sharebenifit.R;
import com.dorrinix.hkrt.sharebenifit.activity.CapturesActivity;
import com.dorrinix.hkrt.sharebenifit.base.BaseMvpFragment;
import com.dorrinix.hkrt.sharebenifit.base.SizeMessage;
import com.dorrinix.hkrt.sharebenifit.bean.BankRecogBean;
import com.dorrinix.hkrt.sharebenifit.bean.EmptyBean;
import com.dorrinix.hkrt.sharebenifit.bean.JieSuanBean;
import com.dorrinix.hkrt.sharebenifit.bean.RateBean;
import com.dorrinix.hkrt.sharebenifit.bean.RsaBean;
import com.dorrinix.hkrt.sharebenifit.bean.SSBean;
import com.dorrinix.hkrt.sharebenifit.bean.VerifyDoubleBean;
import com.dorrinix.hkrt.sharebenifit.dagger.contact.InfoFragmentContact;
import com.dorrinix.hkrt.sharebenifit.dagger.presenter.InfoFragmentPresenter;
import com.dorrinix.hkrt.sharebenifit.hai.MerInfoActivity;
import com.dorrinix.hkrt.sharebenifit.hai.TerminalDetailActivity;
import com.dorrinix.hkrt.sharebenifit.listen.OnVerifyDiubleListener;
import com.dorrinix.hkrt.sharebenifit.utils.FaceServiceUtil;
import com.dorrinix.hkrt.sharebenifit.utils.PrivacyTiShiDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MerInfo2Fragment extends BaseMvpFragment<InfoFragmentPresenter> implements InfoFragmentContact.IView , OnVerifyDiubleListener {
    private MerInfoActivity mActivity;
    private BaseQuickAdapter mAdapter;
    private EditText mEd;
    /**
     * page is never advanced here, so every request asks for the first 100 terminals.
     */
    private int pageSize = 100;
    private int page = 1;

    private ArrayList<SSBean> mShowItem = new ArrayList<>();

    private enum LOADSTATE {NONE, LOADING, MORE} //三种状态

    /**
     * NONE means idle. LOADING is set just before a reload so setSS replaces the old rows instead
     * of appending.
     */
    private LOADSTATE mcurrentState = LOADSTATE.NONE;
    FaceServiceUtil faceServiceUtil;

    PrivacyTiShiDialog privacyDialog;
    int type = 1;
    String btntitle = "";

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_mer2;
    }

    @Override
    protected void init() {
        super.init();
        faceServiceUtil = new FaceServiceUtil();
        faceServiceUtil.setDiubleListener(this);
        // Registered here and unregistered in onDestroy; scan results arrive through
        // onPostEventBus.
        EventBus.getDefault().register(this);
        mActivity = (MerInfoActivity) getActivity();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        NestedScrollView nested_scroll = findViewById(R.id.nested);
        nested_scroll.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter = new BaseQuickAdapter<SSBean, BaseViewHolder>(R.layout.item_sn, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, SSBean item) {
                helper.setText(R.id.tv, "SN码：" + item.getSerialNo());
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SSBean item = (SSBean) adapter.getItem(position);
                Intent it = new Intent(getContext(), TerminalDetailActivity.class);
                it.putExtra("SN", item.getSerialNo());
                it.putExtra("shopNo", item.getShopNo());
                startActivity(it);
            }
        });

        // The first load runs in state NONE, so its rows are appended to the empty list.
        basePresenter.ss(mActivity.mShopNo, page, pageSize);
        setOnClick(R.id.tv_add);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_add) {
            showBindDialog(mActivity.mShopNo);
        }
    }

    @Override
    public void setSS(List<SSBean> list) {
        // Example: after a bind the state is LOADING, so the shown rows are cleared before the
        // fresh list is added. In state NONE the new items are appended after the existing ones.
        if (mcurrentState == LOADSTATE.LOADING) mShowItem.clear();
        mShowItem.addAll(list);
        mAdapter.setNewData(mShowItem);
        mcurrentState = LOADSTATE.NONE;
    }

    @Override
    public void setAddTerm(EmptyBean bean) {
        showTipMsg(bean.getMsg());
        // A reload starts only when no other reload is pending; while LOADING, the extra bind
        // result just shows its message.
        if (mcurrentState == LOADSTATE.NONE) {
            mcurrentState = LOADSTATE.LOADING;
            basePresenter.ss(mActivity.mShopNo, page, pageSize);
        }
    }

    @Override
    public void setUpSettle(EmptyBean bean) {

    }

    @Override
    public void setSettle(JieSuanBean bean) {

    }

    @Override
    public void setRate(RateBean bean) {

    }

    @Override
    public void setUpRate(EmptyBean bean) {

    }

    @Override
    public void setBankCard(BankRecogBean bean) {

    }

    @Override
    public void setDoubleRecording(EmptyBean bean) {
        // mEd still holds the serial typed or scanned in the bind dialog, even though the dialog
        // was dismissed before verification.
        String trim = mEd.getText().toString().trim();
        basePresenter.addTerm(trim, mActivity.mShopNo);
    }

    @Override
    public void setVerifyDouble(VerifyDoubleBean bean) {
        // Face verification is needed only when the reply carries an order number. A null reply or
        // a null order number binds the terminal at once.
        if (bean != null) {
            if (bean.getOrderNo() != null) {
                showFaceCheckDialog(bean);
            }else {
                String trim = mEd.getText().toString().trim();
                basePresenter.addTerm(trim, mActivity.mShopNo);
            }
        } else {
            String trim = mEd.getText().toString().trim();
            basePresenter.addTerm(trim, mActivity.mShopNo);
        }
    }

    @Override
    public void setRsa(RsaBean bean) {

    }

    @Override
    public void onVerifyDiuble(String msg) {
        // Receives the face-service result string and forwards it for the recording check, whose
        // reply comes back in setDoubleRecording.
        basePresenter.getVerifyDoubleRecording(msg);
    }

    public void showBindDialog(String shopNo) {
        // The dialog is shown before its width and content are set, so these changes apply to the
        // window that is already on screen.
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.alert_dialog).create();
        Window window = dialog.getWindow();
        dialog.show();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Example: on a 1080-pixel-wide display the dialog gets 918 pixels.
        params.width = (int) (display.getWidth() * 0.85);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_bind);
        View iv = window.findViewById(R.id.iv);
        mEd = window.findViewById(R.id.ed);
        // Clearing this flag lets the soft keyboard appear for the EditText inside the
        // AlertDialog.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mEd.setFocusableInTouchMode(true);
        mEd.requestFocus();
        // The 100 ms delay lets the dialog window take focus before the keyboard is requested.
        mEd.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) mEd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mEd, 0);
            }
        }, 100);
        View tv_cancel = window.findViewById(R.id.tv_cancel);
        View tv_confirm = window.findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = mEd.getText().toString().trim();
                // A blank serial keeps the dialog open with a prompt; only a non-empty one is sent
                // and closes it.
                if (trim.length() == 0) {
                    showTipMsg("请输入SN号");
                } else {
                    basePresenter.addbindTermVerifyDoubleRecording( trim, shopNo);
                    dialog.dismiss();
                }
            }
        });

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.hideInput();
                // The scan is started on the activity, so its result reaches the activity, which
                // stores it in mContents and posts the "SN" message back here.
                IntentIntegrator integrator = new IntentIntegrator(mActivity);
                integrator.setCaptureActivity(CapturesActivity.class);
                integrator.setPrompt("");
                integrator.setCameraId(0);// 前置或者后置摄像头
                integrator.setBeepEnabled(false);// 扫描成功的「哔哔」声，默认开启
                integrator.setBarcodeImageEnabled(true);
                integrator.initiateScan();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostEventBus(SizeMessage bean) {
        if ("SN".equals(bean.getMessage())) {
            String contents = mActivity.mContents;
            // 扫码结果为链接时，截取 "serialno" 参数后面的序列号
            if (contents != null && contents.toLowerCase().startsWith("http")) {
                int start = contents.indexOf("serialno");
                if (start > 0) {
                    contents = contents.substring(start);
                    contents = contents.substring(9);
                }

            }
            mEd.setText(contents);
        }
    }

    /**
     * A confirm press passes the verification fields to the face service, whose listener, set in
     * init, calls onVerifyDiuble. A cancel press just closes the dialog, so no binding happens.
     */
    public void showFaceCheckDialog(VerifyDoubleBean verifyDoubleBean) {
        privacyDialog = new PrivacyTiShiDialog(getActivity());
        btntitle = "确认";
        privacyDialog.setTitle("");
        privacyDialog.setMessage("请商户进行意愿核身");
        privacyDialog.setYesOnclickListener(btntitle, new PrivacyTiShiDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                faceServiceUtil.openCloudFaceService(null, getActivity(), verifyDoubleBean.getFaceId(), verifyDoubleBean.getOrderNo(), verifyDoubleBean.getNonce(), verifyDoubleBean.getSign(), verifyDoubleBean.getUserId());
                privacyDialog.dismiss();
            }
        });
        privacyDialog.setNoOnclickListener("取消", new PrivacyTiShiDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                privacyDialog.dismiss();
            }
        });
        privacyDialog.show();
    }
}
