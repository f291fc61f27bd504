/*
 * Drives the hotel vertical page: it loads supplier data through a presenter, shows supplier tabs
 * and a search form, and lists package sales, vouchers and help entries in a RecyclerView.
 * initData reads the fragment arguments, subscribes to a FilterViewModel held by the host activity
 * and asks the presenter for the page data. The presenter answers through the HotelWhiteLabelView
 * methods at the end, such as initUI and showPackageSaleList, which fill the tabs, the filter
 * fields and the adapter. The search filter bean lives only in the shared view model, so the date,
 * destination and guest sub-fragments and the search button all work on one value. The search
 * button sends that bean to the presenter, whose reply opens the supplier page.
 */
package com.ralvonex.modules.hotel.white_label.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.dravoro.R;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.router.RouterRequest;
import com.dravoro.router.Cable;
import com.dravoro.widget.ShoppingCartView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.ralvonex.modules.hotel.voucher.model.bean.HotelVoucherBean;
import com.ralvonex.modules.hotel.voucher.view.HotelVoucherActivity;
import com.ralvonex.modules.hotel.white_label.model.bean.PackageSaleBean;
import com.ralvonex.modules.hotel.white_label.model.bean.SupplierEntranceBean;
import com.ralvonex.modules.hotel.white_label.model.bean.SupplierListBean;
import com.ralvonex.modules.hotel.white_label.model.bean.WhiteLabelFilterBean;
import com.ralvonex.modules.hotel.white_label.view.adapter.HotelPackageSaleAdapter;
import com.ralvonex.modules.hotel.white_label.view.listener.ScrollPercentListener;
import com.ralvonex.modules.hotel.white_label.view.widget.FilterIndicationTextView;
import com.ralvonex.modules.hotel.white_label.view.widget.WhiteLabelTabLayout;
import com.ralvonex.modules.shopping_cart.implementation.view.ShoppingCartActivity;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.ralvonex.view.HorizontalGroupView;
import com.ralvonex.modules.hotel.white_label.contract.HotelWhiteLabelPresenter;
import com.ralvonex.modules.hotel.white_label.contract.HotelWhiteLabelView;
import com.ralvonex.modules.hotel.white_label.viewmodel.FilterViewModel;
import com.ralvonex.modules.hotel.white_label.presenter.HotelWhiteLabelPresenterImpl;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.dravoro.base.business.common.ViewDoubleClickChecker;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.tracker.external.page.KTrackerPage;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements HotelWhiteLabelView so the presenter created in initData can push results back into
 * this fragment.
 */
@KTrackerPage(name = "Hotel_Vertical")
public class HotelWhiteLabelFragment extends BaseFragment implements HotelWhiteLabelView {

    /**
     * Starts as the "supplier_id" argument, is replaced by the presenter's default in initUI and
     * then by each tab change; search, the destination filter and tracking all read the current
     * value.
     */
    private int supplierId;
    /**
     * Picks the voucher request form in onGoHotelVoucherVertical and the GA screen name.
     */
    private boolean isFromHomePage;
    /**
     * Read from the arguments and sent with every queryVerticalInfo call, on first load and on
     * reload; either may be null.
     */
    private String cityId, countryId;
    /**
     * Set only in initUI from the first supplier's suggested area and used only in the voucher
     * tracking label.
     */
    private String areaName;

    private LoadIndicatorView loadIndicator;
    private DravoroTitleView titleView;
    private KImageView backgroundImage;
    private WhiteLabelTabLayout tabLayout;
    private TextView promotionDesc, searchView;
    private FilterIndicationTextView destinationView, dateView, personAndRoomsView;
    /**
     * One throttle shared by showFragment and the search button, so a tap on any filter field or
     * on search is dropped when check() rejects it after a recent tap on another.
     */
    private ViewDoubleClickChecker clickThrottle = new ViewDoubleClickChecker(800);
    /**
     * Assigned in observeFilterBean and scoped to the host activity, so every fragment of that
     * activity that asks for FilterViewModel gets this same instance and filter bean.
     */
    private FilterViewModel viewModel;
    /**
     * Created only in initData and only when arguments exist; the reload, tab and search listeners
     * call it later.
     */
    private HotelWhiteLabelPresenter presenter;
    private ConstraintLayout packageSaleLayout;
    private TextView packageTitleView;
    private TextView packageDescView;
    private RecyclerView recyclerView;
    private HotelPackageSaleAdapter adapter;
    /**
     * Banner URL remembered from the last onShowPackageSale with a non-empty url; onPackageViewAll
     * reuses it for countries of type "other".
     */
    private String packageUrl;

    /**
     * onCreateView
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_hotel_white_label, container, false);

        loadIndicator = view.findViewById(R.id.loading_indicator);
        titleView = view.findViewById(R.id.title_view);
        promotionDesc = view.findViewById(R.id.txt_desc);
        packageSaleLayout = view.findViewById(R.id.hotel_package_sale);
        packageTitleView = view.findViewById(R.id.txt_package_title);
        packageDescView = view.findViewById(R.id.txt_package_desc);

        backgroundImage = view.findViewById(R.id.background);
        tabLayout = view.findViewById(R.id.tab_layout);
        promotionDesc = view.findViewById(R.id.promotion_des);
        destinationView = view.findViewById(R.id.destination);
        dateView = view.findViewById(R.id.date);
        personAndRoomsView = view.findViewById(R.id.person_and_rooms);
        searchView = view.findViewById(R.id.search);

        // Loaded once here and replayed each time the banner is shown.
        Animation packageSaleInAnim = AnimationUtils.loadAnimation(mBaseActivity, R.anim.hotel_top_in);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        // Every tap and display request from the list rows comes through this callback; each
        // handler opens a route or dialog and most also record a tracking event.
        adapter = new HotelPackageSaleAdapter(new HotelPackageSaleAdapter.Callback() {
            @Override
            public void onShowPackageSale(final String title, String desc, final String url) {
                // An empty url hides the banner. Title and description are only overwritten when
                // non-empty, so blank values keep the text from an earlier show.
                if (!TextUtils.isEmpty(url)) {
                    packageUrl = url;
                    if (!TextUtils.isEmpty(title)) {
                        packageTitleView.setText(title);
                    }
                    if (!TextUtils.isEmpty(desc)) {
                        packageDescView.setText(desc);
                    }

                    packageSaleLayout.startAnimation(packageSaleInAnim);
                    packageSaleLayout.setVisibility(View.VISIBLE);

                    // Deferred with post because the measured height is still zero before layout.
                    // A radius of half the height rounds the ends fully, e.g. a 120 px tall banner
                    // gets a 60 px radius.
                    packageSaleLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // rounded gradient background
                            GradientDrawable drawable = new GradientDrawable(
                                    GradientDrawable.Orientation.TOP_BOTTOM,
                                    new int[] {0xffff9e45, 0xf0ffad62});
                            drawable.setCornerRadius(packageSaleLayout.getMeasuredHeight() / 2f);
                            packageSaleLayout.setBackgroundDrawable(drawable);
                        }
                    });

                    // The listener captures the url of this call; each new show replaces it, so a
                    // click opens the most recent banner link.
                    packageSaleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the in-app web view route, passing the target page as the
                            // "url" extra.
                            RouterRequest.Builder requestBuilder = new RouterRequest.Builder(mBaseActivity, "dravoro-h5://webview");
                            Map<String, Object> webviewParams = new HashMap<>();
                            webviewParams.put("url", url);
                            requestBuilder.extraParams(webviewParams);
                            Cable.get().openInternal(requestBuilder.build());
                            GaEventTracker.pushEvent("Hotel Package", "Banner Clicked", "Click Banner");
                        }
                    });
                } else {
                    packageSaleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onVoucherCardClick(int referenceId) {
                // The voucher card's reference id is handed to the activity detail page as a
                // string.
                ActivityDetailRouter.start(mBaseActivity, String.valueOf(referenceId));
                GaEventTracker.pushEvent("Hotel Voucher", "Click Hotel Voucher Activity", "Click Hotel Voucher Activity");
                MixpanelUtil.saveActivityEntrancePath("Hotel White Label Page");
            }

            @Override
            public void onGoHotelVoucherVertical(@Nullable String resultName, @Nullable String recordingFlag) {
                // From the home page the request carries only resultName; otherwise it carries the
                // country id and an optional one-element city list.
                final HotelVoucherActivity.HotelVoucherRequest argument;
                if (isFromHomePage) {
                    argument = new HotelVoucherActivity.HotelVoucherRequest(resultName);
                } else {
                    // Stays null when cityId is empty, so the request gets no city filter rather
                    // than a list holding an empty id.
                    ArrayList<String> cityIds = null;
                    if (!TextUtils.isEmpty(cityId)) {
                        cityIds = new ArrayList<>(Collections.singleton(cityId));
                    }
                    argument = new HotelVoucherActivity.HotelVoucherRequest(countryId, cityIds);
                }

                HotelVoucherActivity.start(mBaseActivity, argument);

                // Outside the home page the tracked name is rebuilt with the country first:
                // countryId "5" and recordingFlag "sg" give "5-sg". With only a city it is city id
                // plus areaName, and with neither it is empty. From the home page the passed
                // resultName is kept.
                if (!isFromHomePage) {
                    if (!TextUtils.isEmpty(countryId)) {
                        resultName = String.format("%s-%s", countryId, recordingFlag);
                    } else if (!TextUtils.isEmpty(cityId)) {
                        resultName = String.format("%s-%s", cityId, areaName);
                    } else {
                        resultName = "";
                    }
                }
                GaEventTracker.pushEvent("Hotel Voucher", "Click View More Hotel Vouchers",
                        "Click View More Hotel Vouchers " + resultName);
                MixpanelUtil.trackVerticalPage("Hotel White Label Page", "Hotel Voucher");

            }

            @Override
            public void onGoToHelpCenter() {
                // Opens the native help center route with no extra parameters.
                RouterRequest.Builder builder = new RouterRequest.Builder(mBaseActivity, "dravoro-native://common/help_center");
                Cable.get().openInternal(builder.build());
                GaEventTracker.pushEvent("Info", "Click Go to Help Center", "Click Go to Help Center");
            }

            @Override
            public void onPackageViewAll(PackageSaleBean.CountryInfo countryInfo, String url, final String tagId) {
                // For type "other" the banner URL is opened, and nothing happens if no banner with
                // a url has been shown yet. Any other type opens the native country page with
                // search type 2 and the country and tag ids.
                if ("other".equals(countryInfo.getCountyType())) {
                    if (!TextUtils.isEmpty(packageUrl)) {
                        RouterRequest.Builder requestBuilder = new RouterRequest.Builder(mBaseActivity, "dravoro-h5://webview");
                        Map<String, Object> webviewParams = new HashMap<>();
                        webviewParams.put("url", packageUrl);
                        requestBuilder.extraParams(webviewParams);
                        Cable.get().openInternal(requestBuilder.build());
                    }
                } else {
                    // The parameter map is an anonymous HashMap subclass whose initializer block
                    // fills the three entries.
                    Cable.get().openInternal(mBaseActivity.getBaseContext(), "dravoro-native://consume_platform/country_ttd", new HashMap<String, Object>() {
                        {
                            put("search_from_type", 2);
                            put("src_location_id", countryInfo.getCountryId());
                            put("src_tags_id", tagId);
                        }
                    });
                }
            }

            @Override
            public void onShowAllTnc(List<MarkdownBean> markdownBeans) {
                // getFragmentManager returns null while the fragment is not attached, and then no
                // dialog is shown.
                FragmentManager fm = getFragmentManager();
                if (fm == null) {
                    return;
                }
                HotelWhiteLabelTncFragment fragment = HotelWhiteLabelTncFragment.newInstance(markdownBeans);
                // Shown with an empty tag, so the tag cannot be used to look up the T&C fragment
                // later.
                fragment.show(fm, "");

                GaEventTracker.pushEvent("Info", "View all T&C", "View all T&C");
            }

            @Override
            public void onSelectCity(String cityId, PackageSaleBean.CountryInfo countryInfo) {
                // Choosing a city asks the presenter for that city's activities together with the
                // row's country id; the list comes back through showActivityList.
                presenter.queryActivityInfo(cityId, countryInfo.getCountryId());
            }

            @Override
            public void onGoBookingInquiry(String url) {
                // The inquiry page URL comes from the adapter row and is opened in the in-app web
                // view.
                RouterRequest.Builder builder = new RouterRequest.Builder(mBaseActivity, "dravoro-h5://webview");
                Map<String, Object> params = new HashMap<>();
                params.put("url", url);
                builder.extraParams(params);
                Cable.get().openInternal(builder.build());

                GaEventTracker.pushEvent("Info", "Click Customer Service Inquiry", "Click Customer Service Inquiry");
            }

            @Override
            public void onClickListener(PackageSaleBean.Activities bean) {
                // Opens the detail page for the tapped activity by its id.
                ActivityDetailRouter.start(mBaseActivity, String.valueOf(bean.getId()));
            }
        });
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Posts on the default EventBus each time the list stops or a drag starts; the
                // settling state is not reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventBus.getDefault().post(new HorizontalGroupView.ParentScrollIdle());
                }
            }
        });

        return view;
    }

    /**
     * track search
     *
     * @param bean
     */
    private void trackSearch(WhiteLabelFilterBean bean) {
        // Up to four separate events go to the same category and action, one per attribute:
        // platform, destination, length of stay and guest counts.
        GaEventTracker.pushEvent("Search Box", "Search Request", "Booking Platform " + HotelWhiteLabelActivity.LaunchArgs.getSupplierName(supplierId));
        GaEventTracker.pushEvent("Search Box", "Search Request", "Destination " + bean.cityName);
        int days = 0;
        // Locale.US keeps parsing of the fixed yyyy-MM-dd pattern independent of the device
        // language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date checkInDate = simpleDateFormat.parse(bean.checkInDate);
            Date checkOutDate = simpleDateFormat.parse(bean.checkOutDate);
            if (checkInDate != null && checkOutDate != null) {
                // Divides the millisecond gap by one day and rounds: 172,800,000 ms gives 2
                // nights. Rounding keeps a 23- or 25-hour day across a clock change at 1 night.
                days = (int) Math.round((checkOutDate.getTime() - checkInDate.getTime()) / (24d * 60 * 60 * 1000));
            }
        } catch (Exception e) {
            // A date that fails to parse leaves days at 0, and the length-of-stay event is still
            // sent with 0.
            e.printStackTrace();
        }
        GaEventTracker.pushEvent("Search Box", "Search Request", "Length of Stay " + days);
        // Children are counted by list size, so 2 adults, one child entry and 1 room give "2 - 1 -
        // 1".
        GaEventTracker.pushEvent("Search Box", "Search Request",
                "Numbers of Adults-Children-Rooms " + String.format(Locale.US, "%d - %d - %d", bean.adultsCount, bean.children.size(), bean.roomsCount));
    }

    /**
     * initialize tab layout
     *
     * @param suppliers
     */
    private void setupSupplierTabs(List<SupplierListBean.ResultBean.SupplierBean> suppliers) {
        // A null list returns early and leaves any existing tabs as they are.
        if (suppliers == null) {
            return;
        }

        final List<WhiteLabelTabLayout.TabItem> tabList = new ArrayList<>();
        for (SupplierListBean.ResultBean.SupplierBean supplierItem : suppliers) {
            // Suppliers without supplierInfo get no tab.
            if (supplierItem.supplierInfo == null) {
                continue;
            }
            SupplierListBean.ResultBean.SupplierBean.SupplierInfoBean infoBean = supplierItem.supplierInfo;
            // Both branches build the same item and mark it selected when its id equals
            // supplierId, which initUI sets just before calling here; only a tab without promotion
            // text hides its subtitle line.
            if (TextUtils.isEmpty(infoBean.promotion)) {
                WhiteLabelTabLayout.TabItem item = new WhiteLabelTabLayout.TabItem(infoBean.id, infoBean.name, infoBean.promotion);
                tabList.add(item.isSelected(supplierId == infoBean.id).isSubTitleGone(true));

            } else {
                WhiteLabelTabLayout.TabItem item = new WhiteLabelTabLayout.TabItem(infoBean.id, infoBean.name, infoBean.promotion);
                tabList.add(item.isSelected(supplierId == infoBean.id));
            }
        }

        tabLayout.setupTabs(tabList);
    }

    /**
     * bind view model
     */
    private void observeFilterBean() {
        // The view model and the observer are both tied to the activity rather than to this
        // fragment's view, so updates keep arriving for as long as the activity lives.
        viewModel = ViewModelProviders.of(mBaseActivity).get(FilterViewModel.class);
        viewModel.getFilterBean().observe(mBaseActivity, new Observer<WhiteLabelFilterBean>() {
            @Override
            public void onChanged(@Nullable WhiteLabelFilterBean whiteLabelFilterBean) {
                // Every new filter bean, including null, is rendered straight into the three
                // filter fields.
                updateFilterViews(whiteLabelFilterBean);
            }
        });
    }

    /**
     * onShoppingCart clicked
     */
    private void onCartClicked(View v) {

        // The account service is looked up by name from the router on each click.
        boolean isLogin = KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn();
        if (!isLogin) {
            // Request code 100 is matched in onActivityResult, which opens the cart once login
            // returns RESULT_OK.
            KRouter.get().getService(IAccountService.class, "AccountServiceImpl").jumpLoginForResult(this, 100, true, false, true);
            String name = "Shopping Cart Page";
            MixpanelUtil.saveSignupLoginEntrancePath(name);
        } else {
            openShoppingCart();
        }
    }

    private void openShoppingCart() {
        // Returns when the fragment is detached, since an Intent needs a context.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
        startActivity(intent);
    }

    /**
     * filter fragment show
     *
     * @param fragment target
     */
    private void showFragment(@NonNull Fragment fragment) {
        // Shares the throttle with the search button, so a quick second tap opens no second filter
        // panel.
        if (!clickThrottle.check()) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only the enter and pop-exit animations are set; 0 leaves the exit and pop-enter
        // transitions unanimated.
        transaction.setCustomAnimations(R.anim.login_open_enter_anim, 0, 0, R.anim.login_close_exit_anim);
        // Added, not replaced, into the activity's container, so the page stays underneath; the
        // back stack entry lets Back remove the panel.
        transaction.add(R.id.activity_load_fragment, fragment, "");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * update filter information
     *
     * @param whiteLabelFilterBean
     */
    private void updateFilterViews(WhiteLabelFilterBean whiteLabelFilterBean) {
        // A null bean clears all three fields to their empty state.
        if (whiteLabelFilterBean == null) {
            destinationView.reset();
            dateView.reset();
            personAndRoomsView.reset();
            return;
        }

        if (TextUtils.isEmpty(whiteLabelFilterBean.cityName)) {
            destinationView.reset();
        } else {
            destinationView.setContent(whiteLabelFilterBean.cityName);
        }

        // The date field shows a range only when both dates exist; one missing date resets the
        // whole field.
        if (TextUtils.isEmpty(whiteLabelFilterBean.checkInDate) || TextUtils.isEmpty(whiteLabelFilterBean.checkOutDate)) {
            dateView.reset();
        } else {
            dateView.setContent(String.format("%s - %s",
                    CommonUtil.formatTimeYMD(whiteLabelFilterBean.checkInDate, mBaseActivity),
                    CommonUtil.formatTimeYMD(whiteLabelFilterBean.checkOutDate, mBaseActivity)));
        }

        // The children part is left out when the list is empty: 2 adults and 1 room show as "2 x
        // <adult> 1 x <room>" with the labels from string resources.
        if (whiteLabelFilterBean.children.size() == 0) {
            personAndRoomsView.setContent(String.format(Locale.US, "%d x %s  %d x %s",
                    whiteLabelFilterBean.adultsCount, getString(R.string.hotel_white_label_filter_adult),
                    whiteLabelFilterBean.roomsCount, getString(R.string.hotel_white_label_filter_room)));
        } else {
            personAndRoomsView.setContent(String.format(Locale.US, "%d x %s  %d x %s  %d x %s",
                    whiteLabelFilterBean.adultsCount, getString(R.string.hotel_white_label_filter_adult),
                    whiteLabelFilterBean.children.size(), getString(R.string.hotel_white_label_filter_child),
                    whiteLabelFilterBean.roomsCount, getString(R.string.hotel_white_label_filter_room)));
        }
    }


    /**
     * Header height is 58% of screen width, e.g. 1080 px wide gives (int) 626.4 = 626 px.
     */
    private static int getHeaderHeight() {
        return (int) (ScreenUtil.getScreenWidth(ApplicationContainer.getApplication())*0.58);
    }

    @Override
    protected String getGaScreenName() {
        // The screen name tells a standalone launch from the home page apart from one inside the
        // destination shell.
        return isFromHomePage
                ? "Hotel Vertical Screen (Standalone)"
                : "Hotel Vertical Screen (Destination-shell)";
    }

    /**
     * getInstance
     *
     * @param supplierId
     * @return
     */
    public static BaseFragment getInstance(int supplierId, boolean isFromHomePage, String cityId, String countryId) {
        // The four argument keys written here are read back in initData.
        HotelWhiteLabelFragment fragment = new HotelWhiteLabelFragment();
        Bundle args = new Bundle();
        args.putInt("supplier_id", supplierId);
        args.putBoolean("is_from_home_page", isFromHomePage);
        args.putString("city_id", cityId);
        args.putString("country_id", countryId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * get loading indicator view
     *
     * @return
     */
    @NonNull
    @Override
    public IIndicatorView getIndicatorView() {
        // Hands the base class the loading view that was found in initView.
        return loadIndicator;
    }

    /**
     * init data
     */
    @Override
    protected void initData() {
        // Without arguments nothing loads and presenter stays null.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            supplierId = bundle.getInt("supplier_id");
            isFromHomePage = bundle.getBoolean("is_from_home_page");
            cityId = bundle.getString("city_id");
            countryId = bundle.getString("country_id");

            // The view model must exist before the presenter answers, because initUI and the tab
            // listener write into it.
            observeFilterBean();
            presenter = new HotelWhiteLabelPresenterImpl(this);
            presenter.queryVerticalInfo(supplierId, countryId, cityId);
        }
    }

    @Override
    protected void initEvent() {
        ((ShoppingCartView) titleView.getShoppingcartView()).setShoppingCartOnClickedListener(v -> onCartClicked(v));
        titleView.setRight3ImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu position 0 opens the wishlist after a login check, position 1 opens the
                // help center, and other positions do nothing.
                TitleMoreMenuPopWin.getPopWinMenu(mBaseActivity, (parent, itemView, position, id) -> {
                    if (position == 1) {
                        KRouter.get().getService(IWebViewService.class, "WebViewService").startHelpCenterPage(itemView.getContext());
                    } else if (position == 0) {
                        LoginChecker.with(itemView.getContext())
                                .onLoginSuccess(loginJustNow -> Cable.get().openInternal(itemView.getContext(), "dravoro-native://account/wishlist", new HashMap()))
                                .startCheck();
                    }
                }).showAtLocation(titleView.getRight3ImageBtn(), Gravity.END | Gravity.TOP, 0, 0);
            }
        });
        // The title bar starts reacting to scrolling at a third of the header height and finishes
        // at the header height minus 56 dp. With a 626 px header it starts at 208 px.
        titleView.setContentBeginChangeHeight(getHeaderHeight() / 3);
        titleView.setContentEndChangeHeight(getHeaderHeight() - CommonUtil.dip2px(mBaseActivity, 56));
        titleView.setOnContentScrollPercent(new ScrollPercentListener());

        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // A reload repeats the first query but with the current supplierId, which a tab
                // change may have replaced.
                presenter.queryVerticalInfo(supplierId, countryId, cityId);
            }
        });

        tabLayout.setOnSelectedChangeListener(new WhiteLabelTabLayout.OnTabSelectedChangeListener() {
            @Override
            public void onTabSelectedChange(WhiteLabelTabLayout.TabItem tab) {
                // The city is cleared before supplierId is overwritten, since the check needs both
                // the old and the new supplier.
                clearCityForSupplier(supplierId, tab.id);
                supplierId = tab.id;
                // Only the chosen supplier's info is fetched again; the rest of the page stays.
                presenter.querySupplierInfo(tab.id);
                GaEventTracker.pushEvent("Search Box", "Select Booking Platform", "Booking Platform Clicked");
            }

            private void clearCityForSupplier(int oldSupplier, int newSupplier) {
                WhiteLabelFilterBean bean = viewModel.getFilterBean().getValue();
                // && binds tighter than ||, so the city clears when moving to supplier 3 or from 3
                // to 2: 3 to 2 and 1 to 3 clear, while 2 to 1 keeps the city.
                if (bean != null
                        && (newSupplier == 3
                        || oldSupplier == 3
                        && newSupplier == 2)) {
                    bean.cityId = 0;
                    bean.cityName = "";
                    // The bean is changed in place and then set again, so the observer runs and
                    // the destination field resets.
                    viewModel.getFilterBean().setValue(bean);
                }
            }
        });

        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotelWhiteLabelDateFilterFragment fragment = new HotelWhiteLabelDateFilterFragment();
                showFragment(fragment);
                GaEventTracker.pushEvent("Search Box", "Select Check-in and Check-out Date", "Select Check-in and Check-out Date");
            }
        });

        destinationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The destination panel is built for the supplier selected now.
                HotelWhiteLabelDestinationFilterFragment fragment = HotelWhiteLabelDestinationFilterFragment.newInstance(supplierId);
                showFragment(fragment);
                GaEventTracker.pushEvent("Search Box", "Modify Destination", "Search Destination Clicked");
            }
        });
        personAndRoomsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotelWhiteLabelPersonAndRoomFilterFragment fragment = new HotelWhiteLabelPersonAndRoomFilterFragment();
                showFragment(fragment);
                GaEventTracker.pushEvent("Search Box", "Select Numbers of Adults/Children/Rooms", "Number Box clicked");
            }
        });

        searchView.setOnClickListener(new View.OnClickListener() {
            /**
             * query supplier entrance info
             */
            private void querySupplierEntrance(WhiteLabelFilterBean bean, boolean loginJustNow) {
                // The loginJustNow flag is not used; the query runs the same way after any
                // successful login.
                presenter.querySupplierEntranceInfo(supplierId, bean);
            }

            @Override
            public void onClick(View v) {
                if (!clickThrottle.check()) {
                    return;
                }

                // Reads the bean that initUI and the filter panels last stored in the shared view
                // model.
                WhiteLabelFilterBean bean = viewModel.getFilterBean().getValue();
                if (TextUtils.isEmpty(bean.cityName)) {
                    Snackbar.make(searchView, R.string.hotel_white_label_indication_enter_destination, Snackbar.LENGTH_SHORT).show();
                } else {
                    // Only supplier 1 requires a logged-in user before the entrance query.
                    boolean needToLogin = supplierId == 1
                            && !KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn();

                    if (needToLogin) {
                        LoginChecker.with(mBaseActivity)
                                .onLoginSuccess(loginJustNow -> querySupplierEntrance(bean, loginJustNow))
                                .startCheck();
                    } else {
                        presenter.querySupplierEntranceInfo(supplierId, bean);
                    }
                }

                // Tracking runs on every accepted tap, also when the snackbar asked for a
                // destination and no query was sent.
                trackSearch(bean);
                MixpanelUtil.trackHotelSearch(bean, supplierId);
            }
        });
    }

    @Override
    public void initUI(List<SupplierListBean.ResultBean.SupplierBean> suppliers, int defaultSupplierId) {
        // The presenter's default supplier replaces the argument value before the tabs are built,
        // so the tab selection follows it.
        supplierId = defaultSupplierId;

        setupSupplierTabs(suppliers);

        backgroundImage.load("https://res.images.example/image/upload/v1573728000/web3.0/hotel/hotel_vertical_banner_mweb_2.png");

        // initialize default input
        WhiteLabelFilterBean filterBean = WhiteLabelFilterBean.getDefaultInstance();
        // The first supplier's suggested area fills the default city; without one the default
        // bean's city is kept.
        SupplierListBean.ResultBean.SupplierBean.SuggestAreaInfoBean areaInfoBean = suppliers.get(0).areaInfo;
        if (areaInfoBean != null) {
            filterBean.cityName = areaInfoBean.areaName;
            areaName = filterBean.cityName;
            filterBean.cityId = areaInfoBean.areaId;
        }
        // setValue notifies the observer from observeFilterBean, which renders the filter fields.
        viewModel.getFilterBean().setValue(filterBean);
    }

    @Override
    public void showVoucherList(@NonNull List<HotelVoucherBean.ResultBean> list) {

    }

    @Override
    public void showVoucherCards(@NonNull HotelVoucherBean.ResultBean voucherBean) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login started from the cart icon uses code 100, so only a successful login
        // opens the cart.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            openShoppingCart();
        }
    }

    @Override
    public void showActivityList(String cityName, @NonNull PackageSaleBean packageSaleBean) {
        // Each of the next three methods passes presenter results straight to the adapter, which
        // holds the list content.
        adapter.showActivityList(cityName, packageSaleBean);
    }

    @Override
    public void showPackageSaleList(@NonNull PackageSaleBean packageSaleBean) {
        adapter.showPackageSale(packageSaleBean);
    }

    @Override
    public void showPackageSaleListFailed(String packageSaleId) {
        // The failed package sale id lets the adapter show an error for that section only.
        adapter.showActivityListError(packageSaleId);
    }

    @Override
    public void updateSupplierInfoOf(@Nullable SupplierListBean.ResultBean.SupplierBean status) {
        // A null status leaves the promotion text and the list as they were.
        if (status == null) {
            return;
        }
        // The promotion line below the tabs is hidden when the selected supplier has no
        // description.
        if (TextUtils.isEmpty(status.supplierInfo.promotionDescription)) {
            promotionDesc.setVisibility(View.GONE);

        } else {
            promotionDesc.setVisibility(View.VISIBLE);
            promotionDesc.setText(status.supplierInfo.promotionDescription);
        }

        adapter.showSupplierOf(status);
    }

    @Override
    public void notifySupplierEntranceInfo(int supplierId, @Nullable SupplierEntranceBean.Result result) {
        // The entrance result, which may be null, and the supplier id are passed to the supplier
        // page.
        HotelSupplierActivity.start(mBaseActivity, new HotelSupplierActivity.Argument(result, supplierId));
    }

    @Override
    public void notifySupplierEntranceInfoFailed(int supplierId) {
        // A failed entrance query shows the generic network error toast and opens no page.
        ToastUtil.showToast(mBaseActivity, R.string.network_error_text);
    }
}
