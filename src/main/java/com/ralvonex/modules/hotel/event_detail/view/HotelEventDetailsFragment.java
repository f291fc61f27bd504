/*
 * Shows an activity detail page built from the inherited activityDetail. initView builds the list
 * and calls refreshContent, which either switches to an offline layout or binds the adapter, the
 * title scroll behaviour and the bottom bar state. Clicks on the bottom bar and list items go to
 * the BookingManager (book now, cart, SKU dialog), to the coupon and wish presenters, and to
 * analytics events. The DetailView and BookingListener overrides switch the page between offline,
 * sold-out and wish states. activityDetail must already hold a result when initView and initEvent
 * run, since both read it directly.
 */
package com.ralvonex.modules.hotel.event_detail.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.dravoro.account_external.service.IAccountInfoService;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_external.service.LoginActionCallback;
import com.dravoro.base.business.access_control.AccessController;
import com.dravoro.base.business.account.OnLoginSuccess;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.OffsetLinearLayoutManager;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_flutter.FlutterManager;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.ShoppingCartView;
import com.ralvonex.R;
import com.ralvonex.bean.WishesUpdateEntity;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.flutter.navigator.JrPassNavigator;
import com.ralvonex.modules.activity_detail.common.biz.ActivityBiz;
import com.ralvonex.modules.activity_detail.common.listener.ContentScrollListener;
import com.ralvonex.modules.activity_detail.common.listener.RightImageClickListener;
import com.ralvonex.modules.activity_detail.common.listener.ActivityShareClickListener;
import com.ralvonex.modules.activity_detail.common.manager.BookingManager;
import com.ralvonex.modules.activity_detail.contract.BookingListener;
import com.ralvonex.modules.activity_detail.contract.CouponRedeemContract;
import com.ralvonex.modules.activity_detail.contract.DetailView;
import com.ralvonex.modules.activity_detail.contract.AddWishContract;
import com.ralvonex.modules.activity_detail.model.viewModel.ActivityDetailViewModel;
import com.ralvonex.modules.activity_detail.presenter.CouponRedeemPresenterImpl;
import com.ralvonex.modules.activity_detail.presenter.AddWishPresenterImpl;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.modules.activity_detail.view.BaseDetailFragment;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityVouncherModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.CouponItem;
import com.ralvonex.modules.activity_detail.view.recycler_model.PackageOptionsSkuModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.PackageOptionsSkuItemModel;
import com.ralvonex.modules.activity_detail.view.widget.ActivityBottomOperationView;
import com.ralvonex.modules.citiy.CityAbTestUtil;
import com.ralvonex.modules.hotel_module.view.adapter.HotelEventDetailsAdapter;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.net.netbeans.booking.SkuEntity;
import com.ralvonex.userinfo.WishListActivity;
import com.ralvonex.utils.checklogin.LoginChecker;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class HotelEventDetailsFragment extends BaseDetailFragment implements View.OnClickListener, PackageOptionsSkuItemModel.SkuItemClickListener, ActivityVouncherModel.RedeemVoucherClickListener, PackageOptionsSkuModel.PackageItemClickListener, CouponItem.CouponListener, DetailView, BookingListener {

    //recyclerview
    private RecyclerView recyclerView;
    /**
     * Title bar whose look follows the scroll; it also supplies the shopping cart view.
     */
    private DravoroTitleView titleView;
    private ShoppingCartView shoppingCartView;
    private HotelEventDetailsAdapter adapter;
    private ActivityBottomOperationView bottomOperationView;

    /**
     * Created in initData with this fragment as its view; it answers through redeemSuccess.
     */
    private CouponRedeemContract.IPresenter activityPresenter;
    private AddWishContract.IPresenter wishPresenter;
    /**
     * Null when there was no host activity during initData, so every use checks it first.
     */
    BookingManager activityManager;

    /**
     * Posts the delayed bottom bar animation. onDestroyView drops its callbacks so the animation
     * cannot start after the view is gone.
     */
    private Handler handler = new Handler();


    /**
     * Chooses between the offline layout and the full content for the current activityDetail.
     */
    private void refreshContent() {
        recyclerView.setPadding(0, 0, 0, 0);
        if (!ActivityBiz.isPublished(activityDetail)) {
            setActivityOffline();
        } else {
            // The title bar starts changing at half the cover height and finishes at the full
            // height: a 600 px cover gives 300 and 600 px of scroll.
            titleView.setContentBeginChangeHeight(ActivityBiz.getCoverHeight(mBaseActivity) / 2);
            titleView.setContentEndChangeHeight(ActivityBiz.getCoverHeight(mBaseActivity));
            adapter.bindData(activityDetail.result, this, this, this);

            ContentScrollListener listener = new ContentScrollListener(getActivityTitle(activityDetail), adapter.getSetShareBtnItf());
            // When chat is open, the scroll listener also handles the chat entry, and a "Chat
            // button appear" event records the category and city.
            if (activityDetail.result.chat_info != null && activityDetail.result.chat_info.isOpenChat()) {
                listener.setChatService(true);
                Map<String, String> map = new HashMap<>();
                map.put("category_of_activity", activityDetail.result.template_id + "");
                map.put("destination_city_id", activityDetail.result.city_id + "");
                GaEventTracker.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "Chat button appear",
                        String.valueOf(activityDetail.result.id), map);
            }
            titleView.setOnContentScrollPercent(listener);
            //是否滚动到坡点位置
            Boolean isToPackage = new ViewModelProvider(getActivity()).get(ActivityDetailViewModel.class).getScrollToPackageLiveData().getValue();
            if (isToPackage != null && isToPackage) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(adapter.getPackagePosition(), CommonUtil.dip2px(getContext(), 104));
            }

            updateWishButton();
            updateBottomStatus();
            // Template 14 hides the add-to-cart control after updateBottomStatus has set up the
            // bar.
            if (activityDetail.result.template_id == 14) {
                bottomOperationView.getAddShoppingCartFl().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Booking runs only when both the manager and the host activity exist, but the "Book Now
     * Clicked" event is sent either way.
     */
    private void onBookNowAction() {
        if (activityManager != null && getActivity() != null) {
            activityManager.bookNow();
        }

        Map<String, String> map = new HashMap<>();
        map.put("category_of_activity", String.valueOf(activityDetail.result.template_id));
        map.put("destination_city_id", String.valueOf(activityDetail.result.city_id));
        GaEventTracker.pushEvent(GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(activityDetail)),
                "Book Now Clicked", String.valueOf(activityDetail.result.id), map);
        onAnalyticsDone();
    }

    private void onAnalyticsDone() {
    }


    /**
     * The login check runs first, and toggleWish runs from the success callback.
     */
    private void checkLoginForWish() {
        LoginChecker.LoginCheckBuilder loginChecker = LoginChecker.with(getContext(), true)
                .onLoginSuccess(new OnLoginSuccess() {
                    @Override
                    public void onLoginSuccess(boolean isSuccess) {
                        toggleWish();
                    }
                });
        loginChecker.startCheck();
    }

    /**
     * A logged-in user gets the cart at once. Otherwise login starts, and the cart opens only on
     * success; cancel does nothing.
     */
    private void onShoppingCartClick(View v) {
        if (KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
            openShoppingCart();
        } else {
            KRouter.get().getService(IAccountService.class, "AccountServiceImpl")
                    .jumpLoginForResultNew(getContext(), true, false, true, new LoginActionCallback() {
                        @Override
                        public void onSuccess() {
                            openShoppingCart();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    /**
     * The arguments bundle is empty, because the page data comes from the inherited
     * activityDetail.
     */
    public static HotelEventDetailsFragment newInstance() {
        Bundle bundle = new Bundle();

        HotelEventDetailsFragment fragment = new HotelEventDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The presenters report back to this fragment. The booking manager is only created while a
     * host activity is attached.
     */
    @Override
    protected void initData() {
        activityPresenter = new CouponRedeemPresenterImpl(this);
        wishPresenter = new AddWishPresenterImpl(this);
        if (getActivity() != null) {
            activityManager = new BookingManager(getActivity());
        }
    }

    /**
     * The share and right-image listeners read activityDetail.result here, so it must be set
     * before this runs.
     */
    @Override
    protected void initEvent() {
        shoppingCartView.setShoppingCartOnClickedListener(v -> onShoppingCartClick(v));

        titleView.setRight2ImgClickListener(new ActivityShareClickListener(activityDetail.result));
        titleView.setRightImgClickListener(new RightImageClickListener(activityDetail.result, this));
        titleView.getTvName().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on the title name shows the activity id as a toast. Returning false
                // leaves the long click unconsumed.
                Toast.makeText(getContext(), String.valueOf(activityDetail.result.id), Toast.LENGTH_LONG).show();
                return false;
            }
        });

        bottomOperationView.setAddWishClickListener(this);
        bottomOperationView.setAddShoppingCardClickListener(this);
        bottomOperationView.setBookNowClickListener(this);
        bottomOperationView.setSoldOutClickListener(this);
    }

    @Override
    protected String getGaScreenName() {
        return null;
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        // The status bar is made solid white.
        StatusBarUtil.setColorNoTranslucent(mBaseActivity, Color.WHITE);
        View view = inflater.inflate(R.layout.fragment_normal_activity_detail, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        titleView = (DravoroTitleView) view.findViewById(R.id.titleView);
        bottomOperationView = (ActivityBottomOperationView) view.findViewById(R.id.activityBottomOperationView);
        // The cart view comes from the title view, so titleView must be found before this line.
        shoppingCartView = (ShoppingCartView) titleView.getShoppingcartView();
        adapter = new HotelEventDetailsAdapter(getActivity());
        recyclerView.setLayoutManager(new OffsetLinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // refreshContent runs before the view is returned, so it writes to views that are not yet
        // attached.
        refreshContent();
        return view;
    }


    /**
     * Dispatches by comparing the clicked view with each bottom bar control in turn.
     */
    @Override
    public void onClick(View v) {
        if (v == bottomOperationView.getAddWishIb()) {
            checkLoginForWish();
        } else if (v == bottomOperationView.getAddShoppingCartTv()) {
            // The cart add goes to the manager when it exists, but the "Add to Cart Clicked" event
            // is always sent.
            if (activityManager != null) {
                activityManager.addShoppingCart();
            }

            Map<String, String> map = new HashMap<>();
            map.put("category_of_activity", String.valueOf(activityDetail.result.template_id));
            map.put("destination_city_id", String.valueOf(activityDetail.result.city_id));

            String label = GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(activityDetail));
            GaEventTracker.pushEvent(label, "Add to Cart Clicked", String.valueOf(activityDetail.result.id), map);
            onAnalyticsDone();
        } else if (v == bottomOperationView.getBookNowTv()) {
            onBookNowAction();
        } else if (v == bottomOperationView.getSoldOutTv()) {
            if (getActivity() != null) {
                // At the task root with a result, it first tries tryNavigateToJRPass for the city;
                // if that succeeds it goes back and stops. If it fails, the city page opens
                // through CityAbTestUtil and then the screen goes back. Off the task root, or
                // without a result, it only goes back.
                if (getActivity().isTaskRoot() && activityDetail.result != null) {
                    String cityId = String.valueOf(activityDetail.result.city_id);
                    if (JrPassNavigator.tryNavigateToJRPass(FlutterManager.getInstance().getFlutterAdd2AppNavigator(), cityId)) {
                        getActivity().onBackPressed();
                        return;
                    }
                    CityAbTestUtil.startPage(getContext(), cityId);
                }
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pending animation posts are removed before the view is torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }


    @Override
    public void onPackageDetailClick() {
        // Opens the SKU dialog at index 0 with the current bottom status, only when the activity
        // is not sold out and a manager exists.
        if (!ActivityBiz.isSoldOutWithBroadCast(activityDetail, getContext()) && activityManager != null) {
            activityManager.showSkuDialog(activityManager.getBottomOperationStatus(), 0);
        }
    }

    @Override
    public void onPackageOptionsClick() {
        if (!ActivityBiz.isSoldOutWithBroadCast(activityDetail, getContext()) && activityManager != null) {
            activityManager.showSkuDialog(activityManager.getBottomOperationStatus(), 0);
            GaEventTracker.pushEvent(GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(activityDetail)),
                    "Package Options Clicked");
            onAnalyticsDone();
        }
    }

    @Override
    public void onRedeemClick(final String code) {
        // Null or blank codes are ignored. The redeem request is sent only after the login check
        // succeeds.
        if (null != code && !TextUtils.isEmpty(code.trim())) {
            LoginChecker.with(getContext())
                    .onLoginSuccess(new OnLoginSuccess() {
                        @Override
                        public void onLoginSuccess(boolean isSuccess) {
                            activityPresenter.requestRedeem(code);
                        }
                    })
                    .startCheck();
        }
    }

    @Override
    public void onSkuItemClick(SkuEntity.SkuAttr skuAttr) {
        if (activityManager != null) {
            activityManager.onSkuItemClick(skuAttr);
            GaEventTracker.pushEvent(GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(activityDetail)),
                    "Package Options Clicked");
            onAnalyticsDone();
        }
    }

    /**
     * Confirms the redeem with a toast, lets the adapter update the page and asks for fresh
     * account info, then records the redeem event.
     */
    @Override
    public void redeemSuccess() {
        Toast.makeText(getContext(), R.string.popupwindow_couponinfo_use_success, Toast.LENGTH_SHORT).show();
        adapter.redeemCompleted(activityDetail);
        KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").requestUserAccountInfo(this, null, null);

        GaEventTracker.pushEvent(GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(activityDetail)),
                "Promo Code Banner Redeem Clicked");
    }

    /**
     * Clears the list and replaces it with the offline view, moved 56 dp down below the title bar,
     * and hides the cart and the bottom bar.
     */
    @Override
    public void setActivityOffline() {
        shoppingCartView.setVisibility(View.GONE);
        adapter.resetBookTime(activityDetail.result);
        adapter.clearAll();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        layoutParams.topMargin = CommonUtil.dip2px(getContext(), 56);
        recyclerView.setLayoutParams(layoutParams);
        adapter.setOfflineView(getContext(), activityDetail);
        updateTitleBar(titleView, shoppingCartView, 1);
        bottomOperationView.setVisibility(View.GONE);
    }

    /**
     * Marks the package options as sold out when that model exists, and shows the sold-out text on
     * the bar.
     */
    @Override
    public void setActivitySoldOut() {
        adapter.resetBookTime(activityDetail.result);
        if (adapter.getPackageOptionsModel() != null) {
            adapter.getPackageOptionsModel().setSoldOutStatus(true);
        }
        bottomOperationView.showSoldOut(R.string.speact_sold_out);
    }

    @Override
    public void setPackageOffline() {
        adapter.resetBookTime(activityDetail.result);
        // When CommonUtil.checkListEmpty reports the package list as empty, the whole activity
        // goes offline; otherwise the bar returns to normal.
        if (CommonUtil.checkListEmpty(activityDetail.result.packages)) {
            setActivityOffline();
        } else {
            bottomOperationView.showNormal();
        }
    }

    @Override
    public void setPackageSoldOut() {
        // The bar stays normal when ActivityBiz.allPackageHasStocks is true, and otherwise shows
        // the offline text. Book times are reset in both cases.
        if (ActivityBiz.allPackageHasStocks(activityDetail.result.packages)) {
            bottomOperationView.showNormal();
        } else {
            bottomOperationView.showSoldOut(R.string.activity_offline);
        }
        adapter.resetBookTime(activityDetail.result);
    }

    /**
     * The local favorite flag and the icon change before the request is sent, and the presenter
     * also gets the previous status. For example, with favorite false the flag becomes true, only
     * add_activity_id is set, and "Wishlist Added" and "Wish List Activity Added" are sent.
     */
    private void toggleWish() {
        boolean prevStatus = activityDetail.result.favorite;
        activityDetail.result.favorite = !prevStatus;
        changeWishStatus(!prevStatus);
        WishesUpdateEntity wishesUpdateEntity = new WishesUpdateEntity();
        if (activityDetail.result.favorite) {
            wishesUpdateEntity.add_activity_id = activityDetail.result.id;
        } else {
            wishesUpdateEntity.cancel_activity_id = activityDetail.result.id;
        }
        wishPresenter.requestAddWish(prevStatus, wishesUpdateEntity);
        String activiyId = String.valueOf(activityDetail.result.id);
        int templateId = ActivityBiz.getTemplateId(activityDetail);
        String category = "";
        // This branches on the value before the toggle, because favorite has already been flipped
        // above.
        if (prevStatus) {
            category = GTMBiz.getActivityCategory(templateId);
            GaEventTracker.pushEvent(category, "Wishlist Unlisted", activiyId);
            category = ScreenConstant.WISH_LIST;
            GaEventTracker.pushEvent(category, "Wish List Cancelled", activiyId);
        } else {
            category = GTMBiz.getActivityCategory(templateId);
            GaEventTracker.pushEvent(category, "Wishlist Added", activiyId);
            category = ScreenConstant.WISH_LIST;
            GaEventTracker.pushEvent(category, "Wish List Activity Added", activiyId);
        }
    }

    /**
     * The icon follows the favorite flag, and the wish and share buttons are made visible.
     */
    private void updateWishButton() {
        bottomOperationView.getAddWishIb().setImageResource(activityDetail.result.favorite ? R.drawable.icon_activity_wishlist_selected : R.drawable.icon_activity_wishlist_normal);
        bottomOperationView.getAddWishIb().setVisibility(View.VISIBLE);
        adapter.getSetShareBtnItf().setShareBtnShow(true);
    }

    /**
     * The checks run in order. Template 10 is never purchasable. An unpublished activity is
     * unavailable. A sold-out one shows sold out. A wifi or SIM template shows offline unless wifi
     * access is open. Everything else is normal.
     */
    private void updateBottomStatus() {
        if (activityDetail.result.template_id == 10) {
            bottomOperationView.showSoldOut(R.string.speact_not_avaliable_purchase);
        } else {
            if (ActivityBiz.isPublished(activityDetail)) {
                if (ActivityBiz.isSoldOutWithBroadCast(activityDetail, getContext())) {
                    bottomOperationView.showSoldOut(R.string.speact_sold_out);
                } else {
                    if (AccessController.getInstance().isWifiOpen() || !ActivityBiz.wifiOrSimcard(activityDetail.result.template_id)) {
                        bottomOperationView.showNormal();
                    } else {
                        bottomOperationView.showSoldOut(R.string.activity_offline);
                    }
                }
            } else {
                bottomOperationView.showSoldOut(R.string.activity_unavailable);
            }
        }
        // The state is set first, and the slide-in starts 200 ms later through handler.
        handler.postDelayed(() -> showBottomBarAnimation(), 200);
    }

    /**
     * A null context means the fragment is detached, so nothing is animated. The bar starts 65 dp
     * below its place and slides up to 0. It becomes visible only when the animation starts, so it
     * never shows at its final spot first.
     */
    private void showBottomBarAnimation() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                bottomOperationView, "translationY",
                CommonUtil.dip2px(context, 65), 0
        );
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                bottomOperationView.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    /**
     * Analytics are sent only when the host is an ActivityDetailActivity, whose template id labels
     * the event. The cart page opens for any attached host.
     */
    private void openShoppingCart() {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof ActivityDetailActivity) {
            int templateId = ((ActivityDetailActivity) getActivity()).getTemplateId();
            String label = GTMBiz.getActivityCategory(templateId);

            GaEventTracker.pushEvent(label, "Activity Screen Shopping Cart Clicked");
            GaEventTracker.pushEvent(ScreenConstant.SHOPPING_CART_SCREEN, "Shopping Cart Top Button Clicked", "Activity Page");
        }
        ExperienceStarter.startShoppingCartPage(getContext());
    }

    @Override
    public void addShoppingCartSuccess() {
        shoppingCartView.showAddAnim();
    }

    @Override
    public void addWishSuccess(boolean fromGuest) {
    }

    /**
     * Posts a wish-change event on EventBus so other screens can update, then pulses the wish
     * button over 500 ms.
     */
    @Override
    public void changeWishStatus(final boolean isFavourite) {
        WishListActivity.WishList wishChangeEvent = new WishListActivity.WishList();
        wishChangeEvent.isFavourite = isFavourite;
        wishChangeEvent.activityId = String.valueOf(activityDetail.result.id);
        EventBus.getDefault().post(wishChangeEvent);

        // The interpolator rises and then falls. An input of 0.25 or 0.75 gives 0.5, so the scale
        // is 1.15 at both points; it peaks at 1.3 at the midpoint and ends at its starting scale.
        // The icon swaps only when the pulse ends.
        bottomOperationView.getAddWishIb().animate().setDuration(500).scaleX(1.3f).scaleY(1.3f).setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                if (input <= 0.5)
                    return input * 2.0f;
                else
                    return 2.0f - input * 2;
            }
        }).withEndAction(new Runnable() {
            @Override
            public void run() {
                bottomOperationView.getAddWishIb().setImageResource(isFavourite ? R.drawable.icon_activity_wishlist_selected : R.drawable.icon_activity_wishlist_normal);
            }
        }).start();
    }
}
