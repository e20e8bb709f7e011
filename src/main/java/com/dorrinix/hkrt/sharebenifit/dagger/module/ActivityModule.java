/*
 * A Dagger module that declares no bindings.
 */
package com.dorrinix.hkrt.sharebenifit.dagger.module;

import dagger.Module;

@Module
public class ActivityModule {
}
