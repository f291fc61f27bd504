/*
 * Presenter base that takes one BaseActivity and stores it three times: as lifecycle owner, as
 * load-progress view and as network-error view. Subclasses then reach each role through its own
 * public field.
 */
package com.ralvonex.base;

import androidx.lifecycle.LifecycleOwner;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.base.BasePresenter;
import com.dravoro.base_library.base.ILoadProgressView;
import com.dravoro.base_library.base.INetworkErrorView;

/**
 * @describe load activity 有用的参数
 */

public abstract class BaseLoadPresent extends BasePresenter {
    public LifecycleOwner lifecycleOwner;

    public ILoadProgressView progressView;

    public INetworkErrorView networkErrorView;

    /**
     * The activity is assigned to all three fields without a cast, so BaseActivity must implement
     * both view interfaces and be a LifecycleOwner.
     */
    public BaseLoadPresent(BaseActivity activity) {
        lifecycleOwner = activity;
        progressView = activity;
        networkErrorView = activity;
    }

}
