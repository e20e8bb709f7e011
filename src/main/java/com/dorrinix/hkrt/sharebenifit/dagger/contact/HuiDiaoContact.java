/*
 * Declares a presenter with one terminalCallBack request taking a number and a jump page, and a
 * view setter that receives a NoDataBean.
 */
package com.dorrinix.hkrt.sharebenifit.dagger.contact;

import com.dorrinix.hkrt.sharebenifit.base.BasePresenter;
import com.dorrinix.hkrt.sharebenifit.base.BaseView;
import com.dorrinix.hkrt.sharebenifit.bean.NoDataBean;

public interface HuiDiaoContact {

    interface Presenter extends BasePresenter<Page3Contact.IView> {

        void terminalCallBack(String number, String jumpPage);
    }

    interface IView extends BaseView {

        void setNum(NoDataBean data);
    }
}
