/*
 * Defines how the destinations screen and its presenter talk to each other. The presenter loads
 * the destination list and runs keyword searches, then reports progress and results back through
 * the View callbacks. It reads the current search text through getInputKeyWord.
 */
package com.ralvonex.modules.main_destinations.contract;

import androidx.lifecycle.LifecycleOwner;

import com.dravoro.base_library.base.IIndicatorView;
import com.ralvonex.modules.main_destinations.bean.MainDestinationsKeyWordSearchResultBean;
import com.dravoro.base.business.ui.BaseActivity;
import com.ralvonex.bean.MainDestinationsBean;

import java.util.List;

public interface MainDestinationsContract {

    interface View {

        void loadStart ();

        void loadFinish ();

        void loadFailed ();

        IIndicatorView getIIndicatorView();

        String getInputKeyWord();

        void refreshViewData(MainDestinationsBean mainDestinationsBean);

        void setSearchStart ();

        void setSearchFailed ();

        void setSearchNoResult ();

        void setSearchSuccess ();


        /**
         * Receives the keyword the results belong to, together with the merged country and city
         * entries.
         */
        void refreshSearchResultViewData(String keyword, List<MainDestinationsKeyWordSearchResultBean.ResultBean.CitiesBean> citiesBeans);
    }

    interface Presenter {

        void loadDestinations(BaseActivity baseActivity, LifecycleOwner owner);

        void searchDestinations(BaseActivity baseActivity, String searchKeyWord);

        /**
         * Returns null when nothing is cached for the keyword, and the presenter treats that as a
         * cache miss.
         */
        List<MainDestinationsKeyWordSearchResultBean.ResultBean.CitiesBean> getSearchResultFromCache(String mSearchKeyWord);

        void clearSearchCache();

    }

}
