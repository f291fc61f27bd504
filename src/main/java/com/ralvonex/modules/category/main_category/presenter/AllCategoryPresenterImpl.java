/*
 * Presenter that turns city and country ids into a category request. It observes the request
 * against the view's lifecycle, with the view's indicator and error views handling loading and
 * failure. It passes the returned list back to the same view.
 */
package com.ralvonex.modules.category.main_category.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravoro.base.business.common.biz.PreBiz;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.http.HttpServiceCreator;
import com.ralvonex.modules.category.api.CategoryApis;
import com.ralvonex.modules.category.main_category.contract.AllCategoryContract;
import com.ralvonex.modules.category.main_category.model.AllCategoryBean;

public class AllCategoryPresenterImpl implements AllCategoryContract.IPresenter {

    /**
     * The view is used both as the observer's source of lifecycle, indicator and error views and
     * as the receiver of the data.
     */
    private AllCategoryContract.IView view;


    public AllCategoryPresenterImpl(AllCategoryContract.IView view) {
        this.view = view;
    }



    @Override
    public void loadData(String cityId, String countryId) {
        // Empty ids are sent as "0"
        if (TextUtils.isEmpty(cityId)) {
            cityId = "0";
        }
        if (TextUtils.isEmpty(countryId)) {
            countryId = "0";
        }
        // The request also sends the PreBiz.needFlutter() value alongside the two ids. Observing
        // with view.getLifecycleOwner() ties delivery of the result to that owner's lifecycle.
        HttpServiceCreator.create(CategoryApis.class)
                .getAllCategory(PreBiz.needFlutter(), cityId, countryId)
                .observe(view.getLifecycleOwner(), new ObserverWithIndicator<AllCategoryBean>(view.getIndicatorView(), view.getNetworkErrorView()) {

                    @Override
                    public void dealSuccess(@NonNull AllCategoryBean bean) {
                        // The base observer's success handling runs first, then the category list
                        // is passed to the view unchanged.
                        super.dealSuccess(bean);
                        view.bindNetData(bean.result.category_list);
                    }

                });
    }
}
