/*
 * A Dagger Factory that calls providerBaseUrl on its module every time get runs. It keeps no
 * result, so each call builds a new RetrofitConfig from the API URL as it stands at that moment.
 */
package cn.solneza.netimpl.module;

import cn.solneza.netlib.RetrofitConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitConfigProvider_ProviderBaseUrlFactory implements Factory<RetrofitConfig> {
  private final RetrofitConfigProvider module;

  public RetrofitConfigProvider_ProviderBaseUrlFactory(RetrofitConfigProvider module) {
    this.module = module;
  }

  @Override
  public RetrofitConfig get() {
    return providerBaseUrl(module);
  }

  public static RetrofitConfigProvider_ProviderBaseUrlFactory create(
      RetrofitConfigProvider module) {
    return new RetrofitConfigProvider_ProviderBaseUrlFactory(module);
  }

  public static RetrofitConfig providerBaseUrl(RetrofitConfigProvider instance) {
    // A null from the module throws a NullPointerException with this message here, rather than
    // passing null on to the Retrofit builder.
    return Preconditions.checkNotNull(instance.providerBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
