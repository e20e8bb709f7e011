/*
 * Dagger graph for three fragments, scoped @ActivityScope; it takes bindings from FragmentModule
 * and, through its AppComponent dependency, only what that component exposes, which is DataHelper.
 */
package com.dorrinix.hkrt.sharebenifit.dagger.component;

import com.dorrinix.hkrt.sharebenifit.dagger.module.FragmentModule;
import com.dorrinix.hkrt.sharebenifit.dagger.scope.ActivityScope;
import com.dorrinix.hkrt.sharebenifit.fragment.HomeFragment;
import com.dorrinix.hkrt.sharebenifit.fragment.MerInfo1Fragment;
import com.dorrinix.hkrt.sharebenifit.fragment.MerInfo2Fragment;

import dagger.Component;

@ActivityScope
@Component(modules = FragmentModule.class, dependencies = AppComponent.class)
public interface FragmentComponent {

    void inject(HomeFragment fragment);

    void inject(MerInfo1Fragment fragment);

    void inject(MerInfo2Fragment fragment);
}
