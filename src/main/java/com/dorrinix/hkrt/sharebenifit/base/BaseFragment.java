/*
 * Supplies the shared base for the app's fragments. It inflates the layout from layoutRes(), keeps
 * the root view from onViewCreated for view lookups and click wiring, and runs init() once on
 * Fragmentation's lazy first show. The BaseView callbacks are filled in with toasts, a jump to
 * LoginActivity, and loading indicators passed on to the host activity. It also builds a Dagger
 * component from the application component, checks login through a stored token, and shows a
 * dialog that can open PayActivity.
 */
package com.dorrinix.hkrt.sharebenifit.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.dorrinix.hkrt.sharebenifit.R;
import com.dorrinix.hkrt.sharebenifit.activity.LoginActivity;
import com.dorrinix.hkrt.sharebenifit.activity.PayActivity;
import com.dorrinix.hkrt.sharebenifit.dagger.component.DaggerFragmentComponent;
import com.dorrinix.hkrt.sharebenifit.dagger.component.FragmentComponent;
import com.dorrinix.hkrt.sharebenifit.dagger.module.FragmentModule;
import com.dorrinix.hkrt.sharebenifit.utils.SPUtils;
import com.dorrinix.hkrt.sharebenifit.utils.ToastUtils;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment implements BaseView, View.OnClickListener {
    /**
     * Captured in onViewCreated and cleared in onDestroy, so findViewById and setOnClick only work
     * between those two points.
     */
    private View rootView;
    /**
     * Becomes true on the first lazy init, just before init() runs, and is not reset anywhere in
     * this class.
     */
    protected boolean isInit;
    private boolean isFragmentVisible;
    public boolean isFirst;

    //获取布局id
    protected abstract int layoutRes();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layout = layoutRes();
        // A zero layout id falls back to the superclass view. With a null parent the inflated root
        // is returned unattached for the fragment system to add, and its layout_ attributes are
        // not resolved against container.
        return layout != 0 ? inflater.inflate(layout, null) : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Set before init() so that a subclass checking isInit inside init already sees true.
        isInit = true;
        init();
    }

    /**
     * 初始化数据操作
     */
    protected abstract void init();

    /**
     * The caller's target type must match the real view, or a ClassCastException is thrown at the
     * assignment.
     */
    protected <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Each id must be present under the root view, because an id that is not found gives null and
     * the setOnClickListener call then throws. Every listener is this fragment, so a subclass
     * tells the views apart by id in onClick. Returns this so calls can be chained.
     */
    public BaseFragment setOnClick(int... ids) {
        for (int id : ids) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        return this;
    }

    public BaseFragment setOnClick(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
        return this;
    }

    /**
     * Empty by default; subclasses override it to handle the clicks registered through setOnClick.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        // Dropped before super.onDestroy so the fragment stops holding the view hierarchy.
        rootView = null;
        super.onDestroy();
    }

    @Override
    public void showTipMsg(String msg) {
        Log.d("TAG", "showTipMsg: " + msg);

        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateApp(String data) {
        Log.d("TAG", "showTipMsg: " + data);

        Toast.makeText(getContext(), data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTipMsg(int code) {
        ToastUtils.showTipMsg(code);
    }

    @Override
    public void goLogin(Context context) {
        // The intent is built from the host activity, and the context argument is not used.
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void showLoading() {
        // The host must be a BaseActivity for the cast to succeed. The call is passed on only when
        // the host is also a BaseMvpActivity and does nothing otherwise. showWxLoading, showNet
        // and hideLoading below follow the same rule.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity instanceof BaseMvpActivity) {
            baseActivity.showLoading();
        }
    }

    @Override
    public void showWxLoading() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity instanceof BaseMvpActivity) {
            baseActivity.showWxLoading();
        }
    }
    @Override
    public void showNet() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity instanceof BaseMvpActivity) {
            baseActivity.showNet();
        }
    }



    @Override
    public void hideLoading() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity instanceof BaseMvpActivity) {
            baseActivity.hideLoading();
        }
    }
    @Override
    public void invalidToken() {
        boolean isMvpActivity = (BaseActivity) getActivity() instanceof BaseMvpActivity;
    }

    @Override
    public void myFinish() {
        onBackPressedSupport();
    }


    /**
     * Builds a new component on every call, on top of the single application component held by
     * MyApplication.
     */
    public FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder().appComponent(MyApplication.getAppComponent()).fragmentModule(new FragmentModule()).build();

    }


    public boolean isLogin() {
        String token = (String) SPUtils.get(MyApplication.mContext, "token", "");
        // A non-empty stored token counts as logged in, while a missing token reads back as the
        // empty default and counts as logged out.
        return !"".equals(token);
    }

    @Override
    public void showTestMsg() {
        Toast.makeText(getActivity(), "点击", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEditDefRateDialog() {

        Context context=getActivity();
        // The dialog is shown first because an AlertDialog installs its window content on show.
        // Setting the size and content after that replaces the built-in layout instead of being
        // overwritten by it.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.alert_dialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        // The width is 85% of the display width, so a 1080 px display gives 918 px, and the height
        // stays whatever the dialog chooses.
        lp.width = (int) (d.getWidth() * 0.85);
        lp.gravity = Gravity.CENTER;

        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_shiren);
        TextView tv_title = window.findViewById(R.id.tv_title);
        tv_title.setText("您还未配置下级代理商默认结算成本，是否前往？");
        TextView tv = window.findViewById(R.id.tv);
        // tv only closes the dialog. tv1 opens PayActivity with the saved defRateEditUrl as its
        // data extra, or an empty string if none was saved, and then closes the dialog.
        View tv1 = window.findViewById(R.id.tv1);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dialog.dismiss();
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PayActivity.class);
                startActivity(intent.putExtra("data", SPUtils.get(context, "defRateEditUrl", "").toString()).putExtra("home","home").putExtra("title","noTitle"));
                dialog.dismiss();

            }
        });
    }
}
