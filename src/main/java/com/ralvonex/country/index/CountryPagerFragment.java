/*
 * Country landing page that reads its id, name and flags from its arguments, asks a presenter to
 * load the country info, and renders the result in a RecyclerView through CountryAdapter. The
 * presenter reports back through loadStart, loadFailed, loadFinish and goSearchCountry. loadFinish
 * binds the data, wires the title search box, and sends an Iterable event and a page-load event.
 * As the list scrolls, the title bar, fake status bar and icons fade from transparent with white
 * icons to opaque with colored icons. The fade follows how far the header has moved under the
 * title.
 */
package com.ralvonex.country.index;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_external.service.LoginActionCallback;
import com.dravoro.base.business.ui.AbsBusinessFragment;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.eventtrack.iterable.IterableEventUtils;
import com.dravoro.galileo.page_tracker.GalileoPage;
import com.dravoro.galileo.page_tracker.page_load.PageLoadEventRegistry;
import com.dravoro.galileo.schema.event_data.DestinationData;
import com.dravoro.router.Cable;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.ITrackPage;
import com.dravoro.widget.DravoroTitleViewWithShoppingCart;
import com.dravoro.widget.ShoppingCartView;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.country.index.adapter.CountryAdapter;
import com.ralvonex.country.index.bean.CountryBean;
import com.ralvonex.country.index.contract.CountryIndexContract;
import com.ralvonex.country.index.presenter.CountryIndexPresenter;
import com.ralvonex.country.util.FilterExperimentUtil;
import com.ralvonex.modules.local.event.ReloadLocalBean;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.search.SearchABTestUtil;
import com.ralvonex.search.SearchResultABTestUtil;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.ralvonex.utils.iterable.converter.CountryPageParamConverter;

import java.util.HashMap;

@GalileoPage(spm = "Country")
public class CountryPagerFragment extends AbsBusinessFragment implements CountryIndexContract.View, ITrackPage {
    public final static String INTENT_DATA_USE_DESTINATION_URL_OPEN = "INTENT_DATA_USE_DESTINATION_URL_OPEN";
    public final static String INTENT_DATA_COUNTRY_ID = "INTENT_DATA_COUNTRY_ID";
    public final static String INTENT_DATA_COUNTRY_NAME = "INTENT_DATA_COUNTRY_NAME";
    public LoadIndicatorView loadIndicator;
    public RecyclerView recyclerView;
    public CountryIndexContract.Presenter presenter;
    public DravoroTitleViewWithShoppingCart titleView;
    public View fakeStatusBarView;
    public CountryAdapter adapter;
    public ShoppingCartView shoppingCartView;
    /**
     * Shared with the adapter. Its pending callbacks are cleared in onDestroy.
     */
    public Handler handler = new Handler();
    /**
     * Last computed title opacity, kept between 0 and 1 by updateScrollAlpha.
     */
    public float alpha = 0;
    /**
     * -1 means not measured yet. updateScrollAlpha measures both lazily and keeps retrying while a
     * value is below 1.
     */
    public int headerHeight = -1, titleHeight = -1;
    /**
     * Last header scroll distance and fade range used to compute alpha. Both are non-negative
     * because of Math.abs.
     */
    public int scrollOffset, scrollRange;
    public boolean hideBack = false;

    public String countryId, countryName;
    public boolean useDestinationUrl;
    public String searchHint;
    public TitleMoreMenuPopWin moreMenuPopWin;

    /**
     * Stores the values in the argument bundle so they survive fragment recreation. The
     * airportCode and airportCityName values are kept under the country id and name keys that
     * initData reads.
     */
    public static CountryPagerFragment getInstance(boolean useDestinationUrl, String airportCode, String airportCityName, boolean hideBack) {
        CountryPagerFragment instance = new CountryPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_DATA_COUNTRY_ID, airportCode);
        bundle.putBoolean(INTENT_DATA_USE_DESTINATION_URL_OPEN, useDestinationUrl);
        bundle.putString(INTENT_DATA_COUNTRY_NAME, airportCityName);
        bundle.putBoolean(CountryPagerActivity.INTENT_DATA_HIDE_BACK, hideBack);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void initData() {
        super.initData();
        // Requires the arguments set by getInstance. The id may be null if the host passed a null
        // id.
        countryId = getArguments().getString(INTENT_DATA_COUNTRY_ID);
        countryName = getArguments().getString(INTENT_DATA_COUNTRY_NAME);
        useDestinationUrl = getArguments().getBoolean(INTENT_DATA_USE_DESTINATION_URL_OPEN);
        hideBack = getArguments().getBoolean(CountryPagerActivity.INTENT_DATA_HIDE_BACK, false);
        presenter = new CountryIndexPresenter(this);
        // Starts loading as soon as the arguments are read. The results come back through the
        // CountryIndexContract.View methods below.
        presenter.loadCountryInfo((BaseActivity) getActivity(), useDestinationUrl, countryId, hideBack);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View content = inflater.inflate(R.layout.activity_country_index, container, false);

        loadIndicator = (LoadIndicatorView) content.findViewById(R.id.country_index_loadview);
        recyclerView = (RecyclerView) content.findViewById(R.id.country_index_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives this fragment and the shared handler, so it can post work that
        // onDestroy later cancels.
        adapter = new CountryAdapter(this, getContext(), handler);
        recyclerView.setAdapter(adapter);

        titleView = (DravoroTitleViewWithShoppingCart) content.findViewById(R.id.country_index_title);


        fakeStatusBarView = content.findViewById(R.id.fake_statusbar_view);

        // The cart icon starts white to match the fully transparent title at alpha 0.
        shoppingCartView = titleView.getShoppingcartView();
        shoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_common_white);
        // Menu position 1 opens the help center and position 0 opens the wishlist through the
        // login check. Other positions do nothing.
        moreMenuPopWin = TitleMoreMenuPopWin.getPopWinMenu(getContext(), (adapter, view, position, id) -> {
            if (position == 1) {
                KRouter.get().getService(IWebViewService.class, "WebViewService").startHelpCenterPage(view.getContext());
            } else if (position == 0) {
                LoginChecker.with(view.getContext()).onLoginSuccess(isSuccess -> {
                    Cable.get().openInternal(view.getContext(), "dravoro-native://account/wishlist", new HashMap<>());
                }).startCheck();
            }
        });

        // pad the bottom by the system bar inset
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
            // Pads the content by the system bars' bottom inset so the list clears the navigation
            // bar. Returning the insets unconsumed lets child views still receive them.
            int bottomNavHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottomNavHeight);
            return insets;
        });

        return content;
    }

    /**
     * Above 0.7, the icons turn colored and the status bar switches to light mode; otherwise they
     * stay white with dark mode. The search text appears only above 0.99 and only once a country
     * name is known, and the shadow only at exactly 1. For example, 0.8 gives colored icons, no
     * search text and no shadow. Any exception is logged instead of reaching the scroll listener.
     */
    private void updateTitleAlpha(float alpha) {
        try {
            fakeStatusBarView.setAlpha(alpha);
            if (alpha > 0.7f) {
                setColoredTitleIcons();
                StatusBarUtil.setLightMode(getActivity());
            } else {
                setWhiteTitleIcons();
                StatusBarUtil.setDarkMode(getActivity());
            }
            if (alpha > 0.99f && !TextUtils.isEmpty(countryName)) {
                titleView.setSearchText(searchHint);
            } else {
                titleView.hidenSearch();
            }

            if (alpha == 1f) {
                titleView.setShadowVisible();
            } else {
                titleView.setShadowGone();
            }
            titleView.setAlpha(alpha);
            // Back button visibility is reapplied on every call, so it stays correct while the
            // icons change.
            if (hideBack) {
                titleView.getLeftImageBtn().setVisibility(View.GONE);
            } else {
                titleView.getLeftImageBtn().setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            LogUtil.e("CountryPagerFragment", ex);
        }
    }

    private void setColoredTitleIcons() {
        titleView.setLeftImg(R.drawable.back_red);
        titleView.setRightImg3(R.drawable.title_icon_more_orange);
        shoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_gray_800);
    }

    private void setWhiteTitleIcons() {
        titleView.setLeftImg(R.drawable.back_android);
        titleView.setRightImg3(R.drawable.title_icon_more_white);
        shoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_common_white);
    }

    @Override
    public void initEventBinding() {
        super.initEventBinding();
        // A logged-in user goes straight to the cart. Otherwise the login flow runs and opens the
        // cart on success, and does nothing on cancel.
        shoppingCartView.setShoppingCartOnClickedListener(v -> {
            if (KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
                openShoppingCart();
            } else {
                KRouter.get().getService(IAccountService.class, "AccountServiceImpl").jumpLoginForResultNew(getActivity(), true, false, true, new LoginActionCallback() {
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
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll event recomputes the title opacity from the header's position.
                updateScrollAlpha((LinearLayoutManager) recyclerView.getLayoutManager());
            }
        });
        titleView.setRight3ImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreMenuPopWin.showAtLocation(v, Gravity.END | Gravity.TOP, 0, 0);
            }
        });
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // Retries the same request with the same values as initData after a failed load.
                presenter.loadCountryInfo((BaseActivity) getActivity(), useDestinationUrl, countryId, hideBack);
            }
        });
    }

    private void openShoppingCart() {
        ExperienceStarter.startShoppingCartPage(getContext());

    }


    @Override
    public String getGaScreenName() {
        // Formats the country id into the GA screen-name pattern. A destination id is used the
        // same way when the destination flag is set.
        return String.format(ScreenConstant.COUNTRY_PAGE_GA, countryId);
    }

    @Nullable
    @Override
    public String getTrackingObjectId() {
        // The same id string is reported either as a custom destination object or as a country
        // object, depending on the flag.
        if (useDestinationUrl) {
            return KTracker.ObjectType.withCustomKey("destination").toObjectId(countryId);
        } else {
            return KTracker.ObjectType.COUNTRY.toObjectId(countryId);
        }
    }

    @NonNull
    @Override
    public String getTrackingPageName() {
        return "Country";
    }

    /**
     * Once any item past position 0 is first visible, the header is gone and the title is fully
     * opaque. Otherwise alpha is the header's scroll distance over headerHeight minus titleHeight,
     * capped at 1. For example, a 600 header and a 150 title give a range of 450, so a header top
     * at -225 yields 0.5 and one at -500 yields 1.
     */
    public final void updateScrollAlpha(LinearLayoutManager layoutManager) {
        int pos = layoutManager.findFirstVisibleItemPosition();
        if (pos > 0) {
            updateTitleAlpha(1);
            return;
        }

        // Heights are cached once positive and re-read while still 0, as happens before layout.
        if (titleHeight < 1) {
            titleHeight = titleView.getHeight();
        }
        if (headerHeight < 1) {
            headerHeight = adapter.getHeaderHeight();
        }

        // With no measurable header there is nothing to fade against, so the title stays
        // transparent.
        if (headerHeight < 1) {
            updateTitleAlpha(0);
            return;
        }

        // pos is not positive here, so this is normally the header row at position 0.
        View childView = layoutManager.findViewByPosition(pos);
        scrollOffset = Math.abs(childView.getTop());
        // If the header and title are the same height, the range is 0. The check offset >= range
        // then always holds, so alpha becomes 1 with no division by zero.
        scrollRange = Math.abs(headerHeight - titleHeight);
        alpha = scrollOffset >= scrollRange ? 1 : (float) scrollOffset / scrollRange;

        updateTitleAlpha(alpha);
    }

    @Override
    public void loadStart() {
        loadIndicator.setLoadingMode();
    }

    @Override
    public void loadFailed() {
        loadIndicator.setLoadFailedMode();
    }

    @Override
    public void loadFinish(final CountryBean countryBean) {
        loadIndicator.setLoadSuccessMode();
        // These locals hold the parsed ids for the page-load event. The local countryId shadows
        // the string field, which the code reads as this.countryId.
        Long destinationId, countryId;
        // Replaces the name with the one from the response. That name also allows updateTitleAlpha
        // to show the search text.
        countryName = countryBean.getResult().getCountry_info().getName();
        // Inside the experiment a fixed hint is used; otherwise the hint is formatted with the
        // country name.
        if (FilterExperimentUtil.hitExperiment()) {
            searchHint = getResources().getString(R.string._28262);
        } else {
            searchHint = getResources().getString(R.string.search_key_hint_city, countryName);
        }
        // The completion callback sets success mode again once the adapter's models are added. The
        // id string is passed as well; a null id becomes the text "null".
        adapter.bindData(countryBean, new CountryAdapter.ModelsAddFinish() {
            @Override
            public void onModelsAddFinish() {
                loadIndicator.setLoadSuccessMode();
            }
        }, String.valueOf(this.countryId));

        titleView.setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens with the id and name taken from the response, not the fragment's
                // own fields.
                SearchABTestUtil.intentSearchPage(getContext(),
                        String.valueOf(countryBean.getResult().getCountry_info().getId()), countryBean.getResult().getCountry_info().getName(), 2);
            }
        });

        // Sends an Iterable event built by CountryPageParamConverter from the response result.
        IterableEventUtils.trackEvent(new CountryPageParamConverter(countryBean.getResult()));

        // The id string goes into destinationId or countryId, and the other is -1. A non-numeric
        // string also converts to -1. For example, the flag set with "123" gives destinationId 123
        // and countryId -1.
        if(useDestinationUrl) {
            destinationId = StringUtils.convertToLong(this.countryId, -1L);
            countryId = -1L;
        }
        else {
            destinationId = -1L;
            countryId = StringUtils.convertToLong(this.countryId, -1L);
        }
        DestinationData data = new DestinationData.Builder().destinationId(destinationId).countryId(countryId).build();
        // Reports the page load, with the destination data, to the page tracker registry for this
        // fragment.
        PageLoadEventRegistry.on(this).load(data);

    }

    @Override
    public void goSearchCountry(CountryBean countryBean) {
        // When the response has a country name, it serves as the keyword and title with an empty
        // id. Otherwise the fragment's own id and name are passed with that empty name.
        if (!TextUtils.isEmpty(countryBean.getResult().country_name)) {
            SearchResultABTestUtil.intentSearchResultPage(getContext(), countryBean.getResult().country_name, "", countryBean.getResult().country_name, 3);
        } else {
            SearchResultABTestUtil.intentSearchResultPage(getContext(), countryBean.getResult().country_name, countryId, countryName, 3);
        }

        // Inside MainActivity, the host is told to reload its local content instead of being
        // finished. Any other host activity is closed after the search opens.
        if (getActivity() != null && MainActivity.class.isInstance(getActivity())) {
            EventBusHelper.postEvent(new ReloadLocalBean());
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so work posted through the
        // shared handler never runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
