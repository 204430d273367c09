package cn.solneza.netlib;

/**
 * What RetrofitProvider needs from the app to build Retrofit: the base URL every relative
 * endpoint path is resolved against (it must end with "/").
 */
public class RetrofitConfig {

    private final String baseUrl;

    public RetrofitConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
