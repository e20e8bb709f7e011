/*
 * Loads the data for the home screen: the home payload, the ad list, an upgrade check and a list
 * of share images. Each method sends one independent request through DataHelper and passes the
 * result to a single matching view setter. Single-object results go through MyRxUtils.handResult,
 * while the two list results go through handStringResult.
 */
package com.dorrinix.hkrt.sharebenifit.dagger.presenter;

import com.dorrinix.hkrt.sharebenifit.api.MyRxUtils;
import com.dorrinix.hkrt.sharebenifit.api.MySubscriber;
import com.dorrinix.hkrt.sharebenifit.base.BaseMvpPresenter;
import com.dorrinix.hkrt.sharebenifit.base.MyApplication;
import com.dorrinix.hkrt.sharebenifit.bean.HomeBean;
import com.dorrinix.hkrt.sharebenifit.bean.MyAdListBean;
import com.dorrinix.hkrt.sharebenifit.bean.UpGradeBean;
import com.dorrinix.hkrt.sharebenifit.dagger.contact.HomeContact;
import com.dorrinix.hkrt.sharebenifit.http.DataHelper;
import com.dorrinix.hkrt.sharebenifit.req.InfoReq;
import com.dorrinix.hkrt.sharebenifit.req.UpGradeReq;

import java.util.List;

import javax.inject.Inject;

public class HomePresenter extends BaseMvpPresenter<HomeContact.IView> implements HomeContact.Presenter {

    private DataHelper dataHelper;

    /**
     * dataHelper comes from MyApplication's component rather than from injection, so that
     * component must exist when Dagger creates this presenter.
     */
    @Inject
    HomePresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void loadData() {
        InfoReq infoReq = new InfoReq();
        // The same empty InfoReq type is sent by loadData, adList and shareImgs; no fields are set
        // on it here.
        addSubscribe(dataHelper.home(infoReq)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<HomeBean>(baseView, true) {
                    @Override
                    public void onNext(HomeBean homeBean) {
                        baseView.setHome(homeBean);
                    }
                }));
    }

    @Override
    public void adList() {
        InfoReq infoReq = new InfoReq();
        // adList and shareImgs use handStringResult instead of handResult, and their onNext
        // receives a List.
        addSubscribe(dataHelper.adList(infoReq)
                .compose(MyRxUtils.handStringResult())
                .subscribeWith(new MySubscriber<List<MyAdListBean>>(baseView, false) {
                    @Override
                    public void onNext(List<MyAdListBean> listBeanList) {
                        baseView.setAdList(listBeanList);
                    }
                }));
    }

    @Override
    public void up(final String status) {
        // The request names the platform with the fixed string "android".
        UpGradeReq upGradeReq = new UpGradeReq("android");
        addSubscribe(dataHelper.upGrade(upGradeReq)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<UpGradeBean>(baseView, false) {
                    @Override
                    public void onNext(UpGradeBean upGradeBean) {
                        baseView.setUp(upGradeBean, status);
                    }
                }));
    }

    @Override
    public void shareImgs() {
        InfoReq infoReq = new InfoReq();
        addSubscribe(dataHelper.shareImgs(infoReq)
                .compose(MyRxUtils.handStringResult())
                .subscribeWith(new MySubscriber<List<String>>(baseView, true) {
                    @Override
                    public void onNext(List<String> strings) {
                        baseView.setShareImgs(strings);
                    }
                }));
    }

}
