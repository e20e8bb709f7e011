/*
 * Base for activities with a presenter: onCreate has the subclass inject it, then attaches this
 * activity as its view; onDestroy detaches it.
 */
package com.dorrinix.hkrt.sharebenifit.base;

import android.os.Bundle;

import com.dorrinix.hkrt.sharebenifit.dagger.component.ActivityComponent;
import com.dorrinix.hkrt.sharebenifit.dagger.component.DaggerActivityComponent;

import javax.inject.Inject;

/**
 * An activity with an injected presenter, attached from onCreate until onDestroy.
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity {
    @Inject
    protected T basePresenter;

    protected abstract void initInject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before attachView, since basePresenter stays null until initInject fills it.
        initInject();
        basePresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        if (basePresenter != null) {
            basePresenter.detachView();
        }
        super.onDestroy();
    }

    public ActivityComponent getActivityComponent() {
        // Builds a new component on each call, on top of the app-wide component.
        return DaggerActivityComponent.builder().appComponent(MyApplication.getAppComponent()).build();
    }
}
