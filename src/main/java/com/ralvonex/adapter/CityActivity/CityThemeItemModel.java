/*
 * Renders one category row in a TopLevelView and decides what a tap does. bind hands the bean to
 * the view, then installs a listener. For type "-1" the listener opens the city's event list for
 * all categories. Otherwise it opens that category and reports the row position together with the
 * type. Both paths record analytics and Mixpanel entrance data and start CityEventsActivity with
 * the city id and "3".
 */
package com.ralvonex.adapter.CityActivity;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.baselibrary.net.netbeans.NameItemBean;
import com.dravoro.baselibrary.views.TopLevelView;
import com.ralvonex.R;
import com.ralvonex.activity.CityEventsActivity;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.utils.AnalyticDecorator;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.StringUtil;

public class CityThemeItemModel extends EpoxyModel<TopLevelView> {
    private NameItemBean mNameItemBean;
    private Context mContext;
    private String mCityId;
    /**
     * Position in the adapter list, passed to the listener so the analytics label can tell rows
     * apart.
     */
    public final int mIndex;
    public CityThemeItemModel(NameItemBean nameItemBean, Context context,String cityId, int index) {
        mNameItemBean = nameItemBean;
        mContext = context;
        mCityId = cityId;
        mIndex = index;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_city_theme_item;
    }

    @Override
    public void bind(TopLevelView view) {
        super.bind(view);
        view.bindDataOnView(mNameItemBean);
        if(TextUtils.equals("-1", mNameItemBean.type)) {
            // A new listener is set on each bind, replacing the one a recycled view held for its
            // previous row.
            view.setmOnTopLevelSelect(new TopLevelView.OnTopLevelSelect() {
                @Override
                public void onTopLevelSelect(NameItemBean levelone) {
                    exploreAllActivity();
                }
            });
        }else {
            view.setmOnTopLevelSelect(new MyOnTopLevelSelect(mIndex));
        }
    }

    /**
     * Opens the list with category "-1", running the same steps as the button in CityViewAllModel.
     */
    private void exploreAllActivity(){
        AnalyticDecorator.sendActivityEvent("CityPage","AllActivityBtn",null,null);
        GTMUtils.pushEvent(ScreenConstant.DESTINATION_SCREEN,"Browse All Activities Clicked");
        MixpanelUtil.saveActivityEntrancePath("Destination Page");
        MixpanelUtil.saveActivityCityCategoryListingPage("Destination Browse All Button");
        CityEventsActivity.goActivityEventsActivity(mContext,mCityId,"-1","3");

    }

    private class MyOnTopLevelSelect implements TopLevelView.OnTopLevelSelect {
        private int index;

        MyOnTopLevelSelect(int index){
            this.index=index;
        }

        @Override
        public void onTopLevelSelect(NameItemBean levelone) {

            // The label is index, dash, type: row 2 with type "15" gives "2-15".
            AnalyticDecorator.sendActivityEvent("CityPage","Category",String.valueOf(index)+"-"+levelone.type,null);
            CityEventsActivity.goActivityEventsActivity(mContext,mCityId,levelone.type,"3");
            GTMUtils.pushScreenName(ScreenConstant.ACTIVITY_LIST_PAGE);
            GTMUtils.pushEvent(ScreenConstant.DESTINATION_SCREEN,"Category Clicked", StringUtil.getSubName(levelone.type));
            MixpanelUtil.saveActivityEntrancePath("Destination Page");
        }
    }

}
