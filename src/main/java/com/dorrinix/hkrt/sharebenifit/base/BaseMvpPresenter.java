package com.dorrinix.hkrt.sharebenifit.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the attached view and the presenter's requests; detachView disposes the requests still
 * running, so no reply reaches a view that is gone.
 */
public class BaseMvpPresenter<T extends BaseView> implements BasePresenter<T> {
    protected T baseView;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected void addSubscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    public void attachView(T view) {
        baseView = view;
    }

    @Override
    public void detachView() {
        baseView = null;
        compositeDisposable.dispose();
        compositeDisposable = new CompositeDisposable();
    }
}
