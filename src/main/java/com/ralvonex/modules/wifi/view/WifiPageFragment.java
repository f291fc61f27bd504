/*
 * Shows a paged list of Wi-Fi and SIM activities and lets the user narrow it by destination,
 * pickup city and activity or pickup type. Every change of selection sets paging back to the first
 * page and calls loadFilterData, which fetches the filter options, prunes the stored selections
 * against them and then hands over to loadHomeList to fetch and bind the list page by page. Filter
 * screens report back either through onActivityResult or through EventBus events, which the
 * fragment receives between registering in initView and unregistering in onDestroy. Preview events
 * for a clicked destination or filter trigger one-off queries whose outcome is posted back as a
 * WifiClickReslutEventBean, and the shared pendingReset flag carries an empty outcome over to the
 * next destination change.
 */
package com.ralvonex.modules.wifi.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_external.service.LoginActionCallback;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.galileo.page_tracker.GalileoPage;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.dravoro.widget.DravoroTitleViewWithShoppingCart;
import com.dravoro.widget.LoadMoreRecyclerView;
import com.dravoro.widget.treelist.Node;
import com.ralvonex.R;
import com.ralvonex.adapter.WifiPageAdapter;
import com.ralvonex.bean.WifiFilterOptionsBean;
import com.ralvonex.bean.WifiHomeBean;
import com.ralvonex.biz.FragmentTitleVisibilityBiz;
import com.dravoro.cashier_implementation.ui.widget.FragmentBackHandlerHelper;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.modules.wifi.api.IWIfiApis;
import com.ralvonex.modules.wifi.model.bean.WiFiTypeFiterEventBean;
import com.ralvonex.modules.wifi.model.bean.WifiClickEventBean;
import com.ralvonex.modules.wifi.model.bean.WifiClickReslutEventBean;
import com.ralvonex.modules.wifi.model.bean.WifiDestinationEventBean;
import com.ralvonex.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.jsoup.internal.StringUtil;

@GalileoPage(spm = "Wifi_Sim_Vertical")
@KTrackerPage(name = "Wifi_Sim_Vertical")
public class WifiPageFragment extends BaseFragment {
    /**
     * Extra keys read from the result Intent in onActivityResult for request code 4098; each holds
     * a comma-separated id list that applyTypeFilter splits and prunes.
     */
    public static String RESULT_DATA_FILTER_WIFI_TYPE = "result_data_filter_wifi_type";
    public static String RESULT_DATA_FILTER_WIFI_PICK_TYPE = "result_data_filter_wifi_pick_type";
    /**
     * Argument keys written by the getInstance factories and read back once in initView.
     */
    public static String WIFI_DEST_COUNTRY_ID = "country_dest_id";
    public static String WIFI_DEST_CITY_ID = "city_dest_id";
    public static String WIFI_DEST_ID = "dest_id";
    public static String WIFI_DEST_NAME = "dest_name";
    public static String WIFI_DEST_IS_HOME_PAGE = "wifi_home_page";
    /**
     * Result extra read for request code 4097, holding the chosen pickup city ids as a
     * comma-separated list.
     */
    public static String RESULT_PICK_UP_DATA = "result_pick_up_data";
    private TextView pickUpText;
    private TextView wifiTypeText;
    private TextView destinationText;
    /**
     * Exists: country_dest_id
     */
    private String destCountryId;

    /**
     * Exists: city_dest_id
     */
    private String destCityId;

    /**
     * Divider shown only while the app bar is fully collapsed, the reverse of the title shadow.
     */
    private View midLineView;
    /**
     * Destination ids. Exists: dest_id
     */
    private String destIds;
    /**
     * Used only in initView to label the destination when the arguments supply a name.
     */
    private String destName;

    private AppBarLayout appBarLayout;
    private View coordinatorView;
    /**
     * Comma-separated selections of the type and pickup filters; applyTypeFilter and
     * applyPickUpFilter rewrite them to ids still offered, and they are sent with every filter and
     * list request.
     */
    private String pickupTypeIds;
    private String actTypeIds;
    private String pickupCityIds;

    /**
     * 0 shows the title bar, 1 hides it and zeroes the list margins; any other value leaves the
     * layout as inflated.
     */
    private int titleVisibility;

    private DravoroTitleViewWithShoppingCart titleView;

    private LoadIndicatorView loadIndicator;
    private LoadMoreRecyclerView loadMoreRecyclerView;
    private ConstraintLayout noResultLayout;
    private TextView changeConditionText;
    private WifiPageAdapter adapter;

    /**
     * Next list page to request, starting at 1; it advances only after a non-empty page is bound,
     * and each selection change sets it back to 1 so the loading indicator and the empty-result
     * view apply to a fresh list.
     */
    private int page = 1;
    // Raised by every filter reload; a list response from an earlier round is dropped.
    private int filterRound;
    /**
     * Only adds a tracking parameter to the filter request in buildFilterParams.
     */
    private boolean isHomePage;
    /**
     * Raw lists whose entries are cast to WifiFilterOptionsBean.DestPickupCountriesBean in
     * applyPickUpFilter; both are replaced on each successful filter load.
     */
    private List destPickupCountries;
    private List otherPickupCountries;
    /**
     * Option lists from the latest filter response; while they are null, applyTypeFilter keeps
     * none of the selected ids.
     */
    private List<WifiFilterOptionsBean.TypeBean> pickupTypeList;
    private List<WifiFilterOptionsBean.TypeBean> actTypeList;
    /**
     * Destination tree offered by the filter response; onDestinationClick does nothing until it is
     * loaded.
     */
    private List<WifiFilterOptionsBean.AreaBean> areaList;
    // set when the filters gave no result, so the next destination change clears them
    private boolean pendingReset = false;

    /**
     * Supplies only title visibility and city, so initView reads the other destination arguments
     * as null and isHomePage as false.
     */
    public static WifiPageFragment getInstance(int titleVisibility, String destCityId) {
        WifiPageFragment fragment = new WifiPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FragmentTitleVisibilityBiz.TITLE_VIEW_VISIBILITY, titleVisibility);
        bundle.putString(WIFI_DEST_CITY_ID, destCityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Supplies every argument initView reads, including the home-page flag that adds tracking to
     * the filter request.
     */
    public static WifiPageFragment getInstance(int titleVisibility, String destName, String destCountryId, String destCityId, String destId, boolean isHomePage) {
        WifiPageFragment fragment = new WifiPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FragmentTitleVisibilityBiz.TITLE_VIEW_VISIBILITY, titleVisibility);
        bundle.putString(WIFI_DEST_NAME, destName);
        bundle.putString(WIFI_DEST_COUNTRY_ID, destCountryId);
        bundle.putString(WIFI_DEST_CITY_ID, destCityId);
        bundle.putString(WIFI_DEST_ID, destId);
        bundle.putBoolean(WIFI_DEST_IS_HOME_PAGE, isHomePage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_wifi_scroll, null);
        titleView = (DravoroTitleViewWithShoppingCart) view.findViewById(R.id.ktv_wifi_title);
        loadIndicator = (LoadIndicatorView) view.findViewById(R.id.loadindicator_wifi);
        loadMoreRecyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.recycler_view_wifi);
        coordinatorView = view.findViewById(R.id.coordinator);
        noResultLayout = view.findViewById(R.id.wifi_no_result_ctl);
        changeConditionText = view.findViewById(R.id.changeConditionTv);
        appBarLayout = view.findViewById(R.id.app_bar);
        pickUpText = view.findViewById(R.id.destination_filter_tv);
        pickUpText.setText(R.string.wifi_activity_pick_ip_location);
        destinationText = view.findViewById(R.id.tv_destination_vaule);
        wifiTypeText = view.findViewById(R.id.wifi_type_tv);
        midLineView = view.findViewById(R.id.mid_line_view);
        wifiTypeText.setText(R.string.search_filter_title_filter);
        adapter = new WifiPageAdapter();
        loadMoreRecyclerView.setAdapter(adapter);
        // Without arguments every field keeps its default, so titleVisibility is 0 and the title
        // stays visible.
        if (getArguments() != null) {
            titleVisibility = getArguments().getInt(FragmentTitleVisibilityBiz.TITLE_VIEW_VISIBILITY);
            destCountryId = getArguments().getString(WIFI_DEST_COUNTRY_ID);
            destCityId = getArguments().getString(WIFI_DEST_CITY_ID);
            destIds = getArguments().getString(WIFI_DEST_ID);
            destName = getArguments().getString(WIFI_DEST_NAME);
            isHomePage = getArguments().getBoolean(WIFI_DEST_IS_HOME_PAGE,false);
        }
        if (titleVisibility == 0) {
            titleView.setVisibility(View.VISIBLE);
        } else if (titleVisibility == 1) {
            titleView.setVisibility(View.GONE);
            CommonUtil.setMargins(coordinatorView, 0, 0, 0, 0);
        }
        // A city id of "0" with no destination ids shows the placeholder in hint colour; otherwise
        // a supplied name is shown in black, and with neither the layout's own text remains.
        if (TextUtils.equals(destCityId, "0") && TextUtils.isEmpty(destIds)) {
            destinationText.setText(R.string.ask_please_select);
            destinationText.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.hintcolor));
        } else if (!TextUtils.isEmpty(destName)) {
            destinationText.setText(destName);
            destinationText.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.black));
        }
        // Must happen before any filter screen posts its events; onDestroy undoes it.
        EventBusHelper.register(this);
        return view;
    }

    @Override
    public void initData() {

        // Passing true lets the first response's default destination replace the destination
        // shown; later reloads pass false so user choices are kept.
        loadFilterData(true);
    }

    @Override
    public void initEvent() {
        titleView.getShoppingcartView().setShoppingCartOnClickedListener(view -> {
            // A logged-in user goes straight to the cart; otherwise the login flow opens it only
            // on success, and cancelling leaves the page as it was.
            if (KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
                openShoppingCart();
            } else {
                KRouter.get().getService(IAccountService.class, "AccountServiceImpl").jumpLoginForResultNew(getContext(), true, false, true, new LoginActionCallback() {
                    @Override
                    public void onSuccess() {
                        openShoppingCart();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Retry after a failed load; false keeps the current destination instead of reapplying the
        // default one.
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadFilterData(false);
            }
        });

        // Each load-more call requests the page currently held in page, tagged with the current
        // filterRound.
        loadMoreRecyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadHomeList();
            }
        });

        destinationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDestinationClick(v);
            }
        });
        pickUpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPickUpClick(v);
            }
        });
        wifiTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWifiTypeClick(v);
            }
        });
        // Clears the destination and all three filters, then reloads from the first page;
        // destCityId is left as is, so requests fall back to the city scope when it is still set.
        changeConditionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDestinationSummary(null);
                destIds=null;
                resetFilters();
                page = 1;
                loadFilterData(false);
            }
        });
        // verticalOffset grows negative as the bar collapses. With a scroll range of 200, an
        // offset of -120 shows the title shadow and hides the divider, while -200 hides the shadow
        // and shows the divider.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
                    titleView.setShadowVisible();
                    midLineView.setVisibility(View.GONE);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    titleView.setShadowGone();
                    midLineView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void openShoppingCart() {

        // getActivity is null once the fragment is detached, and the cart is then not opened.
        if (getActivity() == null) {
            return;
        }
        ExperienceStarter.startShoppingCartPage(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4097 is the request code onPickUpClick passes; the returned ids go through
        // applyPickUpFilter before the reload, so ids missing from the current options are
        // dropped. A cancelled result or one without data changes nothing.
        if (requestCode == 4097) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickupCityIds = data.getStringExtra(RESULT_PICK_UP_DATA);
                applyPickUpFilter(pickupCityIds);
                page = 1;
                loadFilterData(false);
            }
        } else if (requestCode == 4098) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                actTypeIds = data.getStringExtra(RESULT_DATA_FILTER_WIFI_TYPE);
                pickupTypeIds = data.getStringExtra(RESULT_DATA_FILTER_WIFI_PICK_TYPE);

                applyTypeFilter(actTypeIds, pickupTypeIds);

                page = 1;
                loadFilterData(false);
            }
        }
    }

    /**
     * load home list
     */
    private void loadHomeList() {
        // The round at request time is kept so a response that arrives after a newer filter reload
        // can be recognised and ignored.
        final int round = filterRound;
        // Parameters come from the field state at call time: destination, filters and the current
        // page.
        Map<String, Object> params = new HashMap<>(buildPagedParams(pickupCityIds, page));
        LiveData<Resource<WifiHomeBean>> data = HttpServiceCreator.create(IWIfiApis.class).getWifHomeList(params);
        // Observing with the fragment as lifecycle owner ties delivery to the fragment's
        // lifecycle.
        data.observe(this, new AbstractObserver<WifiHomeBean>(this) {
            @Override
            public void dealSuccess(@NonNull WifiHomeBean bean) {
                super.dealSuccess(bean);
                // A stale page would otherwise be bound into the new list and advance page.
                if (round != filterRound) {
                    return;
                }
                if (bean != null && bean.result != null) {
                    // Only the first page switches the whole-page indicator to success; later
                    // pages use the load-more footer.
                    if (page == 1) {
                        loadIndicator.setLoadSuccessMode();
                    }
                    // An empty first page shows the no-result view; an empty later page falls to
                    // the else branch and binds like any other page.
                    if (page==1 && (bean.result.activities == null || bean.result.activities.isEmpty())) {
                        noResultLayout.setVisibility(View.VISIBLE);
                        loadMoreRecyclerView.setVisibility(View.GONE);
                    } else {
                        noResultLayout.setVisibility(View.GONE);
                        loadMoreRecyclerView.setVisibility(View.VISIBLE);
                        adapter.bindDataOnView(bean.result, page, mBaseActivity);
                        // With limit 10 and total 25, page 2 gives 20 < 25, so more is available
                        // (type 1); page 3 gives 30 >= 25, so the footer switches to type 3 and
                        // load-more stops.
                        if (page * bean.result.limit < bean.result.total) {
                            loadMoreRecyclerView.setLoadMoreType(1);
                            loadMoreRecyclerView.setIsHaveMore(true);
                        } else {
                            loadMoreRecyclerView.setLoadMoreType(3);
                            loadMoreRecyclerView.setIsHaveMore(false);
                        }
                        // Advanced only after binding, so a failed or discarded page is requested
                        // again on the next load-more.
                        page++;
                    }
                }
            }

            @Override
            public boolean dealFailed(Resource<WifiHomeBean> resource) {
                // Failures from an outdated round are passed to the base handling without touching
                // the indicator.
                if (round == filterRound) {
                    showLoadFailed();
                }
                return super.dealFailed(resource);
            }

            @Override
            public boolean dealOtherError(Resource<WifiHomeBean> resource) {
                if (round == filterRound) {
                    showLoadFailed();
                }
                return super.dealOtherError(resource);
            }
        });
    }

    /**
     * Joins the ids of the selected destination nodes with ",".
     */
    private String buildDestinationIds(List selectList) {
        // A null or empty selection yields the empty string, which the request builders treat as
        // no destination.
        String destinationIds = "";
        if (selectList != null && !selectList.isEmpty()) {
            StringBuffer destIds = new StringBuffer();
            for (int i = 0; i < selectList.size(); i++) {
                // Each entry must be a Node; nodes whose bean is not a DestinationBean contribute
                // no id.
                Object obj = ((Node) selectList.get(i)).bean;
                if (obj instanceof WifiFilterOptionsBean.DestinationBean) {
                    WifiFilterOptionsBean.DestinationBean bean = (WifiFilterOptionsBean.DestinationBean) obj;
                    destIds.append(bean.id);
                    if (i != selectList.size() - 1) {
                        destIds.append(",");
                    }
                }

            }
            destinationIds = destIds.toString();
        }
        return destinationIds;
    }

    /**
     * True only when all three filter fields are null or empty; loadActivitiesForDestIds uses it
     * to decide whether an unfiltered recheck can change the outcome.
     */
    private boolean isFilterEmpty() {
        return TextUtils.isEmpty(actTypeIds)
                && TextUtils.isEmpty(pickupTypeIds)
                && TextUtils.isEmpty(pickupCityIds);
    }

    /**
     * Destination ids from the latest click preview event, reused by checkResultActivities for its
     * unfiltered query.
     */
    private String clickedDestIds;

    /**
     * Running null through both appliers resets the filter labels to their plain titles and leaves
     * the three fields as empty strings, the join of an empty list.
     */
    private void resetFilters() {
        pickupCityIds = null;
        actTypeIds = null;
        pickupTypeIds = null;
        applyPickUpFilter(null);
        applyTypeFilter(actTypeIds, pickupTypeIds);
        pendingReset = false;
    }

    /**
     * Preview query for destinations clicked in the destination screen: page 1 with the clicked
     * ids and current filters, without touching the shown list or page.
     */
    private void loadActivitiesForDestIds(String clickedDestIds) {
        Map<String, Object> params = new HashMap<>(buildHomeListParams(clickedDestIds, pickupCityIds, actTypeIds, pickupTypeIds, 1));
        HttpServiceCreator.create(IWIfiApis.class).getWifHomeList(params).observeForever(new AbstractObserver<WifiHomeBean>(this) {
            @Override
            public void dealSuccess(@NonNull WifiHomeBean bean) {
                super.dealSuccess(bean);
                WifiClickReslutEventBean eventBean=new WifiClickReslutEventBean();
                // An answer without a result counts as no matching activity.
                if (bean.result != null && bean.result.activities != null && !bean.result.activities.isEmpty()) {
                    // A match means the current filters still fit, so no reset is carried to the
                    // next destination change.
                    pendingReset = false;
                    eventBean.haveResultAct=true;
                    EventBusHelper.postEvent(eventBean);
                } else {
                    eventBean.haveResultAct=false;
                    // With filters set, the event is posted by checkResultActivities instead,
                    // after an unfiltered query of the same destinations.
                    if (!isFilterEmpty()) {
                        checkResultActivities();
                    } else {
                        EventBusHelper.postEvent(eventBean);
                    }
                }
            }

            @Override
            public boolean dealFailed(Resource<WifiHomeBean> resource) {
                return super.dealFailed(resource);
            }

            @Override
            public boolean dealOtherError(Resource<WifiHomeBean> resource) {
                return super.dealOtherError(resource);
            }
        });
    }

    /**
     * Preview for a type choice not yet applied: the current destination and pickup cities
     * combined with the given type ids, page 1, posting only whether anything matches.
     */
    private void loadActivitiesForFilter(String actTypes, String pickUpTypes) {
        Map<String, Object> params = new HashMap<>(buildHomeListParams(destIds, pickupCityIds, actTypes, pickUpTypes, 1));
        HttpServiceCreator.create(IWIfiApis.class).getWifHomeList(params).observeForever(new AbstractObserver<WifiHomeBean>(this) {
            @Override
            public void dealSuccess(@NonNull WifiHomeBean bean) {
                super.dealSuccess(bean);
                WifiClickReslutEventBean eventBean=new WifiClickReslutEventBean();
                if (bean.result != null && bean.result.activities != null && !bean.result.activities.isEmpty()) {
                    eventBean.haveResultAct=true;
                    EventBusHelper.postEvent(eventBean);
                } else {
                    eventBean.haveResultAct=false;
                    EventBusHelper.postEvent(eventBean);
                }
            }

            @Override
            public boolean dealFailed(Resource<WifiHomeBean> resource) {
                return super.dealFailed(resource);
            }

            @Override
            public boolean dealOtherError(Resource<WifiHomeBean> resource) {
                return super.dealOtherError(resource);
            }
        });
    }

    // queries the clicked destinations again without any filter
    private void checkResultActivities() {
        // Set before the request, so the next destination change clears the filters whatever this
        // query returns.
        pendingReset = true;
        // All three filters are passed as null, so only the clicked destinations, or the city when
        // none were clicked, scope the query.
        Map<String, Object> params = new HashMap<>(buildHomeListParams(clickedDestIds, null, null, null, 1));
        HttpServiceCreator.create(IWIfiApis.class).getWifHomeList(params).observeForever(new AbstractObserver<WifiHomeBean>(this) {
            @Override
            public void dealSuccess(@NonNull WifiHomeBean bean) {
                super.dealSuccess(bean);
                WifiClickReslutEventBean eventBean=new WifiClickReslutEventBean();
                if (bean.result != null && bean.result.activities != null && !bean.result.activities.isEmpty()) {
                    eventBean.haveResultAct=true;
                    EventBusHelper.postEvent(eventBean);
                } else {
                    eventBean.haveResultAct=false;
                    EventBusHelper.postEvent(eventBean);
                }
            }

            @Override
            public boolean dealFailed(Resource<WifiHomeBean> resource) {
                return super.dealFailed(resource);
            }

            @Override
            public boolean dealOtherError(Resource<WifiHomeBean> resource) {
                return super.dealOtherError(resource);
            }
        });
    }

    /**
     * Keeps each option id that is both selected and enabled. With actTypeIds "3,5" and options 3
     * (enabled), 5 (disabled) and 7, only "3" survives; adding one surviving pickup type gives a
     * label with "(2)".
     */
    private void applyTypeFilter(String actTypeIds, String pickUpTypeIds) {
        List<String> actTypeResult = new ArrayList<>();
        if (actTypeIds != null) {
            String[] actTypes = actTypeIds.split(",");
            if (actTypeList != null) {
                for (int i = 0; i < actTypeList.size(); i++) {
                    String actId = String.valueOf(actTypeList.get(i).id);
                    if (Arrays.asList(actTypes).contains(actId)) {
                        if (actTypeList.get(i).enable) {
                            actTypeResult.add(actId);
                        }
                    }
                }
            }
        }
        // Joining an empty list yields "", which the request builders treat as no filter.
        String typeResult =StringUtil.join(actTypeResult,",");
        this.actTypeIds=typeResult;

        List<String> pickUpTypeResult = new ArrayList<>();
        if (pickUpTypeIds != null) {
            String[] pickUpTypes = pickUpTypeIds.split(",");
            if (pickupTypeList != null) {
                for (int i = 0; i < pickupTypeList.size(); i++) {
                    String pickId = String.valueOf(pickupTypeList.get(i).id);
                    if (Arrays.asList(pickUpTypes).contains(pickId)) {
                        if (pickupTypeList.get(i).enable) {
                            pickUpTypeResult.add(pickId);
                        }
                    }
                }
            }
        }
        String typeResult1 =StringUtil.join(pickUpTypeResult,",");
        pickupTypeIds=typeResult1;

        // The label counts surviving ids from both lists together; with none it shows the plain
        // title.
        int number = actTypeResult.size() + pickUpTypeResult.size();
        if (number > 0) {
            StringBuffer filterTitle = new StringBuffer();
            filterTitle.append(getString(R.string.wifi_list_filter)).append("(").append(number).append(")");
            wifiTypeText.setText(filterTitle.toString());
        } else {
            wifiTypeText.setText(getString(R.string.wifi_list_filter));
        }

    }

    /**
     * Keeps each selected city id found among the cities of either pickup country list, writes the
     * join back to pickupCityIds and shows the count in the pickup label. No enabled check applies
     * here, and an id found in both lists is added once per occurrence.
     */
    private void applyPickUpFilter(String pickUpIds){
        List<String> destPickUpResult=new ArrayList<>();
        if (pickUpIds != null) {
            String[] destPickUps = pickUpIds.split(",");
            if (destPickupCountries != null) {
                for (int i = 0; i < destPickupCountries.size(); i++) {
                    // Every country entry in both lists is cast to DestPickupCountriesBean and its
                    // citys list is walked.
                    for (int j = 0; j < ((WifiFilterOptionsBean.DestPickupCountriesBean) destPickupCountries.get(i)).citys.size(); j++) {
                        String destPickId = String.valueOf(((WifiFilterOptionsBean.DestPickupCountriesBean) destPickupCountries.get(i)).citys.get(j).id);
                        if (Arrays.asList(destPickUps).contains(destPickId)) {
                            destPickUpResult.add(destPickId);
                        }
                    }
                }
            }

            if (otherPickupCountries != null) {
                for (int i = 0; i < otherPickupCountries.size(); i++) {
                    for (int j = 0; j < ((WifiFilterOptionsBean.DestPickupCountriesBean) otherPickupCountries.get(i)).citys.size(); j++) {
                        String otherPickId = String.valueOf(((WifiFilterOptionsBean.DestPickupCountriesBean) otherPickupCountries.get(i)).citys.get(j).id);
                        if (Arrays.asList(destPickUps).contains(otherPickId)) {
                            destPickUpResult.add(otherPickId);
                        }
                    }
                }
            }
        }
        String ids=StringUtil.join(destPickUpResult,",");
        pickupCityIds=ids;
        // For example, selecting cities 11 and 12, both still offered, gives pickupCityIds "11,12"
        // and a label ending in "(2)".
        if (!destPickUpResult.isEmpty()) {
            StringBuffer pickUpTitle = new StringBuffer();
            pickUpTitle.append(getString(R.string.wifi_activity_pick_ip_location))
                    .append("(").append(destPickUpResult.size()).append(")");
            pickUpText.setText(pickUpTitle.toString());
        } else {
            pickUpText.setText(getString(R.string.wifi_activity_pick_ip_location));
        }
    }

    /**
     * Raising filterRound first makes any list response still in flight from an earlier round be
     * dropped.
     */
    private void loadFilterData(boolean selectDefDest) {
        filterRound++;
        // Callers set page back to 1 before reloading, so the loading view normally shows here.
        if (page == 1) {
            loadIndicator.setLoadingMode();
        }

        Map<String, Object> params = new HashMap<>(buildFilterParams(destIds));
        LiveData<Resource<WifiFilterOptionsBean>> data = HttpServiceCreator.create(IWIfiApis.class).getWifiFilterData(params);
        data.observeForever(new AbstractObserver<WifiFilterOptionsBean>(this) {
            @Override
            public void dealSuccess(@NonNull WifiFilterOptionsBean bean) {
                super.dealSuccess(bean);
                // Options are replaced and the stored selections pruned against them before the
                // list request, so the list never uses ids the new options lack.
                if (bean.result != null) {
                    areaList=bean.result.area;
                    destPickupCountries = bean.result.in_dest_pickup_countries;
                    otherPickupCountries = bean.result.other_location_pickup_countries;
                    actTypeList = bean.result.act_type;
                    pickupTypeList = bean.result.pickup_type;
                    applyPickUpFilter(pickupCityIds);
                    applyTypeFilter(actTypeIds,pickupTypeIds);
                    if (selectDefDest) {
                        selectDefaultDestination(bean.result.default_dest_id);
                    }
                }
                // The list is requested even when the response carries no result, using the
                // unpruned selections.
                loadHomeList();
            }

            @Override
            public boolean dealFailed(Resource<WifiFilterOptionsBean> resource) {
                // Any failure of the filter request shows the whole-page failure view, regardless
                // of page; its reload listener retries with loadFilterData(false).
                loadIndicator.setLoadFailedMode();
                return super.dealFailed(resource);
            }

            @Override
            public boolean dealOtherError(Resource<WifiFilterOptionsBean> resource) {
                loadIndicator.setLoadFailedMode();
                return super.dealOtherError(resource);
            }

            @Override
            public boolean dealNotLogin(Resource<WifiFilterOptionsBean> resource) {
                loadIndicator.setLoadFailedMode();
                return super.dealNotLogin(resource);
            }
        });
    }

    /**
     * Destination ids and the city or country are sent together; the city takes precedence, so
     * with both city "5" and country "2" set only dest_city_id "5" is sent.
     */
    private Map<String, String> buildFilterParams(String destIds) {
        Map<String, String> maps = new HashMap<>();
        if (!TextUtils.isEmpty(destIds)) {
            maps.put("dest_ids", destIds);
        }

        if (!TextUtils.isEmpty(destCityId)) {
            maps.put("dest_city_id", destCityId);
        } else if (!TextUtils.isEmpty(destCountryId)) {
            maps.put("dest_country_id", destCountryId);
        }

        if (!TextUtils.isEmpty(actTypeIds)) {
            maps.put("act_type", actTypeIds);
        }
        if (!TextUtils.isEmpty(pickupTypeIds)) {
            maps.put("pickup_type", pickupTypeIds);
        }
        if(!TextUtils.isEmpty(pickupCityIds)){
            maps.put("pickup_city_ids", pickupCityIds);
        }
        if(isHomePage){
            maps.put("iterable_tracking_from", "wifi_vertical_page");
        }
        return maps;
    }


    /**
     * Unlike buildPagedParams, this sends the city only when no destination ids are given, and it
     * names the pickup cities pickup_location; the page size is fixed at 10.
     */
    private Map<String, String> buildHomeListParams(String destIds, String pickUpid, String actTypeIds, String pickupTypeIds, int page) {
        Map<String, String> pagedParams = new HashMap<>();
        if (TextUtils.isEmpty(destIds) && !TextUtils.isEmpty(destCityId)) {
            pagedParams.put("dest_city_id", destCityId);
        } else if (!TextUtils.isEmpty(destIds)) {
            pagedParams.put("dest_ids", destIds);
        }
        if (!TextUtils.isEmpty(actTypeIds)) {
            pagedParams.put("act_type", actTypeIds);
        }
        if (!TextUtils.isEmpty(pickupTypeIds)) {
            pagedParams.put("pickup_type", pickupTypeIds);
        }
        if (!TextUtils.isEmpty(pickUpid)) {
            pagedParams.put("pickup_location", pickUpid);
        }
        pagedParams.put("page", String.valueOf(page));
        pagedParams.put("limit", "10");

        return pagedParams;
    }

    /**
     * Builds list request parameters from fields, so the city and destination ids can be sent
     * together; receiveDestination clears destCityId to avoid that after a user pick.
     */
    private Map<String, String> buildPagedParams(String pickupLocation,
                                                 int page) {
        Map<String, String> pagedParams = new HashMap<>();
        if (!TextUtils.isEmpty(destCityId)) {
            pagedParams.put("dest_city_id", destCityId);
        }
        if (!TextUtils.isEmpty(this.destIds)) {
            pagedParams.put("dest_ids", this.destIds);
        }
        if (!TextUtils.isEmpty(actTypeIds)) {
            pagedParams.put("act_type", actTypeIds);
        }
        if (!TextUtils.isEmpty(pickupTypeIds)) {
            pagedParams.put("pickup_type", pickupTypeIds);
        }
        if (!TextUtils.isEmpty(pickupLocation)) {
            pagedParams.put("pickup_location", pickupLocation);
        }
        pagedParams.put("page", String.valueOf(page));
        pagedParams.put("limit", "10");

        return pagedParams;
    }


    /**
     * The placeholder is set first, so an id not found in any area leaves it shown and destIds
     * unchanged. On a match, the name is shown and destIds becomes that id; break leaves only the
     * inner loop, so later areas are still searched.
     */
    private void selectDefaultDestination(int destId) {
        destinationText.setText(R.string.ask_please_select);
        destinationText.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.hintcolor));
        if (areaList != null) {
            for (WifiFilterOptionsBean.AreaBean area : areaList) {
                List<WifiFilterOptionsBean.DestinationBean> destinations = area.destination;
                if (destinations == null) {
                    continue;
                }
                for (WifiFilterOptionsBean.DestinationBean destination : destinations) {
                    if (destination.id == destId) {
                        destinationText.setText(destination.name);
                        destinationText.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.black));
                        this.destIds = String.valueOf(destId);
                        break;
                    }
                }
            }
        }
    }


    /**
     * Gives the back-press helper the first chance; only when it does not handle the press is the
     * host activity finished.
     */
    public void onBackPressed() {
        if (!FragmentBackHandlerHelper.handleBackPress(WifiPageFragment.this)) {
            mBaseActivity.finish();
        }
    }

    /**
     * Only previews whether the given types would yield results; the stored selections and the
     * shown list are not changed.
     */
    @Subscribe
    public void receiveClickFliter(WiFiTypeFiterEventBean event) {
            String actTypeIds = event.WifiTypeIds;
            String pickUpType = event.WifiPickUpTypeIds;
            loadActivitiesForFilter(actTypeIds,pickUpType);
    }

    /**
     * Subscribes by the List event type; a null list is ignored, and otherwise the list reloads
     * from page 1 with the stored pickup selection.
     */
    @Subscribe
    public void receivePickUpText(List<GroupItem.PickupLocationsBean> pickupLocations) {
        if (pickupLocations == null) {
            return;
        }
        inspectPickupLocations(pickupLocations);
        page = 1;
        loadFilterData(false);

    }

    /**
     * Clearing destCityId makes later requests scope by the chosen destination ids. An empty
     * selection leaves destIds as "", so the filter request falls back to the country id.
     */
    @Subscribe
    public void receiveDestination(WifiDestinationEventBean event){
        destCityId=null;
        List selectList = event.mCheckList;
        String desIds=buildDestinationIds(selectList);
        destIds=desIds;
        showDestinationSummary(selectList);
        page = 1;
        loadMoreRecyclerView.scrollToPosition(0);
        // A previous preview found no match under the current filters, so they are cleared before
        // reloading.
        if (pendingReset) {
            resetFilters();
        }
        loadFilterData(false);
    }

    /**
     * Preview only: the clicked ids are stored for a possible unfiltered recheck, and destIds
     * stays unchanged.
     */
    @Subscribe
    public void receiveClickDestination(WifiClickEventBean event){
        List selectList = event.mCheckList;
        String desIds=buildDestinationIds(selectList);
        clickedDestIds=desIds;
        loadActivitiesForDestIds(desIds);
    }

    private void inspectPickupLocations(List<GroupItem.PickupLocationsBean> pickupLocations) {
        for (int i = 0; i < pickupLocations.size(); i++) {
            String name = pickupLocations.get(i).name;
        }
    }

    /**
     * Opens the destination picker with the loaded area tree and the current destination ids.
     */
    public void onDestinationClick(View target) {
        if (areaList == null) {
            return;
        }
        WifiFiterDestinationctivity.goFilterDestinationFragment(mBaseActivity, areaList, destIds);
    }

    /**
     * Passes the current pickup options and selection with request code 4097, handled in
     * onActivityResult.
     */
    public void onPickUpClick(View target) {
        WifiFilterPickUpFragmentActivity.goWifiFilterPickUpFragment(mBaseActivity, destPickupCountries, otherPickupCountries, pickupCityIds, 4097);
    }

    /**
     * Passes the type options and both current selections with request code 4098, handled in
     * onActivityResult.
     */
    public void onWifiTypeClick(View target) {
        WifiFilterTypeFragmentActivity.goWifiFilterTypeFragment(mBaseActivity, actTypeList, pickupTypeList, actTypeIds, pickupTypeIds, 4098);
    }

    /**
     * Names of destination nodes are joined with "/", so nodes named Tokyo and Osaka show
     * "Tokyo/Osaka" in black; an empty or null selection restores the hint-coloured placeholder.
     */
    private void showDestinationSummary(List selectList) {
        if (selectList == null || selectList.isEmpty()) {
            destinationText.setText(R.string.ask_please_select);
            destinationText.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.hintcolor));
            return;
        }
        StringBuffer destString = new StringBuffer();
        for (int i = 0; i < selectList.size(); i++) {
            Node node = (Node) selectList.get(i);
            if (node.bean instanceof WifiFilterOptionsBean.DestinationBean) {
                destString.append(node.getName());
                if (i != selectList.size() - 1) {
                    destString.append("/");
                }
            }
        }
        destinationText.setText(destString.toString());
        destinationText.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.black));

    }

    /**
     * Joins the ids in list order with ",": ids 12 and 30 give "12,30", an empty list gives "" and
     * a null list gives null.
     */
    public String getAllIds(List<GroupItem.PickupLocationsBean> list) {
        if (list == null) {
            return null;
        }
        StringBuffer pickupIds = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            pickupIds.append(list.get(i).id);
            if (i != list.size() - 1) {
                pickupIds.append(",");
            }
        }
        return pickupIds.toString();
    }

    @Override
    public String getGaScreenName() {
        return ScreenConstant.WIFI_AND_SIM_CARD_VERTIAL_SCREEN;
    }

    //only for show failed page when load failed
    private void showLoadFailed() {
        if (page == 1) {
            loadIndicator.setLoadFailedMode();
        } else {
            loadMoreRecyclerView.setLoadMoreType(4);
        }
    }
    /**
     * Ends the EventBus registration made in initView, so no events reach the fragment after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
    }
}
