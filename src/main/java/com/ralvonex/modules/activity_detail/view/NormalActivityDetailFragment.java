/*
 * Shows one activity's detail page: a RecyclerView of sections built by
 * NormalActivityDetailAdapter from the inherited activityDetail, a collapsing title bar, and a
 * bottom bar with wish, add-to-cart, book-now and sold-out buttons. initView inflates the layout,
 * wires the adapter, calls bindContent and registers on EventBus; initData creates the coupon and
 * wish presenters and the BookingManager; initEvent attaches click listeners. Section callbacks
 * (SKU, date, package, coupon) and bottom-bar clicks go to BookingManager or a presenter, and
 * presenter results come back through DetailView methods that switch the bottom bar between normal
 * and sold-out states. Most branches also push GA events. toggleWish changes
 * activityDetail.result.favorite in place, and later updates to the wish icon read that shared
 * field.
 */
package com.ralvonex.modules.activity_detail.view;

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

import androidx.fragment.app.FragmentActivity;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.account_external.service.IAccountInfoService;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_external.service.LoginActionCallback;
import com.dravoro.base.business.access_control.AccessController;
import com.dravoro.base.business.account.OnLoginSuccess;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.OffsetLinearLayoutManager;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_flutter.FlutterManager;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.ShoppingCartView;
import com.jaeger.library.StatusBarUtil;
import com.ralvonex.R;
import com.ralvonex.bean.WishesUpdateEntity;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.flutter.navigator.JrPassNavigator;
import com.ralvonex.modules.activity_detail.common.biz.ActivityBiz;
import com.ralvonex.modules.activity_detail.common.event.MenuLanguageType;
import com.ralvonex.modules.activity_detail.common.listener.ContentScrollListener;
import com.ralvonex.modules.activity_detail.common.listener.RightImageClickListener;
import com.ralvonex.modules.activity_detail.common.listener.ActivityShareClickListener;
import com.ralvonex.modules.activity_detail.common.manager.BookingManager;
import com.ralvonex.modules.activity_detail.contract.BookingListener;
import com.ralvonex.modules.activity_detail.contract.DetailView;
import com.ralvonex.modules.activity_detail.contract.CouponRedeemContract;
import com.ralvonex.modules.activity_detail.contract.AddWishContract;
import com.ralvonex.modules.activity_detail.model.viewModel.ActivityDetailViewModel;
import com.ralvonex.modules.activity_detail.presenter.CouponRedeemPresenterImpl;
import com.ralvonex.modules.activity_detail.presenter.AddWishPresenterImpl;
import com.ralvonex.modules.activity_detail.view.adapter.NormalActivityDetailAdapter;
import com.ralvonex.modules.activity_detail.view.recycler_model.CouponItem;
import com.ralvonex.modules.activity_detail.view.recycler_model.PackageOptionsSkuModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySelectDateModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityVouncherModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.PackageOptionsSkuItemModel;
import com.ralvonex.modules.activity_detail.view.widget.ActivityBottomOperationView;
import com.ralvonex.modules.citiy.CityAbTestUtil;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.net.netbeans.booking.SkuEntity;
import com.ralvonex.userinfo.WishListActivity;
import com.ralvonex.utils.checklogin.LoginChecker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 普通活动详情页
 */
public class NormalActivityDetailFragment extends BaseDetailFragment implements PackageOptionsSkuItemModel.SkuItemClickListener,
        ActivitySelectDateModel.ActivitySelectDateCallBack, ActivityVouncherModel.RedeemVoucherClickListener, PackageOptionsSkuModel.PackageItemClickListener,
        CouponItem.CouponListener, DetailView, BookingListener, View.OnClickListener {
    /**
     * Holds every detail section; when the activity is offline it gets a 56 dp top margin and only
     * the offline view.
     */
    private RecyclerView recyclerView;
    private DravoroTitleView titleView;
    private ActivityBottomOperationView bottomOperationView;
    /**
     * Starts at 1 and is overwritten by each MenuLanguageType event received in
     * onChangeMenuLanguage.
     */
    public int mMenuLanguageType = 1;
    private ShoppingCartView shoppingCartView;
    private NormalActivityDetailAdapter adapter;
    private CouponRedeemContract.IPresenter redeemPresenter;
    private AddWishContract.IPresenter wishPresenter;
    /**
     * Created only in initData when a host activity exists, so every use first checks it for null.
     */
    BookingManager bookingManager;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; it is used to delay the bottom-bar slide-in by 200 ms.
     */
    private Handler handler = new Handler();

    /**
     * Returns null, so this fragment supplies no screen name of its own.
     */
    @Override
    protected String getGaScreenName() {
        return null;
    }

    /**
     * Fills the page from activityDetail; an unpublished activity switches to the offline layout
     * and returns early, skipping the wish icon, booking state and title-scroll setup.
     */
    private void bindContent() {
        recyclerView.setPadding(0, 0, 0, 0);
        if (!ActivityBiz.isPublished(activityDetail)) {
            setActivityOffline();
            return;
        }

        // The fragment is passed in four listener roles, so section clicks come back to the
        // callbacks below.
        adapter.bindData(activityDetail.result, this, this, this, this);

        // Handle for scroll to the package model.
        ActivityDetailViewModel vm = new ViewModelProvider(getActivity()).get(ActivityDetailViewModel.class);
        // Reads the current value once; a null value is treated like false and no scroll happens.
        final Boolean scrollTo = vm.getScrollToPackageLiveData().getValue();
        if (scrollTo != null && scrollTo) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Places the package section 104 dp below the top edge, converted to pixels for the
            // current screen density.
            layoutManager.scrollToPositionWithOffset(adapter.getPackagePosition(),
                                                     CommonUtil.dip2px(getContext(), 104));
        }

        // 根据活动是否被wish过的信息， 设置心的圆点状态
        updateWishButton();
        // 更新活动的booking状态
        updateBookingStatus();
        // The title starts changing at half the cover height and finishes at the full height; for
        // example, a 400 px cover gives a range of 200 to 400 px of scroll.
        titleView.setContentBeginChangeHeight(ActivityBiz.getCoverHeight(mBaseActivity) / 2);
        titleView.setContentEndChangeHeight(ActivityBiz.getCoverHeight(mBaseActivity));
        // Builds the scroll listener from the activity title and the adapter's share-button
        // interface, so the title bar can change as the content scrolls.
        ContentScrollListener scrollListener = new ContentScrollListener(getActivityTitle(activityDetail),
                adapter.getSetShareBtnItf());
        scrollListener.setTitleNeedShowShareIcon(true);
        SpecifcActivityBean2.ChatInfo chatInfo = activityDetail.result.chat_info;
        // The chat button and its GA event are only enabled when chat info is present and chat is
        // open.
        if (chatInfo != null) {
            if (chatInfo.isOpenChat()) {
                scrollListener.setChatService(true);
                Map<String, String> param = new HashMap<>();
                param.put("category_of_activity", "" + activityDetail.result.template_id);
                param.put("destination_city_id", "" + activityDetail.result.city_id);
                GaEventTracker.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "Chat button appear", "" + activityDetail.result.id, param);
            }
        }
        titleView.setOnContentScrollPercent(scrollListener);
    }

    /**
     * Starts booking only when the manager and host activity exist, but the GA event below is
     * pushed either way.
     */
    private void onBookNowClick() {
        if (bookingManager != null && getActivity() != null) {
            bookingManager.bookNow();
        }
        Map<String, String> params = new HashMap<>();
        params.put("category_of_activity", String.valueOf(activityDetail.result.template_id));
        params.put("destination_city_id", String.valueOf(activityDetail.result.city_id));
        String activityCategoryGa = GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(activityDetail));
        GaEventTracker.pushEvent(activityCategoryGa, "Book Now Clicked",
                               String.valueOf(activityDetail.result.id),
                               params);
        onActionTracked();
    }

    /**
     * toggleWish runs only from the login-success callback, so an anonymous user's tap changes
     * nothing until they log in.
     */
    private void checkLoginForWish() {
        LoginChecker.with(getContext(), true)
                .onLoginSuccess(new OnLoginSuccess() {
                    @Override
                    public void onLoginSuccess(boolean firstLogin) {
                        toggleWish();
                    }
                }).startCheck();
    }

    /**
     * A logged-in user opens the cart at once; otherwise the login screen opens, and the cart
     * opens only on success, while cancelling does nothing.
     */
    private void onShoppingCartClick(View view) {
        IAccountService accountService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        if(accountService.isLoggedIn()){
            openShoppingCart();
        }else{
            accountService.jumpLoginForResultNew(getContext(), true, false, true, new LoginActionCallback() {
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
     * Shows the activity id as a long toast; returning false leaves the long click unconsumed.
     */
    private boolean onTitleLongClick(View view) {
        Toast.makeText(getContext(), String.valueOf(activityDetail.result.id), Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Attaches an empty argument Bundle; the activity data comes from the inherited
     * activityDetail, not from arguments.
     */
    public static NormalActivityDetailFragment newInstance() {
        Bundle args = new Bundle();
        NormalActivityDetailFragment fragment = new NormalActivityDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing if the fragment is detached; GA events are sent only when the host is
     * ActivityDetailActivity, but the cart page opens for any host.
     */
    private void openShoppingCart() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (activity instanceof ActivityDetailActivity) {
            ActivityDetailActivity activityDetailActivity = (ActivityDetailActivity) activity;
            String category = GTMBiz.getActivityCategory(activityDetailActivity.getTemplateId());
            GaEventTracker.pushEvent(category, "Activity Screen Shopping Cart Clicked");
            GaEventTracker.pushEvent(ScreenConstant.SHOPPING_CART_SCREEN, "Shopping Cart Top Button Clicked","Activity Page");
        }
        ExperienceStarter.startShoppingCartPage(activity);
    }

    /**
     * Flips the favorite flag locally and animates before the request is sent, so the screen
     * changes without waiting for the server.
     */
    private void toggleWish() {
        boolean oldStatus = activityDetail.result.favorite;
        activityDetail.result.favorite = !oldStatus;
        changeWishStatus(activityDetail.result.favorite);
        // The entity carries exactly one of add or cancel id, chosen by the new state.
        WishesUpdateEntity updateEntity = new WishesUpdateEntity();
        if (activityDetail.result.favorite) {
            updateEntity.add_activity_id = activityDetail.result.id;
        } else {
            updateEntity.cancel_activity_id = activityDetail.result.id;
        }
        // The previous state is passed with the request alongside the entity.
        wishPresenter.requestAddWish(oldStatus, updateEntity);
        //ga

        String activityId = String.valueOf(activityDetail.result.id);
        // GA events describe the new state: false pushes the two "cancelled/unlisted" events, true
        // pushes the two "added" events.
        int templateId = ActivityBiz.getTemplateId(activityDetail);
        if (!activityDetail.result.favorite) {
            GaEventTracker.pushEvent(GTMBiz.getActivityCategory(templateId), "Wishlist Unlisted", activityId);
            GaEventTracker.pushEvent(ScreenConstant.WISH_LIST, "Wish List Cancelled", activityId);
        } else {
            GaEventTracker.pushEvent(GTMBiz.getActivityCategory(templateId), "Wishlist Added", activityId);
            GaEventTracker.pushEvent(ScreenConstant.WISH_LIST, "Wish List Activity Added", activityId);

        }

    }

    // 更新收藏按钮的icon，并显示分享按钮
    private void updateWishButton() {
        // The icon reflects the current favorite flag, and the button is then made visible
        // together with the share button.
        bottomOperationView.getAddWishIb().setImageResource(activityDetail.result.favorite ? R.drawable.icon_activity_wishlist_selected
                                                                    : R.drawable.icon_activity_wishlist_normal);
        bottomOperationView.getAddWishIb().setVisibility(View.VISIBLE);

        adapter.getSetShareBtnItf().setShareBtnShow(true);
    }

    /**
     * Picks the bottom-bar state in priority order: template 10 always shows "not available", even
     * when published; then published and sold out; then the wifi/sim rule; and an unpublished
     * activity shows "unavailable". For example, a published, in-stock activity with wifi closed
     * and wifiOrSimcard true shows the offline text.
     */
    private void updateBookingStatus() {
        if (activityDetail.result.template_id == 10) {
            bottomOperationView.showSoldOut(R.string.speact_not_avaliable_purchase);
        } else if (ActivityBiz.isPublished(activityDetail)) {
            if (ActivityBiz.isSoldOutWithBroadCast(activityDetail, getContext())) {
                bottomOperationView.showSoldOut(R.string.speact_sold_out);
            } else {
                if (AccessController.getInstance().isWifiOpen() || !ActivityBiz.wifiOrSimcard(activityDetail.result.template_id)) {
                    bottomOperationView.showNormalBook();
                } else {
                    bottomOperationView.showSoldOut(R.string.activity_offline);
                }
            }
        } else {
            bottomOperationView.showSoldOut(R.string.activity_unavailable);
        }
        // After 200 ms the bar slides from 65 dp below its place up to 0; the null-context check
        // skips the animation if the fragment has been detached meanwhile.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                ObjectAnimator animation = ObjectAnimator.ofFloat(bottomOperationView, "translationY",
                        CommonUtil.dip2px(context, 65), 0);
                animation.setInterpolator(new FastOutSlowInInterpolator());
                animation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Visibility is switched on only when the slide starts, so the bar never
                        // appears at rest before moving.
                        bottomOperationView.setVisibility(View.VISIBLE);
                    }
                });
                animation.start();
            }
        }, 200);
    }

    @Override
    public void addShoppingCartSuccess() {
        shoppingCartView.showAddAnim();
    }

    @Override
    public void addWishSuccess(boolean isFavourite) {
    }

    /**
     * Updates the date text only when the adapter actually has a date section.
     */
    @Override
    protected void onDateSelected(String date) {
        if (adapter.getActivitySelectDateModel() != null) {
            adapter.getActivitySelectDateModel().setSelectDateText(date);
        }
    }

    /**
     * Broadcasts the new wish state over EventBus, then pulses the icon for 500 ms and swaps its
     * image at the end.
     */
    @Override
    public void changeWishStatus(final boolean isFavourite) {
        WishListActivity.WishList wishChangeEvent = new WishListActivity.WishList();
        wishChangeEvent.isFavourite = isFavourite;
        wishChangeEvent.activityId = String.valueOf(activityDetail.result.id);
        EventBus.getDefault().post(wishChangeEvent);
        bottomOperationView.getAddWishIb()
                .animate()
                .setDuration(500)
                .scaleX(1.3f)
                .scaleY(1.3f)
                .setInterpolator(new TimeInterpolator() {
                    @Override
                    public float getInterpolation(float input) {
                        // Maps time to a rise-then-fall curve: input 0.25 gives 0.5 and input 0.5
                        // gives 1 (full 1.3 scale), and input 1 returns to 0, so the icon grows
                        // and shrinks back to its starting scale.
                        if (input <= 0.5) {
                            return input * 2;
                        }
                        return 2 - input * 2;
                    }
                }).withEndAction(new Runnable() {
            @Override
            public void run() {
                // The image changes only after the pulse ends, so the new icon appears once the
                // icon is back to its normal size.
                bottomOperationView.getAddWishIb().setImageResource(isFavourite ? R.drawable.icon_activity_wishlist_selected
                        : R.drawable.icon_activity_wishlist_normal);
            }
        }).start();
    }

    @Override
    protected void initData() {
        // Both presenters report back through this fragment's DetailView and contract callbacks.
        redeemPresenter = new CouponRedeemPresenterImpl(this);
        wishPresenter = new AddWishPresenterImpl(this);
        if (getActivity() != null) {
            bookingManager = new BookingManager(getActivity());
        }

    }

    @Override
    protected void initEvent() {
        shoppingCartView.setShoppingCartOnClickedListener(this::onShoppingCartClick);
        titleView.setRight2ImgClickListener(new ActivityShareClickListener(activityDetail.result));
        titleView.getTvName().setOnLongClickListener(this::onTitleLongClick);
        titleView.setRightImgClickListener(new RightImageClickListener(activityDetail.result, this));
        bottomOperationView.setAddWishClickListener(this);
        bottomOperationView.setAddShoppingCardClickListener(this);
        bottomOperationView.setBookNowClickListener(this);
        bottomOperationView.setSoldOutClickListener(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        StatusBarUtil.setColorNoTranslucent(mBaseActivity, Color.WHITE);
        View view = inflater.inflate(R.layout.fragment_normal_activity_detail, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        titleView = view.findViewById(R.id.titleView);
        bottomOperationView =  view.findViewById(R.id.activityBottomOperationView);
        // The cart view lives inside the title view and is cast to ShoppingCartView here.
        shoppingCartView = (ShoppingCartView) titleView.getShoppingcartView();
        adapter = new NormalActivityDetailAdapter(getActivity());
        recyclerView.setLayoutManager(new OffsetLinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        bindContent();
        //语言切换
        EventBusHelper.register(this);
        return view;
    }

    @Subscribe
    public void onChangeMenuLanguage(MenuLanguageType event) {
        if (event != null) {
            mMenuLanguageType = event.languageType;
            List<SpecifcActivityBean2.MenuDish> dish = activityDetail.result.online_menu.categories.get(0).dishes;
            adapter.notifyMenuLanguageChange(event.languageType, dish);
        }
    }

    @Override
    public void onCheckAvailableDateClick() {
        if (bookingManager != null) {
            bookingManager.selectBookingDate();
            String activityCategoryGa = GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(activityDetail));
            GaEventTracker.pushEvent(activityCategoryGa, "Check Availability Clicked");
        }
    }

    @Override
    public void onClick(View view) {
        if (view == bottomOperationView.getAddWishIb()) {
            checkLoginForWish();
        } else {
            // Adds to the cart if the manager exists, and logs the GA event regardless.
            if (view == bottomOperationView.getAddShoppingCartTv()) {
                if (bookingManager != null) {
                    bookingManager.addShoppingCart();
                }
                Map<String, String> params = new HashMap<>();
                params.put("category_of_activity", String.valueOf(activityDetail.result.template_id));
                params.put("destination_city_id", String.valueOf(activityDetail.result.city_id));
                String activityCategoryGa = GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(activityDetail));
                GaEventTracker.pushEvent(activityCategoryGa, "Add to Cart Clicked", String.valueOf(activityDetail.result.id),
                                       params);
                onActionTracked();
            } else if (view == bottomOperationView.getBookNowTv()) {
                onBookNowClick();
            } else if (view == bottomOperationView.getSoldOutTv()) {
                // For the sold-out button, a root task with result data first tries the JR pass
                // screen and finishes if it opens; otherwise it opens the city page. In every case
                // the activity then finishes.
                if (getActivity() != null) {
                    if (getActivity().isTaskRoot() && activityDetail.result != null) {
                        String cityId = String.valueOf(activityDetail.result.city_id);
                        if (JrPassNavigator.tryNavigateToJRPass(FlutterManager
                                                                        .getInstance()
                                                                        .getFlutterAdd2AppNavigator(), cityId)) {
                            getActivity().finish();
                            return;
                        }
                        CityAbTestUtil.startPage(getContext(), cityId);
                    }
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Unregisters from EventBus to pair with the registration in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
    }

    @Override
    public void onPackageDetailClick() {
        // 下架或售罄
        if (!ActivityBiz.isSoldOutWithBroadCast(activityDetail, getContext())) {
            if (bookingManager != null) {
                bookingManager.showSkuDialog(bookingManager.getBottomOperationStatus(), 0);
            }
        }
    }

    @Override
    public void onPackageOptionsClick() {
        // 下架或售罄
        if (!ActivityBiz.isSoldOutWithBroadCast(activityDetail, getContext())) {
            if (bookingManager != null) {
                bookingManager.showSkuDialog(bookingManager.getBottomOperationStatus(), 0);
                String activityCategoryGa = GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(activityDetail));
                GaEventTracker.pushEvent(activityCategoryGa, "Package Options Clicked");
                onActionTracked();
            }
        }
    }

    @Override
    public void onRedeemClick(final String code) {
        if (code != null && !TextUtils.isEmpty(code.trim())) {
            LoginChecker.with(getContext())
                    .onLoginSuccess(new OnLoginSuccess() {
                        @Override
                        public void onLoginSuccess(boolean firstLogin) {
                            redeemPresenter.requestRedeem(code);
                        }
                    }).startCheck();
        }
    }

    @Override
    public void setActivityOffline() {
        shoppingCartView.setVisibility(View.GONE);
        recyclerView.setBackgroundResource(R.color.activity_detail_bg);
        adapter.resetBookTime(activityDetail.result);
        adapter.clearAll();
        // The cast requires the list's parent to give it margin layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        layoutParams.topMargin = CommonUtil.dip2px(getContext(), 56);
        recyclerView.setLayoutParams(layoutParams);
        adapter.setOfflineView(getContext(), activityDetail);
        updateTitleBar(titleView, shoppingCartView, 1);
        bottomOperationView.setVisibility(View.GONE);
    }

    @Override
    public void onSkuItemClick(SkuEntity.SkuAttr skuAttr) {
        if (bookingManager != null) {
            bookingManager.onSkuItemClick(skuAttr);
            String activityCategoryGa = GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(activityDetail));
            GaEventTracker.pushEvent(activityCategoryGa, "Package Options Clicked");
            onActionTracked();
        }
    }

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
        if (CommonUtil.checkListEmpty(activityDetail.result.packages)) {
            setActivityOffline();
        } else {
            bottomOperationView.showNormalBook();
        }
    }

    @Override
    public void setPackageSoldOut() {
        if (ActivityBiz.allPackageHasStocks(activityDetail.result.packages)) {
            bottomOperationView.showNormalBook();
        } else {
            bottomOperationView.showSoldOut(R.string.activity_offline);
        }
        adapter.resetBookTime(activityDetail.result);
    }

    @Override
    public void redeemSuccess() {
        Toast.makeText(getContext(), R.string.popupwindow_couponinfo_use_success, Toast.LENGTH_SHORT).show();
        adapter.redeemCompleted(activityDetail);
        KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").requestUserAccountInfo(this, null, null);

        String activityCategoryGa = GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(activityDetail));
        GaEventTracker.pushEvent(activityCategoryGa, "Promo Code Banner Redeem Clicked");
    }

    /**
     * 事件追踪后的回调，默认不做操作
     */
    private void onActionTracked() {
    }
}
