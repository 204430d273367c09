/*
 * The Dagger implementation of RetrofitComponent, which wires three modules into one Retrofit
 * instance. The Builder collects the modules, and initialize chains factories from the base-URL
 * config and a logging interceptor, through an OkHttpClient, to Retrofit. inject then hands the
 * result to a RetrofitManager. Each component caches its own interceptor, client and Retrofit, so
 * two components yield two separate clients.
 */
package cn.solneza.netimpl;

import cn.solneza.netimpl.module.RetrofitConfigProvider;
import cn.solneza.netimpl.module.RetrofitConfigProvider_ProviderBaseUrlFactory;
import cn.solneza.netlib.RetrofitConfig;
import cn.solneza.netlib.RetrofitProvider;
import cn.solneza.netlib.RetrofitProvider_ProvideRetrofitFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerRetrofitComponent implements RetrofitComponent {
  private Provider<RetrofitConfig> providerBaseUrlProvider;

  private Provider<HttpLoggingInterceptor> getLoggingInterceptorProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private DaggerRetrofitComponent(
      RetrofitProvider retrofitProviderParam,
      NetProvider netProviderParam,
      RetrofitConfigProvider retrofitConfigProviderParam) {
    initialize(retrofitProviderParam, netProviderParam, retrofitConfigProviderParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(): every module is created with its no-argument constructor.
   */
  public static RetrofitComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final RetrofitProvider retrofitProviderParam,
      final NetProvider netProviderParam,
      final RetrofitConfigProvider retrofitConfigProviderParam) {
    // This provider is not wrapped in DoubleCheck, so the config is rebuilt on each get, but it is
    // read only when the cached Retrofit is first built.
    this.providerBaseUrlProvider = RetrofitConfigProvider_ProviderBaseUrlFactory.create(retrofitConfigProviderParam);
    // Order matters here: each provider is passed to the next one's factory, so assigning them out
    // of order would hand a null provider downstream. DoubleCheck makes each provider a lazy,
    // thread-safe single instance within this component.
    this.getLoggingInterceptorProvider =
        DoubleCheck.provider(
            NetProvider_GetLoggingInterceptorFactory.create(netProviderParam));
    this.getOkHttpClientProvider =
        DoubleCheck.provider(
            NetProvider_GetOkHttpClientFactory.create(
                netProviderParam, getLoggingInterceptorProvider));
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            RetrofitProvider_ProvideRetrofitFactory.create(
                retrofitProviderParam, providerBaseUrlProvider, getOkHttpClientProvider));
  }

  @Override
  public void inject(RetrofitManager retrofitManager) {
    injectRetrofitManager(retrofitManager);
  }

  /**
   * The get call here runs the whole chain on the first injection, and later injections from this
   * component receive the same Retrofit.
   */
  private RetrofitManager injectRetrofitManager(RetrofitManager instance) {
    RetrofitManager_MembersInjector.injectRetrofit(instance, provideRetrofitProvider.get());
    return instance;
  }

  public static final class Builder {
    private RetrofitProvider retrofitProvider;

    private NetProvider netProvider;

    private RetrofitConfigProvider retrofitConfigProvider;

    private Builder() {}

    public Builder retrofitProvider(RetrofitProvider retrofitProvider) {
      // Passing null throws NullPointerException at once instead of falling back to a default in
      // build.
      this.retrofitProvider = Preconditions.checkNotNull(retrofitProvider);
      return this;
    }

    public Builder netProvider(NetProvider netProvider) {
      this.netProvider = Preconditions.checkNotNull(netProvider);
      return this;
    }

    public Builder retrofitConfigProvider(RetrofitConfigProvider retrofitConfigProvider) {
      this.retrofitConfigProvider = Preconditions.checkNotNull(retrofitConfigProvider);
      return this;
    }

    public RetrofitComponent build() {
      // Any module left unset becomes a new default instance here.
      if (retrofitProvider == null) {
        retrofitProvider = new RetrofitProvider();
      }
      if (netProvider == null) {
        netProvider = new NetProvider();
      }
      if (retrofitConfigProvider == null) {
        retrofitConfigProvider = new RetrofitConfigProvider();
      }
      return new DaggerRetrofitComponent(
          retrofitProvider, netProvider, retrofitConfigProvider);
    }
  }
}
