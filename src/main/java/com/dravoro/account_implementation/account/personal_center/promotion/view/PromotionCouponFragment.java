/*
 * Shows the user's promo coupons in a RecyclerView and redeems codes, either one passed in the
 * fragment arguments or one sent back by the adapter's redeem row. initData either loads the whole
 * list or redeems the passed code first; an initial redeem falls back to a full list load through
 * dealInitRedeem, whether it succeeds or fails. Usable coupons sit near the top and unusable ones
 * sit below a single title row. mUseableCouponCount, mUnuseableCouponCount and haveShowtitle
 * decide which position each new row gets. After each list load or added coupon, the server's
 * valid-coupon count is written into the cached user info, and the keyboard is raised when no
 * usable coupon exists.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.account_external.bean.CouponEntity;
import com.dravoro.account_external.bean.PromotionCouponLiseViewBean;
import com.dravoro.account_external.bean.account.UserInfoBean;
import com.dravoro.account_external.service.IAccountInfoService;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.account_security.api.AccountApi;
import com.dravoro.account_implementation.account.data.manager.UserAccountCacheCenter;
import com.dravoro.account_implementation.account.personal_center.promotion.view.adapter.UserCouponAdapter;
import com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model.RedeemModel;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.galileo.page_tracker.GalileoPage;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.KTrackerPage;

import java.util.ArrayList;

/**
 * Implements both RedeemModel callbacks and passes itself to the adapter twice, so rows built by
 * the adapter call back into doRedeem and useCoupon.
 */
@GalileoPage(spm = "PromoCode")
@KTrackerPage(name = "PromoCode")
public class PromotionCouponFragment extends BaseFragment implements RedeemModel.UseCouponItf, RedeemModel.RedeemItf {

    /**
     * Argument key for a code to redeem as soon as the page opens; it is read once, in initData.
     */
    public static final String COUPON_CODE = "coupon_code";
    public static final String PROMO_CODE_REDEEMED_PAGE = "Promo Code Page";
    private RecyclerView mRvCoupon;
    private View mTvEmpty;

    private boolean haveShowtitle = false; //是否显示过不可用优惠券标题
    private int mUseableCouponCount = 0; //可用优惠券数量
    private int mUnuseableCouponCount = 0; //不可以用优惠券数量
    /**
     * Bound to the looper of the thread that creates the fragment; it only delays unusable-coupon
     * inserts, and onDestroy drops whatever is still pending.
     */
    private Handler mHandler = new Handler();
    private UserCouponAdapter mCouponAdapter;
    //自动输入couoponcode
    private String inviteview_couponcode;

    //是否进行了初始兑换
    private boolean mIsInitRedeem;

    /**
     * Server's valid_coupon_counts as a string, taken from the last list load or successful
     * redeem; updateDBcoupon compares it with the cached user info.
     */
    private String coupontext;
    /**
     * Signed vertical pixels scrolled since the list was last idle.
     */
    private int scrollDistance = 0;
    private LoadIndicatorView mLoadIndicator;

    /**
     * A null code is allowed: initData treats null, empty and blank codes alike and just loads the
     * list.
     */
    public static PromotionCouponFragment getInstance(@Nullable String coupon_code) {
        PromotionCouponFragment fragment = new PromotionCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COUPON_CODE, coupon_code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getGaScreenName() {
        return ScreenConstant.PROMO_CODE_PAGE;
    }

    @Override
    public void initData() {
        String inputCouponCode = "";
        if (getArguments() != null)
            inputCouponCode = getArguments().getString(COUPON_CODE, "");
        inviteview_couponcode = inputCouponCode;
        mCouponAdapter = new UserCouponAdapter(inputCouponCode, this, this);
        mCouponAdapter.setFragmentRef(this);
        mRvCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCoupon.setItemAnimator(new DefaultItemAnimator());
        mRvCoupon.setAdapter(mCouponAdapter);
        // 自动输入
        if (isEmptyCode(inviteview_couponcode)) {
            loadCoupons();
            mIsInitRedeem = false;
        } else {
            doRedeem(inviteview_couponcode);
            mIsInitRedeem = true;
        }
    }

    @Override
    public void initEvent() {
        mRvCoupon.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Resetting at idle makes the 150-pixel threshold apply to each scroll gesture on
                // its own.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollDistance = 0;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDistance += dy;
                // For example, three 60 px scroll events add up to 180, so the third hides the
                // keyboard; upward scrolls count too because of Math.abs.
                if (Math.abs(scrollDistance) > 150) {
                    ScreenUtil.hideSoftInput(getActivity());
                }
            }
        });

        mLoadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadCoupons();
            }
        });
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_promotion_coupon, container, false);
        mRvCoupon = (RecyclerView) rootView.findViewById(R.id.user_coupon_rv_couponlist);
        mTvEmpty = rootView.findViewById(R.id.user_coupon_tv_nocoupon);
        mLoadIndicator = (LoadIndicatorView) rootView.findViewById(R.id.user_coupon_loadview);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops a delayed insert posted by addCoupon from touching the adapter after the fragment
        // is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ScreenUtil.hideSoftInput(getActivity());
        // Detaching the adapter lets the RecyclerView let go of its row views, while
        // mCouponAdapter itself stays on the fragment.
        mRvCoupon.setAdapter(null);
    }


    @Override
    public void useCoupon(String useCouponDialogTitle, String useCouponDialogContent) {
        // Shows a one-button information dialog whose title and text come from fixed string
        // resources, not from the method's arguments.
        new DravoroMaterialDialog.Builder(mBaseActivity)
                .title(getString(R.string.promotion_coupondialog_tv1))
                .content(getString(R.string.promotion_coupondialog_tv2))
                .positiveButton(mBaseActivity.getString(R.string.invite_activity_dialog_sure), null)
                .build().show();
    }

    /**
     * 兑换Coupon
     */
    @Override
    public void doRedeem(final String couponcode) {
        if (isEmptyCode(couponcode)) return;
        // A position of -1 means the code is not in the list yet; any other value is the row to
        // scroll to and highlight.
        final int position = mCouponAdapter.getCouponPosition(couponcode); //检查是否重复
        if (position != -1) { //该优惠卷已经存在，播放动画显示
            String couponExistsMessage = getResources().getString(R.string._213998);
            showCouponAlreadyExistDialog(mBaseActivity, new DravoroMaterialDialog.OperationButtonListener() {
                @Override
                public void onButtonClicked(MaterialDialog dialog, View view) {
                    // Scrolls first so the highlighted row is on screen when the splash plays.
                    scrollModelVisiable(position);
                    mCouponAdapter.showSplashWithPosition(position);
                }
            }, couponExistsMessage);

        } else { //不存在，发送网络请求兑换
            HttpServiceCreator.create(AccountApi.class).requestRedeemCoupon(couponcode)
                    .observe(this, new ObserverWithProgressView<PromotionCouponLiseViewBean>(getLoadProgressView(), getNetworkErrorView()) {
                        @Override
                        public void dealSuccess(@NonNull PromotionCouponLiseViewBean value) {
                            super.dealSuccess(value);
                            new DravoroMaterialDialog.Builder(mBaseActivity)
                                    .content(R.string._213997).cancelable(true)
                                    .positiveButton(mBaseActivity.getString(R.string.confirm), null)
                                    .build().show();
                            // On an initial redeem the single-coupon insert is skipped and the
                            // whole list is fetched instead.
                            if (mIsInitRedeem) {
                                dealInitRedeem();
                                return;
                            } else {
                                PromotionCouponLiseViewBean.mResult result = value.result;
                                // Codes match ignoring case, so a code typed in any case still
                                // finds the returned coupon; every matching entry is added.
                                if (result.coupons != null) {
                                    coupontext = String.valueOf(result.valid_coupon_counts);
                                    for (CouponEntity cp : value.result.coupons) {
                                        if (TextUtils.equals(cp.code.toLowerCase(), couponcode.toLowerCase())) {
                                            addCoupon(cp);
                                        }
                                    }
                                }
                                // Checked again after inserting, because an unusable coupon leaves
                                // the usable count at zero.
                                setSoftInputStatus();

                                GTMUtils.pushEvent(ScreenConstant.PROMO_CODE_SCREEN, "Promo Code Redeemed", "Successful");
                                KTracker.triggerCustomEvent("PromoCode.RedeemStatus",
                                        "input", couponcode,
                                        "ifRedeem", "true",
                                        "couponbatch", getBatchId(value));
                            }
                        }


                        @Override
                        public boolean dealNotLogin(Resource<PromotionCouponLiseViewBean> resource) {
                            // Not-logged-in, other errors and plain failures all take the same
                            // path through handleFailed before the base class's own handling.
                            handleFailed(resource);
                            return super.dealNotLogin(resource);
                        }

                        @Override
                        public boolean dealOtherError(Resource<PromotionCouponLiseViewBean> resource) {
                            handleFailed(resource);
                            return super.dealOtherError(resource);
                        }

                        @Override
                        public boolean dealFailed(Resource<PromotionCouponLiseViewBean> resource) {
                            handleFailed(resource);
                            return super.dealFailed(resource);
                        }

                        private void handleFailed(Resource<PromotionCouponLiseViewBean> resource) {
                            // A failed initial redeem still loads the list, so the page is not
                            // left empty.
                            if (mIsInitRedeem) {
                                dealInitRedeem();
                            } else {
                                GTMUtils.pushEvent(ScreenConstant.PROMO_CODE_SCREEN, "Promo Code Redeemed", "Unsuccessful");
                                KTracker.triggerCustomEvent("PromoCode.RedeemStatus",
                                        "input", couponcode,
                                        "ifRedeem", "false",
                                        "reason", resource.getErrorCode(),
                                        "message", resource.getErrorMessage());
                            }
                        }

                        // Batch id of the first returned coupon, or "" when there are no coupons
                        // or the first is null; a null batch_id is passed on as null.
                        private String getBatchId(PromotionCouponLiseViewBean value) {
                            if (value != null && value.result != null && value.result.coupons != null && !value.result.coupons.isEmpty()) {
                                CouponEntity cp = value.result.coupons.get(0);
                                if (cp == null) return "";
                                return cp.batch_id;
                            }
                            return "";
                        }
                    });
        }
    }

    private void addCoupon(final CouponEntity couponEntity) {
        mTvEmpty.setVisibility(View.GONE);
        if (couponEntity.usable) {
            mUseableCouponCount++;
            // A usable coupon goes in at position 1, right after the leading row, so the newest is
            // shown first. The count is raised before the insert so later title positions include
            // it.
            mCouponAdapter.addCouponsAtPosition(couponEntity, 1);
        } else {
            mUnuseableCouponCount++;
            insertUnuseableTitle();
            // Scrolls toward the target slot now and inserts 500 ms later; the runnable reads the
            // counts when it runs. With 2 usable coupons the title sits at 3 and the new coupon
            // goes to 4.
            mRvCoupon.smoothScrollToPosition(getInsertTitlePosition() + 1);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCouponAdapter.addCouponsAtPosition(couponEntity, getInsertTitlePosition() + 1);
                }
            }, 500);
        }
        updateDBcoupon();
    }


    /**
     * One leading row plus every usable coupon; for example, 3 usable coupons put the title at
     * position 4.
     */
    private int getInsertTitlePosition() {
        return mUseableCouponCount + 1;
    }

    private void insertUnuseableTitle() {
        // Adds the title at most once per fragment instance, since haveShowtitle is never cleared.
        // The title is then also counted in mUnuseableCouponCount.
        if (!haveShowtitle && mUnuseableCouponCount > 0) {
            mCouponAdapter.addUnuseableCouponTitle(getInsertTitlePosition());
            mUnuseableCouponCount++; //不可用标题加1
            haveShowtitle = true;
        }
    }

    /**
     * 检查code是否为空
     */
    private boolean isEmptyCode(String code) {
        // Whitespace-only codes count as empty, so they are neither looked up nor sent.
        if (code == null) return true;
        return TextUtils.isEmpty(code.trim());
    }

    /**
     * 重新加载page
     */
    private void loadCoupons() {
        HttpServiceCreator.create(AccountApi.class)
                .requestCouponInfo()
                .observe(this, new ObserverWithIndicator<PromotionCouponLiseViewBean>(mLoadIndicator, getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull PromotionCouponLiseViewBean value) {
                        super.dealSuccess(value);
                        showCoupons(value);
                    }
                });
    }

    /**
     * 显示数据
     */
    private void showCoupons(final PromotionCouponLiseViewBean couponViewBean) {
        // Empty list: the counts and adapter rows are left as they were; only the count text and
        // the empty view change.
        if (CommonUtil.checkListEmpty(couponViewBean.result.coupons)) {
            coupontext = String.valueOf(couponViewBean.result.valid_coupon_counts);
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            ArrayList<CouponEntity> useableCoupons = new ArrayList<CouponEntity>();
            ArrayList<CouponEntity> unuseableCoupons = new ArrayList<CouponEntity>();
            coupontext = String.valueOf(couponViewBean.result.valid_coupon_counts);
            for (CouponEntity couponListModel : couponViewBean.result.coupons) {
                if (couponListModel.usable) {
                    useableCoupons.add(couponListModel);
                } else {
                    unuseableCoupons.add(couponListModel);
                }
            }

            // The counts are replaced, not added to, on each load.
            mUseableCouponCount = useableCoupons.size();
            mUnuseableCouponCount = unuseableCoupons.size();

            // Usable coupons are appended first, so the title position usable+1 falls right after
            // them and unusable coupons are appended below it.
            for (CouponEntity couponEntity : useableCoupons) {
                mCouponAdapter.addCoupon(couponEntity);
            }

            for (CouponEntity couponEntity : unuseableCoupons) {
                insertUnuseableTitle();
                mCouponAdapter.addCoupon(couponEntity);
            }

            if (couponViewBean.result.coupons.size() == 0) {
                mTvEmpty.setVisibility(View.VISIBLE);
            } else {
                mTvEmpty.setVisibility(View.GONE);
                // The instruction row is appended after every coupon, so it ends the list.
                mCouponAdapter.addInstructionModel(getContext());
            }
            ScreenUtil.hideSoftInput(getContext());
        }
        // The cached count is also synced when the list is empty, from the server count too.
        updateDBcoupon();
        setSoftInputStatus();
    }

    private void updateDBcoupon() {
        // Looks the account service up through the router by name and uses the returned user info
        // without a null check.
        IAccountInfoService accountInfoService = KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl");
        UserInfoBean.UserInfo mUserInfo = accountInfoService.getUserAccountInfo();
        // Writes the cache only when the count string differs; TextUtils.equals treats two nulls
        // as equal.
        if (!TextUtils.equals(coupontext, mUserInfo.valid_coupons)) {
            mUserInfo.valid_coupons = coupontext;
            // 更新用户信息
            UserAccountCacheCenter.getInstance().updateUserInfo(mUserInfo);

        }
    }

    /**
     * 处理初始化兑换
     */
    private void dealInitRedeem() {
        // The full load replaces the single-coupon insert; clearing the flag makes later redeems
        // from the input row insert single coupons.
        loadCoupons();
        mIsInitRedeem = false;

    }

    /**
     * 控制兑换栏的输入状态
     */
    private void setSoftInputStatus() {
        // Only with no usable coupon does the input field get focus and the keyboard; failures to
        // show the keyboard are swallowed.
        if (mUseableCouponCount == 0) {
            final View editText = mCouponAdapter.getInputEditText();
            // The view is made focusable first because requestFocus does nothing on a view that
            // cannot take focus.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            try {
                InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(editText, 0);
            } catch (Exception ex) {
                // 忽略软键盘弹出失败
            }
        }
    }

    /**
     * 显示优惠卷已经存在的dialog
     */
    private void showCouponAlreadyExistDialog(Context mContext, DravoroMaterialDialog.OperationButtonListener operationButtonListener, String mTitle) {
        // Not cancelable, so the dialog can only be closed with its button, whose listener does
        // the scroll and highlight.
        new DravoroMaterialDialog.Builder(mContext)
                .content(mTitle)
                .cancelable(false)
                .positiveButton(mContext.getString(R.string.common_yes), operationButtonListener)
                .build().show();

    }

    /**
     * 滚动优惠卷列表，让指定位置的优惠卷可见
     */
    private void scrollModelVisiable(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) (mRvCoupon.getLayoutManager());
        //当前的列表中第一个显示view
        int lastVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        //当前的列表中最后一个显示的view
        int firstVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

        // lastVisiblePosition holds the first fully visible position and firstVisiblePosition the
        // last. If the target lies within that range nothing moves; otherwise it is scrolled to
        // the top edge with offset 0.
        if (position >= lastVisiblePosition && position <= firstVisiblePosition) return;
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

}
