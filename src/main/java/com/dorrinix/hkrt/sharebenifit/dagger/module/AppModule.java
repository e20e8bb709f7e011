/*
 * Binds Context to the application passed in, kept once per component because of @Singleton, so
 * HttpModule can read resources such as base_url through it.
 */
package com.dorrinix.hkrt.sharebenifit.dagger.module;

import android.content.Context;

import com.dorrinix.hkrt.sharebenifit.base.MyApplication;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return application;
    }
}
