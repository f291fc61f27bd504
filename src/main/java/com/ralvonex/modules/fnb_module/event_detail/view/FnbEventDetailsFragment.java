/*
 * Renders a food-and-beverage activity detail page from the inherited activityDetail bean, and
 * drives its fading toolbar, bottom booking bar, wishlist icon, chat entry and map distance.
 * initView builds the list and calls bindActivityInfo to fill the adapter and choose the
 * bottom-bar layout. It then starts the tag, distance and chat requests. Every scroll event calls
 * invalidateOptionsMenu, and onCreateOptionsMenu reads favorite, isDarkToolbar and the chat fields
 * each time to restyle the new menu items. Location flows return through request codes 11 and 111
 * and Kotlin lambdas that all end in loadMapDistance, while booking, redemption and sold-out
 * states go through BookingManager, the presenter and the DetailView callbacks.
 */
package com.ralvonex.modules.fnb_module.event_detail.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.jaeger.library.StatusBarUtil;
import com.dravoro.account_external.service.IAccountInfoService;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_external.service.LoginActionCallback;
import com.dravoro.base.business.access_control.AccessController;
import com.dravoro.base.business.account.OnLoginSuccess;
import com.dravoro.base.business.common.ViewDoubleClickChecker;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_chat.ChatHelper;
import com.dravoro.cs_chat.bean.ChatInfo;
import com.dravoro.cs_chat.service.ChatInfoCallBack;
import com.dravoro.cs_flutter.FlutterManager;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.widget.ShoppingCartView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.favorites.AddToFavoritesArgument;
import com.ralvonex.favorites.AddToFavoritesService;
import com.ralvonex.flutter.navigator.JrPassNavigator;
import com.ralvonex.modules.activity_detail.common.biz.ActivityBiz;
import com.ralvonex.modules.activity_detail.common.event.MenuLanguageType;
import com.ralvonex.modules.activity_detail.common.listener.ActivityShareClickListener;
import com.ralvonex.modules.activity_detail.common.manager.BookingManager;
import com.ralvonex.modules.activity_detail.contract.DetailView;
import com.ralvonex.modules.activity_detail.contract.CouponRedeemContract;
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailBean;
import com.ralvonex.modules.activity_detail.model.viewModel.ActivityDetailViewModel;
import com.ralvonex.modules.activity_detail.presenter.CouponRedeemPresenterImpl;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.modules.activity_detail.view.BaseDetailFragment;
import com.ralvonex.modules.activity_detail.view.recycler_model.CouponItem;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityHeaderModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.PackageOptionsSkuModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityVouncherModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.PackageOptionsSkuItemModel;
import com.ralvonex.modules.activity_detail.view.widget.ActivityBottomOperationView;
import com.ralvonex.modules.chat.ChatPageStartParams;
import com.ralvonex.modules.citiy.CityAbTestUtil;
import com.ralvonex.modules.fnb_module.CloseAssignActivityEvent;
import com.ralvonex.modules.fnb_module.event_detail.adapter.FnbEventDetailAdapter;
import com.ralvonex.modules.fnb_module.event_detail.api.FnbActivityInfoApi;
import com.ralvonex.modules.fnb_module.event_detail.model.FnbActivityInfo;
import com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model.FnbEventDetailsMapModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySelectDateModel;
import com.ralvonex.modules.fnb_module.map.FnbLocationBiz;
import com.ralvonex.modules.fnb_module.map.api.FnbActivityDistanceApi;
import com.ralvonex.modules.fnb_module.map.bean.FnbActivityDistanceResult;
import com.ralvonex.modules.fnb_module.map.view.FnbActivityMapResultParams;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationIntentBean;
import com.ralvonex.modules.fnb_module.reserve.view.FnbReservationActivity;
import com.ralvonex.modules.fnb_module.vertical.util.FnbLatLngUtils;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.net.netbeans.booking.SkuEntity;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment implements every row callback itself, so bindActivityInfo passes this one object
 * six times to the adapter, and all of these listeners end up in the methods below.
 */
public class FnbEventDetailsFragment extends BaseDetailFragment implements View.OnClickListener
    , FnbEventDetailsMapModel.RequestDistanceCallBack, PackageOptionsSkuItemModel.SkuItemClickListener, PackageOptionsSkuModel.PackageItemClickListener, ActivityVouncherModel.RedeemVoucherClickListener, CouponItem.CouponListener, DetailView, ActivitySelectDateModel.ActivitySelectDateCallBack {

    /**
     * onActivityResult checks this request code. A RESULT_OK reply under it carries
     * FnbActivityMapResultParams, and their distance goes straight into the adapter.
     */
    public static final int REQUEST_CODE_MAP_DISTANCE = 9;
    private RecyclerView recyclerView;
    private DravoroTitleView titleView;
    private FnbEventDetailAdapter adapter;
    private ActivityBottomOperationView bottomOperationView;
    private MenuItem wishMenuItem;
    /**
     * Holds the last language type received from a MenuLanguageType event. It starts at 1 and only
     * onChangeMenuLanguage changes it.
     */
    public int mMenuLanguageType = 1;
    private Toolbar toolbar;
    private CouponRedeemContract.IPresenter presenter;
    /**
     * Created with the fragment on the constructing thread's looper. Its only use is delaying the
     * bottom bar slide-in by 200 ms.
     */
    private Handler handler = new Handler();
    /**
     * Caches the wishlist state so that onCreateOptionsMenu can repaint the wish icon after each
     * menu rebuild. bindActivityInfo sets it first, and changeWishStatus keeps it in step
     * afterwards.
     */
    private boolean favorite = false;
    /**
     * Set when the toolbar background is more than half opaque, and also set by a pending
     * scroll-to-package. It selects the dark or light menu, back arrow, cart icon and status-bar
     * mode on the next menu rebuild.
     */
    private boolean isDarkToolbar = false;
    BookingManager manager;
    private ShoppingCartView shoppingCartView;

    private ActivityShareClickListener shareListener;

    /**
     * Both flags are copied from fnb_reservation_info in bindActivityInfo and stay false when that
     * info is null. If either one is true, the first bottom button opens the reservation screen
     * instead of adding to the cart.
     */
    private boolean hasFnbReservation = false;
    private boolean onlyHasFnbReservation = false;
    /**
     * One checker instance is shared by the packages button, package options and SKU clicks. Each
     * of those handlers returns early when check() reports false.
     */
    private ViewDoubleClickChecker clickThrottle = new ViewDoubleClickChecker(800);


    /**
     * Built from the first timeslot on the first reservation click and reused for every later
     * click in this fragment's life.
     */
    private FnbReservationIntentBean reservationIntent;


    /**
     * chatInfo and hasChatInfo are filled by loadChatInfo. chatMenuView is replaced on each menu
     * rebuild, chatClickListener opens the chat route, and onDestroyView tears down the bubble and
     * its timer.
     */
    private KImageView chatMenuView;
    private BubblePopupWindow chatBubble;
    private CountDownTimer bubbleTimer;
    private ChatInfo chatInfo;
    private boolean hasChatInfo = false;
    private View.OnClickListener chatClickListener;

    /**
     * 绑定活动数据
     */
    private void bindActivityInfo() {

        // Fills the adapter from the result bean, syncs favorite, honours a pending
        // scroll-to-package request, then sets the bottom bar. The branch order gives offline
        // priority over no-date, and no-date priority over the reservation layouts. For example, a
        // published activity with a reservation and two packages shows both the reserve and the
        // packages buttons.
        SpecifcActivityBean2.ResultBean activityBean = activityDetail.result;

        // Set here so that the first onCreateOptionsMenu paints the wish icon from the server
        // value.
        favorite = activityBean.favorite;

        // 绑定详情页数据
        adapter.bindData(activityBean, this, this, this
                , this, this, this);

        // 获取页面设置是否滑到Package里
        ActivityDetailViewModel viewModel = new ViewModelProvider(getActivity()).get(ActivityDetailViewModel.class);
        // The scroll request lives in the activity-scoped ViewModel, so the host activity can set
        // it. A null value counts as no request.
        Boolean isScroll = viewModel.getScrollToPackageLiveData().getValue();
        if (isScroll != null && isScroll) {
            // 滑动到package位置
            isDarkToolbar = true;
            // Makes the toolbar opaque white and the menu dark before scrolling, so the icons
            // match the final position right away instead of waiting for scroll events.
            toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
            mBaseActivity.invalidateOptionsMenu();
            // The custom layout manager in initView stops this scroll with the package row just
            // below the toolbar.
            recyclerView.smoothScrollToPosition(adapter.getPackagePosition());
        }

        // The bottom wish button stays hidden because this page handles wishlist changes through
        // the toolbar menu item.
        bottomOperationView.hideAddWishButton();

        // Sets the base normal or sold-out state and schedules the slide-in. The branches below
        // then adjust the individual buttons on top of it.
        updateBottomStatus();

        SpecifcActivityBean2.FnbReservationInfo fnbReservationInfo = activityDetail.result.fnb_reservation_info;

        if (fnbReservationInfo != null) {
            onlyHasFnbReservation = fnbReservationInfo.only_has_fnb_reservation;
            hasFnbReservation = fnbReservationInfo.has_fnb_reservation;
        }

        // 下架
        if (!isPublished()) {
            // Offline hides the reservation section as well as the price and package rows.
            setActivityOffline();
        } else if (isNoAvailableDate()) {
            // 没有可预定的日期
            setActivitySoldOut();
        } else if (onlyHasFnbReservation) {
            // 只有fnb预定
            bottomOperationView.getAddShoppingCartTv().setText(getString(R.string.fnb_res_reserve_2));
            // Reservation only: the first button becomes the accent-styled reserve button, and the
            // packages button is removed.
            bottomOperationView.getAddShoppingCartFl().setBackgroundResource(R.drawable.shape_rectangle_accent_corner_2dp);
            bottomOperationView.getBookNowFl().setVisibility(View.GONE);
        } else if (hasFnbReservation && activityDetail.result.packages != null && activityDetail.result.packages.size() > 0) {
            // 同时拥有fnb预定和普通预定
            bottomOperationView.getAddShoppingCartTv().setText(getString(R.string.fnb_res_reserve_2));
            // Both kinds exist: reserve is on the first button and the packages button is shown
            // beside it. This applies only when the package list is non-null and non-empty.
            bottomOperationView.getAddShoppingCartFl().setBackgroundResource(R.drawable.shape_rectangle_accent_corner_2dp);
            bottomOperationView.getBookNowFl().setVisibility(View.VISIBLE);
            bottomOperationView.getBookNowTv().setText(getString(R.string.fnb_event_details_packages_title));
        } else {
            //只有普通预定
            bottomOperationView.getAddShoppingCartFl().setVisibility(View.GONE);
            // Packages only: the first button is hidden, and the remaining button scrolls to the
            // packages.
            bottomOperationView.getBookNowFl().setVisibility(View.VISIBLE);
            bottomOperationView.getBookNowTv().setText(getString(R.string.fnb_event_details_packages_title));
        }
    }

    /**
     * 判断一下是否没有可预定的日期
     */
    private boolean isNoAvailableDate() {
        // Returns true only when the earliest available date computed from the packages is empty
        // and there is no reservation. An empty date with has_fnb_reservation false gives true,
        // but the same empty date with a reservation gives false.
        String avaliableDate = ActivityHeaderModel.getEarlisAvaliableDate(activityDetail.result.packages);
        if (TextUtils.isEmpty(avaliableDate) && (activityDetail.result.fnb_reservation_info == null || !activityDetail.result.fnb_reservation_info.has_fnb_reservation)) {
            return true;
        }

        return false;
    }

    private void checkLoginForWish() {
        // Defers toggleWish until LoginChecker reports a logged-in user, whether they were already
        // signed in or just signed in.
        LoginChecker.with(getContext(), true).onLoginSuccess(new OnLoginSuccess() {
            @Override
            public void onLoginSuccess(boolean isJustLoggedIn) {
                toggleWish();
            }
        }).startCheck();
    }

    private void initChatButton() {
        // Runs on every menu rebuild because chatMenuView is a new action view each time. It
        // reapplies tracking, visibility, the 24dp icon and the click listener from whatever state
        // loadChatInfo left.
        KTracker.trackModule(chatMenuView, "AskBtn").trackClick();
        chatMenuView.setVisibility(hasChatInfo ?  View.VISIBLE : View.GONE);
        if(chatInfo != null) {
            // The icon is fetched through Glide at 24dp square and is set only when the load
            // completes. Nothing is loaded until loadChatInfo has stored chatInfo.
            Glide.with(getActivity())
                    .asDrawable()
                    .override(ScreenUtils.dip2px(getContext(),24), ScreenUtils.dip2px(getContext(),24))
                    .load(chatInfo.getIcon()).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            chatMenuView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
        // The listener stays null until loadChatInfo receives a config.
        chatMenuView.setOnClickListener(chatClickListener);
    }

    private void hideReservationViews() {
        // Used for the offline state. It removes the reservation section and everything that
        // hidePriceAndPackageViews removes.
        adapter.hideReservation();
        hidePriceAndPackageViews();
    }

    private void hidePriceAndPackageViews() {
        // Used for the sold-out state. It hides the package, price-guarantee and price rows and
        // both booking buttons, and leaves the sold-out text to the caller.
        adapter.hidePackageInfo();
        adapter.hideFnbEventDetailsPriceGuaranteeModel();
        adapter.hideCommonIntroducePrice();
        bottomOperationView.getAddShoppingCartFl().setVisibility(View.GONE);
        bottomOperationView.getBookNowFl().setVisibility(View.GONE);
    }

    private void showChatBubbleDelayed(ChatInfo info) {
        // Allows only one pending timer. onDestroyView cancels and clears it, so a later view can
        // start a new one.
        if(bubbleTimer != null) {
            return;
        }
        // Counts down the configured trigger duration in seconds. For example, 5 gives a 5000 ms
        // countdown whose one-second ticks do nothing; only onFinish acts.
        bubbleTimer = new CountDownTimer(info.getBubble_trigger_duration() * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Shows the bubble only if it still exists, pointing its arrow up at the chat icon
                // with an 8dp offset, and logs that it appeared.
                if(chatBubble != null) {
                    chatBubble.showArrowTo(chatMenuView, BubbleStyle.ArrowDirection.Up, com.dravoro.base.business.util.CommonUtil.dip2px(getContext(), 8));
                    KTracker.triggerCustomEvent("Activity.AskBubble_Appear");
                }
            }
        };
        bubbleTimer.start();
    }

    private void loadChatInfo(){
        // Asks the chat helper for the Activity page config of this activity id. A non-null result
        // reveals the chat slot, builds the click listener and, if enabled, the bubble. A null
        // result hides the slot and sets hasChatInfo to false.
        String activityId = String.valueOf(activityDetail.result.id);
        ChatHelper.INSTANCE.getChatInfoByPageName("Activity", activityId, new ChatInfoCallBack() {
            @Override
            public void onResult(ChatInfo info) {
                if(info != null) {
                    chatInfo = info;
                    hasChatInfo = true;
                    // This shows the title view's third right button directly. The menu chat icon
                    // picks up hasChatInfo on the next initChatButton call.
                    titleView.getRight3ImageBtn().setVisibility(View.VISIBLE);
                    KTracker.triggerCustomEvent("Activity.AskBtn_Appear");
                    if(info.getIcon() != null) {
                        Glide.with(getActivity())
                                .asDrawable()
                                .override(ScreenUtils.dip2px(getContext(),24), ScreenUtils.dip2px(getContext(),24))
                                .load(info.getIcon()).into(new CustomTarget<Drawable>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                            }
                        });
                    }
                    // Captures info and activityId so that later taps from the toolbar or the menu
                    // open chat for this activity.
                    chatClickListener = view -> openChat(info, activityId, view);
                    // The bubble is built and scheduled only when the config's bubble switch is
                    // on.
                    if(info.getBubble_switch()){
                        chatBubble = createChatBubble(ChatHelper.INSTANCE.getBubbleText(info.getBubble_text()), info.getAction_link());
                        showChatBubbleDelayed(info);
                    }
                }else{
                    hasChatInfo = false;
                    titleView.getRight3ImageBtn().setVisibility(View.GONE);
                }
            }

            // Chooses a route by substring of the action link. kconnect-chat opens the flutter
            // chat page, new-chat opens the native chat login page, and any other non-empty link
            // opens chat_page. kconnect-chat is tested first, so a link containing both strings
            // goes to the flutter page. A null or empty link does nothing.
            private void openChat(ChatInfo info, String activityId, View view){
                if (info != null && !TextUtils.isEmpty(info.getAction_link())) {
                    if (info.getAction_link().contains("kconnect-chat")) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("objectId",activityId);
                        map.put("Activity ID",activityId);
                        map.put("page_name","Activity");
                        map.put("link", info.getAction_link());
                        Cable.get().openInternal(new RouterRequest.Builder(getContext(), "dravoro-flutter://im/chat_page").extraParams(map).build());
                    } else if(info.getAction_link().contains("new-chat")){
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("objectId",activityId);
                        map.put("Activity ID",activityId);
                        map.put("page_name","Activity");
                        map.put("link", info.getAction_link());
                        Cable.get().openInternal(new RouterRequest.Builder(getContext(), "dravoro-native://chat_login_page").extraParams(map).build());
                    } else {
                        // This route sends only the two id entries in the map and passes the link
                        // and page name through ChatPageStartParams instead.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("objectId",activityId);
                        map.put("Activity ID",activityId);
                        KRouter.get().startPage(StartPageConfig.with(getContext(), "chat_page").startParam(new ChatPageStartParams(info.getAction_link(), map, "Activity"))
                                .enterAnim(R.anim.activity_open_enter_anim)
                                .exitAnim(R.anim.activity_open_exit_anim)
                                .build());
                    }
                }
            }
        });
    }


    /**
     * Handles the result of the add request. toggleWish has already flipped the icon, so success
     * only logs two analytics events, while failure sets favorite back to false and repaints the
     * icon. It returns null because the Kotlin callback expects Unit.
     */
    private Unit onWishAdded(int templateId, String activityId, BaseResponseBean baseResponseBean) {
        if (baseResponseBean.success) {
            GaEventTracker.pushEvent(
                    GTMBiz.getActivityCategory(templateId),
                    "Wishlist Added",
                    activityId);
            GaEventTracker.pushEvent(ScreenConstant.WISH_LIST,
                    "Wish List Activity Added",
                    activityId);
        } else {
            activityDetail.result.favorite = false;
            changeWishStatus(false);
        }
        return null;
    }

    /**
     * Mirrors onWishAdded for removal: success logs two events, and failure puts favorite and the
     * icon back to true.
     */
    private Unit onWishRemoved(int templateId, String activityId, BaseResponseBean baseResponseBean) {
        if (baseResponseBean.success) {
            GaEventTracker.pushEvent(
                    GTMBiz.getActivityCategory(templateId),
                    "Wishlist Unlisted",
                    activityId);
            GaEventTracker.pushEvent(ScreenConstant.WISH_LIST,
                    "Wish List Cancelled",
                    activityId);
        } else {
            activityDetail.result.favorite = true;
            changeWishStatus(true);
        }
        return null;
    }

    private void toggleWish() {

        // Flips favorite and the icon before the network call, then chooses add or remove from the
        // state before the flip. For example, currentFav true sends a remove, and if that fails,
        // onWishRemoved restores true.
        boolean currentFav = activityDetail.result.favorite;
        this.activityDetail.result.favorite = !currentFav;
        changeWishStatus(this.activityDetail.result.favorite);

        String activityId = String.valueOf(activityDetail.result.id);
        int templateId = ActivityBiz.getTemplateId(activityDetail);

        // The same argument object serves both add and remove, with the activity id as the second
        // value and the last two left null.
        AddToFavoritesArgument favoriteObject = new AddToFavoritesArgument("act-106", activityId, null, null);
        if (currentFav) {
            // 删除收藏
            AddToFavoritesService.INSTANCE.removeObject(favoriteObject, baseResponseBean -> onWishRemoved(templateId, activityId, baseResponseBean));
        } else {
            // 添加收藏
            AddToFavoritesService.INSTANCE.addObject(favoriteObject, baseResponseBean -> onWishAdded(templateId, activityId, baseResponseBean));
        }
    }
    private boolean isPublished() {
        // Reads published straight from the result bean. Both updateBottomStatus and the offline
        // branch of bindActivityInfo depend on it.
        return activityDetail.result.published;
    }

    private void showBottomBarAnimated() {
        // The 200 ms delayed post can run after the fragment has detached. Without a context the
        // animation is skipped.
        if (getContext() == null) {
            return;
        }

        // Starts the bar 65dp below its resting place and animates translationY back to 0. The bar
        // becomes visible only when the animation actually starts.
        int height = com.dravoro.base.business.util.CommonUtil.dip2px(getContext(), 65); // in pixels
        ObjectAnimator animation = ObjectAnimator.ofFloat(bottomOperationView, "translationY", height, 0);
        animation.setInterpolator(new FastOutSlowInInterpolator());
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                bottomOperationView.setVisibility(View.VISIBLE);
            }
        });
        animation.start();
    }

    private void updateBottomStatus() {
        // Picks the base bar state in this order: unpublished shows unavailable, sold out shows
        // sold out, a wifi or SIM template with the wifi access switch off shows offline, and
        // everything else is normal. bindActivityInfo can override single buttons afterwards.
        if (isPublished()) {
            // 上架状态
            if (isSoldOutWithBroadCast(activityDetail, getContext())) { // 已售罄
                bottomOperationView.showSoldOut(R.string.speact_sold_out);
            } else {
                boolean isWifiOpen = AccessController.getInstance().isWifiOpen();
                // Applies only when the access controller reports wifi off and
                // ActivityBiz.wifiOrSimcard accepts the template id.
                if (!isWifiOpen && ActivityBiz.wifiOrSimcard(activityDetail.result.template_id)) {
                    bottomOperationView.showSoldOut(R.string.activity_offline);
                } else {
                    bottomOperationView.showNormal();
                }
            }
        } else {
            // 下架状态
            bottomOperationView.showSoldOut(R.string.activity_unavailable);
        }

        // The slide-in waits 200 ms and then runs showBottomBarAnimated on the handler's thread.
        handler.postDelayed(this::showBottomBarAnimated, 200);
    }

    private void changeWishStatus(boolean fav) {
        // wishMenuItem comes from onCreateOptionsMenu, so this can only run after a menu exists.
        // Favorites get the filled icon; otherwise the outline icon is gray on a dark toolbar and
        // white on a light one.
        favorite = fav;
        if (fav) {
            wishMenuItem.setIcon(R.drawable.icon_social_add_to_wishlist_fill_m_color_primary_500);
        } else {
            if (isDarkToolbar) {
                wishMenuItem.setIcon(R.drawable.icon_social_add_to_wishlist_m_color_gray_800);
            } else {
                wishMenuItem.setIcon(R.drawable.icon_social_add_to_wishlist_m_color_common_white);
            }
        }
    }

    /**
     * 判断活动是否已售罄
     */
    public static boolean isSoldOutWithBroadCast(ActivityDetailBean model, Context context) {
        // A missing model or result counts as sold out. Without packages or without spec SKUs, the
        // activity is sold out unless it has a reservation. Otherwise the first package with stock
        // makes it available. For example, two packages without stock and no reservation give
        // true, while the same packages with a reservation give false.
        if (model == null || model.result == null) {
            return true;
        }
        List<ActivityPackagesBean.Package> packageBeans = model.result.packages;

        // A null or empty package list decides the result here only when there is no reservation.
        // With a reservation, the checks continue.
        if (packageBeans == null || packageBeans.size() < 1) {
            if (model.result.fnb_reservation_info == null || !model.result.fnb_reservation_info.has_fnb_reservation) {
                return true;
            }
        }

        // An empty spec list is treated the same way: sold out unless a reservation exists.
        List<SkuEntity> sku = model.result.spec;
        if (sku == null || sku.isEmpty()) {
            if (model.result.fnb_reservation_info == null || !model.result.fnb_reservation_info.has_fnb_reservation) {
                return true;
            }
        }

        List<ActivityPackagesBean.Package> packages = model.result.packages;
        if (packages != null && packages.size() > 0) {
            for (ActivityPackagesBean.Package packageBean : model.result.packages) {
                if (packageBean.has_stocks) {
                    // 活动原来无货，转为有货，需要发广播通知界面刷新
                    String activityId = String.valueOf(model.result.id);
                    // If the id was cached as sold out, it is removed before the broadcast. A
                    // later call then finds nothing in the cache and sends no second broadcast for
                    // the same change.
                    if (DataCacheCenter.getInstance().mResponseSoldOutActivityIds.contains(activityId)) {
                        DataCacheCenter.getInstance().mResponseSoldOutActivityIds.remove(activityId);
                        Intent intent = new Intent("action_activity_not_sold_out");
                        intent.putExtra("intent_data_activity_id", activityId);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                    return false;
                }
            }
        }

        // This point means no package had stock, or there were no packages, and the reservation
        // flag alone decides availability.
        if (model.result.fnb_reservation_info == null || !model.result.fnb_reservation_info.has_fnb_reservation) {
            return true;
        }
        return false;
    }

    public static FnbEventDetailsFragment newInstance()
    {
        // Creates the fragment with an empty argument bundle. The activity data is not passed in
        // through it.
        Bundle args = new Bundle();
        FnbEventDetailsFragment fragment = new FnbEventDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected String getGaScreenName() {
        return null;
    }

    @Override
    public void addShoppingCartSuccess() {
        // Presenter callback after a successful cart add. It animates the toolbar cart view, which
        // only exists once the menu has been created.
        shoppingCartView.showAddAnim();
    }

    @Override protected void onDateSelected(String date) {
        // Forwards the chosen date only when the adapter currently holds a select-date row.
        if (adapter.getActivitySelectDateModel() != null) {
            adapter.getActivitySelectDateModel().setSelectDateText(date);
        }
    }

    @Override
    protected void initData() {
        // The presenter gets this fragment for its DetailView callbacks. BookingManager is built
        // only when the fragment is attached to an activity, so each use of manager in this class
        // is null-checked.
        presenter = new CouponRedeemPresenterImpl(this);
        if (getActivity() != null) {
            manager = new BookingManager(getActivity());
        }
    }

    @Override
    protected void initEvent() {
        // Long-pressing the title shows the activity id in a toast. Returning false leaves the
        // long click unconsumed.
        titleView.getTvName().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(getContext(), String.valueOf(activityDetail.result.id), Toast.LENGTH_LONG).show();
                return false;
            }
        });
        // All three bottom-bar listeners lead to onClick, which tells the buttons apart by view
        // identity.
        bottomOperationView.setAddWishClickListener(this);
        bottomOperationView.setAddShoppingCardClickListener(this);
        bottomOperationView.setBookNowClickListener(this);
    }

    @Override protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters here. The toolbar and adapter must exist before bindActivityInfo, and
        // the share listener, scroll listener and all requests read activityDetail.result after
        // binding.
        super.initView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_fnb_event_detail, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        titleView = (DravoroTitleView) v.findViewById(R.id.titleView);
        bottomOperationView = (ActivityBottomOperationView) v.findViewById(R.id.activityBottomOperationView);
        // Clears the sold-out label's background so that it shows as plain text.
        bottomOperationView.getSoldOutTv().setBackground(null);
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        // Installs the toolbar as the action bar, so onCreateOptionsMenu fills it and the home
        // button reaches onOptionsItemSelected.
        mBaseActivity.setSupportActionBar(toolbar);
        if (mBaseActivity.getSupportActionBar() != null) {
            mBaseActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setHasOptionsMenu(true);
        // Makes the status bar transparent over the header image and starts it in light mode.
        // onCreateOptionsMenu switches it as the toolbar darkens.
        StatusBarUtil.setTransparentForImageView(mBaseActivity, null);
        StatusBarUtil.setLightMode(mBaseActivity);
        // Smooth scrolls stop with the target row's top just under the toolbar, except for
        // position 0. calculateDtToFit aligns the view's start with the box's start and adds the
        // toolbar height. For example, a row at 900px with the box at 0 and a 56px toolbar gets dt
        // = -900 + 56 = -844, ending at 56px.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                super.smoothScrollToPosition(recyclerView, state, position);
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(mBaseActivity) {
                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        return (boxStart - viewStart) + (position == 0 ? 0 : toolbar.getMeasuredHeight());
                    }
                };

                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };

        recyclerView.setLayoutManager(layoutManager);

        adapter = new FnbEventDetailAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        bindActivityInfo();

        // 注册 EventBus
        EventBusHelper.register(this);

        // 存储下当前的 fragment hash code
        DataCacheCenter.getInstance().fragmentHashCode = this.hashCode();

        // The share listener keeps the result bean and is triggered from the share menu item.
        shareListener = new ActivityShareClickListener(activityDetail.result);

        // 对Toolbar滑动渐变处理
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Fades the toolbar from clear to opaque white over the first maxScroll pixels of row
            // 0; any later first row forces full opacity. For example, with maxScroll 200 and 50px
            // scrolled, alpha is 0.25 and the colour alpha byte is 63. Only beyond 100px does the
            // toolbar turn dark.
            @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                RecyclerView.State state = new RecyclerView.State();
                float maxScroll = getResources().getDimension(R.dimen.shifting_max_width_active);
                View sView = layoutManager.findViewByPosition(firstPosition);
                // The first visible row's negative top is how far the page has scrolled within
                // that row.
                int scrolledY = -(int) sView.getY();

                float alpha;
                if (firstPosition == 0) {
                    if (scrolledY <= 0) {
                        alpha = 0.0f;
                    } else if (scrolledY >= maxScroll) {
                        alpha = 1.0f;
                    } else {
                        alpha = scrolledY / maxScroll;
                    }
                } else {
                    alpha = 1.0f;
                }

                isDarkToolbar = alpha > 0.5f;
                toolbar.setBackgroundColor(Color.argb((int)(alpha * 255), 255, 255, 255));
                // Rebuilds the menu on every scroll event so that its icons and status-bar mode
                // follow isDarkToolbar.
                mBaseActivity.invalidateOptionsMenu();
            }
        });
        // Tag loading is keyed on the activity's city id.
        loadActivityTags(String.valueOf(activityDetail.result.city_id));

        // 请求距离
        boolean sameCity = TextUtils.isEmpty(FnbLatLngUtils.getUserLatLngCityId())
            || TextUtils.equals(FnbLatLngUtils.getUserLatLngCityId(), String.valueOf(activityDetail.result.city_id));

        // Distance is requested only when no user city is stored yet or the stored city matches
        // this activity's city. If there is no cached coordinate but permission is granted, a
        // location fix is fetched first. Otherwise the cached value goes straight to
        // loadMapDistance with error display off.
        if (sameCity) {
            String userLatLng = FnbLatLngUtils.getUserLatLng(getContext(), String.valueOf(activityDetail.result.city_id));
            if (TextUtils.isEmpty(userLatLng) && FnbLatLngUtils.hasLocationPermission(getContext())) {
                FnbLocationBiz.requestLocation(getContext(), this, (locationUpdated) -> {
                    return loadDistanceAfterLocation(locationUpdated);
                });
            } else {
                loadMapDistance(userLatLng, false);
            }
        }

        // Chat config loads last, and the menu chat icon reflects it on the next menu rebuild.
        loadChatInfo();
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 comes from the permission request in onMapRequestDistance, and code 111 from the
        // location-service checks. After either one returns, a new fix is fetched if permission is
        // now granted, and the progress dialog stays up until handleLocationResult runs.
        if (requestCode == 11 || requestCode == 111) {
            getLoadProgressView().dismissProgressDialog();
            if (FnbLatLngUtils.hasLocationPermission(getContext())) {
                getLoadProgressView().showProgressDialog(true);
                FnbLocationBiz.requestLocation(getContext(), this, (locationUpdated) -> {
                    return handleLocationResult(requestCode, locationUpdated);
                });
            }
        }
        // The map screen reports back a distance, which replaces the one shown in the adapter.
        if (requestCode == REQUEST_CODE_MAP_DISTANCE && resultCode == Activity.RESULT_OK) {
            FnbActivityMapResultParams params = (FnbActivityMapResultParams) KRouter.get().getResultData(data);
            if (params != null) {
                adapter.showMapDistance(params.getDistance());
            }
        }
    }

    /**
     * Callback for the silent location fetch in initView, so failures show no error view. It
     * returns null because the callback expects Unit.
     */
    private Unit loadDistanceAfterLocation(String locationUpdated) {
        loadMapDistance(locationUpdated, false);
        return null;
    }

    /**
     * A non-empty fix loads the distance with error display on. An empty fix after code 11 moves
     * on to the location-service check under 111. An empty fix after 111 does nothing more, so
     * this path ends there.
     */
    private Unit handleLocationResult(int requestCode, String locationUpdated) {
        getLoadProgressView().dismissProgressDialog();
        if (!TextUtils.isEmpty(locationUpdated)) {
            loadMapDistance(locationUpdated, true);
        } else if (requestCode == 11) {
            FnbLocationBiz.isLocationServiceOpen(this, 111);
        }
        return null;
    }

    @Subscribe
    public void onChangeMenuLanguage(MenuLanguageType menuLanguage) {
        if (menuLanguage == null) {
            return;
        }
        mMenuLanguageType = menuLanguage.languageType;
        List<SpecifcActivityBean2.MenuDish> menuList = activityDetail.result.online_menu.categories.get(0).dishes;
        adapter.notifyMenuLanguageChange(menuLanguage.languageType, menuList);
    }

    /**
     * Opens the booking date picker through BookingManager and logs the click under the activity's
     * template category.
     */
    @Override public void onCheckAvailableDateClick() {
        if (manager != null) {
            manager.selectBookingDate();
            GaEventTracker.pushEvent(
                GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(activityDetail)),
                "Check Availability Clicked");
        }
    }

    @Override
    public void onClick(View view) {
        if (view == bottomOperationView.getAddWishIb()) {
            // Add wish
            checkLoginForWish();
        } else if (view == bottomOperationView.getAddShoppingCartTv()) {
            // With either reservation flag set, the first button opens the reservation screen.
            // Otherwise it adds the item to the shopping cart through BookingManager.
            if (hasFnbReservation || onlyHasFnbReservation) {
                // 去Fnb预定页
                if (reservationIntent == null) {
                    // The intent takes the people count, date and package id from the first
                    // timeslot and the activity id as a string. It is built once and then reused.
                    reservationIntent = new FnbReservationIntentBean(
                        activityDetail.result.fnb_reservation_info.fnb_reservation_item.timeslots_infos.get(0).people,
                        activityDetail.result.fnb_reservation_info.fnb_reservation_item.timeslots_infos.get(0).reservation_date,
                        activityDetail.result.fnb_reservation_info.fnb_reservation_item.timeslots_infos.get(0).package_id,
                        activityDetail.result.id + ""
                    );
                }
                FnbReservationActivity.goFnbReservationActivity(getContext(), reservationIntent);

                // The analytics value is the day count from today to the first timeslot's
                // reservation date.
                String reservationDate = activityDetail.result.fnb_reservation_info.fnb_reservation_item.timeslots_infos.get(0).reservation_date;
                GaEventTracker.pushEvent(
                    "Activity Screen (ID " + activityDetail.result.id + ")",
                    "Reservation",
                    String.valueOf(activityDetail.result.id),
                    CommonUtil.getDaysDistance(CommonUtil.getCurrentDate(), reservationDate)
                );
            } else if (manager != null) {
                manager.addShoppingCart();
            }
        } else if (view == bottomOperationView.getBookNowTv()) {
            // Package
            if (!clickThrottle.check()) { return; }
            // Scrolls the package row below the toolbar and logs two analytics events for the
            // packages button.
            recyclerView.smoothScrollToPosition(adapter.getPackagePosition());
            GaEventTracker.pushEvent("Activity Page", "PackagesBottomButton_Clicked", String.valueOf(activityDetail.result.id));
            GaEventTracker.pushEvent(
                "Activity Screen (ID " + activityDetail.result.id + ")", "Detail", String.valueOf(activityDetail.result.id)
            );
            afterPackageAction();
        } else if (view == bottomOperationView.getSoldOutTv() && getActivity() != null) {
            // When this activity is the root of its task, a destination is opened before going
            // back. JrPassNavigator is tried first with the city id, and the city page is used if
            // it declines.
            if (getActivity().isTaskRoot()) {
                final SpecifcActivityBean2.ResultBean activity = activityDetail.result;
                if (activity != null) {
                    String cityId = String.valueOf(activity.city_id);
                    if (JrPassNavigator.tryNavigateToJRPass(FlutterManager.getInstance().getFlutterAdd2AppNavigator(), cityId)) {
                        // Returns right after the back press so that the final onBackPressed below
                        // does not run a second time.
                        getActivity().onBackPressed();
                        return;
                    } else {
                        CityAbTestUtil.startPage(getContext(), cityId);
                    }
                }
            }
            getActivity().onBackPressed();
        }
    }

    private void afterPackageAction() {
        // 套餐操作后的预留处理，目前为空
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Without an action bar, nothing is inflated and wishMenuItem and chatMenuView keep their
        // previous values.
        if (mBaseActivity.getSupportActionBar() == null) {
            return;
        }

        if (isDarkToolbar) {
            inflater.inflate(R.menu.menu_activity_detail_dark_fnd, menu);
            mBaseActivity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_black);
            shoppingCartView = (ShoppingCartView) menu.findItem(R.id.shopping_cart).getActionView();
            shoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_gray_800);
            StatusBarUtil.setLightMode(mBaseActivity);
        } else {
            inflater.inflate(R.menu.menu_activity_detail_fnd, menu);
            mBaseActivity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_android);
            shoppingCartView = (ShoppingCartView) menu.findItem(R.id.shopping_cart).getActionView();
            shoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_common_white);
            StatusBarUtil.setDarkMode(mBaseActivity);
        }
        shoppingCartView.setShoppingCartOnClickedListener(this::onShoppingCartClick);
        wishMenuItem = menu.findItem(R.id.wish);
        chatMenuView= (KImageView) menu.findItem(R.id.chat_service).getActionView();

        // Repaints the new wish item from the cached favorite and reapplies the chat button state
        // to the new chat view.
        changeWishStatus(favorite);
        initChatButton();
    }

    private void onShoppingCartClick(View view) {
        // Opens the cart directly when the account service reports a login. Otherwise it starts
        // login and opens the cart only on success; cancelling does nothing.
        if (KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
            openShoppingCart();
        } else {
            KRouter.get().getService(IAccountService.class, "AccountServiceImpl").jumpLoginForResultNew(
                    getContext(),
                true,
                false,
                true,
                new LoginActionCallback() {
                    @Override
                    public void onSuccess() { openShoppingCart(); }

                    @Override
                    public void onCancel() {
    
                    }
                }
            );
        }
    }

    private void openShoppingCart() {
        // Acts only when hosted by ActivityDetailActivity, whose template id supplies the
        // analytics category. Other hosts get no cart page.
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof ActivityDetailActivity) {
            ExperienceStarter.startShoppingCartPage(getContext());
            GaEventTracker.pushEvent(
                    GTMBiz.getActivityCategory(((ActivityDetailActivity) getActivity()).getTemplateId()),
                    "Activity Screen Shopping Cart Clicked");
            GaEventTracker.pushEvent(ScreenConstant.SHOPPING_CART_SCREEN, "Shopping Cart Top Button Clicked", "Activity Page");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, undoing the registration made in initView.
        EventBusHelper.unRegister(this);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Cancels a pending bubble countdown and dismisses the popup so neither outlives the view.
        // Both fields are cleared so a new view starts fresh.
        if(bubbleTimer != null) {
            bubbleTimer.cancel();
            bubbleTimer = null;
        }
        if(chatBubble != null){
            chatBubble.dismiss();
            chatBubble = null;
        }
    }

    @Override public void onMapRequestDistance() {
        // With permission already granted, it only checks that location services are on, under
        // code 111. Without permission it shows progress and asks for permission and a coordinate
        // under code 11, and the result comes back through handleLocationPermissionResult.
        if (FnbLatLngUtils.hasLocationPermission(getContext())) {
            FnbLocationBiz.isLocationServiceOpen(this, 111);
        } else {
            getLoadProgressView().showProgressDialog(true);
            FnbLocationBiz.requestLocationPermissionAndUserLatLng(this, this, 11, (hasPermission, lanLng) -> {
                return handleLocationPermissionResult(hasPermission, lanLng);
            });
        }
    }

    private Unit handleLocationPermissionResult(Boolean hasPermission, String lanLng) {
        // Closes the progress dialog first. A coordinate loads the distance with errors shown, and
        // an empty one moves on to the location-service check under code 111.
        getLoadProgressView().dismissProgressDialog();
        if (!TextUtils.isEmpty(lanLng)) {
            loadMapDistance(lanLng, true);
        } else {
            FnbLocationBiz.isLocationServiceOpen(this, 111);
        }
        return null;
    }
    /**
     * 请求地图距离
     */
    private void loadMapDistance(String latLng, boolean showError) {
        // Rechecks the city match because the stored user city may have changed since the caller
        // checked. On success it stores the user city returned by the server and shows the
        // distance only if that city matches the activity's city; otherwise it passes null to
        // clear the distance.
        boolean sameCity = TextUtils.isEmpty(FnbLatLngUtils.getUserLatLngCityId())
            || TextUtils.equals(FnbLatLngUtils.getUserLatLngCityId(), String.valueOf(activityDetail.result.city_id));
        if (!sameCity) {
            return;
        }

        LiveData liveData = HttpServiceCreator.create(FnbActivityDistanceApi.class)
            .requestActivityDistanceInfo(latLng, String.valueOf(activityDetail.result.id));
        if (liveData == null) {
            return;
        }
        // The observer is bound to this fragment's lifecycle. The error view is attached only for
        // user-driven requests, where showError is true.
        liveData.observe(this, new AbstractObserver<FnbActivityDistanceResult>(
            showError ? getNetworkErrorView() : null
        ) {
            @Override
            public void dealSuccess(@NonNull FnbActivityDistanceResult response) {
                super.dealSuccess(response);
                if (response.getResult() != null) {
                    FnbLatLngUtils.setUserLatLngCityId(String.valueOf(response.getResult().getUserCityId()));
                    boolean sameCity = TextUtils.equals(FnbLatLngUtils.getUserLatLngCityId(), String.valueOf(activityDetail.result.city_id));
                    if (sameCity) {
                        double distance = StringUtils.convertToDouble(response.getResult().getDistance(), -1);
                        adapter.showMapDistance(distance);
                    } else {
                        adapter.showMapDistance(null);
                    }
                }
            }
        });
    }

    /**
     * 加载活动标签
     */
    private void loadActivityTags(String mCityId) {
        // Returns early on an empty city id. Otherwise it requests tag info for this activity,
        // hands tags and tag contents to the adapter, and logs an ActivityLoad event with the Tags
        // list.
        boolean noCityId = TextUtils.isEmpty(mCityId);
        if (noCityId) {
            return;
        }

        LiveData liveData = HttpServiceCreator.create(FnbActivityInfoApi.class)
            .requestActivityInfo(String.valueOf(activityDetail.result.id));
        if (liveData == null) {
            return;
        }
        liveData.observe(this, new AbstractObserver<FnbActivityInfo>(getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull FnbActivityInfo response) {
                super.dealSuccess(response);
                if (response.getResult() != null) {
                    response.getResult().getActivityTags();
                    adapter.updateActivityTags(response.getResult().getActivityTags());
                    adapter.addTagContents(response.getResult().getActivityTagContents());

                    // 设置统计
                    List<String> tags = new ArrayList<>();
                    if (response.getResult().getActivityTags() != null) {
                        for (FnbActivityInfo.ActivityTag tagInfo : response.getResult().getActivityTags()) {
                            // Stops at the first matching tag key, so the tracked list holds at
                            // most one entry.
                            if (TextUtils.equals(tagInfo.getTagKey(), "guolv_voucher")) {
                                tags.add("Guolv");
                                break;
                            }
                        }
                    }
                    KTracker.triggerCustomEvent("ActivityLoad", "Tags", tags);
                }
            }
        });
    }

    @Override public void onPackageDetailClick() {
        // Opens the SKU dialog at index 0 in the manager's current bottom status, unless
        // ActivityBiz's sold-out check says the activity is sold out.
        if (!ActivityBiz.isSoldOutWithBroadCast(activityDetail, getContext()) && manager != null) {
            manager.showSkuDialog(manager.getBottomOperationStatus(), 0);
        }
    }

    @Override public void onPackageOptionsClick() {
        // Same guard and dialog as onPackageDetailClick, but throttled by the shared click checker
        // and logged as a package-options click.
        if (!ActivityBiz.isSoldOutWithBroadCast(activityDetail, getContext())) {
            if (manager != null) {
                if (!clickThrottle.check()) { return; }
                manager.showSkuDialog(manager.getBottomOperationStatus(), 0);
                GaEventTracker.pushEvent(
                    GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(activityDetail)),
                    "Package Options Clicked");
                afterPackageAction();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(CloseAssignActivityEvent event)
    {
        // Finishes the host activity only when the event carries the hash code that initView
        // stored for this fragment. The stored code is reset to -1 first.
        if ( event.fragmentHashCode == this.hashCode() )
        {
            DataCacheCenter.getInstance().fragmentHashCode = -1;
            getActivity().finish();
        }
    }

    @Override public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Home closes the activity, wish goes through the login check, chat reuses the listener
        // built by loadChatInfo, and share uses the listener created in initView.
        if (item.getItemId() == android.R.id.home) {
            mBaseActivity.finish();
            return true;
        } else if (item.getItemId() == R.id.wish) {
            checkLoginForWish();
            return true;
        } else if (item.getItemId() == R.id.chat_service){
            if(chatClickListener != null) {
                // The chat item does nothing until loadChatInfo has produced a listener.
                chatClickListener.onClick(toolbar);
            }
            return true;
        }else if (item.getItemId() == R.id.activity_share) {
            shareListener.onClick(toolbar);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private BubblePopupWindow createChatBubble(String bubbleText, String deepLink) {
        // Inflates the bubble with the given text. Tapping the text opens chat_page with the deep
        // link and dismisses the bubble; the close button only dismisses it. Touches inside or
        // outside do not cancel it, so it stays until a tap or onDestroyView.
        View chatBubbleView = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_chat_bubble_tips, null);
        KTextView popupText = chatBubbleView.findViewById(R.id.popup_text);
        popupText.setText(bubbleText);
        popupText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String activityId = String.valueOf(activityDetail.result.id);
                KTracker.triggerCustomEvent("Activity.AskBubble_Click");
                HashMap<String, Object> map = new HashMap<>();
                // This route tags the page with a single Activity entry prefixed activity_, unlike
                // openChat's id map.
                map.put("Activity", "activity_" + activityId);
                KRouter.get().startPage(StartPageConfig.with(getContext(),"chat_page").startParam(new ChatPageStartParams(deepLink, map, "Activity"))
                        .enterAnim(R.anim.activity_open_enter_anim)
                        .exitAnim(R.anim.activity_open_exit_anim)
                        .build());
                if (chatBubble != null) {
                    chatBubble.dismiss();
                }
            }
        });
        BubbleLinearLayout bubbleView = chatBubbleView.findViewById(R.id.popup_bubble);
        View closeBtn = chatBubbleView.findViewById(R.id.popup_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KTracker.triggerCustomEvent("Activity.AskBubble.CloseBtn_Click");
                if(chatBubble != null) {
                    chatBubble.dismiss();
                }
            }
        });
        BubblePopupWindow bubblePopup = new BubblePopupWindow(chatBubbleView, bubbleView);
        bubblePopup.setCancelOnTouch(false);
        bubblePopup.setCancelOnTouchOutside(false);
        bubblePopup.setCancelOnLater(0);
        return bubblePopup;
    }

    @Override public void onRedeemClick(String value) {
        // Null, empty or whitespace-only input is ignored, so "  " returns here. Other input goes
        // to the presenter untrimmed, but only after LoginChecker confirms a login.
        if (value == null || TextUtils.isEmpty(value.trim())) {
            return;
        }

        LoginChecker.with(getContext())
            .onLoginSuccess(new OnLoginSuccess() {
                @Override
                public void onLoginSuccess(boolean isJustLoggedIn) {
                    presenter.requestRedeem(value);
                }
            })
            .startCheck();
    }

    @Override
    public void onSkuItemClick(SkuEntity.SkuAttr skuAttr) {
        // A throttled tap returns before any SKU selection or analytics.
        if (!clickThrottle.check()) { return; }
        if (manager != null) {
            manager.onSkuItemClick(skuAttr);
            GaEventTracker.pushEvent(
                GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(activityDetail)),
                "Package Options Clicked");
            afterPackageAction();
        }
    }

    /**
     * Confirms with a toast, lets the adapter mark the coupon as redeemed, refreshes the user's
     * account info and logs the redeem click.
     */
    @Override public void redeemSuccess() {
        Toast.makeText(getContext(), R.string.popupwindow_couponinfo_use_success, Toast.LENGTH_SHORT).show();

        adapter.redeemCompleted(activityDetail);

        // 重新获取用户账户信息
        IAccountInfoService accountInfoService = KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl");
        accountInfoService.requestUserAccountInfo(this, null, null);

        GaEventTracker.pushEvent(
            GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(activityDetail)),
            "Promo Code Banner Redeem Clicked");
    }

    /**
     * Resets the booking time, hides the reservation, price and package views, and shows the
     * unavailable text.
     */
    @Override public void setActivityOffline() {
        adapter.resetBookTime(activityDetail.result);
        hideReservationViews();
        bottomOperationView.showSoldOut(R.string.fnb_event_details_unavailable);
    }

    /**
     * Resets the booking time and hides price and package views but keeps the reservation section,
     * then shows the sold-out text.
     */
    @Override public void setActivitySoldOut() {
        adapter.resetBookTime(activityDetail.result);
        hidePriceAndPackageViews();
        bottomOperationView.showSoldOut(R.string.fnb_event_details_sold_out);
    }

    /**
     * After a package goes offline, an empty package list turns the whole activity sold out.
     * Otherwise the bar returns to normal.
     */
    @Override public void setPackageOffline() {
        adapter.resetBookTime(activityDetail.result);
        if (com.dravoro.base.business.util.CommonUtil.checkListEmpty(activityDetail.result.packages)) {
            setActivitySoldOut();
        } else {
            bottomOperationView.showNormal();
        }
    }

    @Override public void setPackageSoldOut() {
        // The bar stays normal only when the list is non-null and ActivityBiz.allPackageHasStocks
        // accepts it. Otherwise the whole activity is marked sold out, and the booking time is
        // reset in both cases.
        if (activityDetail.result.packages != null && ActivityBiz.allPackageHasStocks(activityDetail.result.packages)) {
            bottomOperationView.showNormal();
        } else {
            setActivitySoldOut();
        }
        adapter.resetBookTime(activityDetail.result);
    }
}
