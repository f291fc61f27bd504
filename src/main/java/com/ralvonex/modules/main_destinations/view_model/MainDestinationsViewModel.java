package com.ralvonex.modules.main_destinations.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.bean.MainDestinationsBean;
import com.ralvonex.modules.main_destinations.api.IMainDestinationsAPI;
import com.ralvonex.modules.main_destinations.bean.MainDestinationsKeyWordSearchResultBean;

/**
 * Turns the callback-based request helper into LiveData, so each call starts one request and hands
 * back a fresh holder that receives exactly one result.
 */
public class MainDestinationsViewModel extends ViewModel {

    private final IMainDestinationsAPI mApi = HttpServiceCreator.create(IMainDestinationsAPI.class);

    /**
     * One request per call (IMainDestinationsAPI.getMainDestination); the returned holder receives its
     * single Resource. No position is sent (lat/lng null leaves the query parameters out).
     */
    public LiveData<Resource<MainDestinationsBean>> getMainDestinationData(BaseActivity activity) {
        return mApi.getMainDestination(null, null);
    }

    /**
     * Same flow as getMainDestinationData; the keyword goes in the query parameter.
     */
    public LiveData<Resource<MainDestinationsKeyWordSearchResultBean>> searchKeyWord(String keyWord, BaseActivity activity) {
        return mApi.getMainDestinationSearchKeyWord(keyWord);
    }
}
