/*
 * Drives the card change through ChangBankPresenter, whose replies come back into the set*
 * callbacks. On start it loads the holder's name and ID number and asks whether a change is
 * allowed. The first tap on the code button checks the card against the holder and yields a
 * captcha id; later taps only resend an SMS code. Submit checks the entered code, and only a
 * confirmed code leads to addBank, after which the screen closes.
 */
package com.dorrinix.hkrt.sharebenifit.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrinix.hkrt.sharebenifit.R;
import com.dorrinix.hkrt.sharebenifit.base.BaseMvpActivity;
import com.dorrinix.hkrt.sharebenifit.bean.BankInfoBean;
import com.dorrinix.hkrt.sharebenifit.bean.FourBean;
import com.dorrinix.hkrt.sharebenifit.bean.NoDataBean;
import com.dorrinix.hkrt.sharebenifit.bean.SendCodeBean;
import com.dorrinix.hkrt.sharebenifit.bean.ValiBean;
import com.dorrinix.hkrt.sharebenifit.bean.ValiSmsBean;
import com.dorrinix.hkrt.sharebenifit.dagger.contact.ChangBankContact;
import com.dorrinix.hkrt.sharebenifit.dagger.presenter.ChangBankPresenter;
import com.dorrinix.hkrt.sharebenifit.req.AddBankReq;

/**
 * Changes the settlement card: the new card is checked against the holder's details, an SMS code
 * is sent to the phone given, and the change is made once the code is confirmed.
 */
public class ChangBankActivity extends BaseMvpActivity<ChangBankPresenter> implements ChangBankContact.IView {
    private EditText mEdCard;
    private EditText mEdPhone;
    private EditText mEdCode;
    /**
     * Filled by setData; the first code-button tap reads its name and ID number, so it needs
     * loadMyUserData to have replied first.
     */
    private FourBean mHolder;
    /**
     * Null until bindCard or sendPhoneCode replies; it decides what the code button does and goes
     * with both the SMS check and addBank.
     */
    private String mCaptchaId;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_bank);
        mEdCard = findViewById(R.id.ed_card);
        mEdPhone = findViewById(R.id.ed_phone);
        mEdCode = findViewById(R.id.ed_code);
        mEdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Card numbers have 16 to 19 digits: from 16 on the bank can be looked up.
                if (s.length() >= 16) {
                    // Fires on every edit from 16 characters on, so typing a 19-digit number sends
                    // four lookups, at lengths 16, 17, 18 and 19.
                    basePresenter.bankInfo(s.toString());
                }
            }
        });
        findViewById(R.id.tv_code).setOnClickListener(v -> {
            // With no captcha id yet, card, holder name, ID number and phone go to bindCard; once
            // one exists, only a new SMS code is requested, tagged "changeCard".
            if (mCaptchaId == null) {
                basePresenter.bindCard(text(mEdCard), mHolder.getName(), mHolder.getIdCardNo(), text(mEdPhone));
            } else {
                basePresenter.sendPhoneCode(text(mEdPhone), "changeCard");
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> basePresenter.valiSmsCode(mCaptchaId, text(mEdCode)));
        basePresenter.loadMyUserData();
        basePresenter.vali();
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void setData(FourBean data) {
        mHolder = data;
        ((TextView) findViewById(R.id.tv_name)).setText(data.getName());
        ((TextView) findViewById(R.id.tv_id_no)).setText(data.getIdCardNo());
    }

    @Override
    public void setBankInfo(BankInfoBean bankInfo) {
        ((TextView) findViewById(R.id.tv_bank)).setText(bankInfo.getBankName());
    }

    @Override
    public void setVali(ValiBean vali) {
        ((TextView) findViewById(R.id.tv_vali)).setText(vali.isCanChange() ? "可以更换结算卡" : "当前不可更换结算卡");
    }

    @Override
    public void setBindCard(SendCodeBean bindCard) {
        // Storing the id switches the code button to resending from now on.
        mCaptchaId = bindCard.getCaptchaId();
        showTipMsg(bindCard.getMsg());
    }

    @Override
    public void setValiSmsCode(ValiSmsBean valiSmsCode) {
        // Card and phone are read from the fields again here, so edits made after the code was
        // sent go into the request.
        basePresenter.addBank(new AddBankReq(text(mEdCard), text(mEdPhone), mCaptchaId));
    }

    @Override
    public void setPhoneCode(SendCodeBean phoneCode) {
        mCaptchaId = phoneCode.getCaptchaId();
        showTipMsg(phoneCode.getMsg());
    }

    @Override
    public void setAddBank(NoDataBean addBank) {
        showTipMsg(addBank.getMsg());
        finish();
    }
}
