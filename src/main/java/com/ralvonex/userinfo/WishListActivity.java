/*
 * Loads the logged-in user's wishlist and shows it in a list, or shows an empty state when there
 * are no entries. getNewsData issues a GET request through HttpServiceCreator and observes the
 * LiveData it returns against this activity's lifecycle. ObserverWithIndicator drives the load
 * indicator and the network error view, and on success showWishList chooses between the list and
 * the empty views. A new request is made on first load, on retry from the indicator and on every
 * LoginSuccessEvent received through EventBus. The activity registers with EventBus in initData
 * and unregisters in onDestroy.
 */
package com.ralvonex.userinfo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.account_external.bean.WishListBean;
import com.dravoro.account_external.eventbus.LoginSuccessEvent;
import com.dravoro.account_external.router.interceptor.LoginPageInterceptor;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.eventtrack.annotation.PageMainApi;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.ralvonex.R;
import com.ralvonex.adapter.ReviewWishAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.http.GET;

/**
 * The route registers LoginPageInterceptor for this page URL.
 */
@KPageRouter(pageUrl = "dravoro-native://account/wishlist",interceptors = LoginPageInterceptor.class)
@KTrackerPage(name = "Wishlist")
public class WishListActivity extends BaseActivity {
    public ListView listView;
    public TextView emptyText;
    public LoadIndicatorView loadIndicator;
    public ImageView emptyImage;
    public ReviewWishAdapter adapter;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.review_activity);
        Typeface typeface = FontFacade.get45STypeface();

        listView = (ListView) findViewById(R.id.review_lv);
        emptyImage = (ImageView) findViewById(R.id.review_noneiv);
        emptyText = (TextView) findViewById(R.id.review_nonetv);
        loadIndicator = (LoadIndicatorView) findViewById(R.id.discovery_load_indicator);
        emptyText.setTypeface(typeface);

        // A retry from the indicator repeats the whole wishlist request.
        loadIndicator.setReloadListener(() -> getNewsData());

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initData() {
        // Registration happens before the first load, so a login that completes while that request
        // is running still triggers a refresh.
        EventBusHelper.register(this);

        getNewsData();
    }

    @Override
    public String getGaScreenName() {
        return ScreenConstant.WISH_LIST_PAGE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which getNewsData and showWishList
     * need in order to touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWhenLogin(LoginSuccessEvent event) {
        getNewsData();
    }

    /**
     * Each call creates a new request and a new observer tied to this activity's lifecycle.
     */
    public final void getNewsData() {
        HttpServiceCreator.create(MyWishApi.class).requestWishList()
                .observe(this, new ObserverWithIndicator<WishListBean>(loadIndicator, getNetworkErrorView()){
                    @Override
                    public void dealSuccess(@NonNull WishListBean wishListBean) {
                        // The base handler runs first to update the indicator, and then the data
                        // is shown.
                        super.dealSuccess(wishListBean);
                        showWishList(wishListBean);
                    }
                });
    }

    /**
     * Shows the list only when my_wishlist_total is above zero and my is non-null. For example,
     * total 3 with a non-null list shows the list, while total 0 shows the empty views even if my
     * holds entries. A null bean or result also shows the empty views. Each shown list gets a new
     * adapter.
     */
    public void showWishList(WishListBean wishListBean) {
        if (wishListBean == null || wishListBean.result == null) {
            emptyImage.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }
        if (wishListBean.result.my_wishlist_total > 0 && wishListBean.result.my != null) {
            emptyImage.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter = new ReviewWishAdapter(this, wishListBean.result.my);
            listView.setAdapter(adapter);
        } else {
            emptyImage.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }


    /**
     * Declares the wishlist GET endpoint for HttpServiceCreator. The response is wrapped in a
     * cancelable LiveData.
     */
    public interface MyWishApi{
        @PageMainApi
        @GET("v1/usrcsrv/wishlist")
        CancelableWithResourceLiveData<WishListBean> requestWishList();

    }

    /**
     * Plain holder that pairs an activity id with a favourite flag.
     */
    public static class WishList {
        public String activityId;
        public boolean isFavourite;
    }
}
