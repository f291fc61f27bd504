/*
 * Loads category menu tabs: it builds a query map from city, country, range, the flutter flag and
 * a source type, requests categories through CategoryApis, and passes the returned menus to the
 * view. The request is observed with the view's lifecycle owner, indicator view and network error
 * view.
 */
package com.ralvonex.modules.category.things_to_do.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravoro.base.business.common.biz.PreBiz;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.modules.category.api.CategoryApis;
import com.ralvonex.modules.category.common.contract.CategoryContract;
import com.ralvonex.modules.category.common.model.CategoryBean;

import java.util.HashMap;
import java.util.Map;

public class MergeTabPresener implements CategoryContract.IPresenter {
    public CategoryContract.IView view;

    public MergeTabPresener(CategoryContract.IView view) {
        this.view = view;
    }

    @Override
    public void loadData(String cityId, String countryId, int type) {

    }

    public void loadMergeTabData(String cityId, String countryId, String rangeId, int type) {

        Map<String, Object> option = new HashMap<>();
        // A city id adds city_id and is_country_activity false; without one, only
        // is_country_activity true is sent. For example, cityId "" and countryId "7" give
        // is_country_activity true and country_id "7".
        if (!TextUtils.isEmpty(cityId)) {
            option.put("city_id", cityId);
            option.put("is_country_activity", false);
        } else {
            option.put("is_country_activity", true);
        }

        if(!TextUtils.isEmpty(countryId)){
            option.put("country_id", countryId);
        }

        if(!TextUtils.isEmpty(rangeId)){
            option.put("range_id", rangeId);
        }

        // need_flutter is added only when PreBiz.needFlutter() is true; otherwise the key is left
        // out.
        boolean isNeedFlutter = PreBiz.needFlutter();
        if (isNeedFlutter) {
            option.put("need_flutter", isNeedFlutter);
        }
        // Source is sent as a string, so type 3 becomes "3".
        option.put("source", String.valueOf(type));

        HttpServiceCreator.create(CategoryApis.class).getCategory(option).observe(view.getLifecycleOwner(), new ObserverWithIndicator<CategoryBean>(view.getIndicatorView(), view.getNetworkErrorView()) {
            @Override
            public boolean dealFailed(Resource<CategoryBean> res) {
                super.dealFailed(res);
                // Returns true after the superclass handling, whatever that handling returned.
                return true;
            }

            @Override
            public void dealSuccess(@NonNull CategoryBean data) {
                super.dealSuccess(data);
                view.bindNetData(data.result.menus);
            }
        });
    }
}
