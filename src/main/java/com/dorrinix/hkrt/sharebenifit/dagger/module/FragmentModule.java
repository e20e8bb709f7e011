package com.dorrinix.hkrt.sharebenifit.dagger.module;

import org.greenrobot.eventbus.EventBus;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    /**
     * The bus the fragments post to and listen on. Dagger builds a module setter only for a module
     * with an instance binding, and BaseFragment hands this module in.
     */
    @Provides
    EventBus provideEventBus() {
        return EventBus.getDefault();
    }
}
