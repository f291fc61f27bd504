/*
 * Contract for the category screen. The presenter's loadData requests categories for a city and
 * country. The view lends its lifecycle owner, loading indicator and network-error view to that
 * request, and receives the resulting list through bindNetData.
 */
package com.ralvonex.modules.category.main_category.contract;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.base.INetworkErrorView;
import com.ralvonex.modules.local.bean.MenuItemBean;

import java.util.List;

public interface AllCategoryContract {

    interface IView extends IBaseView {

        @Override
        @NonNull
        LifecycleOwner getLifecycleOwner();

        IIndicatorView getIndicatorView();

        @Override
        INetworkErrorView getNetworkErrorView();

        /**
         * Receives the category list from a successful response.
         */
        void bindNetData(List<MenuItemBean> list);
    }

    interface IPresenter {
        /**
         * Empty ids are replaced by "0" before the request is made.
         */
        void loadData(String cityId, String countryId);
    }
}
