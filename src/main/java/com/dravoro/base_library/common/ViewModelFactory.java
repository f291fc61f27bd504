/*
 * Static helpers fetch a ViewModel scoped to an activity or fragment, and ViewModelProvider
 * returns that owner's existing instance for the class or creates one. The create override only
 * defers to NewInstanceFactory's no-argument construction.
 */
package com.dravoro.base_library.common;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * This uses the owner's default factory, not this class, so the create override is not
     * involved here.
     */
    public static <T extends ViewModel> T getViewModel(@NonNull FragmentActivity fragmentActivity, @NonNull Class<T> clazz) {
        return new ViewModelProvider(fragmentActivity).get(clazz);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return super.create(modelClass);
    }

    public static <T extends ViewModel> T getViewModel(@NonNull Fragment fragment, @NonNull Class<T> clazz) {
        return new ViewModelProvider(fragment).get(clazz);

    }
}
