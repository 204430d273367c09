/*
 * A Dagger factory that obtains the HTTP logging interceptor from a NetProvider module. It caches
 * nothing itself, so each get asks the module again; the component wraps it in DoubleCheck so the
 * interceptor is reused.
 */
package cn.solneza.netimpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetProvider_GetLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetProvider module;

  public NetProvider_GetLoggingInterceptorFactory(NetProvider module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return getLoggingInterceptor(module);
  }

  public static NetProvider_GetLoggingInterceptorFactory create(NetProvider module) {
    return new NetProvider_GetLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor getLoggingInterceptor(NetProvider instance) {
    // A null from the module becomes a NullPointerException with this message rather than a null
    // dependency.
    return Preconditions.checkNotNull(instance.getLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
