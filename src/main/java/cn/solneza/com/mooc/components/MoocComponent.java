/*
 * Dagger component that supplies dependencies to MoocViewModel.
 */
package cn.solneza.com.mooc.components;

import cn.solneza.com.mooc.MoocViewModel;

import dagger.Component;

@Component
public interface MoocComponent {
    /**
     * Fills the injectable members of the given MoocViewModel.
     */
    void inject(MoocViewModel moocViewModel);
}
