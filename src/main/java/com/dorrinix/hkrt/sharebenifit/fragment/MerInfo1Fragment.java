/*
 * Loads the rate settings of the host activity's shop into text fields and sends edited rates
 * back. init binds the views and asks the presenter for the rates; the presenter answers through
 * setRate, which fills the fields and adapts the form to the merchant type. The submit button
 * builds a RateReq from three rate fields and the other-fee field, and setUpRate shows the reply
 * message. The other IView callbacks are left empty here.
 */
package com.dorrinix.hkrt.sharebenifit.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dorrinix.hkrt.sharebenifit.R;
import com.dorrinix.hkrt.sharebenifit.base.BaseMvpFragment;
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
import com.dorrinix.hkrt.sharebenifit.req.RateReq;

import java.util.List;

public class MerInfo1Fragment extends BaseMvpFragment<InfoFragmentPresenter> implements InfoFragmentContact.IView {
    private RadioButton mRadioButton;
    private RadioButton mRb1;
    private EditText mEd_fee;
    private EditText mEd_fee1;
    private EditText mEd_fee2;
    private EditText mEd_fee3;
    private EditText mEd_fee_f;
    private EditText mEd_fee4;
    private EditText mEd_fee5;
    private EditText mEd_fee6;
    private EditText mEdOtherFee;
    /**
     * Host activity, cast in init; it supplies mShopNo for both the load and the submit request.
     */
    private MerInfoActivity mActivity;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_mer1;
    }

    @Override
    protected void init() {
        super.init();
        // Casting ties this fragment to MerInfoActivity; any other host throws ClassCastException
        // here.
        mActivity = (MerInfoActivity) getActivity();
        mEd_fee = findViewById(R.id.ed_fee);
        mEdOtherFee = findViewById(R.id.other_fee);
        mEd_fee1 = findViewById(R.id.ed_fee1);
        mEd_fee2 = findViewById(R.id.ed_fee2);
        mEd_fee3 = findViewById(R.id.ed_fee3);
        mEd_fee_f = findViewById(R.id.ed_fee_f);
        mEd_fee4 = findViewById(R.id.ed_fee4);
        mEd_fee5 = findViewById(R.id.ed_fee5);
        mEd_fee6 = findViewById(R.id.ed_fee6);
        // Only the three fields that are later submitted get a watcher.
        mEd_fee.addTextChangedListener(new EditTextViewWatcher(mEd_fee));
        mEd_fee3.addTextChangedListener(new EditTextViewWatcher(mEd_fee3));
        mEd_fee_f.addTextChangedListener(new EditTextViewWatcher(mEd_fee_f));
        View ll_D0 = findViewById(R.id.ll_D0);

        mRadioButton = findViewById(R.id.rb);
        mRb1 = findViewById(R.id.rb1);
        // Whatever the checked state, ll_D0 ends up hidden.
        mRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    ll_D0.setVisibility(View.GONE);
                } else {
                    ll_D0.setVisibility(View.GONE);
                }
            }
        });
        // The rate request is sent only after every field is bound, because its callback setRate
        // writes straight into them.
        basePresenter.rate(mActivity.mShopNo);
        setOnClick(R.id.tv_submit);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_submit) {
            RateReq req = new RateReq();
            // Values go out as trimmed text with no numeric check here, so a blank field is sent
            // as an empty string.
            req.setD0CcSettleRate(mEd_fee.getText().toString().trim());
            req.setD0WxSettleRate(mEd_fee3.getText().toString().trim());
            req.setD0AlipaySettleRate(mEd_fee_f.getText().toString().trim());
            req.setOtherFee(mEdOtherFee.getText().toString().trim());
            req.setShopNo(mActivity.mShopNo);
            basePresenter.upRate(req);
        }
    }

    @Override
    public void setRate(RateBean bean) {
        // Concatenating with an empty string turns the getter's value into text. The debit and
        // quick-pass rates below get a "%" suffix, and they are only displayed, never submitted.
        mEd_fee.setText(bean.getD0CcSettleRate() + "");
        mEd_fee1.setText(bean.getD0DcSettleRate() + "%");
        mEd_fee2.setText(bean.getD0QuickPassSettleRate() + "%");
        mEd_fee3.setText(bean.getD0WxSettleRate());
        mEd_fee_f.setText(bean.getD0AlipaySettleRate());

        // POS merchants cannot edit the WeChat and Alipay rates. The other-fee row appears only
        // when that fee is non-null and non-blank, so "  " keeps it hidden. Other merchant types
        // lose the view_cc_rate block instead.
        if("POS".equals(bean.getMerType())){
            mEd_fee3.setEnabled(false);
            mEd_fee_f.setEnabled(false);

            if(bean.getOtherFee()!=null && !"".equals(bean.getOtherFee().trim())){
                mEdOtherFee.setText(bean.getOtherFee());
                findViewById(R.id.rl_other_fee).setVisibility(View.VISIBLE);
            }
        }else{
            findViewById(R.id.view_cc_rate).setVisibility(View.GONE);
        }
    }

    @Override
    public void setUpRate(EmptyBean bean) {
        // The outcome is reported only as the presenter's message; the fields are not reloaded.
        showTipMsg(bean.getMsg());
    }

    /**
     * The remaining IView callbacks are intentionally empty; this screen only uses the rate calls.
     */
    @Override
    public void setSS(List<SSBean> list) {

    }

    @Override
    public void setAddTerm(EmptyBean bean) {

    }

    @Override
    public void setUpSettle(EmptyBean bean) {

    }

    @Override
    public void setSettle(JieSuanBean bean) {

    }

    @Override
    public void setBankCard(BankRecogBean bean) {

    }

    @Override
    public void setDoubleRecording(EmptyBean bean) {

    }

    @Override
    public void setRsa(RsaBean bean) {

    }

    @Override
    public void setVerifyDouble(VerifyDoubleBean bean){

    }
}
