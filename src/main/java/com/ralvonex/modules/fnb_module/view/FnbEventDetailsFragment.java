/*
 * Shows the detail page of a food-and-beverage event. The page has three parts: a RecyclerView
 * that FnbEventDetailsAdapter fills from the inherited mActivityDetailBean, a title bar that
 * changes as the content scrolls, and a bottom operation bar whose state (normal, snatch, sold out
 * or unavailable) is worked out from publish, stock, flash-sale and template rules. initView
 * builds the views and binds the data straight away, so mActivityDetailBean.result must already be
 * set when the view is created. Row clicks from the adapter and bar clicks go to a BookingManager
 * or to the coupon and wish presenters. The sold-out and offline callbacks redraw the adapter and
 * the bar from the same shared bean.
 */
package com.ralvonex.modules.fnb_module.view;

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
import com.ralvonex.modules.activity_detail.common.event.MenuLanguageType;
import com.ralvonex.modules.activity_detail.common.listener.ActivityShareClickListener;
import com.ralvonex.modules.activity_detail.common.listener.ActivityTitleScroll;
import com.ralvonex.modules.activity_detail.common.manager.BookingManager;
import com.ralvonex.modules.activity_detail.contract.AddWishContract;
import com.ralvonex.modules.activity_detail.contract.CouponRedeemContract;
import com.ralvonex.modules.activity_detail.model.viewModel.ActivityDetailViewModel;
import com.ralvonex.modules.activity_detail.presenter.AddWishPresenterImpl;
import com.ralvonex.modules.activity_detail.presenter.CouponRedeemPresenterImpl;
import com.ralvonex.modules.activity_detail.view.BaseDetailFragment;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySelectDateModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityVouncherModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.PackageOptionsSkuItemModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.PackageOptionsSkuModel;
import com.ralvonex.modules.activity_detail.view.widget.ActivityBottomOperationView;
import com.ralvonex.modules.fnb_module.view.adapter.FnbEventDetailsAdapter;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.net.netbeans.booking.SkuEntity;
import com.ralvonex.userinfo.WishListActivity;
import com.ralvonex.utils.AnalyticDecorator;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.ShoppingCartView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the click callback for the date, voucher, SKU and package rows that the adapter binds.
 * It is also the view for the coupon-redeem and add-wish presenters. Several methods read the
 * shared mActivityDetailBean, and doChangeWish changes it in place.
 */
public class FnbEventDetailsFragment extends BaseDetailFragment implements View.OnClickListener, ActivitySelectDateModel.ActivitySelectDateCallBack, ActivityVouncherModel.RedeemVoucherClickListener, PackageOptionsSkuItemModel.SkuItemClickListener, PackageOptionsSkuModel.PackageItemClickListener, CouponRedeemContract.IView, AddWishContract.IView {
    private DravoroTitleView mDravoroTitleView;
    private RecyclerView mRecyclerView;
    private ShoppingCartView mCartView;
    private ActivityBottomOperationView mActivityBottomOperationView;
    private FnbEventDetailsAdapter mAdapter;
    /**
     * Stays null when getActivity() was null in initData. Every use below checks for null, so in
     * that case the booking actions do nothing.
     */
    BookingManager mBookingManager;

    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
     * fragment. It only carries the delayed bottom-bar animation, and onDestroy clears it.
     */
    private Handler mHandler = new Handler();
    /**
     * Attaches an empty argument Bundle, so the page reads nothing from its arguments.
     */
    public static FnbEventDetailsFragment newInstance() {
        Bundle bundle = new Bundle();
        FnbEventDetailsFragment fragment = new FnbEventDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_fnb_event_detail, container, false);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        mDravoroTitleView = (DravoroTitleView) v.findViewById(R.id.titleView);
        mActivityBottomOperationView = (ActivityBottomOperationView) v.findViewById(R.id.activityBottomOperationView);
        // The cart icon belongs to the title view; setActivityOffline hides it.
        mCartView = (ShoppingCartView) mDravoroTitleView.getShoppingcartView();

        mAdapter = new FnbEventDetailsAdapter(getActivity());
        // The scroll-to-package step in bindViewData casts this manager to LinearLayoutManager, so
        // it has to stay one.
        mRecyclerView.setLayoutManager(new OffsetLinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Runs only after the adapter and the layout manager are attached, because bindViewData
        // uses both of them.
        bindViewData();
        return v;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending 200 ms animation runnable so it cannot run against a destroyed view.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void bindViewData() {
        mRecyclerView.setPadding(0, 0, 0, 0);
        // An unpublished activity goes straight to the offline layout and skips the title scroll,
        // wishlist and bottom-bar setup.
        if (!ActivityBiz.isPublished(mActivityDetailBean)) {
            setActivityOffline();
        } else {

            // The title starts changing at half the cover height and finishes at the full height.
            // For a 400 px cover it starts at 200 px and ends at 400 px; the int cast drops any
            // fraction.
            mDravoroTitleView.setContentBeginChangeHeight((int) (ActivityBiz.getCoverHeight(mBaseActivity) / 2));
            mDravoroTitleView.setContentEndChangeHeight(ActivityBiz.getCoverHeight(mBaseActivity));

            //绑定数据adapter
            mAdapter.bindData(mActivityDetailBean.result, this, this, this,this);

            // The scroll listener gets the title text and the adapter's share-button handle, so it
            // is created after bindData.
            mDravoroTitleView.setOnContentScrollPercent(new ActivityTitleScroll(getActivity(), getTitle(mActivityDetailBean), mAdapter.getSetShareBtnItf()));

            //****************************************注意下面的顺序***************************************************************
            Boolean value = ViewModelProviders.of(getActivity()).get(ActivityDetailViewModel.class).getScrollToPackageLiveData().getValue();
            // The LiveData value is null when nothing has been posted, so only an explicit true
            // scrolls the list. It scrolls to the package row and places it 104 dp, converted to
            // pixels, from the top.
            if (value != null && value) {
                LinearLayoutManager rlm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                rlm.scrollToPositionWithOffset(mAdapter.getPackagePosition(), CommonUtil.dip2px(getContext(), 104));
            }

            // The wishlist icon and the share button are set before the bar style is chosen and
            // before the bar animates in.
            setAddToWishAndShareBtn();

            //判断当前的活动状态
            setBottomOperationViewStyle();
        }
    }


    /**
     * 设置添加到心愿单和分享按钮的样式
     */
    private void setAddToWishAndShareBtn() {
        //心愿单的状态
        mActivityBottomOperationView.getAddWishIb()
                .setImageResource(mActivityDetailBean.result.favorite ? R.drawable.icon_activity_wishlist_selected : R.drawable.icon_activity_wishlist_normal);
        // A flash sale hides the wishlist button. Only the non-flash-sale branch turns the share
        // button on.
        if (mActivityDetailBean.result.flash_sale) {
            mActivityBottomOperationView.getAddWishIb().setVisibility(View.GONE);
        } else {
            mActivityBottomOperationView.getAddWishIb().setVisibility(View.VISIBLE);
            mAdapter.getSetShareBtnItf().setShareBtnShow(true);
        }
    }


    /**
     * 设置底部操作栏的样式
     **/
    private void setBottomOperationViewStyle() {
        // Template 10 is checked first, so it shows the not-available text even when the activity
        // is published and in stock.
        if (mActivityDetailBean.result.template_id == 10) {
            //tour类型的判断
            mActivityBottomOperationView.showSoldOut(R.string.speact_not_avaliable_purchase);
        } else if (ActivityBiz.isPublished(mActivityDetailBean)) {
            if (ActivityBiz.isSoldOutWithBroadCast(mActivityDetailBean, getContext())) {
                mActivityBottomOperationView.showSoldOut(R.string.speact_sold_out);
            } else {
                // Example trace: published, not sold out, no flash sale, Wi-Fi access closed and a
                // Wi-Fi or SIM template leads to the offline text. With Wi-Fi open the same case
                // shows the normal bar.
                if (mActivityDetailBean.result.flash_sale) {//闪购
                    if (ViewModelProviders.of(getActivity()).get(ActivityDetailViewModel.class).isSnatchActivity()) {
                        mActivityBottomOperationView.showSnatch();//可抢购
                    } else {
                        mActivityBottomOperationView.showSoldOut(R.string.lineup_activity_must_queue_75);//不可抢购
                    }
                } else {
                    //判断上网服务还是上网sim卡是否已经下架了
                    if (!AccessController.getInstance().isWifiOpen() && ActivityBiz.wifiOrSimcard(mActivityDetailBean.result.template_id)) {
                        mActivityBottomOperationView.showSoldOut(R.string.activity_offline);
                    } else {
                        mActivityBottomOperationView.showNormal();
                    }
                }
            }
        } else {
            // Reached only when the activity is not published and the template is not 10.
            mActivityBottomOperationView.showSoldOut(R.string.activity_unavailable);
        }
        //添加动画
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getContext() is read when the runnable fires, 200ms later, not when it is
                // posted; once the fragment is detached there is no context and nothing to show.
                if (getContext() == null) {
                    return;
                }
                // Slides the bar from 65 dp below its place back to 0. At density 2 that is 130 px
                // down to 0. Visibility is turned on only when the animation starts, so the bar
                // does not flash in its final spot first.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mActivityBottomOperationView, "translationY", CommonUtil.dip2px(getContext(), 65), 0);
                objectAnimator.setInterpolator(new FastOutSlowInInterpolator());
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mActivityBottomOperationView.setVisibility(View.VISIBLE);
                    }
                });
                objectAnimator.start();
            }
        }, 200);
    }

    @Override
    protected void initData() {
        // Both presenters take this fragment as their view and report back through the IView
        // methods below, such as redeemSuccess and changeWishStatus.
        mCouponRedeemPresenter = new CouponRedeemPresenterImpl(this);
        mAddWishPresenter = new AddWishPresenterImpl(this);
        // Without an Activity there is no BookingManager, and the date, SKU, cart and book actions
        // are skipped.
        if (getActivity()!=null){
            mBookingManager = new BookingManager(getActivity());
        }
    }

    private CouponRedeemContract.IPresenter mCouponRedeemPresenter;
    private AddWishContract.IPresenter mAddWishPresenter;
    @Override
    protected void initEvent() {
        // The share click handler keeps the result object that exists at this moment.
        mDravoroTitleView.setRight2ImgClickListener(new ActivityShareClickListener(mActivityDetailBean.result));
        
        //test
        mDravoroTitleView.getTvName().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Shows the activity id as a toast. It returns false, so the long click is not
                // consumed.
                Toast.makeText(getContext(), String.valueOf(mActivityDetailBean.result.id), Toast.LENGTH_LONG).show();
                return false;
            }
        });

        // All four bar actions go to onClick, which tells them apart by comparing view identity.
        mActivityBottomOperationView.setAddWishClickListener(this);
        mActivityBottomOperationView.setAddShoppingCardClickListener(this);
        mActivityBottomOperationView.setBookNowClickListener(this);
        mActivityBottomOperationView.setSoldOutClickListener(this);
    }

    @Override
    public void setActivitySoldOut() {
        // Clears the selected booking time first. The package-options model may be absent, so the
        // sold-out flag is set only when it exists.
        mAdapter.resetBookTime(mActivityDetailBean.result);

        if (mAdapter.getPackageOptionsModel() != null) {
            mAdapter.getPackageOptionsModel().setSoldOutStatus(true);
        }
        mActivityBottomOperationView.showSoldOut(R.string.speact_sold_out);
    }

    @Override
    public void setActivityOffline() {
        // Hides the cart, empties the adapter and shows its offline view in its place.
        mCartView.setVisibility(View.GONE);
        mAdapter.resetBookTime(mActivityDetailBean.result);
        mAdapter.clearAll();
        // The cast requires the list's parent to supply MarginLayoutParams. The 56 dp top margin
        // is converted to pixels before it is set.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.topMargin = CommonUtil.dip2px(getContext(), 56);
        mRecyclerView.setLayoutParams(layoutParams);
        mAdapter.setOfflineView(getContext(),mActivityDetailBean);
        // The title is set up again in mode 1 and the bottom bar is removed, so no booking action
        // stays reachable.
        initTitle(mDravoroTitleView, mCartView, 1);
        mActivityBottomOperationView.setVisibility(View.GONE);
    }

    @Override
    public void setPackageOffline() {
        mAdapter.resetBookTime(mActivityDetailBean.result);
        // When no packages are left, the whole activity is treated as offline. Otherwise the bar
        // is redrawn with the same flash-sale rule as bindViewData.
        if (CommonUtil.checkListEmpty(mActivityDetailBean.result.packages)) {//所有套餐都下架了
            setActivityOffline();
        } else {
            if (mActivityDetailBean.result.flash_sale) {//闪购
                if (ViewModelProviders.of(this).get(ActivityDetailViewModel.class).isSnatchActivity()) {
                    mActivityBottomOperationView.showSnatch();//可抢购
                } else {
                    mActivityBottomOperationView.showSoldOut(R.string.lineup_activity_must_queue_75);//不可抢购
                }
            } else {
                mActivityBottomOperationView.showNormal();
            }
        }

    }

    @Override
    public void setPackageSoldOut() {
        // When every package still has stock, the bar goes back to snatch, queue or normal;
        // otherwise it shows the offline text. The booking time is reset in both cases, after the
        // bar is updated.
        if (ActivityBiz.allPackageHasStocks(mActivityDetailBean.result.packages)) {
            if (mActivityDetailBean.result.flash_sale) {//闪购
                if (ViewModelProviders.of(this).get(ActivityDetailViewModel.class).isSnatchActivity()) {
                    mActivityBottomOperationView.showSnatch();//可抢购
                } else {
                    mActivityBottomOperationView.showSoldOut(R.string.lineup_activity_must_queue_75);//不可抢购
                }
            } else {
                //展示正常抢购的底部布局
                mActivityBottomOperationView.showNormal();
            }
        } else {
            mActivityBottomOperationView.showSoldOut(R.string.activity_offline);
        }
        mAdapter.resetBookTime(mActivityDetailBean.result);
    }

    @Override
    public void addShoppingCartSuccess() {
        // Called after the booking flow adds an item to the cart; it only plays the cart icon
        // animation.
        mCartView.showAddAnim();
    }

    @Override
    public void onRedeemClick(String code) {
        // Null or whitespace-only codes are dropped before the login check. A user who is not
        // logged in goes to login and no request is sent.
        if (code == null || TextUtils.isEmpty(code.trim())) {
            return;
        }
        if (!UserKvCache.getInstance(getContext()).isLogin()) {
            com.ralvonex.utils.CommonUtil.loginWithLoginFailed(getContext());
            return;
        }
        mCouponRedeemPresenter.requestRedeem(code);
    }

    @Override
    public void redeemSuccess() {
        Toast.makeText(getContext(), R.string.popupwindow_couponinfo_use_success, Toast.LENGTH_SHORT).show();
        // After a redeem succeeds, the adapter updates its voucher row and the user info is
        // requested again. The analytics event is pushed last.
        mAdapter.redeemCompleted(mActivityDetailBean);
        UserAccountCacheCenter.getInstance().requestUserInfo();
        GTMUtils.pushEvent(GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(mActivityDetailBean)), "Promo Code Banner Redeem Clicked");
    }

    /**
     * 查看可选时间
     */
    @Override
    public void onCheckAvailableDateClick() {
        // Analytics are recorded only when a BookingManager exists to open the date picker.
        if (mBookingManager != null) {
            mBookingManager.selectBookingDate();
            GTMUtils.pushEvent(GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(mActivityDetailBean)), "Check Availability Clicked");
            MixpanelUtil.savePackageOptionAvailableDate(String.valueOf(mActivityDetailBean.result.id));
        }
    }

    /**
     * 选择sku详情
     *
     * @param skuAttr
     */
    @Override
    public void onSkuItemClick(SkuEntity.SkuAttr skuAttr) {
        if (mBookingManager != null) {
            mBookingManager.onSkuItemClick(skuAttr);
            GTMUtils.pushEvent(GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(mActivityDetailBean)), "Package Options Clicked");
            MixpanelUtil.savePackageOptionPackage(String.valueOf(mActivityDetailBean.result.id));
        }
    }

    @Override
    public void onPackageOptionsClick() {
        // A sold-out activity ignores the click entirely. Otherwise the SKU dialog opens with the
        // bar's current status and index 0.
        if (!ActivityBiz.isSoldOutWithBroadCast(mActivityDetailBean, getContext())) {
            if (mBookingManager != null) {
                mBookingManager.showSkuDialog(mBookingManager.getBottomOperationStatus(), 0);
                GTMUtils.pushEvent(GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(mActivityDetailBean)), "Package Options Clicked");
                MixpanelUtil.savePackageOptionPackage(String.valueOf(mActivityDetailBean.result.id));
            }
        }
    }

    @Override
    protected void updateUIAfterSelectDateSuccess(String date) {
        // Updates the date row only if the adapter created one.
        if (mAdapter.getActivitySelectDateModel() != null) {
            mAdapter.getActivitySelectDateModel().setSelectDateText(date);
        }
    }

    /**
     * Starts at 1 and is overwritten by each MenuLanguageType event.
     */
    public int mMenuLanguageType = 1;

    @Subscribe
    public void onChangeMenuLanguage(MenuLanguageType menuLanguage) {
        if (menuLanguage != null) {
            mMenuLanguageType = menuLanguage.languageType;
            // Uses only the dishes of the first menu category. The online menu must exist and have
            // at least one category, or this line throws.
            List<SpecifcActivityBean2.MenuDish> dishes = mActivityDetailBean.result.online_menu.categories.get(0).dishes;
            mAdapter.notifyMenuLanguageChange(menuLanguage.languageType, dishes);
        }
    }

    @Override
    public void onClick(View v) {
        // Recorded for every click before the dispatch below, whichever button was pressed.
        MixpanelUtil.saveWithinCheckout();
        if (v == mActivityBottomOperationView.getAddWishIb()) {
            doChangeWish();
        } else if (v == mActivityBottomOperationView.getAddShoppingCartTv()) {
            if (mBookingManager != null) {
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
            if (getActivity() != null) {
                // When this screen is the task root, a city or pass screen is started first, so
                // going back does not leave the user with no screen.
                if (getActivity().isTaskRoot() && mActivityDetailBean.result != null) {
                    final String cityId = String.valueOf(mActivityDetailBean.result.city_id);
                    startActivity(JRPassBiz.jumpCityViewOrJRPass(getContext(), cityId));
                }
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * 点击愿望单
     */
    private void doChangeWish() {
        if (!UserKvCache.getInstance(getContext()).isLogin()) {
            MixpanelUtil.saveSignupLoginEntrancePath("Activity Page Add To Wishlist");
            com.ralvonex.utils.CommonUtil.loginWithLoginFailed(getContext());
            return;
        }
        // The favourite flag is flipped locally and the icon updated before the request, and the
        // old value goes to the presenter. Example: false becomes true, add_activity_id is set and
        // the Added events are sent.
        boolean isFavouriteOld = mActivityDetailBean.result.favorite;
        mActivityDetailBean.result.favorite = !isFavouriteOld;
        changeWishStatus(mActivityDetailBean.result.favorite);
        //修改原先的状态，提交修改请求
        WishesUpdateEntity wishesUpdateEntity = new WishesUpdateEntity();
        if (mActivityDetailBean.result.favorite) {//添加到wish
            wishesUpdateEntity.add_activity_id = mActivityDetailBean.result.id;
        } else {
            wishesUpdateEntity.cancel_activity_id = mActivityDetailBean.result.id;
        }
        mAddWishPresenter.requestAddWish(isFavouriteOld, wishesUpdateEntity);
        final String activityId = String.valueOf(mActivityDetailBean.result.id);
        int templateId = ActivityBiz.getTemplateId(mActivityDetailBean);
        // This branch runs when the activity has just been removed from favourites and sends the
        // removal events; the else branch sends the added events.
        if (!mActivityDetailBean.result.favorite) {
            GTMUtils.pushEvent(GTMBiz.getActivityCategory(templateId), "Wishlist Unlisted", activityId);
            GTMUtils.pushEvent(ScreenConstant.WISH_LIST, "Wish List Cancelled", activityId);
        } else {
            GTMUtils.pushEvent(GTMBiz.getActivityCategory(templateId), "Wishlist Added", activityId);
            GTMUtils.pushEvent(ScreenConstant.WISH_LIST, "Wish List Activity Added", activityId);
            MixpanelUtil.trackAddToWishlist(activityId);
        }

    }


    @Override
    public void changeWishStatus(final boolean preIsFavourite) {
        // Receives the current favourite state from doChangeWish. It broadcasts a WishList event
        // on the default EventBus with the activity id as a string.
        WishListActivity.WishList wish = new WishListActivity.WishList();
        wish.isFavourite = preIsFavourite;
        wish.activityId = String.valueOf(mActivityDetailBean.result.id);
        EventBus.getDefault().post(wish);
        mActivityBottomOperationView.getAddWishIb().animate().setDuration(500).scaleX(1.3f).scaleY(1.3f).setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                // Maps progress 0 to 0.5 onto 0 to 1 and 0.5 to 1 back onto 0. The icon therefore
                // scales 1 to 1.3 and back to 1 over 500 ms; input 0.25 gives 0.5, a scale of
                // 1.15. The image is swapped when the animation ends.
                if (input <= 0.5) {
                    return input * 2;
                } else {
                    return (2 - input * 2);
                }
            }
        }).withEndAction(new Runnable() {
            @Override
            public void run() {
                mActivityBottomOperationView.getAddWishIb().setImageResource(preIsFavourite ? R.drawable.icon_activity_wishlist_selected : R.drawable.icon_activity_wishlist_normal);
            }
        }).start();
    }

    /**
     * Returns no screen name for this fragment.
     */
    @Override
    protected String getGaScreenName() {
        return null;
    }
}
