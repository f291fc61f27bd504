/*
 * Builds the destinations list as Epoxy models: a category header, a hot destinations block, and a
 * title row plus a city row per country, closed by a divider. bindData adds the header and the All
 * view. Each header selection goes through changeBindDataFor, which drops every model after the
 * header and rebuilds for the chosen category. The hot block starts with at most four city rows,
 * and its title toggle inserts or removes the rest in place, using mHotDestinationsItemModels as
 * the anchor and mCurrentSelectContinentName with the stored bean to find the source list. Clicks
 * open country or city screens and log analytics events.
 */
package com.ralvonex.modules.main_destinations.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.selrorex.city_introduce.recycler_model.Divider80DpModel;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.bean.MainDestinationsBean;
import com.ralvonex.biz.JRPassBiz;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.country.index.CountryPagerActivity;
import com.ralvonex.modules.main_destinations.biz.MainDestinationsBiz;
import com.ralvonex.modules.main_destinations.recycler_model.AreaPopularCityModel;
import com.ralvonex.modules.main_destinations.recycler_model.AreaTitleModel;
import com.ralvonex.modules.main_destinations.recycler_model.HotDestinationsItemModel;
import com.ralvonex.modules.main_destinations.recycler_model.TopCategoryModel;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;

import java.util.ArrayList;
import java.util.List;

public class MainDestinationsAdapter extends EpoxyAdapter{

    /**
     * Number of hot destination rows shown while collapsed; collapsing trims back to this count,
     * and the title's flag compares the list size against it.
     */
    public static final int INITIAL_POPULAR_DESTINATION_SHOW_NUMBER = 4;
    //当前选中的Continent的名字
    private String mCurrentSelectContinentName;
    /**
     * Kept so the show more and show less handlers can look up the full city list again.
     */
    private MainDestinationsBean mMainDestinationsBean;
    private Context mContext;

    /**
     * Anchor for rebuilding: on a category change every model after it is removed.
     */
    private TopCategoryModel mTopCategoryModel;
    /**
     * Both labels are read from string resources in the constructor, so a non-null context is
     * required at construction.
     */
    public final String SHOW_MORE;
    public final String SHOW_LESS;
    /**
     * Name that stands for every continent; comparing a category name to it chooses the combined
     * view over a single range.
     */
    private String mCategoryAllTextString;

    //标识是否全部展开hotDestinations
    private boolean mIsShowMore;

    /**
     * Hot destination rows currently in the adapter, in display order. Expanding inserts after its
     * last entry and collapsing removes from its tail, so it must mirror the adapter.
     */
    private ArrayList<HotDestinationsItemModel> mHotDestinationsItemModels;

    public MainDestinationsAdapter(String categoryAllTextString, Context context) {
        mHotDestinationsItemModels = new ArrayList<>();
        mIsShowMore = false;
        mCategoryAllTextString = categoryAllTextString;
        mCurrentSelectContinentName = mCategoryAllTextString;
        mContext = context;
        SHOW_MORE = context.getString(R.string.main_destination_show_more);
        SHOW_LESS = context.getString(R.string.main_destination_show_less);
    }

    /**
     * Does nothing when MainDestinationsBiz.isResultBeanUsable rejects the bean, though the bean
     * is still stored for later lookups.
     */
    public void bindData(final MainDestinationsBean bean) {
        mMainDestinationsBean = bean;
        if (MainDestinationsBiz.isResultBeanUsable(bean)) {
            mTopCategoryModel = new TopCategoryModel(mContext, bean.result.ranges, new TopCategoryModel.TopCategoryCallBack() {

                /**
                 * 这里会创建一次bindData中添加的model，
                 * 与初始化时的一致。
                 */
                @Override
                public void categoryItemClickedListener(String selectedCategory) {
                    mCurrentSelectContinentName = selectedCategory;
                    changeBindDataFor(mCurrentSelectContinentName, bean);
                }
            });
            addModel(mTopCategoryModel);

            //这里在一开始的时候，选择All
            addSpecificContinent(mCategoryAllTextString, bean);
        }
    }

    /**
     * For All, this delegates to showAllDestinations. Otherwise only the first range whose name
     * matches adds its popular cities and, when it has countries, its country blocks and a closing
     * divider. A name that matches no range adds nothing.
     */
    private void addSpecificContinent(String specificContinent, MainDestinationsBean bean) {
        if (specificContinent.equals(mCategoryAllTextString)) {
            showAllDestinations(bean);
            return;
        }
        List<MainDestinationsBean.ResultBean.RangesBean> ranges = bean.result.ranges;
        for (MainDestinationsBean.ResultBean.RangesBean rangesBean : ranges) {
            if (specificContinent.equals(rangesBean.range_name)) {

                addModelHotDestinations(rangesBean.popular_cities);
                if (rangesBean.countries != null) {
                    bindCountriesDataUnderContinent(rangesBean);
                    addModel(new Divider80DpModel());
                }
                return;
            }
        }
    }

    /**
     * 这里调用所有展示Destinations的接口。
     */
    private void showAllDestinations(MainDestinationsBean bean) {
        // The All view uses result.cities for the hot block, then every range's countries in list
        // order, with a single divider after all of them.
        addModelHotDestinations(bean.result.cities);

        List<MainDestinationsBean.ResultBean.RangesBean> ranges = bean.result.ranges;
        for (MainDestinationsBean.ResultBean.RangesBean rangesBean : ranges) {
            if (rangesBean.countries != null) {
                bindCountriesDataUnderContinent(rangesBean);
            }
        }
        addModel(new Divider80DpModel());

    }

    /**
     * Adds a title row and a city row model for each country that has a non-empty name and a
     * non-empty city list and passes isCountryCityNumberBiggerThan(0); other countries are skipped
     * without leaving a gap.
     */
    private void bindCountriesDataUnderContinent(MainDestinationsBean.ResultBean.RangesBean rangesBean) {
        for (final MainDestinationsBean.ResultBean.RangesBean.CountriesBean country : rangesBean.countries) {
            if (!TextUtils.isEmpty(country.country_name) && !CommonUtil.checkListEmpty(country.cities) && country.isCountryCityNumberBiggerThan(0)) {

                AreaTitleModel titleModel = new AreaTitleModel(mContext, country.country_name, mContext.getString(R.string.tab_explore), country.isCountryCityNumberBiggerThan(1));
                titleModel.setRightTextViewClickedListener(new AreaTitleModel.RightTextViewClickedListener() {
                    @Override
                    public void rightClicked(View rightView, boolean isShowRightClickedEffect) {
                        // Explore opens the country pager with the country id as a string and the
                        // country name, then logs a GTM event and a Mixpanel entrance path.
                        mContext.startActivity(CountryPagerActivity.getCountryIntent(mContext, String.valueOf(country.country_id), country.country_name));
                        GTMUtils.pushEvent(ScreenConstant.MAIN_PAGE_DESTINATIONS_SCREEN, "Explore Button Clicked", country.country_name);
                        MixpanelUtil.saveCountryEntrancePath("Destination List Page Explore Clicked");

                    }
                });
                addModel(titleModel);
                addModel(new AreaPopularCityModel(mContext, country, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // City rows carry the clicked city in the view tag; any other tag type is
                        // ignored, so nothing opens and nothing is logged.
                        if (v.getTag() != null) {
                            if (v.getTag() instanceof MainDestinationsBean.ResultBean.RangesBean.CountriesBean.CitiesBean) {
                                MainDestinationsBean.ResultBean.RangesBean.CountriesBean.CitiesBean poppularCities = (MainDestinationsBean.ResultBean.RangesBean.CountriesBean.CitiesBean) v.getTag();
                                // JRPassBiz decides which intent the city id leads to.
                                mContext.startActivity(JRPassBiz.jumpCityViewOrJRPass(mContext, String.valueOf(poppularCities.city_id)));

                                GTMUtils.pushEvent(ScreenConstant.MAIN_PAGE_DESTINATIONS_SCREEN, "Listed Destinations Clicked", poppularCities.city_name);
                                MixpanelUtil.saveEntrancePath("Listed Destinations Clicked");
                            }
                        }
                    }
                }));
            }
        }
    }

    /**
     * A null or empty list adds nothing, not even the title.
     */
    private void addModelHotDestinations(List<MainDestinationsBean.ResultBean.RangesBean.CountriesBean.CitiesBean> list) {
        if (list == null) {
            return;
        }

        int listSize = list.size();
        if (listSize > 0) {

            // The title text follows mIsShowMore at creation time, and the controller below
            // reports the same value when the title needs it again.
            AreaTitleModel model = new AreaTitleModel(mContext, mContext.getString(R.string.main_destination_hot_destinations), mIsShowMore ? SHOW_LESS : SHOW_MORE, listSize > INITIAL_POPULAR_DESTINATION_SHOW_NUMBER);
            model.setRightTitleController(new AreaTitleModel.RightTitleController() {
                @Override
                public String generateRightTitleString() {
                    return mIsShowMore ? SHOW_LESS : SHOW_MORE;
                }
            });
            model.setRightTextViewClickedListener(new AreaTitleModel.RightTextViewClickedListener() {
                @Override
                public void rightClicked(View rightView, boolean isShowRightClickedEffect) {
                    // The toggle state comes from the title model, and mIsShowMore mirrors it so
                    // that rebuilt titles and the other handlers agree.
                    mIsShowMore = isShowRightClickedEffect;
                    if (isShowRightClickedEffect) {
                        ((TextView)rightView).setText(SHOW_LESS);
                        showMoreHotDestinations();
                    } else {
                        ((TextView)rightView).setText(SHOW_MORE);
                        showLessHotDestinations();
                    }
                }
            });
            addModel(model);

            // Tracking restarts on each rebuild because changeBindDataFor has already removed the
            // previous rows from the adapter.
            mHotDestinationsItemModels.clear();
            for (int i = 0; i < listSize; i++) {
                // Only the first four cities get rows here. For seven cities the block is the
                // title plus rows 0 to 3, and rows 4 to 6 wait for show more.
                if (i < INITIAL_POPULAR_DESTINATION_SHOW_NUMBER) {
                    HotDestinationsItemModel hotDestinationsModel = new HotDestinationsItemModel(mContext, list.get(i), i);
                    addModel(hotDestinationsModel);
                    mHotDestinationsItemModels.add(hotDestinationsModel);
                }

            }

        }
    }

    /**
     * Removes rows from the tail down to index 4, in both the adapter and the tracking list; with
     * seven tracked rows it removes 6, 5 and 4. The city list is only checked for null here.
     */
    private void showLessHotDestinations() {
        List<MainDestinationsBean.ResultBean.RangesBean.CountriesBean.CitiesBean> hotCities = getHotDestinations(mMainDestinationsBean, mCurrentSelectContinentName);
        //如果集合不能用，则不执行了。
        if (hotCities == null) {
            return;
        }

        int modelSize = mHotDestinationsItemModels.size();
        if (modelSize > INITIAL_POPULAR_DESTINATION_SHOW_NUMBER) {
            for (int i = modelSize - 1; i >= INITIAL_POPULAR_DESTINATION_SHOW_NUMBER; i--) {
                HotDestinationsItemModel model = mHotDestinationsItemModels.get(i);
                removeModel(model);
                mHotDestinationsItemModels.remove(model);
            }
        }

    }

    /**
     * Adds rows for the cities past the tracked count, inserting each one right after the current
     * last tracked row so the order matches the list. With four rows tracked and seven cities it
     * inserts cities 4, 5 and 6. It falls back to addModel when nothing is tracked.
     */
    private void showMoreHotDestinations() {
        List<MainDestinationsBean.ResultBean.RangesBean.CountriesBean.CitiesBean> hotCities = getHotDestinations(mMainDestinationsBean, mCurrentSelectContinentName);
        //如果集合不能用，则不执行了。
        if (hotCities == null) {
            return;
        }

        int modelSize = mHotDestinationsItemModels.size();
        int listSize = hotCities.size();

        if (listSize > modelSize) {
            for (int i = modelSize; i < listSize; i++) {
                HotDestinationsItemModel hotDestinationsLastModel = getHotDestinationsLastModel();
                HotDestinationsItemModel model = new HotDestinationsItemModel(mContext, hotCities.get(i), i);
                if (hotDestinationsLastModel != null) {
                    insertModelAfter(model, hotDestinationsLastModel);
                } else {
                    addModel(model);
                }

                mHotDestinationsItemModels.add(model);
            }
        }
    }

    /**
     * 获取最后一个hotDestinationModel
     */
    private HotDestinationsItemModel getHotDestinationsLastModel() {
        HotDestinationsItemModel lastModel = null;
        if (mHotDestinationsItemModels.size() > 0) {

            lastModel = mHotDestinationsItemModels.get(mHotDestinationsItemModels.size() - 1);
        }
        return lastModel;
    }

    /**
     * Returns result.cities when All is selected, otherwise the popular_cities of the first range
     * matching the name, and null when the bean is null or no range matches.
     */
    private List<MainDestinationsBean.ResultBean.RangesBean.CountriesBean.CitiesBean> getHotDestinations(MainDestinationsBean mainDestinationsBean, String currentSelectContinentName) {
        if (mainDestinationsBean != null) {
            if (mCategoryAllTextString.equals(mCurrentSelectContinentName)) {
                return mainDestinationsBean.result.cities;
            } else {
                List<MainDestinationsBean.ResultBean.RangesBean> ranges = mainDestinationsBean.result.ranges;
                for (MainDestinationsBean.ResultBean.RangesBean rangesBean : ranges) {
                    if (currentSelectContinentName != null) {
                        if (currentSelectContinentName.equals(rangesBean.range_name)) {
                            return rangesBean.popular_cities;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Collapses the hot block before rebuilding so the new title starts as show more; an unusable
     * bean leaves the current models untouched.
     */
    public void changeBindDataFor(String selectedCategory, MainDestinationsBean bean) {
        mIsShowMore = false;
        if (MainDestinationsBiz.isResultBeanUsable(bean)) {
            if (mTopCategoryModel != null) {
                removeAllAfterModel(mTopCategoryModel);
            }

            addSpecificContinent(selectedCategory, bean);
        }
    }
}
