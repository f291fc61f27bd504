/*
 * Loads the category menus for the category view by requesting the category for a destination ID
 * and, on success, handing the menus to the view. The request is observed against the view's
 * lifecycle owner, and the indicator observer receives the view's loading indicator and network
 * error view.
 */
package com.ralvonex.modules.category.main_category.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.http.HttpServiceCreator;
import com.ralvonex.common.ObserverWithIndicator;
import com.ralvonex.modules.category.api.CategoryApis;
import com.ralvonex.modules.category.common.contract.CategoryContract;
import com.ralvonex.modules.category.common.model.CategoryBean;

public class CategoryPresenterImpl implements CategoryContract.IPresenter {

    private CategoryContract.IView mView;

    public CategoryPresenterImpl(CategoryContract.IView view) {
        this.mView = view;
    }

    @Override
    public void loadData(String channel, String sceneType, int destId) {
        HttpServiceCreator.create(CategoryApis.class).getCategory(destId)
                .observe(mView.getLifecycleOwner(), new ObserverWithIndicator<CategoryBean>(mView.getIndicatorView(), mView.getNetworkErrorView()){
            @Override
            public void dealSuccess(@NonNull CategoryBean data) {
                // The base observer's success handling runs before the menus are bound.
                super.dealSuccess(data);
                // data.result must be present, since its menus are read without a check.
                mView.bindNetData(data.result.menus);
            }
        });
    }
}
