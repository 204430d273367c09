/*
 * A Dagger members injector that sets RetrofitManager's retrofit field. Writing that
 * package-private field directly works only from this package. DaggerRetrofitComponent calls
 * injectRetrofit with its cached Retrofit rather than going through injectMembers.
 */
package cn.solneza.netimpl;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitManager_MembersInjector implements MembersInjector<RetrofitManager> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitManager_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<RetrofitManager> create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitManager_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(RetrofitManager instance) {
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectRetrofit(RetrofitManager instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
