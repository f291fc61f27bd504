/*
 * Builds the country page as a list of Epoxy models from a CountryBean. bindData clears the list
 * and adds only the header model right away. The header's shadow callback then posts a Runnable to
 * the handler, and that Runnable appends the other sections in a fixed order. Most sections are
 * added only when their source list is non-empty. The Runnable ends by calling the ModelsAddFinish
 * listener. Click listeners in the sections push analytics events and open pages through the
 * router, deep links, a Flutter navigator or MergeTabActivity.
 */
package com.ralvonex.country.index.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base.business.recycle_model.GroupTitleModel;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.cs_flutter.FlutterAdd2App;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.eventtrack.iterable.IterableEventUtils;
import com.dravoro.galileo.click_tracker.ClickEventRegistry;
import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.adapter.CityActivity.ArticlesModel;
import com.ralvonex.adapter.CityActivity.CityBrowseAllActivitiesModel;
import com.ralvonex.adapter.CityActivity.CitySectionModel;
import com.ralvonex.adapter.explore.VerticalEntranceConstant;
import com.ralvonex.country.index.bean.CountryBean;
import com.ralvonex.country.index.view.AllCityCardView;
import com.ralvonex.country.index.view.CountryHeaderView;
import com.ralvonex.country.index.view.model.AllCityModel;
import com.ralvonex.country.index.view.model.ColumnMenuModel;
import com.ralvonex.country.index.view.model.CountryHeaderViewModel;
import com.ralvonex.country.index.view.model.CountryHotCityModel;
import com.ralvonex.country.index.view.model.NavigationCategoryModel;
import com.ralvonex.country.index.view.model.NearbyCountryModel;
import com.ralvonex.country.index.view.model.TopExperiencesModel;
import com.ralvonex.flutter.navigator.FlutterAdd2AppNavigatorBusinessExtKt;
import com.ralvonex.modules.category.things_to_do.view.MergeTabActivity;
import com.ralvonex.modules.citiy.CityAbTestUtil;
import com.ralvonex.modules.local.IMenuClickListener;
import com.ralvonex.modules.local.bean.MenuItemBean;
import com.ralvonex.utils.deeplink.DeepLinkManager;
import com.ralvonex.utils.iterable.converter.CountryActivityListParamConverter;

import java.util.HashMap;
import java.util.List;

/**
 * Epoxy adapter whose model order is the display order: each private add helper appends to the
 * end, so the order of calls in the posted Runnable decides the on-screen layout.
 */
public class CountryAdapter extends EpoxyAdapter {

    /**
     * Last bean passed to bindData, stored even when it is null or has no result.
     */
    public CountryBean countryBean;
    /**
     * Set only by a bindData call whose data has a result; getHeaderHeight reads it.
     */
    public CountryHeaderViewModel headerModel;
    public ModelsAddFinish modelsAddFinish;
    public Fragment fragment;
    public Context context;
    /**
     * Handler used to defer building the sections until after bindData has added the header.
     */
    public Handler handler;

    public CountryAdapter(Fragment fragment, Context context, Handler handler) {
        this.fragment = fragment;
        this.context = context;
        this.handler = handler;
        // With diffing on, Epoxy compares model lists and sends item-level change notifications,
        // so models added later by the posted Runnable appear as inserts after the header.
        enableDiffing();
    }

    /**
     * Treats null the same as an empty list, so callers need no separate null check.
     */
    public final boolean isListEmpty(List list) {
        if ((list == null) || list.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * formMainActivity is only used as the argument when ScreenConstant.COUNTRY_PAGE is formatted
     * for the navigation-menu tracking. If countryData or its result is null, the existing models
     * stay and modelsAddFinish is never called.
     */
    public void bindData(CountryBean countryData, ModelsAddFinish modelsAddFinish, String formMainActivity) {
        this.countryBean = countryData;
        this.modelsAddFinish = modelsAddFinish;
        if (countryData != null && countryData.getResult() != null) {
            // Clears the previous build so that calling bindData again does not duplicate
            // sections.
            removeAllModels();
            //Header
            headerModel = new CountryHeaderViewModel(this.countryBean, new CountryHeaderView.OnShadowInflater() {
                @Override
                public void onShadowInflaterFinish(final GradientDrawable shadowDrawable) {

                    // Posting defers the work until bindData has returned, so
                    // addModel(headerModel) has already run and the header stays at position zero.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(!checkListEmpty(countryBean.getResult().feature_city_list)){
                                addAllCityModel(new AllCityModel(countryBean.getResult().feature_city_list, shadowDrawable, new AllCityCardView.OnItemClickedListener() {
                                   @Override
                                   public void itemClickedListener(CountryBean.ResultBean.HotCitiesBean bean) {
                                       GTMUtils.pushEvent(ScreenConstant.COUNTRY_PAGE, "All Destinations In Country Clicked", String.valueOf(bean.getId()));

                                       // The Flutter navigator gets the first chance to handle the
                                       // city id. When it returns true, the city page is not
                                       // opened.
                                       boolean jrPAss = FlutterAdd2AppNavigatorBusinessExtKt.tryNavigateToJRPass(FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator(),String.valueOf(bean.getId()));
                                       if(jrPAss){
                                           return;
                                       }
                                       CityAbTestUtil.startPage(context, String.valueOf(bean.getId()));
                                   }
                               }));
                            }
                            //Guide Text In Country Page
                            if (!checkListEmpty(countryBean.getResult().getTop_experiences())) {
                                // Title and top experiences are added together, only when
                                // top_experiences has entries. The title text fills the "country"
                                // placeholder with the country name.
                                addCountryGuideTitle(new GroupTitleModel(StringUtils.getStringByPlaceHolder(context, R.string.country_pager_guide, new String[] {"country"}, new String[] {countryBean.getResult().getCountry_info().getName()})));
                                addTopExperiencesModel(new TopExperiencesModel(countryBean.getResult().getTop_experiences()));
                            }

                            if (!checkListEmpty(countryBean.getResult().navigation_menu_list)) {
                                addNavigationTitle(new GroupTitleModel(StringUtils.getStringByPlaceHolder(context, R.string.country_page_find_funs, new String[] {"Country"}, new String[] {countryBean.getResult().getCountry_info().getName()})));
                                NavigationCategoryModel model = new NavigationCategoryModel(context, null, null, countryBean.getResult().navigation_menu_list, new IMenuClickListener() {
                                    @Override
                                    public void onClick(MenuItemBean item, int position) {
                                        // The deep link opens first. Analytics, vertical-entrance
                                        // tracking, Iterable and click-registry events are
                                        // recorded afterwards.
                                        Cable.get().openExternal(context, item.deep_link);
                                        GTMUtils.pushEvent(ScreenConstant.COUNTRY_PAGE, "Category Clicked", item.business_name);
                                        // COUNTRY_PAGE is the format string and formMainActivity
                                        // its argument. If the constant has no format specifier,
                                        // Java ignores the extra argument and the result equals
                                        // the constant.
                                        String format = String.format(ScreenConstant.COUNTRY_PAGE, formMainActivity);
                                        VerticalEntranceConstant.pushClickVerticalEntranceMenu(position, item, format);
                                        IterableEventUtils.trackEvent(new CountryActivityListParamConverter(countryBean, item));
                                        ClickEventRegistry.on(fragment).componentName("NavigationCategoryModel").click("Category_LIST");
                                    }

                                    @Override
                                    public void scrollStateIdle() {
                                    }
                                });
                                CountryAdapter.this.addNavigationCategoryModel(model);
                                String format = String.format(ScreenConstant.COUNTRY_PAGE, formMainActivity);
                                // Records the whole navigation menu once per build, separate from
                                // the per-click event above.
                                VerticalEntranceConstant.pushVerticalEntrance(countryBean.getResult().navigation_menu_list, format);
                            }

                            if (!checkListEmpty(countryBean.getResult().column_menu_list)) {
                                ColumnMenuModel model = new ColumnMenuModel(context, countryBean.getResult().column_menu_list, new IMenuClickListener() {
                                    @Override
                                    public void onClick(MenuItemBean item, int position) {
                                        // Column menu items go through DeepLinkManager rather than
                                        // the Cable router that the navigation menu uses.
                                        DeepLinkManager.newInstance(context).linkTo(item.deep_link);
                                    }

                                    @Override
                                    public void scrollStateIdle() {

                                    }
                                });
                                addColumnMenuModel(model);
                            }

                            //Feature Content In Country  Page
                            if (!checkListEmpty(countryBean.getResult().featured_content_and_guides)) {
                                addFeaturedTitle(new GroupTitleModel(R.string.country_pager_featured));
                                addArticlesModel(new ArticlesModel(countryBean.getResult().featured_content_and_guides, true));
                            }

                            // The section appears only if at least one city has hot activities, so
                            // an all-empty list adds no orphan title.
                            if (!hasCityListWithoutActivities(countryBean.getResult().explore_city_list)) {
                                addExploreCitiesTitle(new GroupTitleModel(StringUtils.getStringByPlaceHolder(context, R.string.country_pager_to_explore_cities, new String[] {"country"}, new String[] {countryBean.getResult().getCountry_info().getName()})));

                                // Cities without activities are skipped. Separators follow a shown
                                // city unless it is the last index. With size 3 and only cities 0
                                // and 2 having activities, the result is city0, section, divider,
                                // city2. With only cities 0 and 1 having activities, city1 still
                                // gets separators after it, because index 1 is not size - 1.
                                int size = countryBean.getResult().explore_city_list.size();
                                for (int i = 0; i < size; i++) {
                                    CountryBean.ResultBean.HotCitiesBean hotCitiesBean = countryBean.getResult().explore_city_list.get(i);
                                    List<GroupItem> groupItems = hotCitiesBean.hot_activities;
                                    if (groupItems != null && groupItems.size() > 0) {
                                        addCountryHotCityModel(new CountryHotCityModel(hotCitiesBean));
                                        if (i != size - 1) {
                                            // Each gap between cities is two models: a
                                            // CitySectionModel and a second CitySectionModel added
                                            // through the divider helper.
                                            addCitySectionModel(new CitySectionModel());
                                            addCitySectionDivider(new CitySectionModel());
                                        }
                                    }
                                }
                            }

                            //Nearby Country
                            if (!checkListEmpty(countryBean.getResult().getNearby_countries())) {
                                // The right-hand "browse all" action on the title opens the
                                // Flutter all-destinations route instead of a country-specific
                                // page.
                                addNearbyTitle(new GroupTitleModel(StringUtils.getStringByPlaceHolder(context, R.string._5285, new String[] {"country"}, new String[] {countryBean.getResult().getCountry_info().getName()}))
                                        .rightTitle(R.string.city2_nearby_destinations_browse_all)
                                        .onRightClick(new GroupTitleModel.OnRightClick() {
                                            @Override
                                            public void onRightClick(View v) {
                                                // Double-brace initialisation: an anonymous HashMap
                                                // subclass whose initializer puts show_back = "true"
                                                // before the map is passed to openInternal.
                                                Cable.get().openInternal(v.getContext(), "dravoro-flutter://consume_platform/all_destination", new HashMap<String, Object>() {
                                                    {
                                                        put("show_back", "true");
                                                    }
                                                });
                                                GTMUtils.pushEvent(ScreenConstant.COUNTRY_PAGE, "Country Page Nearby Country Explore All Destinations Button Clicked");
                                            }
                                        }));
                                addNearbyCountryModel(new NearbyCountryModel(countryBean.getResult().getNearby_countries(), true));
                            }

                            // Added unconditionally, so this button is on the page even when every
                            // optional section above was skipped.
                            String textContent = StringUtils.getStringByPlaceHolder(context, R.string.country_pager_all_activities, new String[] {"country"}, new String[] {countryBean.getResult().getCountry_info().getName()});
                            // Browse All Activities
                            addBrowseAllActivitiesModel(new CityBrowseAllActivitiesModel(new CityBrowseAllActivitiesModel.OnRightClick() {
                                @Override
                                public void onRightClick(View v) {
                                    // Country id and range id are passed as strings by
                                    // concatenating them with "". The trailing 2 is passed to
                                    // MergeTabActivity.start unchanged.
                                    MergeTabActivity.start(context, countryBean.getResult().getCountry_info().getId() + "", countryBean.getResult().getCountry_info().getRange_id() + "", 2);
                                    GTMUtils.pushEvent(ScreenConstant.COUNTRY_PAGE, "All Thing To Do In Country (Buttom)");
                                }
                            }).setTextContent(textContent));

                            // Runs on the handler's thread after the last model is appended, so a
                            // listener can act on the complete list.
                            CountryAdapter.this.modelsAddFinish.onModelsAddFinish();
                        }
                    });
                }
            });
            addModel(headerModel);
        }
    }

    /**
     * Returns 0 until a bindData call with a non-null result has created the header model.
     */
    public int getHeaderHeight() {
        if (headerModel == null) {
            return 0;
        }
        return headerModel.getHeaderHeight();
    }

    // True when no city in the list has any hot activities
    public final boolean hasCityListWithoutActivities(List list) {
        if ((list == null) || list.isEmpty()) {
            return true;
        }
        for (int i = 0; i < list.size(); i++) {
            if (!isListEmpty(((CountryBean.ResultBean.HotCitiesBean) list.get(i)).hot_activities)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Private alias for isListEmpty, used by the section checks in bindData.
     */
    private boolean checkListEmpty(List list) {
        return isListEmpty(list);
    }

    /**
     * Like the helpers below, it only calls addModel. Separate names label each section at its
     * call site without changing behaviour.
     */
    private void addAllCityModel(EpoxyModel model) {
        addModel(model);
    }

    private void addCountryGuideTitle(EpoxyModel model) {
        addModel(model);
    }

    private void addCitySectionModel(EpoxyModel model) {
        addModel(model);
    }

    /**
     * Receives a CitySectionModel just like addCitySectionModel, so both models of a gap share the
     * same model type.
     */
    private void addCitySectionDivider(EpoxyModel model) {
        addModel(model);
    }

    private void addNearbyTitle(EpoxyModel model) {
        addModel(model);
    }

    private void addNearbyCountryModel(EpoxyModel model) {
        addModel(model);
    }

    private void addBrowseAllActivitiesModel(EpoxyModel model) {
        addModel(model);
    }

    private void addTopExperiencesModel(EpoxyModel model) {
        addModel(model);
    }

    private void addNavigationTitle(EpoxyModel model) {
        addModel(model);
    }

    private void addNavigationCategoryModel(EpoxyModel model) {
        addModel(model);
    }

    private void addColumnMenuModel(EpoxyModel model) {
        addModel(model);
    }

    private void addFeaturedTitle(EpoxyModel model) {
        addModel(model);
    }

    private void addArticlesModel(EpoxyModel model) {
        addModel(model);
    }

    private void addExploreCitiesTitle(EpoxyModel model) {
        addModel(model);
    }

    private void addCountryHotCityModel(EpoxyModel model) {
        addModel(model);
    }

    /**
     * Called once for each bindData whose data has a result, after the deferred Runnable has
     * appended every section.
     */
    public interface ModelsAddFinish {
        void onModelsAddFinish();
    }
}
