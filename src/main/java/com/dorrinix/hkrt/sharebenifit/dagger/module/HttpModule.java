/*
 * Builds the one DataHelper for the app: an OkHttp client adds headers to every request, and
 * Retrofit maps JSON through Gson and returns RxJava 2 Flowables.
 */
package com.dorrinix.hkrt.sharebenifit.dagger.module;

import android.content.Context;

import com.dorrinix.hkrt.sharebenifit.R;
import com.dorrinix.hkrt.sharebenifit.base.MyApplication;
import com.dorrinix.hkrt.sharebenifit.http.DataHelper;
import com.dorrinix.hkrt.sharebenifit.utils.AppUtil;
import com.dorrinix.hkrt.sharebenifit.utils.SPUtils;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class HttpModule {

    /**
     * The server's address is the string resource base_url. Every request carries the saved token
     * and the app's version code as headers, read from the running application.
     */
    @Provides
    @Singleton
    DataHelper provideDataHelper(Context context) {
        // The interceptor runs on each request, so a token saved after login, as AppTests.login
        // does, goes out from the next call on; when no token is saved, SPUtils.get returns the
        // default given here. It reads MyApplication.mContext, not the injected context.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", SPUtils.get(MyApplication.mContext, "token", "").toString())
                        .header("versionCode", String.valueOf(AppUtil.getVersionCode(MyApplication.mContext)))
                        .build()))
                .build();
        // Retrofit.Builder.baseUrl throws unless base_url is a valid URL ending in a slash;
        // DataHelper's relative paths such as api/login are resolved against it.
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DataHelper.class);
    }
}
