/*
 * A Dagger factory that turns a NetProvider module and a provider of the logging interceptor into
 * an OkHttpClient. The interceptor is resolved only when get runs, not when the factory is
 * constructed.
 */
package cn.solneza.netimpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetProvider_GetOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetProvider module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public NetProvider_GetOkHttpClientFactory(
      NetProvider module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get asks the interceptor provider again, and in DaggerRetrofitComponent that provider
    // is a DoubleCheck, so the same interceptor instance comes back.
    return getOkHttpClient(module, loggingInterceptorProvider.get());
  }

  public static NetProvider_GetOkHttpClientFactory create(
      NetProvider module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new NetProvider_GetOkHttpClientFactory(module, loggingInterceptorProvider);
  }

  public static OkHttpClient getOkHttpClient(NetProvider instance,
      HttpLoggingInterceptor loggingInterceptor) {
    // A null client from the module fails here with a NullPointerException rather than being
    // passed on.
    return Preconditions.checkNotNull(instance.getOkHttpClient(loggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
