/*
 * Drives the hotel activity detail screen. It fills a RecyclerView from the inherited detail bean,
 * ties the title bar's look to scrolling, and picks the bottom bar's state (normal, snatch, or a
 * sold-out style message) before sliding the bar into view. Clicks on the bottom bar, on SKUs and
 * packages, on voucher redeem and on the wishlist button go to BookingManager or to two
 * presenters, and each is paired with analytics events. The presenters call back through
 * redeemSuccess and changeWishStatus. The overridden setPackageOffline, setActivitySoldOut,
 * setActivityOffline and setPackageSoldOut rework the adapter and the bottom bar when stock or
 * publish state changes.
 */
package com.ralvonex.modules.hotel_module.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.OffsetLinearLayoutManager;
import com.ralvonex.R;
import com.ralvonex.bean.WishesUpdateEntity;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.biz.JRPassBiz;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.data.AccessController;
import com.ralvonex.data.account.UserAccountCacheCenter;
import com.ralvonex.modules.activity_detail.common.biz.ActivityBiz;
import com.ralvonex.modules.activity_detail.common.listener.ActivityShareClickListener;
import com.ralvonex.modules.activity_detail.common.listener.ActivityTitleScroll;
import com.ralvonex.modules.activity_detail.common.manager.BookingManager;
import com.ralvonex.modules.activity_detail.contract.AddWishContract;
import com.ralvonex.modules.activity_detail.contract.CouponRedeemContract;
import com.ralvonex.modules.activity_detail.model.viewModel.ActivityDetailViewModel;
import com.ralvonex.modules.activity_detail.presenter.AddWishPresenterImpl;
import com.ralvonex.modules.activity_detail.presenter.CouponRedeemPresenterImpl;
import com.ralvonex.modules.activity_detail.view.BaseDetailFragment;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityVouncherModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.PackageOptionsSkuItemModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.PackageOptionsSkuModel;
import com.ralvonex.modules.activity_detail.view.widget.ActivityBottomOperationView;
import com.ralvonex.modules.hotel_module.view.adapter.HotelEventDetailsAdapter;
import com.ralvonex.net.netbeans.booking.SkuEntity;
import com.ralvonex.userinfo.WishListActivity;
import com.ralvonex.utils.AnalyticDecorator;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.ShoppingCartView;

import org.greenrobot.eventbus.EventBus;

/**
 * hotel活动详情页
 */
public class HotelEventDetailsFragment extends BaseDetailFragment implements View.OnClickListener, ActivityVouncherModel.RedeemVoucherClickListener, PackageOptionsSkuItemModel.SkuItemClickListener, PackageOptionsSkuModel.PackageItemClickListener, CouponRedeemContract.IView, AddWishContract.IView {


    private DravoroTitleView mDravoroTitleView;
    private RecyclerView mRecyclerView;
    private ActivityBottomOperationView mActivityBottomOperationView;

    private ShoppingCartView mCartView;

    private HotelEventDetailsAdapter mAdapter;

    private CouponRedeemContract.IPresenter mCouponRedeemPresenter;

    private AddWishContract.IPresenter mAddWishPresenter;

    /**
     * Created in initData only when an activity is attached, so it can stay null; each use below
     * checks it first.
     */
    BookingManager mBookingManager;

    /**
     * Carries only the delayed bottom-bar entrance animation posted in
     * setBottomOperationViewStyle.
     */
    private Handler mHandler = new Handler();



    public static HotelEventDetailsFragment newInstance() {
        // The bundle is left empty; nothing in this class reads arguments.
        Bundle bundle = new Bundle();
        HotelEventDetailsFragment fragment = new HotelEventDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Drops the pending 200 ms entrance animation so it cannot run after the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        View viewContent = inflater.inflate(R.layout.fragment_normal_activity_detail, container, false);

        mRecyclerView = viewContent.findViewById(R.id.recyclerView);
        mDravoroTitleView = viewContent.findViewById(R.id.titleView);
        mActivityBottomOperationView = viewContent.findViewById(R.id.activityBottomOperationView);

        // The cart view comes from the title bar; addShoppingCartSuccess animates it and
        // setActivityOffline hides it.
        mCartView = (ShoppingCartView) mDravoroTitleView.getShoppingcartView();

        mAdapter = new HotelEventDetailsAdapter(getActivity());
        mRecyclerView.setLayoutManager(new OffsetLinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // Binding runs during view creation, so the list, title bar, bottom bar and adapter must
        // already be set up above; bindViewData can go straight into setActivityOffline.
        bindViewData();

        return viewContent;
    }

    @Override protected void initData() {
        mCouponRedeemPresenter = new CouponRedeemPresenterImpl(this);
        mAddWishPresenter = new AddWishPresenterImpl(this);
        if (getActivity() != null) {
            mBookingManager = new BookingManager(getActivity());
        }
    }

    @Override protected String getGaScreenName() {
        return null;
    }

    @Override protected void initEvent() {
        mDravoroTitleView.setRight2ImgClickListener(new ActivityShareClickListener(mActivityDetailBean.result));
        mDravoroTitleView.getTvName().setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                // A long press on the title name shows the activity id in a toast; returning false
                // leaves the event unconsumed.
                Toast.makeText(getContext(), String.valueOf(mActivityDetailBean.result.id), Toast.LENGTH_LONG).show();
                return false;
            }
        });

        mActivityBottomOperationView.setAddWishClickListener(this);
        mActivityBottomOperationView.setAddShoppingCardClickListener(this);
        mActivityBottomOperationView.setBookNowClickListener(this);
        mActivityBottomOperationView.setSoldOutClickListener(this);
    }

    @Override public void onClick(View v) {
        // Recorded on every click, before the handler works out which button was pressed.
        MixpanelUtil.saveWithinCheckout();
        // Buttons are matched by identity against the bottom bar's own child views, so only the
        // four listeners registered in initEvent lead anywhere.
        if (v == mActivityBottomOperationView.getAddWishIb()) {
            doChangeWish();

        } else if (v == mActivityBottomOperationView.getAddShoppingCartTv()) {
            //添加购物车
            if (mBookingManager != null) {
                // Skipped when BookingManager is null, but the analytics below still fire.
                mBookingManager.addShoppingCart();
            }
            AnalyticDecorator.sendActivityEvent("ShoppingCart", "AddToCart", null, null);
            MixpanelUtil.trackActivityPageAddedToCart(String.valueOf(mActivityDetailBean.result.id));
            GTMUtils.pushEvent(GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(mActivityDetailBean)), "Add to Cart Clicked", String.valueOf(mActivityDetailBean.result.id));
        } else if (v == mActivityBottomOperationView.getBookNowTv()) {
            if (mBookingManager != null) {
                mBookingManager.bookNow();
            }
            GTMUtils.pushEvent(GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(mActivityDetailBean)), "Book Now Clicked", String.valueOf(mActivityDetailBean.result.id));
            MixpanelUtil.trackBookClicked(String.valueOf(mActivityDetailBean.result.id), mActivityDetailBean.result.selling_price, mActivityDetailBean.result.packages);
        } else if (v == mActivityBottomOperationView.getSoldOutTv()) {
//            根据城市ID判断是跳转到City Main 页面，还是JR Pass 页面
            if (getActivity() != null) {
                // When this screen is the root of its task, a city or JR Pass screen chosen from
                // the city id is started first; whenever an activity is attached, back is then
                // pressed.
                if (getActivity().isTaskRoot()) {
                    if (mActivityDetailBean.result != null) {
                        String cityId = String.valueOf(mActivityDetailBean.result.city_id);
                        startActivity(JRPassBiz.jumpCityViewOrJRPass(getContext(), cityId));
                    }
                }
                getActivity().onBackPressed();
            }
        }
    }

    private void bindViewData() {
        mRecyclerView.setPadding(0, 0, 0, 0);

        // An unpublished activity skips all normal binding and shows the offline layout instead.
        if (!ActivityBiz.isPublished(mActivityDetailBean)) {
            setActivityOffline();
        } else {
            // The title change starts at half the cover height and ends at the full height; a 400
            // px cover starts changing at 200 and finishes at 400.
            mDravoroTitleView.setContentBeginChangeHeight(ActivityBiz.getCoverHeight(mBaseActivity) / 2);
            mDravoroTitleView.setContentEndChangeHeight(ActivityBiz.getCoverHeight(mBaseActivity));
            //绑定数据
            mAdapter.bindData(mActivityDetailBean.result, this, this, this);
            //初始化滑动监听器
            mDravoroTitleView.setOnContentScrollPercent(new ActivityTitleScroll(getActivity(), getTitle(mActivityDetailBean), mAdapter.getSetShareBtnItf()));
            //跳转到具体的Package
            Boolean isSrcollToPackage = (Boolean) ViewModelProviders.of(getActivity()).get(ActivityDetailViewModel.class).getScrollToPackageLiveData().getValue();
            // The activity-scoped flag may be unset, and null counts as false; when set, the
            // package section is scrolled to 104 dp below the top.
            if (isSrcollToPackage != null && isSrcollToPackage) {
                LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                manager.scrollToPositionWithOffset(mAdapter.getPackagePosition(), CommonUtil.dip2px(getContext(), 104));
            }

            setAddToWishAndShareBtn();
            setBottomOperationViewStyle();
        }
    }

    @Override
    public void setPackageOffline() {
        // Book time is reset before the package list is examined.
        mAdapter.resetBookTime(mActivityDetailBean.result);
        // With no packages left, the whole activity is shown offline.
        if (CommonUtil.checkListEmpty(mActivityDetailBean.result.packages)) {
           setActivityOffline();
        } else if (mActivityDetailBean.result.flash_sale) {
            // A flash sale shows the snatch button when the view model allows it, otherwise the
            // queue message.
            if (ViewModelProviders.of(this).get(ActivityDetailViewModel.class).isSnatchActivity()) {
                mActivityBottomOperationView.showSnatch();
            } else {
                mActivityBottomOperationView.showSoldOut(R.string.lineup_activity_must_queue_75);
            }
        } else {
            mActivityBottomOperationView.showNormal();
        }
    }

    @Override
    public void addShoppingCartSuccess() {
        mCartView.showAddAnim();
    }

    @Override
    public void setActivitySoldOut() {
        mAdapter.resetBookTime(mActivityDetailBean.result);
        // The adapter may have no package options model; only an existing one is marked sold out.
        if(mAdapter.getPackageOptionsModel() != null) {
            mAdapter.getPackageOptionsModel().setSoldOutStatus(true);
        }
        mActivityBottomOperationView.showSoldOut(R.string.speact_sold_out);
    }

    /**
     * 更新页面为Activity下架
     */
    @Override
    public void setActivityOffline() {
        mCartView.setVisibility(View.GONE);
        mAdapter.resetBookTime(mActivityDetailBean.result);
        // Adapter content is cleared before the offline view is put in.
        mAdapter.clearAll();
        // The cast requires margin-type layout params; the list is moved 56 dp down from its
        // parent's top.
        RecyclerView.MarginLayoutParams layoutParams = (RecyclerView.MarginLayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.topMargin = CommonUtil.dip2px(getContext(), 56);
        mRecyclerView.setLayoutParams(layoutParams);
        mAdapter.setOfflineView(getContext(), mActivityDetailBean);
        //        设置title backgroundcolor
        initTitle(mDravoroTitleView, mCartView, 1f);
        // The bottom bar is hidden entirely while offline.
        mActivityBottomOperationView.setVisibility(View.GONE);
    }

    @Override
    public void setPackageSoldOut() {
        // When every package still has stock, this makes the same choice as setPackageOffline;
        // otherwise the bar shows the offline message. Here book time is reset after the bar is
        // updated.
        if (ActivityBiz.allPackageHasStocks(mActivityDetailBean.result.packages)) {
            if (mActivityDetailBean.result.flash_sale) {
                if (ViewModelProviders.of(this).get(ActivityDetailViewModel.class).isSnatchActivity()) {
                    mActivityBottomOperationView.showSnatch();
                } else {
                    mActivityBottomOperationView.showSoldOut(R.string.lineup_activity_must_queue_75);
                }
            } else {
                mActivityBottomOperationView.showNormal();
            }
        } else {
            mActivityBottomOperationView.showSoldOut(R.string.activity_offline);
        }
        mAdapter.resetBookTime(mActivityDetailBean.result);
    }

    /**
     * 设置AddToWish和Share btn
     */
    private void setAddToWishAndShareBtn() {
        // The icon reflects the current favorite flag.
        mActivityBottomOperationView.getAddWishIb().setImageResource(
                mActivityDetailBean.result.favorite ? R.drawable.icon_activity_wishlist_selected : R.drawable.icon_activity_wishlist_normal);
        // A flash sale hides the wish button and leaves the share button as it is; otherwise both
        // are shown.
        if (mActivityDetailBean.result.flash_sale) {
            mActivityBottomOperationView.getAddWishIb().setVisibility(View.GONE);
        } else {
            mActivityBottomOperationView.getAddWishIb().setVisibility(View.VISIBLE);
            mAdapter.getSetShareBtnItf().setShareBtnShow(true);
        }
    }


    @Override public void onSkuItemClick(SkuEntity.SkuAttr skuAttr) {
        if (mBookingManager != null) {
            // The SKU click and its analytics happen only when BookingManager exists.
            mBookingManager.onSkuItemClick(skuAttr);
            GTMUtils.pushEvent(GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(mActivityDetailBean)), "Package Options Clicked");
            MixpanelUtil.savePackageOptionPackage(String.valueOf(mActivityDetailBean.result.id));
        }
    }

    @Override public void onPackageOptionsClick() {
        // The sold-out check comes first and stops here, before any dialog opens.
        if (ActivityBiz.isSoldOutWithBroadCast(mActivityDetailBean, getContext())) {
            return;
        }
        if(mBookingManager != null) {
            // Opens the SKU dialog with the bar's current status and 0 as the second argument.
            mBookingManager.showSkuDialog(mBookingManager.getBottomOperationStatus(), 0);
            GTMUtils.pushEvent(GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(mActivityDetailBean)), "Package Options Clicked");
            MixpanelUtil.savePackageOptionPackage(String.valueOf(mActivityDetailBean.result.id));
        }
    }

    @Override public void onRedeemClick(String voucherCode) {
        // Null, empty and whitespace-only codes are ignored; trimming only decides this, and the
        // untrimmed code is what gets sent.
        if (voucherCode == null || TextUtils.isEmpty(voucherCode.trim())) {
            return;
        }
        // A logged-out user is sent to login and the code is dropped, not kept.
        if (!UserKvCache.getInstance(getContext()).isLogin()) {
            com.ralvonex.utils.CommonUtil.loginWithLoginFailed(getContext());
            return;
        } else {
            mCouponRedeemPresenter.requestRedeem(voucherCode);
        }
    }

    @Override public void redeemSuccess() {
        // Presenter callback: shows a toast, lets the adapter update its voucher item, then
        // refreshes the cached user info.
        Toast.makeText(getContext(), R.string.popupwindow_couponinfo_use_success, Toast.LENGTH_SHORT).show();
        mAdapter.redeemCompleted(mActivityDetailBean);
        UserAccountCacheCenter.getInstance().requestUserInfo();
        GTMUtils.pushEvent(GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(mActivityDetailBean)), "Promo Code Banner Redeem Clicked");
    }

    /**
     * 操作愿望清单
     */
    private void doChangeWish() {
        // A logged-out user has the entrance path recorded and is sent to login; the favorite flag
        // is left untouched.
        if (!UserKvCache.getInstance(getContext()).isLogin()) {
            MixpanelUtil.saveSignupLoginEntrancePath("Activity Page Add To Wishlist");
            com.ralvonex.utils.CommonUtil.loginWithLoginFailed(getContext());
            return;
        }

        // The flag and icon flip before the request is sent, and the old value goes to the
        // presenter with it. For example, favorite false becomes true, add_activity_id is set and
        // the add events fire.
        boolean preIsFavourite = mActivityDetailBean.result.favorite;
        mActivityDetailBean.result.favorite = !mActivityDetailBean.result.favorite;

        changeWishStatus(mActivityDetailBean.result.favorite);

        WishesUpdateEntity entity = new WishesUpdateEntity();
        // Only one of the two ids is set, matching the new state.
        if (mActivityDetailBean.result.favorite) {
            entity.add_activity_id = mActivityDetailBean.result.id;
        } else {
            entity.cancel_activity_id = mActivityDetailBean.result.id;
        }
        mAddWishPresenter.requestAddWish(preIsFavourite, entity);

        String activityId = String.valueOf(mActivityDetailBean.result.id);
        int templateId = ActivityBiz.getTemplateId(mActivityDetailBean);
        // Events follow the previous state: a previously favorite activity logs removal events,
        // otherwise add events plus the Mixpanel wishlist add.
        if (preIsFavourite) {
            GTMUtils.pushEvent(GTMBiz.getActivityCategory(templateId), "Wishlist Unlisted", activityId);
            GTMUtils.pushEvent(ScreenConstant.WISH_LIST, "Wish List Cancelled", activityId);
        } else {
            GTMUtils.pushEvent(GTMBiz.getActivityCategory(templateId), "Wishlist Added", activityId);
            GTMUtils.pushEvent(ScreenConstant.WISH_LIST, "Wish List Activity Added", activityId);
            MixpanelUtil.trackAddToWishlist(activityId);
        }
    }

    /**
     * Called from doChangeWish, the argument is the new favorite state; it is posted on EventBus
     * and decides the final icon.
     */
    @Override public void changeWishStatus(boolean preIsFavourite) {
        WishListActivity.WishList wishList = new WishListActivity.WishList();
        wishList.isFavourite = preIsFavourite;
        wishList.activityId = String.valueOf(mActivityDetailBean.result.id);
        EventBus.getDefault().post(wishList);

        // The interpolator rises from 0 to 1 over the first half and falls back to 0 over the
        // second, so the button grows to 1.3x at 250 ms and returns to its start scale by 500 ms;
        // an input of 0.25 gives 0.5, a scale of 1.15 from 1.0.
        mActivityBottomOperationView.getAddWishIb().animate().setDuration(500).scaleX(1.3f).scaleY(1.3f).setInterpolator(new TimeInterpolator() {
            @Override public float getInterpolation(float input) {
                if (input <= 0.5) {
                    return 2f * input;
                } else {
                    return 2 - 2 * input;
                }
            }
        }).withEndAction(new Runnable() {
            @Override public void run() {
                // The icon swaps only after the bounce ends.
                mActivityBottomOperationView.getAddWishIb().setImageResource(
                        preIsFavourite ? R.drawable.icon_activity_wishlist_selected : R.drawable.icon_activity_wishlist_normal);
            }
        }).start();
    }

    private void setBottomOperationViewStyle() {
        // Template 10 always shows the not-available message, checked before publish state.
        if(mActivityDetailBean.result.template_id == 10) {
            mActivityBottomOperationView.showSoldOut(R.string.speact_not_avaliable_purchase);
        }else if (ActivityBiz.isPublished(mActivityDetailBean)) {   //活动状态
//            根据广播判断活动
            if (ActivityBiz.isSoldOutWithBroadCast(mActivityDetailBean, getContext())) { //活动售罄
                // Sold-out status is judged through the broadcast-aware check, ahead of any
                // flash-sale handling.
                mActivityBottomOperationView.showSoldOut(R.string.speact_sold_out);
            } else if (mActivityDetailBean.result.flash_sale) {//秒杀活动
                if (ViewModelProviders.of(getActivity()).get(ActivityDetailViewModel.class).isSnatchActivity()) {     //可以秒杀
                    mActivityBottomOperationView.showSnatch();
                } else {
                    mActivityBottomOperationView.showSoldOut(R.string.lineup_activity_must_queue_75);
                }
            } else {
                //如果是WiFi或者SimCard需要判断网络状态
                if(!AccessController.getInstance().isWifiOpen() && ActivityBiz.wifiOrSimcard(mActivityDetailBean.result.template_id)) {
                    // Reached when WiFi is not open and the template is one of the WiFi or SIM
                    // card kinds; such activities show the offline message.
                    mActivityBottomOperationView.showSoldOut(R.string.activity_offline);
                } else {
                    mActivityBottomOperationView.showNormal();
                }
            }
        } else { //活动未上线
            // An unpublished activity shows the unavailable message.
            mActivityBottomOperationView.showSoldOut(R.string.activity_unavailable);
        }


        // Whatever state was chosen, after 200 ms the bar slides from 65 dp below its place to 0
        // and is made visible as the animation starts; onDestroy removes this post if it is still
        // pending.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator buttonAnimator = ObjectAnimator.ofFloat(mActivityBottomOperationView, "translationY", CommonUtil.dip2px(getContext(), 65), 0f);
                buttonAnimator.setInterpolator(new FastOutSlowInInterpolator());
                buttonAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mActivityBottomOperationView.setVisibility(View.VISIBLE);
                    }
                });
                buttonAnimator.start();
            }
        }, 200);
    }
    
}
