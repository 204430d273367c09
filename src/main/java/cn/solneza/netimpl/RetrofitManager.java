/*
 * A process-wide holder of the injected Retrofit, which creates service interfaces from it.
 */
package cn.solneza.netimpl;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class RetrofitManager {
    @Inject
    Retrofit retrofit;

    private RetrofitManager() {
        DaggerRetrofitComponent.create().inject(this);
    }

    private static class SingletonInstance {
        /**
         * Holder idiom: the instance is built on the first getInstance call, and class
         * initialization makes that creation thread-safe.
         */
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }

    public static RetrofitManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    public<S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
