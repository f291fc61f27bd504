/*
 * Builds the order-complete list from Epoxy models. addInfoModel adds the cart info card, choosing
 * the wifi/SIM variant or the general one by the entry's template id. bindRecommendData appends a
 * title, one PaymentActivityModel per recommended activity and, when the template allows it, an
 * explore-city button. getActivityBean reads a recommended activity back by list position. The
 * button's city comes from the fields that getBean overwrites for each activity, so it reflects
 * the last activity converted.
 */
package com.ralvonex.adapter.shoppingCartComplete;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.R;
import com.ralvonex.adapter.PaymentResult.PaymentActivityModel;
import com.ralvonex.adapter.PaymentResult.PaymentTitleModel;
import com.ralvonex.bean.ShoppingCompleteBean;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.net.netbeans.PayResultRecommendBean;
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartListBean;

import java.util.List;

public class ShoppingCompleteAdapter extends EpoxyAdapter {

    /**
     * mCityName and mCityId are rewritten on every getBean call and so hold the last converted
     * activity's city.
     */
    public String mCityName;
    private Context mContext;
    private int mCityId;

    public ShoppingCompleteAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Nothing is added when result or activities is null or empty. data itself must not be null.
     */
    public void bindRecommendData(ShoppingCompleteBean data, int activityTemplateId, Context context) {
        if (data.result != null && data.result.activities != null) {
            if (!data.result.activities.isEmpty()) {
                addModel(new PaymentTitleModel(context.getString(R.string.more_fun_nearby)));
                List<ShoppingCompleteBean.Activity> list = data.result.activities;
                int size = list.size();
                for (int i = 0; i < list.size(); i++) {
                    // Each model gets its index, the total count, the shared stat and the
                    // "AlsoViewed" label. It is built with the constructor's context, not the
                    // context parameter.
                    addModel(new PaymentActivityModel(mContext, i, size, getBean(list.get(i)), data.result.stat, "AlsoViewed"));
                }
                // The button is added after the loop, so it carries the city of the last activity
                // in the list.
                if (ActivityTemplateIdConstants.shouldShowCityExploreInShoppingComplete(activityTemplateId)) {
                    addModel(new ShoppingCompleteButtonModel(mCityId + "", mCityName, context));
                }

            }
        }
    }

    private PayResultRecommendBean.ResultBean.ActivitiesBean getBean(ShoppingCompleteBean.Activity activities) {
        PayResultRecommendBean.ResultBean.ActivitiesBean bean = new PayResultRecommendBean.ResultBean.ActivitiesBean();
        bean.setImage_url(activities.image_url);
        bean.setVideo_url(activities.video_url);
        bean.setTitle(activities.title);
        bean.setId(activities.id);
        mCityId = activities.city_id;
        bean.setCity_id(mCityId);
        mCityName = activities.city_name;
        bean.setCity_name(mCityName);
        bean.setMarket_price(activities.market_price);
        bean.setSell_price(activities.sell_price);
        // The boolean instant flag is stored as 1 for true and 0 for false.
        bean.setInstance(activities.instant ? 1 : 0);
        bean.setSubtitle(activities.subtitle);
        return bean;
    }

    public void addInfoModel(ShoppingCartListBean.ShoppingCartEntity shoppingCartEntity, List<ShoppingCartListBean.ShoppingCartEntity> dataList, String currency, int isMerge, Context context) {
        if (ActivityTemplateIdConstants.isWifiYsimSimCard(shoppingCartEntity.activity_template_id)) {
            addModel(new ShoppingCartCompeteInfoWifiModel(shoppingCartEntity, dataList, currency, isMerge, context));
        } else {
            addModel(new ShoppingCartCompeteInfoModel(shoppingCartEntity, dataList, currency, isMerge, context));
        }
    }

    /**
     * 获取某一项的Bean
     * @param position
     * @return
     */
    public PayResultRecommendBean.ResultBean.ActivitiesBean getActivityBean(int position) {
        // Negative or out-of-range positions return null. Positions holding the title, info card
        // or button also return null, because only PaymentActivityModel carries an activity bean.
        if (position < 0) return null;
        if (position < this.models.size() && this.models.get(position) instanceof PaymentActivityModel) {
            PaymentActivityModel model = (PaymentActivityModel) models.get(position);
            return model.getActivityBean();
        }
        return null;
    }
}
