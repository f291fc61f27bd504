/*
 * Drives the destinations screen. loadDestinations observes the view model's destination data and
 * forwards success or failure to the view, while searchDestinations debounces keyword searches.
 * Each call stamps mLastTextChangeTime and either serves a cached result at once or posts a
 * delayed SearchRunnable. Only the runnable for the latest keystroke passes its time check and
 * starts a network search. Non-empty results that still match the input are cached by keyword and
 * pushed to the view.
 */
package com.ralvonex.modules.main_destinations.presenter;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.dravoro.base_library.common.ViewModelFactory;
import com.ralvonex.modules.main_destinations.bean.MainDestinationsKeyWordSearchResultBean;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.network.http.Resource;
import com.dravoro.base.business.ui.BaseActivity;
import com.ralvonex.bean.MainDestinationsBean;
import com.ralvonex.modules.main_destinations.contract.MainDestinationsContract;
import com.ralvonex.modules.main_destinations.view_model.MainDestinationsViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainDestinationsPresenterImpl implements MainDestinationsContract.Presenter {

    private static final long AUTO_SEARCH_PERIOD = 500;
    private final MainDestinationsContract.View mView;
    /**
     * Holds only non-empty results that matched the input when they arrived; it is emptied only by
     * clearSearchCache.
     */
    private final HashMap<String,MainDestinationsKeyWordSearchResultBean> mSearchCacheMap = new HashMap<>();
    private long mLastTextChangeTime;
    private android.os.Handler mHandler;

    public MainDestinationsPresenterImpl(MainDestinationsContract.View view) {
        mView = view;
        // The no-argument Handler binds to the calling thread's Looper, so the presenter must be
        // built on a thread that has one, and the runnables run there.
        mHandler = new android.os.Handler();
    }

    @Override
    public void loadDestinations(final BaseActivity baseActivity, final LifecycleOwner owner) {
        mView.loadStart();
        MainDestinationsViewModel viewModel = ViewModelFactory.getViewModel(baseActivity,MainDestinationsViewModel.class);
        // Each call looks up the ViewModel and adds a new observer tied to the owner's lifecycle.
        // A null resource is ignored, which leaves the view in its loading state.
        viewModel.getMainDestinationData(baseActivity).observe(owner, new Observer<Resource<MainDestinationsBean>>() {
            @Override
            public void onChanged(@Nullable Resource<MainDestinationsBean> mainDestinationsBeanResource) {
                if (mainDestinationsBeanResource != null) {
                    if (mainDestinationsBeanResource.isSuccess()) {
                        mView.loadFinish();
                        // 发送数据刷新界面
                        mView.refreshViewData(mainDestinationsBeanResource.getData());
                    } else {
                        mView.loadFailed();
                    }
                }
            }
        });
    }

    @Override
    public void searchDestinations(final BaseActivity baseActivity, String searchKeyWord) {
        // Stamped before the cache check, so a cache hit also makes earlier pending runnables skip
        // their search.
        mLastTextChangeTime = System.currentTimeMillis();

        List<MainDestinationsKeyWordSearchResultBean.ResultBean.CitiesBean> cacheData = getSearchResultFromCache(searchKeyWord);
        if (cacheData != null) {
            mView.setSearchSuccess();
            mView.refreshSearchResultViewData(searchKeyWord,cacheData);
        } else {
            // we will use Handler to auto-search items after a while.
            SearchRunnable searchRunnable = new SearchRunnable(baseActivity,searchKeyWord);
            mHandler.postDelayed(searchRunnable, AUTO_SEARCH_PERIOD);
        }
    }

    @Override
    public List<MainDestinationsKeyWordSearchResultBean.ResultBean.CitiesBean> getSearchResultFromCache(String mSearchKeyWord) {
        MainDestinationsKeyWordSearchResultBean cache = mSearchCacheMap.get(mSearchKeyWord);
        return getSearchCityResult(cache);
    }

    @Override
    public void clearSearchCache() {
        mSearchCacheMap.clear();
    }

    /**
     * An empty merged list takes the no-result branch. Either branch updates the view only if the
     * input still equals the searched keyword, so late answers for older keywords are dropped.
     */
    private void updateViewIfValid(MainDestinationsKeyWordSearchResultBean data,String searchKeyWord) {
        List<MainDestinationsKeyWordSearchResultBean.ResultBean.CitiesBean> tempData = getSearchCityResult(data);
        if (!CommonUtil.checkListEmpty(tempData)) {
            if (checkSearchResultKeyWordEqualsInput(data,searchKeyWord)) {
                mSearchCacheMap.put(searchKeyWord,data);
                mView.setSearchSuccess();
                mView.refreshSearchResultViewData(searchKeyWord,tempData);
            }
        } else {
            // An empty result shows no-result only if it still matches the input, like the
            // success path.
            if (checkSearchResultKeyWordEqualsInput(data,searchKeyWord)) {
                mView.setSearchNoResult();
            }
        }
    }


    private boolean checkSearchResultKeyWordEqualsInput(MainDestinationsKeyWordSearchResultBean data, String searchKeyWord) {
        String currentWord = mView.getInputKeyWord();
        // Only the current input is trimmed; the searched keyword is compared exactly as given.
        return currentWord.trim().equals(searchKeyWord);
    }

    private class SearchRunnable implements Runnable {
        private BaseActivity mBaseActivity;
        private String mSearchKey;
        private SearchRunnable(BaseActivity baseActivity, String searchKey) {
            mBaseActivity = baseActivity;
            mSearchKey = searchKey;
        }

        @Override
        public void run() {
            // Passes only if more than 450 ms have passed since the latest call. Example: calls at
            // 0 and 300 ms; the first runnable fires at 500 and gets 50, which is not above 300,
            // so it does nothing; the second fires at 800 and gets 350 > 300, so it searches.
            if (System.currentTimeMillis() - AUTO_SEARCH_PERIOD + 50 > mLastTextChangeTime) {
                // An emptied input box cancels the search even when this runnable is the current
                // one.
                if (!TextUtils.isEmpty(mView.getInputKeyWord())) {
                    mView.setSearchStart();
                    MainDestinationsViewModel viewModel = ViewModelFactory.getViewModel(mBaseActivity,MainDestinationsViewModel.class);
                    LiveData<Resource<MainDestinationsKeyWordSearchResultBean>> live = viewModel.searchKeyWord(mSearchKey,mBaseActivity);
                    live.observe(mBaseActivity, new Observer<Resource<MainDestinationsKeyWordSearchResultBean>>() {
                        @Override
                        public void onChanged(@Nullable Resource<MainDestinationsKeyWordSearchResultBean> mainDestinationsKeyWordSearchResultBeanResource) {
                            if (mainDestinationsKeyWordSearchResultBeanResource != null) {
                                if (mainDestinationsKeyWordSearchResultBeanResource.isSuccess()) {
                                    updateViewIfValid(mainDestinationsKeyWordSearchResultBeanResource.getData(),mSearchKey);
                                } else {
                                    // A failure is reported whatever the current input is, unlike
                                    // the success path.
                                    mView.setSearchFailed();
                                }
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * Flattens a response into one list of city beans. Countries come first, each copied into a
     * new CitiesBean whose city and country names are both the country name. The response's cities
     * are then appended as they are. Returns null for a null response and an empty list when both
     * parts are empty.
     */
    private List<MainDestinationsKeyWordSearchResultBean.ResultBean.CitiesBean> getSearchCityResult(MainDestinationsKeyWordSearchResultBean value) {
        if (value == null) {
            return null;
        }

        List<MainDestinationsKeyWordSearchResultBean.ResultBean.CitiesBean> tempData = new ArrayList<>();

        // Countries
        if (!CommonUtil.checkListEmpty(value.result.countries)) {

            for (MainDestinationsKeyWordSearchResultBean.ResultBean.CountriesBean countriesBean : value.result.countries) {
                MainDestinationsKeyWordSearchResultBean.ResultBean.CitiesBean cb = new MainDestinationsKeyWordSearchResultBean.ResultBean.CitiesBean();
                cb.id = countriesBean.id;
                cb.city_name = countriesBean.name;
                cb.country_name = countriesBean.name;
                cb.city_type = countriesBean.country_type;
                // marks the entry as a country converted into a city bean
                cb.appLocalBeanType = 1;
                tempData.add(cb);
            }
        }

        // Cities
        if (!CommonUtil.checkListEmpty(value.result.cities)) {
            tempData.addAll(value.result.cities);
        }

        return tempData;
    }





}
