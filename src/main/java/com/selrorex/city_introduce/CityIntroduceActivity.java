/*
 * Shows a city introduction page for the city named by the "city_id" route parameter. The page has
 * a transparent title bar, a blurred banner and a two-column grid filled by CityIntroduceAdapter.
 * initView creates the views, adapter and menu, which initData and bindEvent then use, so it must
 * run first. initData gets the ViewModel, observes its LiveData and starts the fetch. Each Success
 * result loads two banner images, wires the search icon and hands the city data to the adapter.
 * Loading and failure states are shown through the load indicator.
 */
package com.selrorex.city_introduce;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrorex.city_introduce.bean.CityIntroduceResult;
import com.jaeger.library.StatusBarUtil;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_external.service.LoginActionCallback;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.image.ImageLoadingListener;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.router.util.ParamsUtilsKt;
import com.dravoro.widget.DravoroTitleViewWithShoppingCart;
import com.dravoro.widget.ShoppingCartView;
import com.ralvonex.R;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.net.NetworkStatus;
import com.ralvonex.search.SearchABTestUtil;
import com.ralvonex.utils.BlurUtils;
import com.ralvonex.utils.CloudinaryImageBuilder;
import com.ralvonex.utils.checklogin.LoginChecker;

import java.util.HashMap;

/**
 * The router opens this page for this native URL, and its start params carry "city_id".
 */
@KPageRouter(pageUrl = {"dravoro-native://consume_platform/city/introduce"})
public class CityIntroduceActivity extends BaseActivity implements View.OnClickListener {

    public DravoroTitleViewWithShoppingCart titleView;
    public View coverView;
    public ImageView bannerBackgroundView;
    public RecyclerView recyclerView;
    public CityIntroduceAdapter adapter;
    public LoadIndicatorView loadIndicator;
    public ShoppingCartView shoppingCartView;
    public CityIntroduceViewModel mModel;
    // Set in initView from the page start params, with an empty default. It is used for the fetch,
    // the search page and the analytics screen name.
    public String cityId;
    public TitleMoreMenuPopWin moreMenuPopWin;

    // The result does not come back here; it arrives through the LiveData observed in initData.
    // mModel must already be assigned, so this cannot run before initData.
    private void loadData() {
        mModel.fetchData(this, cityId);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_city_introduce);
        // Makes the status bar transparent so the banner image shows through behind it.
        StatusBarUtil.setTransparentForImageView(this, null);
        cityId = ParamsUtilsKt.stringValueOfKey(ParamsUtilsKt.getPageStartParams(getIntent()), "city_id", "");
        titleView = findViewById(R.id.dravoroTitleView);
        coverView = findViewById(R.id.cityBannerCoverView);
        bannerBackgroundView = findViewById(R.id.cityBannerBackgroundIv);
        recyclerView = findViewById(R.id.recyclerView);
        loadIndicator = findViewById(R.id.loadIndicatorView);
        // The adapter's span count must match the GridLayoutManager's span count of 2 set below,
        // or its span size lookup would compute widths for a different grid.
        adapter = new CityIntroduceAdapter(this);
        adapter.setSpanCount(2);
        recyclerView.setAdapter(adapter);
        // Menu positions are fixed: 0 opens the wishlist only after a successful login check, and
        // 1 opens the help center. Any other position does nothing.
        moreMenuPopWin = TitleMoreMenuPopWin.getPopWinMenu(this, (parent, itemView, position, id) -> {
            if (position == 1) {
                KRouter.get().getService(IWebViewService.class, "WebViewService").startHelpCenterPage(itemView.getContext());
            } else if (position == 0) {
                LoginChecker.with(itemView.getContext()).onLoginSuccess(b -> Cable.get().openInternal(itemView.getContext(), "dravoro-native://account/wishlist", new HashMap<>())).startCheck();
            }
        });

        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false) ;
        layoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());
        recyclerView.setLayoutManager(layoutManager);
        titleView.setRightImg2(R.drawable.icon_search_white);
        titleView.setRightImg3(R.drawable.icon_more_white);
        titleView.setLeftImg(R.drawable.back_android);
        // The title bar starts fully transparent and without a shadow, so only its icons sit over
        // the banner.
        titleView.setAlpha(0);
        titleView.setShadowInvisible();
        shoppingCartView = titleView.getShoppingcartView();
        shoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_common_white);
    }

    @Override
    public void initData() {
        // Reload re-runs the same fetch, which depends on mModel being assigned a few lines below.
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadData();
            }
        });
        final CityIntroduceActivity activity = this;
        mModel = new ViewModelProvider(this).get(CityIntroduceViewModel.class);
        // Each state maps to one indicator mode. Loading shows the spinner; Success with data
        // binds the page; a null result or any other status shows the failed mode with its reload
        // option.
        mModel.getCityIntroduceLiveData().observe(this, netWorkStatus -> {
            if (netWorkStatus instanceof NetworkStatus.Loading) {
                loadIndicator.setLoadingMode();
            } else if (netWorkStatus instanceof NetworkStatus.Success) {
                // The cast assumes the LiveData only carries CityIntroduceResult payloads.
                CityIntroduceResult result = ((NetworkStatus.Success<CityIntroduceResult>)netWorkStatus).getData();
                // A successful response without a result body is treated the same as a network
                // failure.
                if (result.getResult() == null) {
                    loadIndicator.setLoadFailedMode();
                    return;
                }

                // The same banner host URL feeds both loads: a server-blurred wide image for the
                // background, and a separate copy used only to pick the cover color.
                loadBannerImage(result.getResult().component1().small_banner_url_host);
                loadBlurredBanner(result.getResult().component1().small_banner_url_host);
                // The listener is replaced on each success and captures that result, so search
                // uses the latest city name.
                titleView.setRight2ImgClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchABTestUtil.intentSearchPage(activity, cityId, result.getResult().getTravelTips().city_name);
                    }
                });
                adapter.bindModelData(result.getResult().getTravelTips(), result.getResult().getNearbyCities(), result.getResult().getHotActivities());
                loadIndicator.setLoadSuccessMode();
            } else {
                loadIndicator.setLoadFailedMode();
            }
        });
        // The fetch starts only after the observer is registered, so the Loading state reaches the
        // indicator.
        loadData();
    }

    /**
     *
     * 1.模糊背景图
     * 2.获得模糊后更深的颜色
     * 3.设置顶部view的颜色透明度
     */
    public final void loadBlurredBanner(String imageUrl) {
        // Requests a 600x800 transform of the image. A shadow layer is then drawn on it before the
        // palette samples it, which darkens the colors the palette sees.
        ImageLoaderWrapper.loadImage(this, new CloudinaryImageBuilder(imageUrl).width(600).height(800).build(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri) { }

            @Override
            public void onLoadingFailed(String imageUri, String failReason) {  }

            @Override
            public void onLoadingCancelled(String imageUri) { }

            @Override
            public void onLoadingComplete(String imageUri, final Bitmap loadedImage) {
                try {
                    Bitmap blurredBitmap = BlurUtils.drawShadowLayer(loadedImage, 0x66333333);
                    applyPaletteBackground(blurredBitmap);
                } catch (Exception e) {
                    LogUtil.e("CityIntroduceActivity", e.getMessage());
                }
            }
        });
    }

    // Samples only the bottom tenth of the bitmap. For an 800px-tall image the region is rows 720
    // to 800, the strip next to the content below.
    public final void applyPaletteBackground(Bitmap blurredBitmap) {
        // 创建一个Palette Builder
        Palette.Builder builder = new Palette.Builder(blurredBitmap);

        // 设置用户背景颜色的区域
        builder.setRegion(0, (int) (blurredBitmap.getHeight() * 0.9), blurredBitmap.getWidth(), blurredBitmap.getHeight());
        // Palette generation is asynchronous, and the callback updates coverView when it finishes.
        // If no muted dark swatch is found, the cover keeps its existing color.
        builder.generate(palette -> {
            // 从调色板获取颜色
            Palette.Swatch darkVibrantSwatch = palette != null ? palette.getDarkMutedSwatch() : null;

            if (darkVibrantSwatch != null) {
                // 标志：已经获取到颜色了！
                LogUtil.d("CityIntroduceActivity", "取到了图片的颜色");
                // Only the hue of the picked color survives. Saturation and value are forced to
                // 0.3 and 0.4, so every city gets an equally muted, dark tint.
                int pickedColor = darkVibrantSwatch.getRgb();

                // 创建一个描述色调、饱和度和亮度(HSV)的颜色数组
                float[] hsv = new float[3];
                // 把RGB颜色转换为HSV颜色
                Color.colorToHSV(pickedColor, hsv);
                // 调整HSV颜色：使用固定的饱和度和亮度
                hsv[1] = 0.3f; // 饱和度
                hsv[2] = 0.4f; // 亮度

                // 将调整后HSV颜色转换为RGB颜色，注意透明度
                int adjustedColor = Color.HSVToColor(200, hsv);
                // The alpha of 200 out of 255 lets the blurred banner show faintly through the
                // cover.
                coverView.setBackgroundColor(adjustedColor);

            } else {
                // 标志：没有取到颜色，使用默认颜色
                LogUtil.d("CityIntroduceActivity", "没有取到颜色，使用默认颜色");
            }
        });
    }

    /**
     * load大banner图片
     */
    public final void loadBannerImage(String imageUrl) {
        // The blur(700) and width(800) transforms are requested from the image service, and the
        // returned bitmap is shown as is.
        ImageLoaderWrapper.loadImage(this, new CloudinaryImageBuilder(imageUrl).blur(700).width(800).build(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri) {}

            @Override
            public void onLoadingFailed(String imageUri, String failReason) {}

            @Override
            public void onLoadingCancelled(String imageUri) {}

            @Override
            public void onLoadingComplete(String imageUri, final Bitmap loadedImage) {
                bannerBackgroundView.setImageBitmap(loadedImage);
            }
        });
    }

    @Override
    public String getGaScreenName() {
        // Fills the {city} placeholder with the raw city id, for example "123" for city_id 123.
        return ScreenConstant.DESTINATION_INTRODUCTION_SCREEN.replace("{city}",cityId);
    }

    /**
     * 设置事件
     */
    @Override
    public void bindEvent() {
        // A logged-in user goes straight to the cart. Otherwise the login flow opens the cart only
        // on success, and a cancelled login leaves the user on this page.
        shoppingCartView.setShoppingCartOnClickedListener(v -> {
            if (KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()){
                //已经登录 则进入购物车页面
                startShoppingCart();
            } else {
                KRouter.get().getService(IAccountService.class, "AccountServiceImpl").jumpLoginForResultNew(this, true, false, true,
                        new LoginActionCallback() {
                            @Override
                            public void onSuccess() {
                                startShoppingCart();
                            }

                            @Override
                            public void onCancel() {
                                //do nothing
                            }
                        });
            }
        });
        // The more icon shows the popup menu built in initView, anchored at the top end of the
        // tapped view.
        titleView.setRight3ImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreMenuPopWin.showAtLocation(v, Gravity.TOP | Gravity.END, 0, 0);
            }
        });
        titleView.setRight3ImgClickListener(v -> moreMenuPopWin.showAtLocation(v, Gravity.TOP | Gravity.END, 0, 0));
    }
    // Shared by the direct path and the post-login path, so both open the same cart page.
    public final void startShoppingCart() {
        ExperienceStarter.startShoppingCartPage(getContext());
    }
}
