/*
 * Issues the merchant-side calls behind one screen: settlement details, rates, a paged terminal
 * list, settlement and rate updates, bank card recognition from a base64 image, fetching an RSA
 * value, and terminal binding with its double-recording checks. Each method builds a request, most
 * often from a shop number, sends it through the shared DataHelper and forwards the one result to
 * a matching view setter. No state is held between calls besides dataHelper and baseView.
 */
package com.dorrinix.hkrt.sharebenifit.dagger.presenter;

import com.dorrinix.hkrt.sharebenifit.api.MyRxUtils;
import com.dorrinix.hkrt.sharebenifit.api.MySubscriber;
import com.dorrinix.hkrt.sharebenifit.base.BaseMvpPresenter;
import com.dorrinix.hkrt.sharebenifit.base.MyApplication;
import com.dorrinix.hkrt.sharebenifit.bean.BankRecogBean;
import com.dorrinix.hkrt.sharebenifit.bean.EmptyBean;
import com.dorrinix.hkrt.sharebenifit.bean.JieSuanBean;
import com.dorrinix.hkrt.sharebenifit.bean.RateBean;
import com.dorrinix.hkrt.sharebenifit.bean.RsaBean;
import com.dorrinix.hkrt.sharebenifit.bean.SSBean;
import com.dorrinix.hkrt.sharebenifit.bean.VerifyDoubleBean;
import com.dorrinix.hkrt.sharebenifit.dagger.contact.InfoFragmentContact;
import com.dorrinix.hkrt.sharebenifit.http.DataHelper;
import com.dorrinix.hkrt.sharebenifit.req.Base64Req;
import com.dorrinix.hkrt.sharebenifit.req.InfoReq;
import com.dorrinix.hkrt.sharebenifit.req.RateReq;
import com.dorrinix.hkrt.sharebenifit.req.ShopNoPageReq;
import com.dorrinix.hkrt.sharebenifit.req.ShopNoReq;
import com.dorrinix.hkrt.sharebenifit.req.UpSettleReq;

import java.util.List;

import javax.inject.Inject;

public class InfoFragmentPresenter extends BaseMvpPresenter<InfoFragmentContact.IView> implements InfoFragmentContact.Presenter {

    private DataHelper dataHelper;

    @Inject
    InfoFragmentPresenter() {
        // Reading dataHelper from MyApplication's component means that component must be ready
        // before Dagger constructs this presenter.
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void settle(String shopNo) {
        ShopNoReq shopNoReq = new ShopNoReq(shopNo);
        // settle, rate, ss, bankCard, getRsa and addbindTermVerifyDoubleRecording use
        // handStringResult. upSettle, upRate, getVerifyDoubleRecording and addTerm, whose view
        // setters receive an EmptyBean, use handResult.
        addSubscribe(dataHelper.settle(shopNoReq)
                .compose(MyRxUtils.handStringResult())
                .subscribeWith(new MySubscriber<JieSuanBean>(baseView, true) {
                    @Override
                    public void onNext(JieSuanBean jieSuanBean) {
                        baseView.setSettle(jieSuanBean);
                    }
                }));
    }

    @Override
    public void rate(String shopNo) {
        ShopNoReq shopNoReq = new ShopNoReq(shopNo);
        addSubscribe(dataHelper.rate(shopNoReq)
                .compose(MyRxUtils.handStringResult())
                .subscribeWith(new MySubscriber<RateBean>(baseView, true) {
                    @Override
                    public void onNext(RateBean rateBean) {
                        baseView.setRate(rateBean);
                    }
                }));
    }

    @Override
    public void ss(String shopNo, int currentPage, int defalutPageSize) {
        // ShopNoPageReq takes page number and page size before the shop number. Both are ints, so
        // swapping them still compiles but requests a different page, for example page 20 of size
        // 1 instead of page 1 of size 20.
        ShopNoPageReq shopNoPageReq = new ShopNoPageReq(currentPage, defalutPageSize, shopNo);
        addSubscribe(dataHelper.ss(shopNoPageReq)
                .compose(MyRxUtils.handStringResult())
                .subscribeWith(new MySubscriber<List<SSBean>>(baseView, true) {
                    @Override
                    public void onNext(List<SSBean> ssBeanList) {
                        baseView.setSS(ssBeanList);
                    }
                }));
    }

    @Override
    public void upSettle(UpSettleReq upSettleReq) {
        // The caller fills in the whole UpSettleReq; this method only sends it.
        addSubscribe(dataHelper.upSettle(upSettleReq)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<EmptyBean>(baseView, true) {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        baseView.setUpSettle(emptyBean);
                    }
                }));
    }

    @Override
    public void bankCard(String imageBase64,boolean front) {
        // front travels in Base64Req next to the image data, and the recognition result comes back
        // as a BankRecogBean.
        Base64Req base64Req= new Base64Req(imageBase64,front);
        addSubscribe(dataHelper.bankCard(base64Req)
                .compose(MyRxUtils.handStringResult())
                .subscribeWith(new MySubscriber<BankRecogBean>(baseView, true) {
                    @Override
                    public void onNext(BankRecogBean bankRecogBean) {
                        baseView.setBankCard(bankRecogBean);
                    }
                }));
    }

    @Override
    public void getRsa() {
        InfoReq infoReq = new InfoReq();
        addSubscribe(dataHelper.getRsa(infoReq)
                .compose(MyRxUtils.handStringResult())
                .subscribeWith(new MySubscriber<RsaBean>(baseView, false) {
                    @Override
                    public void onNext(RsaBean rsaBean) {
                        // An exception thrown by setRsa is caught and shown as a failure.
                        try {
                            baseView.setRsa(rsaBean);
                        } catch (Exception e) {
                            // This is the subscriber's own error callback, so an exception from
                            // setRsa follows the same route as a failed request.
                            onError(e);
                    }
                }
                }));
    }

    @Override
    public void upRate(RateReq rateReq) {
        // upRate, like upSettle, sends a request object built entirely by the caller.
        addSubscribe(dataHelper.upRate(rateReq)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<EmptyBean>(baseView, false) {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        baseView.setUpRate(emptyBean);
                    }
                }));
    }

    @Override
    public void addbindTermVerifyDoubleRecording(String termNo, String shopNo) {
        // SSBean serves as the request body here, built from the terminal and shop numbers.
        SSBean ssBean = new SSBean(termNo, shopNo);
        addSubscribe(dataHelper.addbindTermVerifyDoubleRecording(ssBean)
                .compose(MyRxUtils.handStringResult())
                .subscribeWith(new MySubscriber<VerifyDoubleBean>(baseView, true) {
                    @Override
                    public void onNext(VerifyDoubleBean verifyDoubleBean) {
                        baseView.setVerifyDouble(verifyDoubleBean);
                    }
                }));
    }

    @Override
    public void getVerifyDoubleRecording(String orderNo) {
        // SSBean's constructor requires terminal and shop numbers. Both are given empty strings,
        // and only the order number is set for this lookup.
        SSBean ssBean = new SSBean("", "");
        ssBean.setOrderNo(orderNo);
        addSubscribe(dataHelper.getVerifyDoubleRecording(ssBean)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<EmptyBean>(baseView, true) {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        baseView.setDoubleRecording(emptyBean);
                    }
                }));
    }

    @Override
    public void addTerm(String termNo, String shopNo) {
        SSBean ssBean = new SSBean(termNo, shopNo);
        // This sends the same SSBean body as addbindTermVerifyDoubleRecording, but the response
        // goes through handResult and the view receives only an EmptyBean.
        addSubscribe(dataHelper.addTerm(ssBean)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<EmptyBean>(baseView, true) {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        baseView.setAddTerm(emptyBean);
                    }
                }));
    }
}
