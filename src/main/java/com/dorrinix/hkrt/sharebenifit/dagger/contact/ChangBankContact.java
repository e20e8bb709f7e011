/*
 * Defines the contract between a presenter and its view for a card-change flow. The presenter
 * issues requests for user data, card lookup, validation, card binding, SMS codes and adding a
 * bank, and the view receives each typed result through its own setter.
 */
package com.dorrinix.hkrt.sharebenifit.dagger.contact;

import com.dorrinix.hkrt.sharebenifit.base.BasePresenter;
import com.dorrinix.hkrt.sharebenifit.base.BaseView;
import com.dorrinix.hkrt.sharebenifit.bean.BankInfoBean;
import com.dorrinix.hkrt.sharebenifit.bean.FourBean;
import com.dorrinix.hkrt.sharebenifit.bean.NoDataBean;
import com.dorrinix.hkrt.sharebenifit.bean.SendCodeBean;
import com.dorrinix.hkrt.sharebenifit.bean.ValiBean;
import com.dorrinix.hkrt.sharebenifit.bean.ValiSmsBean;
import com.dorrinix.hkrt.sharebenifit.req.AddBankReq;

public interface ChangBankContact {

    interface Presenter extends BasePresenter<IView> {

        void loadMyUserData();

        void bankInfo(String bankCardNo);

        void vali();

        /**
         * The result of bindCard and the result of sendPhoneCode share the SendCodeBean type. They
         * arrive through separate setters, setBindCard and setPhoneCode, so the view can tell
         * which request produced each result.
         */
        void bindCard(String cardNo, String holderName, String idCardNo, String mobile);

        void valiSmsCode(String captchaId, String code);

        void sendPhoneCode(String mobile, String type);

        /**
         * addBank takes one AddBankReq object rather than separate strings, and its result type is
         * NoDataBean.
         */
        void addBank(AddBankReq addBankReq);
    }

    interface IView extends BaseView {

        void setData(FourBean data);

        void setBankInfo(BankInfoBean bankInfo);

        void setVali(ValiBean vali);

        void setBindCard(SendCodeBean bindCard);

        void setValiSmsCode(ValiSmsBean valiSmsCode);

        void setPhoneCode(SendCodeBean phoneCode);

        void setAddBank(NoDataBean addBank);
    }
}
