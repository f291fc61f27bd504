/*
 * Contract of the detail page's hotel explore block: the presenter's
 * requestHotelExplore(activityId) loads the data, and the view receives the associated hotel, or
 * null, through hotelExploreSuccess.
 */
package com.ralvonex.modules.activity_detail.contract;

import androidx.annotation.Nullable;

import com.dravoro.base_library.base.IBaseView;
import com.ralvonex.bean.HotelExploreBean;

public interface HotelExploreContract {

    interface IView extends IBaseView {

        /**
         * The activity's associated hotel, or null when it has none.
         */
        void hotelExploreSuccess(@Nullable HotelExploreBean.HotelAssociatedBean hotelAssociatedBean);
    }

    interface IPresenter {

        void requestHotelExplore(String activityId);
    }
}
