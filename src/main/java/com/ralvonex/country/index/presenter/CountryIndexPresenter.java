/*
 * Loads a country page through CountryApi and routes the outcome to a CountryIndexContract.View.
 * loadCountryInfo announces the start, picks the old or new endpoint through requestCountryInfo,
 * and observes the returned LiveData for the activity's lifecycle. The observer maps a failure, an
 * unavailable country, missing country info and success onto the view's callbacks. On success it
 * can also record the country as the last viewed destination, both as a bus event and in the local
 * key-value cache.
 */
package com.ralvonex.country.index.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.dravoro.base.business.common.biz.PreBiz;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.api.CountryApi;
import com.ralvonex.country.index.bean.CountryBean;
import com.ralvonex.country.index.contract.CountryIndexContract;
import com.ralvonex.modules.local.LocalKvCache;
import com.ralvonex.modules.local.LocalLastViewDst;

public class CountryIndexPresenter implements CountryIndexContract.Presenter {
    /**
     * Set once in the constructor, and every observer callback reports to it.
     */
    public CountryIndexContract.View view;
    public CountryIndexPresenter(CountryIndexContract.View view) {
        this.view = view;
    }

    @Override
    public void loadCountryInfo(BaseActivity activity, boolean isNewApi, String countryId, boolean saveLastView) {
        // Sent before the request is made; every outcome except not-logged-in and other errors is
        // later answered by loadFailed, loadFinish or goSearchCountry.
        view.loadStart();

        LiveData<Resource<CountryBean>> pager1Call = requestCountryInfo(isNewApi, countryId);
        // Observing with the activity as owner ties delivery to its lifecycle, so results stop
        // arriving once it is destroyed.
        pager1Call.observe(activity, new AbstractObserver<CountryBean>(activity) {
            @Override
            public boolean dealFailed(Resource<CountryBean> response) {
                // Returns true after telling the view that the load failed.
                view.loadFailed();
                return true;
            }

            @Override
            public boolean dealNotLogin(Resource<CountryBean> response) {
                // Not-logged-in and other errors are left to the base observer, so the view gets
                // no callback for them here.
                return super.dealNotLogin(response);
            }

            @Override
            public boolean dealOtherError(Resource<CountryBean> response) {
                return super.dealOtherError(response);
            }

            @Override
            public void dealSuccess(@NonNull CountryBean countryBean) {
                super.dealSuccess(countryBean);
                // When available is false the view is sent to search with the whole bean;
                // getResult() is assumed non-null on this path.
                if (countryBean.getResult().available) {
                    // An available result without country info counts as a failure, so loadFinish
                    // always receives a bean with country info.
                    if (countryBean.getResult().getCountry_info() == null) {
                        view.loadFailed();
                        return;
                    }
                    view.loadFinish(countryBean);
                    // Recorded only when the caller asked for it and an i18n map is present; the
                    // same object is posted on the event bus and stored under the last-view key.
                    if (saveLastView && countryBean.getResult().i18n_map != null) {
                        LocalLastViewDst localLastView = new LocalLastViewDst();
                        localLastView.dravoro_area_type = 1;
                        localLastView.dravoro_id = countryBean.getResult().getCountry_info().getId();
                        localLastView.i18n_map = countryBean.getResult().i18n_map;
                        EventBusHelper.postEvent(localLastView);
                        LocalKvCache.getInstance().putParcelable("local_last_view_destination_key", localLastView);
                    }
                } else {
                    view.goSearchCountry(countryBean);
                }
            }
        });
    }

    public final LiveData<Resource<CountryBean>> requestCountryInfo(boolean isNewApi, String id) {
        if (isNewApi) {
            // Both endpoints take the id and the PreBiz.needFlutter() flag, and a new service is
            // created on each call.
            return HttpServiceCreator.create(CountryApi.class).loadCountryInfoNew(id, PreBiz.needFlutter());
        } else {
            return HttpServiceCreator.create(CountryApi.class).loadCountryInfo(id, PreBiz.needFlutter());
        }
    }
}
