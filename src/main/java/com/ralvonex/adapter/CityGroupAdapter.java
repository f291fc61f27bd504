/*
 * Fills an Epoxy adapter with a city page's models in a fixed order: header image, category entry,
 * banner, one model per group, and a closing view-all model. The header model is shared state.
 * showCityBg can add it before data arrives and sets isAdd, so bindDataOnView then skips adding
 * its own. updateTemperature writes the weather into that same header model. Every horizontal
 * group model receives one shared RecycledViewPool.
 */
package com.ralvonex.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base_library.net.netbeans.GroupsBean;
import com.dravoro.baselibrary.net.netbeans.city.CityBean;
import com.ralvonex.adapter.CityActivity.CityBannerModel;
import com.ralvonex.adapter.CityActivity.CityImageModel;
import com.ralvonex.adapter.CityActivity.CityThemeModel;
import com.ralvonex.adapter.CityActivity.CityViewAllModel_;
import com.ralvonex.view.ContentArticlesItemView;

public class CityGroupAdapter extends EpoxyAdapter {

    /**
     * One pool handed to every horizontal group, so their nested lists can reuse item views
     * between groups.
     */
    private RecyclerView.RecycledViewPool mRecycledViewPool;
    private CityImageModel mCityImageModel;
    /**
     * Set by showCityBg to tell bindDataOnView that a header model is already in the list.
     */
    private boolean isAdd;

    public CityGroupAdapter() {
        super();
        mRecycledViewPool = new RecyclerView.RecycledViewPool();
    }


    public void bindDataOnView(CityBean.mResult data, String cityId, Context context) {
        if (!isAdd) {
            mCityImageModel = new CityImageModel(data.image_url);
            addModel(mCityImageModel);
        }
        //分类入口
        if (data.level_one != null && data.level_one.size() > 0) {
            addModel(new CityThemeModel(data.level_one ,context,cityId,data.name));
        }

        //推荐位
        if (data != null && data.city_ads != null && data.city_ads.size() > 0) {
            CityBannerModel cityBannerModel = new CityBannerModel(data.city_ads);
            addModel(cityBannerModel);
        }
        //分组列表
        if (data.groups != null) {
            for (int i = 0; i < data.groups.size(); i++) {
                GroupsBean bean = data.groups.get(i);
                // Groups whose type is exactly "8" become article models; any other type, null
                // included, becomes a horizontal group.
                if (TextUtils.equals(bean.type , "8")) {
                    ContentArticleModel articleModel = new ContentArticleModel(bean.content_items, ContentArticlesItemView.CITY_ARTICLE_TYPE, bean.display_text);
                    addModel(articleModel);
                } else {
                    HorizontalGroupMode_ groupModel = new HorizontalGroupMode_();
                    groupModel.mGroups(bean).mCityId(cityId).mRecycledViewPool(mRecycledViewPool);
                    addModel(groupModel);
                }
            }
        }
        // Always appended last, after all groups.
        addModel(new CityViewAllModel_().mCityId(cityId));
    }

    public void updateTemperature(String temp, String weather) {
        // Does nothing until a header model exists from either bindDataOnView or showCityBg.
        if (mCityImageModel != null) {
            mCityImageModel.updateTemp(temp, weather);
        }
    }

    public void showCityBg(String imageUrl){
        // Reuses an existing header model rather than replacing it, so an earlier image URL is
        // kept.
        if (mCityImageModel == null) {
            mCityImageModel = new CityImageModel(imageUrl);
        }
        isAdd = true;
        addModel(mCityImageModel);
    }
}
