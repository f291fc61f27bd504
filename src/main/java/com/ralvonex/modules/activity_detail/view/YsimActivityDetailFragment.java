/*
 * Shows the detail page of a YSim buy or top-up activity and routes its taps to booking, login,
 * card-linking and coupon-redeem flows. initView inflates the layout and attaches a
 * YsimActivityDetailAdapter. initData creates the redeem presenter and BookingManager, reads the
 * chosen ICCID from the Activity-scoped ActivityDetailViewModel, and calls updateContent.
 * updateContent binds the inherited activityDetail into the list and picks the bottom bar. The
 * chosen card is kept in selectedIccid and copied back into the view model whenever it changes.
 * initEvent reads activityDetail.result directly, so the detail must already be loaded when it
 * runs.
 */
package com.ralvonex.modules.activity_detail.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;
import com.dravoro.account_external.service.IAccountInfoService;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_external.service.LoginActionCallback;
import com.dravoro.account_external.start_params.AddYsimManualInputStartParams;
import com.dravoro.account_external.start_params.StartParamTypes;
import com.dravoro.base.business.account.OnLoginSuccess;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.OffsetLinearLayoutManager;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_flutter.FlutterManager;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.ShoppingCartView;
import com.ralvonex.R;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.flutter.navigator.JrPassNavigator;
import com.ralvonex.modules.activity_detail.common.biz.ActivityBiz;
import com.ralvonex.modules.activity_detail.common.listener.ContentScrollListener;
import com.ralvonex.modules.activity_detail.common.listener.RightImageClickListener;
import com.ralvonex.modules.activity_detail.common.listener.ActivityShareClickListener;
import com.ralvonex.modules.activity_detail.common.manager.BookingManager;
import com.ralvonex.modules.activity_detail.contract.CouponRedeemContract;
import com.ralvonex.modules.activity_detail.contract.DetailView;
import com.ralvonex.modules.activity_detail.model.viewModel.ActivityDetailViewModel;
import com.ralvonex.modules.activity_detail.presenter.CouponRedeemPresenterImpl;
import com.ralvonex.modules.activity_detail.view.adapter.YsimActivityDetailAdapter;
import com.ralvonex.modules.activity_detail.view.adapter.ChooseIccidAdapter;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityVouncherModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.CouponItem;
import com.ralvonex.modules.activity_detail.view.recycler_model.PackageOptionsSkuModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.PackageOptionsSkuItemModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ysim.TopUpChooseIccidModel;
import com.ralvonex.modules.activity_detail.view.widget.ActivityBottomOperationView;
import com.ralvonex.modules.citiy.CityAbTestUtil;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.net.netbeans.booking.SkuEntity;
import com.ralvonex.utils.checklogin.LoginChecker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is the listener for SKU, package, voucher, coupon and ICCID events, which is why
 * updateContent passes this four times to bindYSimData. It also receives the DetailView state
 * callbacks (offline, sold out, redeem success).
 */
public class YsimActivityDetailFragment extends BaseDetailFragment implements View.OnClickListener, PackageOptionsSkuItemModel.SkuItemClickListener, ActivityVouncherModel.RedeemVoucherClickListener, CouponItem.CouponListener, PackageOptionsSkuModel.PackageItemClickListener, TopUpChooseIccidModel.YsimOperationListener, DetailView {

    /**
     * True once the pinned ICCID bar has started showing, false once it has started hiding.
     * onScrolled fires on every scroll frame, so showPinLayout and hidePinLayout check this flag
     * and start an animation only when the state actually changes.
     */
    private boolean pinShown = false;
    /**
     * The ICCID used for top-up and shown in the pin bar; null or empty means no card is linked.
     * It is seeded from the view model in initData, defaulted to the first listed card in
     * updateContent, and replaced by a pick in the ICCID dialog.
     */
    private String selectedIccid;
    private CouponRedeemContract.IPresenter presenter;
    private YsimActivityDetailAdapter adapter;
    private ShoppingCartView shoppingCartView;
    /**
     * A no-argument Handler binds to the Looper of the thread that creates the fragment.
     * onDestroyView clears its delayed bar animations so they do not run against a destroyed view.
     */
    private Handler handler = new Handler();
    /**
     * Created only when initData sees a non-null Activity, so every use below checks it for null
     * first.
     */
    private BookingManager bookingManager;

    public View mBottomShadowView;
    public ConstraintLayout mIccidPinCl;
    public TextView mIccidTitleTv;
    public TextView mIccidNoTv;
    public ImageView mExpandMoreIv;
    public LinearLayout mTopUpLl;
    public TextView mTopUpTv;
    public RecyclerView mRecyclerView;

    private DravoroTitleView titleView;
    private ActivityBottomOperationView bottomOperationView;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the base initView is ignored; the base is called only for its side
        // effects, and this fragment inflates its own layout.
        super.initView(inflater,container,savedInstanceState);
        StatusBarUtil.setColorNoTranslucent(mBaseActivity, Color.WHITE);

        View view = inflater.inflate(R.layout.fragment_ysim_activity_detail, container, false);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mBottomShadowView = view.findViewById(R.id.bottomShadowView);
        mIccidPinCl = view.findViewById(R.id.iccidPinCl);
        mIccidTitleTv = view.findViewById(R.id.iccidTitleTv);
        mIccidNoTv = view.findViewById(R.id.iccidNoTv);
        mExpandMoreIv = view.findViewById(R.id.expandMoreIv);
        mTopUpLl = view.findViewById(R.id.topUpLl);
        mTopUpTv = view.findViewById(R.id.topUpTv);
        titleView = view.findViewById(R.id.titleView);
        bottomOperationView = view.findViewById(R.id.activityBottomOperationView);
        // The cart view comes from the title bar and is cast to ShoppingCartView so initEvent can
        // set its click listener and setActivityOffline can hide it.
        shoppingCartView = (ShoppingCartView) titleView.getShoppingcartView();
        adapter = new YsimActivityDetailAdapter(getActivity());
        // updateContent and the scroll listener cast this manager to LinearLayoutManager, so it
        // must stay a LinearLayoutManager subtype.
        mRecyclerView.setLayoutManager(new OffsetLinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Top-up needs both a logged-in user and a linked card. After the login check succeeds, it
     * books through BookingManager if a card is selected; otherwise it shows the link-a-card
     * toast.
     */
    private void topUpAfterLogin() {
        LoginChecker.with(getContext(), true).onLoginSuccess(new OnLoginSuccess() {
            @Override
            public void onLoginSuccess(boolean isSwitchAccount) {
                if (!TextUtils.isEmpty(selectedIccid)) {
                    // The login callback can arrive after the fragment has left its Activity, so
                    // booking is skipped when getActivity() is null.
                    if (bookingManager != null && getActivity()!=null){
                        bookingManager.bookNow();
                    }
                } else {
                    //当前没有链接的卡片，提示需要先进行绑定
                    ToastUtil.showToast(getContext(), getString(R.string.ysim_link_a_card_before_top_up));
                }
            }
        }).startCheck();
    }

    /**
     * The arguments bundle is empty; the page gets its data from the inherited activityDetail and
     * the shared view model, not from arguments.
     */
    public static YsimActivityDetailFragment newInstance() {
        Bundle args = new Bundle();
        YsimActivityDetailFragment fragment = new YsimActivityDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shared by three paths: a pin tap with no card, the dialog's add entry, and onBindYSimClick.
     * After login it opens the manual ICCID input page, marked as started from the activity
     * detail, and logs the tap.
     */
    private void addYsimCardAfterLogin() {
        LoginChecker.with(getContext(), true).onLoginSuccess(new OnLoginSuccess() {
            @Override
            public void onLoginSuccess(boolean isSwitchAccount) {
                if(getActivity()==null){return;}
                KRouter.get().startPage(StartPageConfig.with(getActivity(), "account/personal_center/add_ysim_card_manual_input").startParam(new AddYsimManualInputStartParams(StartParamTypes.TYPE_ACTIVITY_DETAIL)).build());
                GaEventTracker.pushEvent(ScreenConstant.SIM_TOP_UP_SCREEN,
                        "Add New YSIM Clicked");
            }
        }).startCheck();
    }

    /**
     * Binds activityDetail into the views in this order: pin label, list content, optional scroll
     * to packages, share button, bottom bar, then the title-bar scroll listener. Unpublished
     * activities stop after the offline view is set.
     */
    private void updateContent() {
        // The 120dp bottom padding lets the last list items scroll clear of the bottom bar or
        // top-up bar that overlays the list.
        mRecyclerView.setPadding(0, 0, 0, CommonUtil.dip2px(getContext(), 120));
        if (TextUtils.isEmpty(selectedIccid)) {
            if (activityDetail.result.ysim_iccid_list != null && !activityDetail.result.ysim_iccid_list.isEmpty()) {
                // When nothing is chosen yet, the first listed card becomes the default and is
                // written to the view model so the booking sees it. Example: list [A, B] with
                // selectedIccid null selects A, and the label shows A in split form.
                selectedIccid = activityDetail.result.ysim_iccid_list.get(0);
                new ViewModelProvider(getActivity()).get(ActivityDetailViewModel.class).getYSimIccidLiveData().setValue(selectedIccid);
                mIccidNoTv.setText(CommonUtil.getSplitIccid(selectedIccid));
                mExpandMoreIv.setImageResource(R.drawable.icon_expandmore);
                mIccidTitleTv.setVisibility(View.VISIBLE);
            } else {
                // With no cards, the label becomes an add-card prompt with a right arrow and the
                // title is hidden. selectedIccid stays empty, so onClick sends a pin tap to
                // addYsimCardAfterLogin.
                mIccidNoTv.setText(getString(R.string.ysim_activity_detail_add_ysim_title));
                mExpandMoreIv.setImageResource(R.drawable.icon_arrowright);
                mIccidTitleTv.setVisibility(View.GONE);
            }
        } else {
            mIccidNoTv.setText(CommonUtil.getSplitIccid(selectedIccid));
            mExpandMoreIv.setImageResource(R.drawable.icon_expandmore);
            mIccidTitleTv.setVisibility(View.VISIBLE);
        }

        if (ActivityBiz.isPublished(activityDetail)) {
            adapter.bindYSimData(activityDetail, selectedIccid, this, this, this, this);
        } else {
            //offline
            setActivityOffline();
            // Returning here skips the package scroll, share button, bottom bar and title scroll
            // listener; setActivityOffline has already hidden the bottom bar.
            return;
        }
        // This uses the Activity-scoped view model, the same instance initData reads the ICCID
        // from.
        ActivityDetailViewModel detailViewModel = new ViewModelProvider(getActivity()).get(ActivityDetailViewModel.class);
        Boolean value = detailViewModel.getScrollToPackageLiveData().getValue();
        // The LiveData value is a boxed Boolean that may be null, so it is null-checked before
        // unboxing.
        if (value!=null&&value){
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // Scrolls the package section to 104dp below the list top, leaving room for the title
            // bar above it.
            layoutManager.scrollToPositionWithOffset(adapter.getPackagePosition(), CommonUtil.dip2px(getContext(), 104));
        }
        updateShareButton();
        showBottomBar();
        // The title bar starts changing at half the cover height and finishes at the full height.
        // Example: a 600px cover starts the change at 300px of scroll and ends it at 600px.
        titleView.setContentBeginChangeHeight(ActivityBiz.getCoverHeight(mBaseActivity) / 2);
        titleView.setContentEndChangeHeight(ActivityBiz.getCoverHeight(mBaseActivity));
        ContentScrollListener contentScrollListener = new ContentScrollListener(getActivityTitle(activityDetail), adapter.getSetShareBtnItf());
        // Only buy activities show a share icon in the title, matching updateShareButton.
        contentScrollListener.setTitleNeedShowShareIcon(isYSimBuyActivity());

        if (activityDetail.result.chat_info != null) {
            if (activityDetail.result.chat_info.isOpenChat()) {
                contentScrollListener.setChatService(true);
                Map<String, String> additionalData = new HashMap<>();
                // The values are concatenated with "" so the numeric ids become strings for the
                // tracking map.
                additionalData.put("category_of_activity", "" + activityDetail.result.template_id);
                additionalData.put("destination_city_id", "" + activityDetail.result.city_id);
                GaEventTracker.pushEvent(ScreenConstant.ACTIVITY_SCREEN,
                        "Chat button appear",
                        "" + activityDetail.result.id,
                        additionalData);
            }
        }
        // Registered last, once the chat flag and share-icon setting are in place.
        titleView.setOnContentScrollPercent(contentScrollListener);
    }

    /**
     * Logged-in users open the cart directly. Others go through the login page and the cart opens
     * only on success; cancelling does nothing.
     */
    private void onShoppingCartClick(View view) {
        if (KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
            openShoppingCart();
        } else {
            KRouter.get().getService(IAccountService.class, "AccountServiceImpl").jumpLoginForResultNew(getContext(), true, false, true, new LoginActionCallback() {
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
     * The page opens for any host Activity, but the two tracking events are sent only when the
     * host is ActivityDetailActivity, because the category comes from its template id.
     */
    private void openShoppingCart() {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof ActivityDetailActivity) {
            GaEventTracker.pushEvent(GTMBiz.getActivityCategory(((ActivityDetailActivity) getActivity()).getTemplateId()),
                    "Activity Screen Shopping Cart Clicked");
            GaEventTracker.pushEvent(ScreenConstant.SHOPPING_CART_SCREEN,
                    "Shopping Cart Top Button Clicked","Activity Page");
        }
        ExperienceStarter.startShoppingCartPage(getActivity());
    }

    /**
     * The wish button is hidden for every activity. Share is shown for buy, hidden for top-up, and
     * left as it is for any other template.
     */
    private void updateShareButton() {
        bottomOperationView.getAddWishIb().setVisibility(View.GONE);
        if (isYSimBuyActivity()) {
            adapter.getSetShareBtnItf().setShareBtnShow(true);
        } else if (ActivityTemplateIdConstants.isYSimTopUp(activityDetail.result.template_id, activityDetail.result.activity_type)) {
            adapter.getSetShareBtnItf().setShareBtnShow(false);
        }
    }









    private boolean isYSimBuyActivity() {
        return ActivityTemplateIdConstants.isYSimBuy(activityDetail.result.template_id, activityDetail.result.activity_type);
    }

    /**
     * The booking runs only when a manager and an Activity exist, but the Book Now event is
     * tracked either way.
     */
    private void bookNowAndTrack() {
        if (bookingManager != null && getActivity()!=null) {
            bookingManager.bookNow();
        }
        Map<String, String> dimensionMap = new HashMap<>();
        dimensionMap.put("category_of_activity", String.valueOf(activityDetail.result.template_id));
        dimensionMap.put("destination_city_id", String.valueOf(activityDetail.result.city_id));
        GaEventTracker.pushEvent(GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(activityDetail)),
                "Book Now Clicked",
                String.valueOf(activityDetail.result.id),
                dimensionMap);
        onActionComplete();
    }

    /**
     * pinShown is cleared right away, not at the end of the animation, so scroll frames during the
     * slide-out do not start it again. The shadow is hidden while the bar moves and restored once
     * the bar is GONE.
     */
    private void hidePinLayout() {
        if (pinShown) {
            mBottomShadowView.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.specific_activity_iccid_layout_hide);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mIccidPinCl.setVisibility(View.GONE);
                    mBottomShadowView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mIccidPinCl.startAnimation(animation);
            pinShown = false;
            LogUtil.d("PIN", "隐藏pin");
        }
    }

    /**
     * The bar becomes visible at the start of the animation so it is drawn while it slides in. The
     * shadow comes back only at the end.
     */
    private void showPinLayout() {
        if (!pinShown) {
            mBottomShadowView.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.specific_activity_iccid_layout_show);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mIccidPinCl.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mBottomShadowView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mIccidPinCl.startAnimation(animation);
            LogUtil.d("PIN", "展示pin");
            pinShown = true;
        }
    }

    /**
     * Picks one bottom state: unpublished shows the unavailable text, sold out shows sold out, a
     * top-up activity shows the top-up bar instead, and anything else shows normal booking. Every
     * case except top-up then slides the operation bar in.
     */
    private void showBottomBar() {
        // The top-up bar starts hidden, so it appears only when showTopUpLayout runs.
        mTopUpLl.setVisibility(View.GONE);
        if (ActivityBiz.isPublished(activityDetail)) {
            if (ActivityBiz.isSoldOutWithBroadCast(activityDetail, getContext())) {
                bottomOperationView.showSoldOut(R.string.speact_sold_out);
            } else {
                if (ActivityTemplateIdConstants.isYSimTopUp(activityDetail.result.template_id, activityDetail.result.activity_type)) {
                    showTopUpLayout();
                    // Returning here means the operation bar is never slid in for a top-up
                    // activity, so only the top-up bar animates.
                    return;
                } else {
                    bottomOperationView.showNormalBook();
                }
            }
        } else {
            bottomOperationView.showSoldOut(R.string.activity_unavailable);
        }
        // The slide starts 200ms later; onDestroyView removes it if the view goes away first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // translationY runs from 65dp to 0, so the bar rises from 65dp below its resting
                // place. It becomes visible at the animation start, so it never appears at rest
                // before sliding.
                ObjectAnimator normalBottomOperationAnimator = ObjectAnimator.ofFloat(bottomOperationView,
                        "translationY",
                        CommonUtil.dip2px(getContext(), 65),
                        0
                );
                normalBottomOperationAnimator.setInterpolator(new FastOutSlowInInterpolator());
                normalBottomOperationAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        bottomOperationView.setVisibility(View.VISIBLE);
                    }
                });
                normalBottomOperationAnimator.start();
            }
        }, 200);
    }

    /**
     * Uses the same 200ms delay and 65dp slide-up as the operation bar, but moves the top-up bar.
     */
    private void showTopUpLayout() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mTopUpLl,
                        "translationY",
                        CommonUtil.dip2px(getContext(), 65),
                        0);
                animator.setInterpolator(new FastOutSlowInInterpolator());
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mTopUpLl.setVisibility(View.VISIBLE);
                    }
                });
                animator.start();
            }
        }, 200);
    }

    /**
     * Does nothing when the card list is null. Otherwise it opens a bottom sheet listing the
     * cards, with the current selectedIccid passed to the adapter as the marked one.
     */
    private void showIccidDialog() {
        List<String> iccidList = activityDetail.result.ysim_iccid_list;
        if (iccidList == null) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        // Inflated with no parent because the bottom sheet sets the view as its own content below.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_activity_navagtion, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.activity_navigation_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        ChooseIccidAdapter.ClickListener iccidSelectListener = new ChooseIccidAdapter.ClickListener() {
            @Override
            public void onSelectIccid(String iccidNo) {
                // The selection is pushed to the view model the booking reads, the list adapter and
                // the pin label, so the booking and every ICCID display use the same card.
                selectedIccid = iccidNo;
                new ViewModelProvider(getActivity()).get(ActivityDetailViewModel.class).getYSimIccidLiveData().setValue(selectedIccid);
                adapter.updateSelectedIccid(selectedIccid);
                mIccidNoTv.setText(CommonUtil.getSplitIccid(iccidNo));
                // The sheet closes right after a pick, so each selection is a single tap.
                dialog.dismiss();
                GaEventTracker.pushEvent(ScreenConstant.SIM_TOP_UP_SCREEN,
                        "ICCID Change Clicked");
            }

            @Override
            public void onAddToCart() {
                addYsimCardAfterLogin();
                dialog.dismiss();
            }
        };
        ChooseIccidAdapter iccidAdapter = new ChooseIccidAdapter(getContext(), activityDetail.result.ysim_iccid_list, iccidSelectListener, selectedIccid);
        recyclerView.setAdapter(iccidAdapter);
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * A card chosen earlier in the same Activity survives a view rebuild, because it is read back
     * from the Activity-scoped view model before updateContent runs.
     */
    @Override
    protected void initData() {
        presenter = new CouponRedeemPresenterImpl(this);
        if (getActivity()!=null){
            bookingManager = new BookingManager(getActivity());
        }
        selectedIccid = new ViewModelProvider(getActivity()).get(ActivityDetailViewModel.class).getYSimIccidLiveData().getValue();
        updateContent();
    }

    // Empty hook run after a booking action has been tracked
    private void onActionComplete() {
    }

    @Override
    public void onDestroyView() {
        // Removes the delayed bar slide-ins before the views are torn down, so their runnables do
        // not touch destroyed views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * The pin bar and top-up button go through this fragment's onClick. The three bottom-bar
     * buttons share the same listener and are told apart by view identity.
     */
    @Override
    protected void initEvent() {
        shoppingCartView.setShoppingCartOnClickedListener(this::onShoppingCartClick);
        mIccidPinCl.setOnClickListener(this);
        mTopUpTv.setOnClickListener(this);
        titleView.setRight2ImgClickListener(new ActivityShareClickListener(activityDetail.result));
        titleView.setRightImgClickListener(new RightImageClickListener(activityDetail.result, this));
        bottomOperationView.setAddShoppingCardClickListener(this);
        bottomOperationView.setBookNowClickListener(this);
        bottomOperationView.setSoldOutClickListener(this);
        titleView.getTvName().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long-pressing the title shows the activity id in a toast. The listener returns
                // false, so the long press is not consumed.
                Toast.makeText(getContext(), String.valueOf(activityDetail.result.id), Toast.LENGTH_LONG).show();
                return false;
            }
        });
        // Applies only to published top-up activities: the pin bar shows once the first fully
        // visible item is at or past the ICCID chooser description. Example: with the description
        // at position 3, a first visible item of 4 shows the bar and 2 hides it.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (activityDetail != null
                        && ActivityTemplateIdConstants.isYSimTopUp(activityDetail.result.template_id, activityDetail.result.activity_type)
                        && ActivityBiz.isPublished(activityDetail)) {
                    int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // Returns -1 when no item is fully visible, for example when one item is
                    // taller than the list. The pin state is then left unchanged instead of being
                    // toggled.
                    if (firstVisibleItemPosition == -1) {
                        return;
                    }
                    if (firstVisibleItemPosition >= adapter.getTopUpIccidChooseDesPosition()) {
                        showPinLayout();
                    } else {
                        hidePinLayout();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Without a linked card the pin bar starts linking one; with a card it opens the ICCID
        // chooser.
        if (v.getId() == R.id.iccidPinCl) {
            if (TextUtils.isEmpty(selectedIccid)) {
                addYsimCardAfterLogin();
            } else {
                showIccidDialog();
            }
        } else if (v.getId() == R.id.topUpTv) {
            topUpAfterLogin();
            GaEventTracker.pushEvent(ScreenConstant.SIM_TOP_UP_SCREEN,
                    "Top Up Button Clicked");
        } else if (v == bottomOperationView.getAddShoppingCartTv()) {
            // The Add to Cart event is tracked even when there is no BookingManager to act on it.
            if (bookingManager != null) {
                bookingManager.addShoppingCart();
            }
            Map<String, String> dimensionMap = new HashMap<>();
            dimensionMap.put("category_of_activity", String.valueOf(activityDetail.result.template_id));
            dimensionMap.put("destination_city_id", String.valueOf(activityDetail.result.city_id));
            GaEventTracker.pushEvent(GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(activityDetail)),
                    "Add to Cart Clicked",
                    String.valueOf(activityDetail.result.id),
                    dimensionMap);
            onActionComplete();
        } else if (v == bottomOperationView.getBookNowTv()) {
            bookNowAndTrack();
        } else if (v == bottomOperationView.getSoldOutTv()) {
            // Tapping the sold-out bar always closes the page. When this Activity is the task
            // root, it first opens another page so the app does not close to nothing.
            if(getActivity()==null){return;}

            // As task root, open the JR Pass or city page before closing
            if (getActivity().isTaskRoot() && activityDetail.result != null) {
                String cityId = String.valueOf(activityDetail.result.city_id);
                // If the navigator opens its page for this city, the fragment closes at once and
                // the city page is skipped.
                if (JrPassNavigator.tryNavigateToJRPass( FlutterManager.getInstance().getFlutterAdd2AppNavigator(),cityId)) {
                    getActivity().finish();
                    return;
                }

                // Fallback when the navigator route does not open.
                CityAbTestUtil.startPage(getContext(), cityId);
            }
            getActivity().finish();
        }
    }

    @Override
    public void onBindYSimClick() {
        addYsimCardAfterLogin();
    }

    @Override
    public void onChooseIccidClick() {
        showIccidDialog();
        GaEventTracker.pushEvent(ScreenConstant.SIM_TOP_UP_SCREEN,
                "ICCID Listing Clicked");
    }

    /**
     * Null, empty and whitespace-only codes are ignored. A valid code is sent as typed, untrimmed,
     * to the presenter after the login check succeeds.
     */
    @Override
    public void onRedeemClick(String code) {
        if (code != null && !TextUtils.isEmpty(code.trim())) {
            LoginChecker.with(getContext(), true).onLoginSuccess(new OnLoginSuccess() {
                @Override
                public void onLoginSuccess(boolean isSwitchAccount) {
                    presenter.requestRedeem(code);
                }
            }).startCheck();
        }
    }

    /**
     * Sold-out activities ignore the tap. Top-up activities send it to the top-up flow instead of
     * SKU selection. Others pass the SKU to BookingManager and track it.
     */
    @Override
    public void onSkuItemClick(SkuEntity.SkuAttr skuAttr) {
        if (!ActivityBiz.isSoldOutWithBroadCast(activityDetail, getContext())) {
            if (ActivityTemplateIdConstants.isYSimTopUp(activityDetail.result.template_id, activityDetail.result.activity_type)) {
                topUpAfterLogin();
            } else {
                if (bookingManager != null) {
                    bookingManager.onSkuItemClick(skuAttr);
                    GaEventTracker.pushEvent(GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(activityDetail)),
                            "Package Options Clicked");
                    onActionComplete();
                }
            }
        }
    }

    /**
     * Follows the same sold-out and top-up rules as onSkuItemClick. Otherwise it opens the SKU
     * dialog with the manager's current bottom status and 0, without tracking.
     */
    @Override
    public void onPackageDetailClick() {
        if (!ActivityBiz.isSoldOutWithBroadCast(activityDetail, getContext())) {
            if (ActivityTemplateIdConstants.isYSimTopUp(activityDetail.result.template_id, activityDetail.result.activity_type)) {
                topUpAfterLogin();
            } else {
                if (bookingManager != null) {
                    bookingManager.showSkuDialog(bookingManager.getBottomOperationStatus(), 0);
                }
            }
        }
    }

    /**
     * Does the same as onPackageDetailClick, and also tracks Package Options Clicked.
     */
    @Override
    public void onPackageOptionsClick() {
        if (!ActivityBiz.isSoldOutWithBroadCast(activityDetail, getContext())) {
            if (ActivityTemplateIdConstants.isYSimTopUp(activityDetail.result.template_id, activityDetail.result.activity_type)) {
                topUpAfterLogin();
            } else {
                if (bookingManager != null) {
                    bookingManager.showSkuDialog(bookingManager.getBottomOperationStatus(), 0);
                    GaEventTracker.pushEvent(GTMBiz.getActivityCategory(ActivityBiz.getTemplateId(activityDetail)),
                            "Package Options Clicked");
                    onActionComplete();
                }
            }
        }
    }

    /**
     * After a successful redeem it shows a toast, updates the list through the adapter, requests
     * fresh account info, and tracks the redeem.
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
     * Replaces the page with the offline view: hides the cart, empties the list, and hides the
     * bottom bar. Used by updateContent for unpublished activities and by setPackageOffline when
     * no packages remain.
     */
    @Override
    public void setActivityOffline() {
        shoppingCartView.setVisibility(View.GONE);
        adapter.resetBookTime(activityDetail.result);
        adapter.clearAll();
        ViewGroup.MarginLayoutParams offlineViewParams = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
        // The 56dp top margin keeps the offline view below the title bar.
        offlineViewParams.topMargin = CommonUtil.dip2px(getContext(), 56);
        mRecyclerView.setLayoutParams(offlineViewParams);
        adapter.setOfflineView(getContext(), activityDetail);
        // 1.0f puts the title bar in its fully scrolled state, since no cover is left to scroll
        // past.
        updateTitleBar(titleView, shoppingCartView, 1.0f);
        bottomOperationView.setVisibility(View.GONE);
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
            //update bottom operation view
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
}
