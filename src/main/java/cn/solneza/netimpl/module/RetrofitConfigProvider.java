package cn.solneza.netimpl.module;

import cn.solneza.netimpl.DomainStrings;
import cn.solneza.netlib.RetrofitConfig;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the Retrofit settings of this app: the API base URL.
 */
@Module
public class RetrofitConfigProvider {

    /**
     * Reads DomainStrings.API_URL when called, so a URL set at startup (before the first
     * request builds Retrofit) is the one used.
     */
    @Provides
    public RetrofitConfig providerBaseUrl() {
        return new RetrofitConfig(DomainStrings.API_URL);
    }
}
