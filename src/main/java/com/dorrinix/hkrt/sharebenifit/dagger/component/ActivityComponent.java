/*
 * Declares the Dagger component that performs field injection into the app's activity classes. It
 * is scoped with ActivityScope and depends on AppComponent, so each built instance takes app-wide
 * objects from an AppComponent passed to its generated builder and adds the bindings from
 * ActivityModule. Each activity class has its own inject overload. Dagger generates code that
 * assigns that class's @Inject fields, so an activity must pass itself to the matching overload
 * before it uses them.
 */
package com.dorrinix.hkrt.sharebenifit.dagger.component;

import com.dorrinix.hkrt.sharebenifit.MainActivity;
import com.dorrinix.hkrt.sharebenifit.activity.AboutUsActivity;
import com.dorrinix.hkrt.sharebenifit.activity.AddAdressActivity;
import com.dorrinix.hkrt.sharebenifit.activity.AdressListActivity;
import com.dorrinix.hkrt.sharebenifit.activity.ChangBankActivity;
import com.dorrinix.hkrt.sharebenifit.activity.City1Activity;
import com.dorrinix.hkrt.sharebenifit.activity.City2Activity;
import com.dorrinix.hkrt.sharebenifit.activity.CityActivity;
import com.dorrinix.hkrt.sharebenifit.activity.DateTerminalActivity;
import com.dorrinix.hkrt.sharebenifit.activity.DirDetailActivity;
import com.dorrinix.hkrt.sharebenifit.activity.DirMerActivity;
import com.dorrinix.hkrt.sharebenifit.activity.DirMerDetailActivity;
import com.dorrinix.hkrt.sharebenifit.activity.DirProfitActivity;
import com.dorrinix.hkrt.sharebenifit.activity.EarningDetailActivity;
import com.dorrinix.hkrt.sharebenifit.activity.EditInsInfoActivity;
import com.dorrinix.hkrt.sharebenifit.activity.EditPsdActivity;
import com.dorrinix.hkrt.sharebenifit.activity.ForgetPayPsdActivity;
import com.dorrinix.hkrt.sharebenifit.activity.H5PayDemoActivity;
import com.dorrinix.hkrt.sharebenifit.activity.HuaboActivity;
import com.dorrinix.hkrt.sharebenifit.activity.HuiDiaoActivity;
import com.dorrinix.hkrt.sharebenifit.activity.InsActivity;
import com.dorrinix.hkrt.sharebenifit.activity.IntegralActivity;
import com.dorrinix.hkrt.sharebenifit.activity.IntegralBillActivity;
import com.dorrinix.hkrt.sharebenifit.activity.JIaoYiActivity;
import com.dorrinix.hkrt.sharebenifit.activity.ListActivity;
import com.dorrinix.hkrt.sharebenifit.activity.LoginActivity;
import com.dorrinix.hkrt.sharebenifit.activity.MyBankCardActivity;
import com.dorrinix.hkrt.sharebenifit.activity.MyMessageActivity;
import com.dorrinix.hkrt.sharebenifit.activity.MyOrderActivity;
import com.dorrinix.hkrt.sharebenifit.activity.NewInsActivity;
import com.dorrinix.hkrt.sharebenifit.activity.OldOrderActivity;
import com.dorrinix.hkrt.sharebenifit.activity.OrderDetailActivity;
import com.dorrinix.hkrt.sharebenifit.activity.PayActivity;
import com.dorrinix.hkrt.sharebenifit.activity.PayPsdActivity;
import com.dorrinix.hkrt.sharebenifit.activity.ProfitActivity;
import com.dorrinix.hkrt.sharebenifit.activity.SeleAreaActivity;
import com.dorrinix.hkrt.sharebenifit.activity.SeletctInsActivity;
import com.dorrinix.hkrt.sharebenifit.activity.Share2Activity;
import com.dorrinix.hkrt.sharebenifit.activity.StartActivity;
import com.dorrinix.hkrt.sharebenifit.activity.SuggestActivity;
import com.dorrinix.hkrt.sharebenifit.activity.TerminalActivity;
import com.dorrinix.hkrt.sharebenifit.activity.TerminalGuanActivity;
import com.dorrinix.hkrt.sharebenifit.activity.TerminalQueryDetailActivity;
import com.dorrinix.hkrt.sharebenifit.activity.TerminalSubActivity;
import com.dorrinix.hkrt.sharebenifit.activity.TixianActivity;
import com.dorrinix.hkrt.sharebenifit.activity.TixianDetailActivity;
import com.dorrinix.hkrt.sharebenifit.activity.TixianRecordActivity;
import com.dorrinix.hkrt.sharebenifit.dagger.module.ActivityModule;
import com.dorrinix.hkrt.sharebenifit.dagger.scope.ActivityScope;
import com.dorrinix.hkrt.sharebenifit.hai.AreaBank1Activity;
import com.dorrinix.hkrt.sharebenifit.hai.AreaBank2Activity;
import com.dorrinix.hkrt.sharebenifit.hai.AreaBankActivity;
import com.dorrinix.hkrt.sharebenifit.hai.BBankActivity;
import com.dorrinix.hkrt.sharebenifit.hai.CBankActivity;
import com.dorrinix.hkrt.sharebenifit.hai.MCCActivity;
import com.dorrinix.hkrt.sharebenifit.hai.MerCertification1Activity;
import com.dorrinix.hkrt.sharebenifit.hai.MerCertification2Activity;
import com.dorrinix.hkrt.sharebenifit.hai.MerCertification3Activity;
import com.dorrinix.hkrt.sharebenifit.hai.MerCertificationActivity;
import com.dorrinix.hkrt.sharebenifit.hai.MerInfoActivity;
import com.dorrinix.hkrt.sharebenifit.hai.MerSearchActivity;
import com.dorrinix.hkrt.sharebenifit.hai.MyAreaActivity;
import com.dorrinix.hkrt.sharebenifit.hai.MyTestActivity;
import com.dorrinix.hkrt.sharebenifit.hai.Personal2Activity;
import com.dorrinix.hkrt.sharebenifit.hai.PersonalActivity;
import com.dorrinix.hkrt.sharebenifit.hai.TerminalDetailActivity;

import dagger.Component;

@ActivityScope
@Component(modules = ActivityModule.class, dependencies = AppComponent.class)
public interface ActivityComponent {

    /**
     * Dagger chooses an overload by the argument's static type. It injects fields declared in that
     * class and its superclasses, but not fields declared in subclasses, so each concrete activity
     * needs its own entry.
     */
    void inject(SeletctInsActivity activity);

    void inject(EditInsInfoActivity activity);

    void inject(NewInsActivity activity);

    void inject(InsActivity activity);

    void inject(SeleAreaActivity activity);

    void inject(CityActivity activity);

    void inject(City2Activity activity);

    void inject(City1Activity activity);

    void inject(HuaboActivity activity);

    void inject(ListActivity activity);

    void inject(JIaoYiActivity activity);

    void inject(DirProfitActivity activity);

    void inject(DirMerDetailActivity activity);

    void inject(DirMerActivity activity);

    void inject(HuiDiaoActivity activity);

    void inject(DirDetailActivity activity);

    /**
     * Activities from the hai package are mixed in with those from the activity package. The order
     * of these methods has no effect on the generated code.
     */
    void inject(TerminalDetailActivity activity);

    void inject(TerminalSubActivity activity);

    void inject(DateTerminalActivity activity);

    void inject(EarningDetailActivity activity);

    void inject(TerminalActivity activity);

    void inject(ProfitActivity activity);

    void inject(PayActivity activity);

    void inject(Share2Activity activity);

    void inject(TixianActivity activity);

    void inject(TixianDetailActivity activity);

    void inject(OldOrderActivity activity);

    void inject(OrderDetailActivity activity);

    void inject(TixianRecordActivity activity);

    void inject(MyOrderActivity activity);

    void inject(MainActivity activity);

    void inject(LoginActivity activity);

    void inject(TerminalGuanActivity activity);

    void inject(TerminalQueryDetailActivity activity);

    void inject(IntegralActivity activity);

    void inject(IntegralBillActivity activity);

    void inject(PayPsdActivity activity);

    void inject(MyBankCardActivity activity);

    void inject(EditPsdActivity activity);

    void inject(ForgetPayPsdActivity activity);

    void inject(AdressListActivity activity);

    void inject(AddAdressActivity activity);

    void inject(SuggestActivity activity);

    void inject(AboutUsActivity activity);

    void inject(ChangBankActivity activity);

    void inject(MyMessageActivity activity);

    void inject(H5PayDemoActivity activity);

    /**
     * A new activity class is injected only once its overload is added here. Passing an unlisted
     * type does not compile unless it is a subclass of a listed type, and in that case the
     * subclass's own fields stay unset.
     */
    void inject(StartActivity activity);

    void inject(Personal2Activity activity);

    void inject(MyAreaActivity activity);

    void inject(PersonalActivity activity);

    void inject(MCCActivity activity);

    void inject(BBankActivity activity);

    void inject(AreaBank1Activity activity);

    void inject(CBankActivity activity);

    void inject(AreaBank2Activity activity);

    void inject(AreaBankActivity activity);

    void inject(MerCertification3Activity activity);

    void inject(MyTestActivity activity);

    void inject(MerCertification2Activity activity);

    void inject(MerSearchActivity activity);

    void inject(MerInfoActivity activity);

    void inject(MerCertification1Activity activity);

    void inject(MerCertificationActivity activity);
}
