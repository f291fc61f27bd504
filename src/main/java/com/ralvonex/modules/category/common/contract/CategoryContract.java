/*
 * Contract between the category presenter and its view. The presenter loads entrances for a
 * country, a vertical and a source. The view receives the resulting list through bindNetData, and
 * it exposes its error view, loading indicator and lifecycle owner.
 */
package com.ralvonex.modules.category.common.contract;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.base.INetworkErrorView;
import com.ralvonex.bean.VerticalEntranceBean;

import java.util.List;

public interface CategoryContract {

    interface IPresenter {
        void loadData(String countryId, String vertical, int source);
    }

    interface IView extends IBaseView {

        @Override
        INetworkErrorView getNetworkErrorView();

        IIndicatorView getIndicatorView();

        void bindNetData(List<VerticalEntranceBean> verticalEntrances);

        @Override
        @NonNull
        LifecycleOwner getLifecycleOwner();
    }
}
