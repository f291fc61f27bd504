/*
 * Shows a country introduction screen. The static start method packs the country info, travel
 * tips, theme color, nearby countries and hot cities into Intent extras, and initData reads them
 * back under the same keys. initData then loads a blurred banner as the page background and hands
 * all the data to the grid adapter. initView must run before initData and bindEvent, because both
 * use the views, cart view, more menu and adapter that initView assigns. The title bar offers a
 * search scoped to this country, a more menu leading to the help center or a login-gated wishlist,
 * and a shopping cart that asks signed-out users to log in first.
 */
package com.ralvonex.country.introduce;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_external.service.LoginActionCallback;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.image.ImageLoadingListener;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.router.Cable;
import com.dravoro.widget.DravoroTitleViewWithShoppingCart;
import com.dravoro.widget.ShoppingCartView;
import com.ralvonex.R;
import com.ralvonex.country.index.bean.CountryBean;
import com.ralvonex.country.introduce.adpter.CountryIntoduceAdapter;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.search.SearchABTestUtil;
import com.ralvonex.utils.CloudinaryImageBuilder;
import com.ralvonex.utils.checklogin.LoginChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CountryIntroduceActivitiy extends BaseActivity {
    private DravoroTitleViewWithShoppingCart titleView;
    private ImageView backgroundImage;
    private View coverView;
    private LoadIndicatorView loadIndicator;
    private RecyclerView recyclerView;
    private ShoppingCartView shoppingCartView;

    /**
     * Read from the Intent in initData. Its banner URL feeds the background image, and its id and
     * name scope the search button.
     */
    private CountryBean.ResultBean.CountryInfoBean countryInfo; //国家的信息
    private CountryBean.ResultBean.TravelTipsBean travelTips;  //新闻
    private CountryIntoduceAdapter adapter;
    /**
     * Applied to the cover view only after the banner loads. It falls back to the fixed default
     * given in initData when the caller put no color extra.
     */
    private int themeColor;
    /**
     * Raw lists taken from the Intent and passed unchanged to the adapter, which expects
     * ArrayLists of the nearby country and hot city beans.
     */
    private ArrayList nearbyCountries;
    private ArrayList hotCities;
    private TitleMoreMenuPopWin moreMenu;

    @Override
    public void bindEvent() {
        // Logged-in users go straight to the cart. Everyone else is sent to login, and the cart
        // opens only from onSuccess; onCancel leaves the user on this page.
        shoppingCartView.setShoppingCartOnClickedListener(v -> {
            if (KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
                openShoppingCart();
                return;
            }
            KRouter.get().getService(IAccountService.class, "AccountServiceImpl")
                    .jumpLoginForResultNew(CountryIntroduceActivitiy.this, true, false, true, new LoginActionCallback() {
                        @Override
                        public void onSuccess() {
                            openShoppingCart();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        });
        titleView.setRight2ImgClickListener(v -> {
            // The search page receives this country's id and name, so countryInfo must already be
            // set by initData when the icon is tapped.
            SearchABTestUtil.intentSearchPage(this, String.valueOf(countryInfo.getId()), String.valueOf(countryInfo.getName()), 2);
        });
        // The more menu pops up anchored to the tapped icon, at its top end corner.
        titleView.setRight3ImgClickListener(v->moreMenu.showAtLocation(v, Gravity.END|Gravity.TOP,0,0));
    }

    private void openShoppingCart() {
        ExperienceStarter.startShoppingCartPage(getContext());
    }

    @Override
    public void initData() {
        //显示加载中的状态
        loadIndicator.setLoadingMode();

        // This default is used only when the start Intent carries no theme color.
        themeColor = getIntent().getIntExtra("KEY_COUNTRY_TRAVEL_BACKGROUND_THEME_COLOR", -7829368);
        countryInfo = getIntent().getParcelableExtra("KEY_COUNTRY_INFO");
        travelTips = getIntent().getParcelableExtra("KEY_COUNTRY_TRAVEL_TIPS");
        nearbyCountries = getIntent().getParcelableArrayListExtra("KEY_COUNTRY_NEARBY_COUNTRIES");
        hotCities = getIntent().getParcelableArrayListExtra("KEY_COUNTRY_HOT_CITIES");
        //加载背景图
        ImageLoaderWrapper.loadImage(this,
                new CloudinaryImageBuilder(countryInfo.getBanner_url())
                        .blur(700)
                        .width(800)
                        .height(1000)
                        .build(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, String failReason) {
                        // Each of the three end callbacks (failed, complete, cancelled) switches
                        // the indicator out of loading mode, so the page leaves its loading state
                        // however the load ends.
                        loadIndicator.setLoadSuccessMode();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, Bitmap loadedImage) {
                        // The theme color is applied only on a completed load, and the bitmap only
                        // when it is non-null and not recycled. On a failed or cancelled load the
                        // cover keeps whatever color it already had.
                        coverView.setBackgroundColor(themeColor);
                        if (loadedImage != null && !loadedImage.isRecycled()) {
                            backgroundImage.setImageBitmap(loadedImage);
                        }
                        loadIndicator.setLoadSuccessMode();
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri) {
                        loadIndicator.setLoadSuccessMode();
                    }
                });
        // The list is filled right away rather than after the image arrives. The adapter returns
        // without adding anything when countryInfo is null.
        adapter.bindModelData(countryInfo, travelTips, hotCities, nearbyCountries);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_country_introduce);
        titleView = (DravoroTitleViewWithShoppingCart) findViewById(R.id.country_introduce_title);
        backgroundImage = (ImageView) findViewById(R.id.country_introduce_bg_iv);
        coverView = findViewById(R.id.country_introduce_cover_view);
        loadIndicator = (LoadIndicatorView) findViewById(R.id.country_introduce_loadIndicatorView);
        recyclerView = (RecyclerView) findViewById(R.id.country_introduce_rv);

        //初始化头部的全局控件
        titleView.setRightImg2(R.drawable.icon_search_white);
        titleView.setRightImg3(R.drawable.icon_more_white);
        titleView.setLeftImg(R.drawable.back_android);
        // The title starts fully transparent and without a shadow.
        titleView.setAlpha(0);
        titleView.setShadowInvisible();
        // The cart view lives inside the title view, so it can only be fetched once the title has
        // been found. bindEvent attaches its click listener through this field.
        shoppingCartView = titleView.getShoppingcartView();
        shoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_common_white);
        // Menu position 0 opens the wishlist route, but only after LoginChecker reports a
        // successful login. Position 1 opens the help center, and any other position does nothing.
        moreMenu = TitleMoreMenuPopWin.getPopWinMenu(this, (parent, view, position, id) -> {
            if(position == 1){
                KRouter.get().getService(IWebViewService.class,
                        "WebViewService").startHelpCenterPage(view.getContext());
            }else if(position == 0){
                LoginChecker.with(view.getContext())
                        .onLoginSuccess(runner -> Cable.get().openInternal(view.getContext(), "dravoro-native://account/wishlist", new HashMap<>()))
                        .startCheck();
            }
        });

        //recycler view
        adapter = new CountryIntoduceAdapter(this);
        // The adapter and the grid manager are both given 2 spans. The manager then asks the
        // adapter's span lookup how many of those 2 spans each model takes.
        adapter.setSpanCount(2);
        GridLayoutManager manager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        manager.setSpanSizeLookup(adapter.getSpanSizeLookup());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }

    /**
     * The keys used here must match those read in initData. Both lists are cast to ArrayList, so
     * callers must pass ArrayList instances or the cast throws ClassCastException.
     */
    public static void start(final Context context, int themeBgColor, CountryBean.ResultBean.CountryInfoBean countryInfoBean,
                             CountryBean.ResultBean.TravelTipsBean travelTipsBean, List<CountryBean.ResultBean.NearbyCountriesBean> nearbyCountries,
                             List<CountryBean.ResultBean.HotCitiesBean>hotCities ) {
        Intent intent = new Intent();
        intent.setClass(context, CountryIntroduceActivitiy.class);
        intent.putExtra("KEY_COUNTRY_TRAVEL_TIPS", travelTipsBean);
        intent.putExtra("KEY_COUNTRY_INFO", countryInfoBean);
        intent.putExtra("KEY_COUNTRY_TRAVEL_BACKGROUND_THEME_COLOR", themeBgColor);
        intent.putParcelableArrayListExtra("KEY_COUNTRY_NEARBY_COUNTRIES",(ArrayList<CountryBean.ResultBean.NearbyCountriesBean>)nearbyCountries);
        //hot city
        intent.putParcelableArrayListExtra("KEY_COUNTRY_HOT_CITIES",(ArrayList<CountryBean.ResultBean.HotCitiesBean>)hotCities);

        context.startActivity(intent);
    }

}
