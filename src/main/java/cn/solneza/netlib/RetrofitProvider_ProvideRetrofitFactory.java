/*
 * A Dagger Factory for Retrofit. Its get method asks the config provider and then the client
 * provider for their values, and then calls provideRetrofit on the module. It stores no result
 * itself, so every get builds a new Retrofit unless a caller caches it.
 */
package cn.solneza.netlib;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitProvider_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitProvider module;

  private final Provider<RetrofitConfig> configProvider;

  private final Provider<OkHttpClient> clientProvider;

  public RetrofitProvider_ProvideRetrofitFactory(
      RetrofitProvider module,
      Provider<RetrofitConfig> configProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The config provider is asked first and the client provider second, and both are asked again
    // on every get.
    return provideRetrofit(module, configProvider.get(), clientProvider.get());
  }

  public static RetrofitProvider_ProvideRetrofitFactory create(
      RetrofitProvider module,
      Provider<RetrofitConfig> configProvider,
      Provider<OkHttpClient> clientProvider) {
    return new RetrofitProvider_ProvideRetrofitFactory(module, configProvider, clientProvider);
  }

  public static Retrofit provideRetrofit(RetrofitProvider instance, RetrofitConfig config,
      OkHttpClient client) {
    // A null Retrofit from the module throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideRetrofit(config, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
