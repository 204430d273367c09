package cn.solneza.netlib;

import android.os.Handler;
import android.os.Looper;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.Executor;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Supplies the app's single Retrofit: JSON bodies through Gson, and endpoints may return Call or
 * RxJava 2 types. Call callbacks run on the main thread, as Retrofit's Android platform does on a
 * device (on the host JVM Retrofit would pick its plain-Java platform and call back on OkHttp's
 * threads).
 */
@Module
public class RetrofitProvider {

    @Provides
    @Singleton
    public Retrofit provideRetrofit(RetrofitConfig config, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .client(client)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
