/*
 * Builds the city page as an Epoxy model list from a CityBean. bindData clears the list and adds
 * only the header model at once. The header view reports when its shadow drawable is ready, and
 * that callback posts a runnable on the main handler. The runnable appends the category, banner,
 * popular, article, theme, newest and nearby sections in that order, each only when its data list
 * is non-empty, then always adds a browse-all row and notifies the ModelsAddFinish listener.
 * mCityBean is shared between bindData and the posted runnable, which re-reads it when it runs, so
 * the latest bindData call decides what a pending runnable sees.
 */
package com.ralvonex.adapter.CityActivity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.widget.treelist.Node;
import com.dravoro.widget.treelist.OnTreeNodeClickListener;
import com.ralvonex.R;
import com.ralvonex.activity.WebViewActivity;
import com.ralvonex.activity.fnb_map.MapHelper;
import com.ralvonex.adapter.SearchActivity.TravelServiceModel;
import com.ralvonex.adapter.explore.VerticalEntranceConstant;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.country.index.view.ExpandCategoriesView;
import com.ralvonex.country.index.view.model.ExpandCategoriesModel;
import com.ralvonex.modules.category.common.VerticalEntranceClickListenerImpl;
import com.ralvonex.modules.category.things_to_do.view.MergeTabActivity;
import com.ralvonex.modules.main_destinations.AllDestinationsActivity;
import com.ralvonex.net.netbeans.CityBean;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.citycard.DistanceCityCard;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends EpoxyAdapter {

    /**
     * These two are set only inside the posted runnable and bindData never clears them, so after a
     * rebind they can still refer to a model from an earlier list until the runnable runs again
     * and replaces them.
     */
    public HotActivitysModel mHotActivitysModel;
    public LastNewActivityModel mLastNewActivityModel;
    /**
     * Main-thread handler that the header callback posts to without a null check, so it must be
     * non-null by the time the header view calls back.
     */
    private Handler mHandler;
    private CityHeaderModel mCityHeaderModel;
    private Context mContext;
    private CityBean mCityBean;
    /**
     * Listener from the latest bindData call; it is notified after the last section model is
     * added, or not at all if the runnable returns early.
     */
    private ModelsAddFinish mModelsAddFinish;

    public CityAdapter(Context context, Handler mainHandler) {
        mContext = context;
        mHandler = mainHandler;
        // Enables Epoxy's model diffing once, before any model is added.
        enableDiffing();
    }

    /**
     * Stores the bean and listener before the null check, so a null bean leaves the current models
     * in place but makes any runnable already posted by an earlier bind add nothing. cityId is
     * only forwarded to the browse-all screen.
     */
    public void bindData(final CityBean cityBean, final FragmentManager fragmentManager, ModelsAddFinish modelsAddFinish, final String cityId) {
        mCityBean = cityBean;
        mModelsAddFinish = modelsAddFinish;

        if (cityBean == null || cityBean.result == null) {
            return;
        }
        // Clears the previous models so the header becomes the first model again; the section
        // models follow later from the callback.
        removeAllModels();

        // The header model receives this listener, so the rest of the page is built only after the
        // header view has inflated its shadow, and that drawable is handed on to the category
        // model.
        mCityHeaderModel = new CityHeaderModel(cityBean, //CityBean对象
                fragmentManager,
                new CityHeaderView.ShadowInflaterFinishListener() {
                    @Override
                    public void onShadowInflaterFinish(GradientDrawable shadowDrawable) {
                        // CityHeaderModel.bind gives this listener to the view, so the callback
                        // may arrive while the RecyclerView is binding. Posting moves the model
                        // inserts out of that pass.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Re-checks the shared field because bindData may have set it to
                                // null between posting and running.
                                if (mCityBean == null || mCityBean.result == null) {
                                    return;
                                }
                                if (!isListEmpty(mCityBean.result.vertical_menus)) {
                                    //分类Models
                                    mCityBean.result.vertical_menus = setTravelServices(mCityBean);
                                    ExpandCategoriesModel expandCategoriesModel = new ExpandCategoriesModel(new OnTreeNodeClickListener() {
                                        @Override
                                        public void onClick(Node node, int position) {
                                            // The node payload is cast to VerticalEntranceBean;
                                            // only unfold taps on things_to_do are tracked.
                                            if (((VerticalEntranceBean) node.bean).type.equals("things_to_do")) {
                                                GTMUtils.pushEvent("Things To Do Unfold Clicked", "", "");
                                            }

                                        }
                                    }, new ExpandCategoriesView.ExPandCategoriesOnClilk() {//点击展开view
                                        @Override
                                        public void browseAllOnClick() {//点击browse all
                                            //展示所有的category的activity
                                            MergeTabActivity.startFromCity(mContext, String.valueOf(cityBean.result.travel_tips.country_id), cityId, String.valueOf(cityBean.result.travel_tips.range_id));
                                            MixpanelUtil.saveThingsToDoPath("Destination Browse All Clicked");
                                            GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "Browse All Clicked");
                                        }
                                    }, new VerticalEntranceClickListenerImpl(mContext) {//分类点击事件
                                        @Override
                                        public void onClick(VerticalEntranceBean verticalEntranceBean) {
                                            //需要特殊定制的逻辑
                                            if (TextUtils.equals(verticalEntranceBean.type, "white_lable")) {
                                                WebViewActivity.actionStart(mContext, TravelServiceModel.getWhiteLableUrl(), "transfer-white-label");
                                            } else {
                                                //透传去外层处理
                                                super.onClick(verticalEntranceBean);
                                            }

                                            // The tracking checks below are independent ifs, so a
                                            // single tap can log events under more than one of
                                            // them.
                                            if (TextUtils.equals(verticalEntranceBean.type, "things_to_do")) {
                                                GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "Things To Do Clicked");
                                                MixpanelUtil.saveThingsToDoPath("Destination Page Category Filter Clicked");
                                            }
                                            if (VerticalEntranceConstant.isTravelService(verticalEntranceBean.type)) {
                                                GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "Travel Service Clicked ", GTMBiz.getGaTravelServiceLable(verticalEntranceBean.type));
                                            }
                                            //通用透传
                                            if (TextUtils.equals(verticalEntranceBean.type, "template")) {
                                                GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "Category Clicked ", String.valueOf(verticalEntranceBean.id));
                                                MixpanelUtil.saveThingsToDoPath("Destination Page Category Filter Clicked");
                                            }

                                            // The vertical-page event is sent only when
                                            // getVerticalType maps the type to a non-empty name.
                                            String type = MixpanelUtil.getVerticalType(verticalEntranceBean.type);
                                            if (!TextUtils.isEmpty(type)) {
                                                MixpanelUtil.trackVerticalPage("Destination Page Banner Category Section Vertical Entries Clicked", type);
                                            }
                                        }
                                    }, shadowDrawable, mCityBean.result.vertical_menus);
                                    addModel(expandCategoriesModel);
                                }

                                //轮播图
                                if (!isListEmpty(mCityBean.result.ads)) {
                                    GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "Destination Page Section Banner Appeared", true);
                                    addModel(new CityBannerModel(mCityBean.result.ads));
                                }

                                //最热门活动Model
                                if (!isListEmpty(mCityBean.result.hot_activities)) {
                                    // Popular section: a title whose right-hand link opens a map
                                    // of the hot activities.
                                    addModel(new GroupTitleModel(R.string.city2_most_popular).rightTitle(R.string.city2_view_map)//右侧标题内容
                                            .onRightClick(new GroupTitleModel.OnRightClick() {//右侧标题点击事件
                                                @Override
                                                public void onRightClick(View view) {
                                                    // The map opens only when the city has a latlng
                                                    // string; otherwise tapping the link does nothing.
                                                    if (!TextUtils.isEmpty(mCityBean.result.travel_tips.latlng)) {
                                                        double[] latLng = new double[2];
                                                        // Parses the string into a two-element array whose
                                                        // element 0 and element 1 are passed to the map
                                                        // screen as its two coordinates.
                                                        latLng = StringUtils.getLatLngFromFixedFormatString(mCityBean.result.travel_tips.latlng, latLng);
                                                        MapHelper.startCityHotActivitiesMapActivity(mContext, mCityBean.result.hot_activities, latLng[0], latLng[1]);

                                                    }
                                                }
                                            }));
                                    // When stats is missing, null is passed in place of the
                                    // hot-activity stat.
                                    mHotActivitysModel = new HotActivitysModel(mContext, mCityBean.result.hot_activities, mCityBean.result.stats != null ? mCityBean.result.stats.hot_activities_stat : null);
                                    addModel(mHotActivitysModel);
                                }

                                //文章Model
                                if (!isListEmpty(mCityBean.result.articles)) {
                                    addModel(new GroupTitleModel(R.string.city2_article_recomment));
                                    addModel(new ArticlesModel(mCityBean.result.articles, false));
                                }

                                //目的地主题列表Model
                                if (!isListEmpty(mCityBean.result.themes)) {
                                    addModel(new GroupTitleModel(R.string.city2_theme_title));
                                    // Two section models go between consecutive themes but none
                                    // after the last one: with 3 themes the order is theme, gap,
                                    // gap, theme, gap, gap, theme.
                                    int size = mCityBean.result.themes.size();
                                    for (int i = 0; i < size; i++) {
                                        addModel(new CityThemeModelNew(mCityBean.result.themes.get(i), String.valueOf(cityBean.result.travel_tips.city_id)));
                                        if(i != size - 1){
                                            addModel(new CitySectionModel());
                                            addModel(new CitySectionModel());
                                        }
                                    }
                                }

                                //最新Model
                                if (!isListEmpty(mCityBean.result.last_new_activities)) {
                                    addModel(new GroupTitleModel(R.string.city2_lateast_add));
                                    // The stats check works as for the popular section: with no
                                    // stats, the newest model gets a null stat.
                                    mLastNewActivityModel = new LastNewActivityModel(mContext, mCityBean.result.last_new_activities, mCityBean.result.stats != null ? mCityBean.result.stats.last_new_activities_stat : null);
                                    addModel(mLastNewActivityModel);
                                }
                                // 附近城市
                                if (!isListEmpty(mCityBean.result.nearby_cities)) {
                                    addModel(new GroupTitleModel(R.string.city2_nearby_destinations)
                                            .rightTitle(R.string.city2_nearby_destinations_browse_all)
                                            .onRightClick(new GroupTitleModel.OnRightClick() {
                                                @Override
                                                public void onRightClick(View view) {
                                                    AllDestinationsActivity.start(mContext);
                                                    GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "Destination Page Nearby Destination Broswer All Activities Button Clicked");
                                                    MixpanelUtil.saveEntrancePath("Browse All Destination Listing City Selected"); //mixpanel埋点
                                                }
                                            }));
                                    addModel(new NearbyCityModel(mCityBean.result.nearby_cities, new DistanceCityCard.OnItemClickedListener() {
                                        @Override
                                        public void itemClickedListener(CityBean.City city) {
                                            GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "Destination Page Nearby Destination Clicked", city.city_name);
                                        }
                                    }));
                                }
                                //浏览所有activities
                                addModel(new CityBrowseAllActivitiesModel(new CityBrowseAllActivitiesModel.OnRightClick() {
                                    @Override
                                    public void onRightClick(View view) {
                                        MergeTabActivity.startFromCity(mContext, String.valueOf(cityBean.result.travel_tips.country_id), cityId, String.valueOf(cityBean.result.travel_tips.range_id));
                                        GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "Browse All Clicked");
                                        MixpanelUtil.saveThingsToDoPath("Destination Browse All Clicked");
                                    }
                                }));
                                // Runs only after every model is in the list, so the listener can
                                // look up section positions such as getHotActivityModelPosition.
                                if (mModelsAddFinish != null) {
                                    mModelsAddFinish.onModelsAddFinish();
                                }

                            }
                        });
                    }
                });

        // Added synchronously, so right after bindData the header is the only model until the
        // posted runnable runs.
        addModel(mCityHeaderModel);
    }

    /**
     * 处理城市的travelServices
     * 特定需求，某些城市不展示
     */
    private List<VerticalEntranceBean> setTravelServices(CityBean mCityBean) {
        // For the country id and range ids tested here, the menu list is returned unchanged and
        // gets no white-label entry.
        if (mCityBean.result.travel_tips.country_id == 4L
                || mCityBean.result.travel_tips.range_id == 1L
                || mCityBean.result.travel_tips.range_id == 3L
                ) {
            return mCityBean.result.vertical_menus;
        }

        // list is the bean's own list, so the append below changes the bean's data in place unless
        // the list was null.
        List<VerticalEntranceBean> list = mCityBean.result.vertical_menus;
        /**
         * 点到点转换
         */
        if (TravelServiceModel.isShowWhiteLable() && !hasWhiteLable(list)) {
            VerticalEntranceBean travelService = new VerticalEntranceBean();
            travelService.type = "white_lable";
            travelService.content = mContext.getResources().getString(R.string.travel_service_point_to_point_transfer);
            if (list == null) {
                // A null menu list is replaced by a new list that holds only the white-label
                // entry.
                list = new ArrayList<VerticalEntranceBean>();
            }
            list.add(travelService);
        }
        return list;
    }

    /**
     * Null and empty are treated alike, so a section whose list is either one is skipped.
     */
    private boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    private boolean hasWhiteLable(List<VerticalEntranceBean> list) {
        if (list == null) {
            return false;
        }
        for (VerticalEntranceBean bean : list) {
            // Null beans in the list are skipped instead of being dereferenced.
            if (bean != null && TextUtils.equals(bean.type, "white_lable")) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns 0 before the first bindData call or before the header view has been bound; otherwise
     * it returns the header view's own reported height.
     */
    public int getHeaderHeight() {
        if (mCityHeaderModel == null) {
            return 0;
        }
        return mCityHeaderModel.getHeaderHeight();
    }


    /**
     * Bounds check against the current model list: with 5 models, positions 0 to 4 return a model
     * and position 5 returns null.
     */
    public EpoxyModel getItem(int position) {
        if(models.size() >0 && models.size() > position) {
            return models.get(position);
        }else{
            return null;
        }

    }

    /**
     * Looks up the model stored by the last callback run, which may be absent from the current
     * list after a rebind.
     */
    public int getHotActivityModelPosition() {
        return getModelPosition(mHotActivitysModel);
    }

    public int getLastNewActivityModelPosition() {
        return getModelPosition(mLastNewActivityModel);
    }

    /**
     * Forwards to the header model, which refreshes only once its view has been bound.
     */
    public void updateTemperature() {
        if (mCityHeaderModel != null) {
            mCityHeaderModel.updateTemperature();
        }
    }

    /**
     * Raised once per completed section-building run, after the browse-all row is added.
     */
    public interface ModelsAddFinish {
        void onModelsAddFinish();
    }

}
