/*
 * A Dagger component over the three network modules: @Singleton scopes its cached bindings, and
 * inject fills RetrofitManager's @Inject Retrofit field.
 */
package cn.solneza.netimpl;

import cn.solneza.netimpl.module.RetrofitConfigProvider;
import cn.solneza.netlib.RetrofitProvider;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {RetrofitProvider.class,NetProvider.class, RetrofitConfigProvider.class})
@Singleton
public interface RetrofitComponent {
	void inject(RetrofitManager retrofitManager);
}
