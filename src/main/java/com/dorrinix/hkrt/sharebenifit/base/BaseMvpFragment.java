package com.dorrinix.hkrt.sharebenifit.base;

import javax.inject.Inject;

/**
 * A fragment with an injected presenter. init() injects and attaches it; onDestroy detaches it.
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment {
    @Inject
    protected T basePresenter;

    protected abstract void initInject();

    @Override
    protected void init() {
        initInject();
        basePresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        if (basePresenter != null) {
            basePresenter.detachView();
        }
        super.onDestroy();
    }
}
