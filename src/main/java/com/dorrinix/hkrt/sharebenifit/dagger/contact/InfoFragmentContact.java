/*
 * Defines the presenter requests and view callbacks for a screen handling a shop's terminals,
 * settlement, rate, bank card recognition and RSA data.
 */
package com.dorrinix.hkrt.sharebenifit.dagger.contact;

import com.dorrinix.hkrt.sharebenifit.base.BasePresenter;
import com.dorrinix.hkrt.sharebenifit.base.BaseView;
import com.dorrinix.hkrt.sharebenifit.bean.BankRecogBean;
import com.dorrinix.hkrt.sharebenifit.bean.EmptyBean;
import com.dorrinix.hkrt.sharebenifit.bean.JieSuanBean;
import com.dorrinix.hkrt.sharebenifit.bean.RateBean;
import com.dorrinix.hkrt.sharebenifit.bean.RsaBean;
import com.dorrinix.hkrt.sharebenifit.bean.SSBean;
import com.dorrinix.hkrt.sharebenifit.bean.VerifyDoubleBean;
import com.dorrinix.hkrt.sharebenifit.req.RateReq;
import com.dorrinix.hkrt.sharebenifit.req.UpSettleReq;

import java.util.List;

/**
 * Contract between a presenter and its view. Most requests are keyed by shopNo, and every
 * result returns through one IView setter.
 */
public interface InfoFragmentContact {

    interface Presenter extends BasePresenter<IView> {

        void getVerifyDoubleRecording(String orderNo);

        void settle(String shopNo);

        void rate(String shopNo);

        /**
         * addbindTermVerifyDoubleRecording and addTerm take the same termNo and shopNo pair, but
         * their results arrive through different setters.
         */
        void addbindTermVerifyDoubleRecording(String termNo, String shopNo);

        void addTerm(String termNo, String shopNo);

        void getRsa();

        /**
         * bankCard sends an image that is already Base64-encoded, together with the boolean front.
         * The recognition result comes back as a BankRecogBean.
         */
        void bankCard(String imageBase64,boolean front);

        void upRate(RateReq req);

        void upSettle(UpSettleReq req);

        /**
         * ss is paged: page and pageSize select one slice, and setSS receives that slice as a
         * list.
         */
        void ss(String shopNo, int page, int pageSize);
    }

    interface IView extends BaseView {

        /**
         * setAddTerm, setDoubleRecording, setUpRate and setUpSettle all receive an EmptyBean, so
         * those requests return no typed payload.
         */
        void setAddTerm(EmptyBean addTerm);

        void setDoubleRecording(EmptyBean doubleRecording);

        void setVerifyDouble(VerifyDoubleBean verifyDouble);

        void setSS(List<SSBean> ss);

        void setSettle(JieSuanBean settle);

        void setBankCard(BankRecogBean bankCard);

        void setUpRate(EmptyBean upRate);

        void setUpSettle(EmptyBean upSettle);

        void setRate(RateBean rate);

        void setRsa(RsaBean rsa);
    }
}
