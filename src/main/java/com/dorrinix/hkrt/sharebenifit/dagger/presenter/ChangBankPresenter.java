/*
 * Handles the server calls for adding or changing a bank card: looking up card details, loading
 * the user's data, sending and checking an SMS code, running a validation call, adding a bank
 * entry and binding a card. Each public method builds its request, sends it through the shared
 * DataHelper, passes the response through MyRxUtils.handResult and forwards the body to one
 * matching setter on baseView. The methods keep no state of their own besides dataHelper. Any
 * order between calls, such as sending a code before checking it, is left to the view that calls
 * them.
 */
package com.dorrinix.hkrt.sharebenifit.dagger.presenter;

import com.dorrinix.hkrt.sharebenifit.api.MyRxUtils;
import com.dorrinix.hkrt.sharebenifit.api.MySubscriber;
import com.dorrinix.hkrt.sharebenifit.base.BaseMvpPresenter;
import com.dorrinix.hkrt.sharebenifit.base.MyApplication;
import com.dorrinix.hkrt.sharebenifit.bean.BankInfoBean;
import com.dorrinix.hkrt.sharebenifit.bean.FourBean;
import com.dorrinix.hkrt.sharebenifit.bean.NoDataBean;
import com.dorrinix.hkrt.sharebenifit.bean.SendCodeBean;
import com.dorrinix.hkrt.sharebenifit.bean.ValiBean;
import com.dorrinix.hkrt.sharebenifit.bean.ValiSmsBean;
import com.dorrinix.hkrt.sharebenifit.dagger.contact.ChangBankContact;
import com.dorrinix.hkrt.sharebenifit.http.DataHelper;
import com.dorrinix.hkrt.sharebenifit.req.AddBankReq;
import com.dorrinix.hkrt.sharebenifit.req.BankInfoReq;
import com.dorrinix.hkrt.sharebenifit.req.InfoReq;
import com.dorrinix.hkrt.sharebenifit.req.NewBindCardReq;
import com.dorrinix.hkrt.sharebenifit.req.SendCodeReq;
import com.dorrinix.hkrt.sharebenifit.req.ValiSmsReq;

import javax.inject.Inject;

public class ChangBankPresenter extends BaseMvpPresenter<ChangBankContact.IView> implements ChangBankContact.Presenter {

    /**
     * Every request method in this presenter goes through this one DataHelper, taken from the
     * application component.
     */
    private DataHelper dataHelper;

    /**
     * Dagger builds this presenter, but dataHelper is read from MyApplication's component rather
     * than injected, so that component must already be available when the presenter is
     * constructed.
     */
    @Inject
    ChangBankPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void bankInfo(String bankCardNo) {
        BankInfoReq bankInfoReq = new BankInfoReq();
        bankInfoReq.setBankCardNo(bankCardNo);
        // The same chain is used by every method: the service call is transformed by
        // MyRxUtils.handResult, consumed by a MySubscriber bound to baseView, and the subscription
        // is passed to addSubscribe from the base presenter. onNext only forwards the body to the
        // view.
        addSubscribe(dataHelper.bankInfo(bankInfoReq)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<BankInfoBean>(baseView, false) {
                    @Override
                    public void onNext(BankInfoBean bankInfoBean) {
                        baseView.setBankInfo(bankInfoBean);
                    }
                }));
    }

    @Override
    public void loadMyUserData() {
        InfoReq infoReq = new InfoReq();
        addSubscribe(dataHelper.getInfo(infoReq)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<FourBean>(baseView, false) {
                    @Override
                    public void onNext(FourBean fourBean) {
                        baseView.setData(fourBean);
                    }
                }));
    }

    @Override
    public void sendPhoneCode(String mobile, String type) {
        SendCodeReq sendCodeReq = new SendCodeReq();
        sendCodeReq.setType(type);
        sendCodeReq.setCaptcha("");
        sendCodeReq.setCaptchaId("");
        sendCodeReq.setMobile(mobile);
        addSubscribe(dataHelper.sendPhoneCode(sendCodeReq)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<SendCodeBean>(baseView, false) {
                    @Override
                    public void onNext(SendCodeBean sendCodeBean) {
                        baseView.setPhoneCode(sendCodeBean);
                    }
                }));
    }

    @Override
    public void valiSmsCode(String captchaId, String code) {
        ValiSmsReq valiSmsReq = new ValiSmsReq();
        // The captchaId and code come from the caller unchanged; the presenter does not check them
        // before sending.
        valiSmsReq.setCaptchaId(captchaId);
        valiSmsReq.setCode(code);

        addSubscribe(dataHelper.valiSmsCode(valiSmsReq)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<ValiSmsBean>(baseView, true) {
                    @Override
                    public void onNext(ValiSmsBean valiSmsBean) {
                        baseView.setValiSmsCode(valiSmsBean);
                    }
                }));
    }

    @Override
    public void addBank(AddBankReq addBankReq) {
        // The caller builds the whole AddBankReq; this method only sends it and hands the
        // NoDataBean result to the view.
        addSubscribe(dataHelper.addBank(addBankReq)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<NoDataBean>(baseView, true) {
                    @Override
                    public void onNext(NoDataBean noDataBean) {
                        baseView.setAddBank(noDataBean);
                    }
                }));
    }

    @Override
    public void vali() {
        addSubscribe(dataHelper.vali()
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<ValiBean>(baseView, true) {
                    @Override
                    public void onNext(ValiBean valiBean) {
                        baseView.setVali(valiBean);
                    }
                }));
    }

    @Override
    public void bindCard(String cardNo, String holderName, String idCardNo, String mobile) {
        // replaceAll reads its first argument as a regex, here a single space, so every space is
        // removed: "6222 0212 3456" becomes "622202123456". Tabs and other whitespace stay, and a
        // null cardNo throws before any request is made.
        String cardNoWithoutSpaces = cardNo.replaceAll(" ","");
        // Only the card number is cleaned; the holder name, ID number and mobile are passed to
        // NewBindCardReq as given.
        NewBindCardReq bindCardReq =new NewBindCardReq(cardNoWithoutSpaces,holderName,idCardNo,mobile);
        addSubscribe(dataHelper.bindCard(bindCardReq)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<SendCodeBean>(baseView, true) {
                    @Override
                    public void onNext(SendCodeBean sendCodeBean) {
                        baseView.setBindCard(sendCodeBean);
                    }
                }));
    }
}
