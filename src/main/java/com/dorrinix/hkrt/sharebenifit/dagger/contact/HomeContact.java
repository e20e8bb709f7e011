/*
 * Pairs a presenter's four requests with the view setters that receive ad lists, home data,
 * upgrade results and share images as strings.
 */
package com.dorrinix.hkrt.sharebenifit.dagger.contact;

import com.dorrinix.hkrt.sharebenifit.base.BasePresenter;
import com.dorrinix.hkrt.sharebenifit.base.BaseView;
import com.dorrinix.hkrt.sharebenifit.bean.HomeBean;
import com.dorrinix.hkrt.sharebenifit.bean.MyAdListBean;
import com.dorrinix.hkrt.sharebenifit.bean.UpGradeBean;

import java.util.List;

public interface HomeContact {

    interface Presenter extends BasePresenter<IView> {

        void up(String code);

        void loadData();

        void adList();

        void shareImgs();
    }

    interface IView extends BaseView {

        void setAdList(List<MyAdListBean> adList);

        void setHome(HomeBean home);

        /**
         * setUp carries a String code next to the upgrade result, the same kind of argument that
         * up takes.
         */
        void setUp(UpGradeBean upGrade, String code);

        void setShareImgs(List<String> shareImgs);
    }
}
