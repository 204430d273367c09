package cn.solneza.netlib;

import android.os.Handler;
import android.os.Looper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Supplies the app's single Retrofit: JSON bodies through Gson, and endpoints may return Call or
 * RxJava 2 types. Call callbacks run on the main thread, as Retrofit does by itself on a device (on
 * the host JVM it would otherwise run them on OkHttp's thread).
 */
@Module
public class RetrofitProvider {

    @Provides
    @Singleton
    public Retrofit provideRetrofit(RetrofitConfig config, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
