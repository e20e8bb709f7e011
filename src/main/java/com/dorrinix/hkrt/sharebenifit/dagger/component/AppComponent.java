/*
 * Dagger's application-wide graph, built from AppModule and HttpModule with @Singleton bindings
 * kept once per component; getDataHelper exposes the Retrofit-backed DataHelper to dependent
 * components.
 */
package com.dorrinix.hkrt.sharebenifit.dagger.component;

import com.dorrinix.hkrt.sharebenifit.dagger.module.AppModule;
import com.dorrinix.hkrt.sharebenifit.dagger.module.HttpModule;
import com.dorrinix.hkrt.sharebenifit.http.DataHelper;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {

    DataHelper getDataHelper();
}
