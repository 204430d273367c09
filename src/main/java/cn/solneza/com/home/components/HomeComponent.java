/*
 * Dagger component with no modules; it injects the dependencies a HomeViewModel asks for.
 */
package cn.solneza.com.home.components;

import cn.solneza.com.home.viewmodel.HomeViewModel;

import dagger.Component;

@Component
public interface HomeComponent {
    void inject(HomeViewModel vm);
}
