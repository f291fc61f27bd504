/*
 * Lists the signed-in user's coupons and lets them redeem a new code. A GET fills the adapter with
 * usable coupons first, then one title row, then unusable ones, and two counters map each section
 * to adapter positions. Redeeming posts the code to the same endpoint and inserts each returned
 * match through addCoupon. Loads and inserts copy the server's valid-coupon count into the cached
 * user info, and after loading or redeeming the keyboard opens when no usable coupon is listed.
 */
package com.ralvonex.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.account.UserInfoBean;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.adapter.CouponAdapter.PayUseCouponAdapter;
import com.ralvonex.adapter.CouponAdapter.RedeemModel;
import com.ralvonex.adapter.CouponAdapter.UserCouponAdapter;
import com.ralvonex.base.BaseFragment;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.data.account.UserAccountCacheCenter;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.ralvonex.net.netbeans.PromotionCouponLiseViewBean;
import com.dravoro.account_external.bean.CouponEntity;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.dialog.DialogManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

/**
 * 优惠码页面
 */

public class PromotionCouponFragment extends BaseFragment implements
        PayUseCouponAdapter.UseCouponItf, RedeemModel.RedeemItf {
    private RecyclerView mRvCoupon;
    private LoadIndicatorView mLoadIndicator;
    private TextView mTvEmpty;
    /**
     * Set after the unusable-section title row is inserted, so that row is added at most once for
     * the life of this fragment.
     */
    private boolean haveShowtitle = false;
    private UserCouponAdapter mCouponAdapter;
    /**
     * Usable coupons are placed from adapter position 1, so they occupy positions 1 through this
     * count.
     */
    private int mUseableCouponCount = 0;
    /**
     * Counts unusable coupon rows, and also the title row once insertUnuseableTitle adds it.
     */
    private int mUnuseableCouponCount = 0;
    private Handler mHandler = new Handler();
    private DravoroMaterialDialog.Builder mBuilder;
    /**
     * Sum of dy since the list last went idle, so scrolling back and forth within one gesture
     * partly cancels out.
     */
    private int scrollDistance = 0;
    /**
     * Server-reported valid coupon count as text; updateDBcoupon copies it into the cached user
     * info.
     */
    private String coupontext;
    private String inviteview_couponcode;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_promotion_coupon, container, false);
        mRvCoupon = (RecyclerView) rootview.findViewById(R.id.user_coupon_rv_couponlist);
        mTvEmpty = (TextView) rootview.findViewById(R.id.user_coupon_tv_nocoupon);
        mLoadIndicator = (LoadIndicatorView) rootview.findViewById(R.id.user_coupon_loadview);
        return rootview;
    }

    @Override
    protected void initData() {
        // Null when the activity was started without a "coupon_code" extra; it is passed as-is to
        // the adapter.
        inviteview_couponcode= getActivity().getIntent().getStringExtra("coupon_code");
        mCouponAdapter = new UserCouponAdapter(inviteview_couponcode,this, this);
        mRvCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCoupon.setItemAnimator(new DefaultItemAnimator());
        mRvCoupon.setAdapter(mCouponAdapter);
        loadCoupons();
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.PROMO_CODE_PAGE;
    }

    private void loadCoupons() {
        mLoadIndicator.setLoadingMode();
        // Success sets the loaded state before filling the list; each failure path sets a failed
        // or error state, from which the reload listener calls this again.
        HttpClient.get(HMApi.COUPONS, new JsonCallback<PromotionCouponLiseViewBean>(PromotionCouponLiseViewBean.class, mBaseActivity) {
            @Override
            public void onSuccess(PromotionCouponLiseViewBean data) {
                mLoadIndicator.setLoadSuccessMode();
                showCoupons(data);
            }

            @Override
            public void onFailed(HttpException e, String errorMsg) {
                mLoadIndicator.setLoadFailedMode();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                mLoadIndicator.setErrorCodeMode();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                mLoadIndicator.setErrorCodeMode();
                return false;
            }
        });
    }

    private int getInsertTitlePosition() {
        // The title row goes right after the last usable coupon; with 3 usable coupons at
        // positions 1 to 3 it lands at 4.
        return mUseableCouponCount + 1;
    }

    private void insertUnuseableTitle() {
        // Adds the title only when unusable coupons exist and it is not already shown, then counts
        // it as an unusable-section row so later positions stay aligned.
        if (!haveShowtitle && mUnuseableCouponCount > 0) {
            mCouponAdapter.addUnuseableCouponTitle(getInsertTitlePosition());
            mUnuseableCouponCount++;
            haveShowtitle = true;
        }
    }

    private void showCoupons(PromotionCouponLiseViewBean data) {
        if (!CommonUtil.checkListEmpty(data.result.coupons)) {
            ArrayList<CouponEntity> usableCoupons = new ArrayList<>();
            ArrayList<CouponEntity> unUsableCoupons = new ArrayList<>();

            coupontext = String.valueOf(data.result.valid_coupon_counts);
            for (CouponEntity coupon : data.result.coupons) {
                if (coupon.usable) {
                    usableCoupons.add(coupon);
                } else {
                    unUsableCoupons.add(coupon);
                }
            }
            // Both counts are set before any row is added, so insertUnuseableTitle sees a positive
            // unusable count during the second loop.
            mUseableCouponCount = usableCoupons.size();
            mUnuseableCouponCount = unUsableCoupons.size();
            for (CouponEntity coupon : usableCoupons) {
                mCouponAdapter.addCoupon(coupon);
            }
            for (CouponEntity coupon : unUsableCoupons) {
                // Runs for each unusable coupon but acts only on the first: with 2 usable and 3
                // unusable, the title lands at 3 and unusable rows at 4 to 6.
                insertUnuseableTitle();
                mCouponAdapter.addCoupon(coupon);
            }
            if (data.result.coupons.size() == 0) {
                mTvEmpty.setVisibility(View.VISIBLE);
            } else {
                mTvEmpty.setVisibility(View.GONE);
                // The instruction row is added only when at least one coupon was listed, after all
                // coupon rows.
                mCouponAdapter.addInstructionModel(getContext());
            }
            // Hides the keyboard when coupons are shown; the else branch instead focuses the
            // keyboard on the adapter's input field for an empty list.
            ScreenUtil.hideSoftInput(getContext());
        } else {
            coupontext = String.valueOf(data.result.valid_coupon_counts);
            mTvEmpty.setVisibility(View.VISIBLE);
            ScreenUtil.showSoftInput(getActivity(), mCouponAdapter.getInputEditText());
        }
        // Runs on both paths. Both branches set coupontext from the server count.
        updateDBcoupon();
        // Opens the keyboard again when the loaded list had no usable coupon, even on the
        // non-empty path.
        setSoftInputStatus();
    }

    private void addCoupon(final CouponEntity coupon) {
        mTvEmpty.setVisibility(View.GONE);
        // New usable coupons go to position 1, the top of the usable section, which pushes the
        // title and unusable rows down by one.
        if (coupon.usable) {
            mUseableCouponCount++;
            mCouponAdapter.addCouponsAtPosition(coupon, 1);
        } else {
            // Counted before insertUnuseableTitle so the first unusable coupon on a list that had
            // none still passes its count check and gets a title.
            mUnuseableCouponCount++;
            insertUnuseableTitle();
            // Scrolls to the slot just after the title; with 2 usable coupons the title is at 3
            // and the target is 4.
            mRvCoupon.smoothScrollToPosition(getInsertTitlePosition() + 1);
            // insert after the scroll has had time to run
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The position is read when the runnable runs, so it reflects any counter
                    // changes made during the delay.
                    mCouponAdapter.addCouponsAtPosition(coupon, getInsertTitlePosition() + 1);
                }
            }, 500);
        }
        updateDBcoupon();
    }

    @Override
    public void onDestroy() {
        // Drops a pending delayed insert so it cannot touch the adapter after the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initEvent() {
        mRvCoupon.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollDistance=0;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDistance += dy;
                // Hides the keyboard once one gesture has moved more than 150 pixels in either
                // direction.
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

    private void scrollModelVisiable(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvCoupon.getLayoutManager();
        int fistPos = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastPos = layoutManager.findLastCompletelyVisibleItemPosition();
        if (position < fistPos || position > lastPos) {
            // Brings the row to the top of the list only when it is not already fully visible, so
            // a partly clipped row also scrolls.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void doRedeem(final String coupon) {
        // Ignores null, empty and whitespace-only input without any request.
        if (coupon == null || TextUtils.isEmpty(coupon.trim())) {
            return;
        }
        // A result other than -1 means the adapter already holds this code, so no request is sent
        // and the existing row is shown instead.
        final int position = mCouponAdapter.getCouponPosition(coupon);
        if (position != -1) {
            String content = getResources().getString(R.string.coupon_already_redeem);
            DialogManager.showCouponAlerdayExistDialog(mBaseActivity, new DravoroMaterialDialog.OperationButtonListener() {
                @Override
                public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                    scrollModelVisiable(position);
                    mCouponAdapter.showSplashWithPosition(position);
                }
            }, content);
            return;
        }
        mBaseActivity.showMdProgressDialog();
        RequestParams params = new RequestParams();
        params.addBodyParameter("coupon_code", coupon);
        // Posts the typed code to the endpoint the list loads from; returned coupons are matched
        // against it below.
        HttpClient.post(HMApi.COUPONS, params, new JsonCallback<PromotionCouponLiseViewBean>(PromotionCouponLiseViewBean.class, mBaseActivity) {
            @Override
            public void onSuccess(PromotionCouponLiseViewBean data) {
                mBaseActivity.dismissMdProgressDialog();
                new DravoroMaterialDialog.Builder(mBaseActivity)
                        .content(R.string.coupon_user_redeem_success).positiveButton(mBaseActivity.getString(R.string.confirm), null)
                        .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                        .cancelable(true).build().show();
                // Without a coupon list, neither the count nor the rows change, but the success
                // dialog and tracking still happen.
                if (data.result.coupons != null) {
                    coupontext = String.valueOf(data.result.valid_coupon_counts);
                    for (CouponEntity c : data.result.coupons) {
                        // Matches case-insensitively, and every match is inserted and tracked, so
                        // a response with two entries for the code adds two rows.
                        if (TextUtils.equals(c.code.toLowerCase(), coupon.toLowerCase())) {
                            addCoupon(c);
                            MixpanelUtil.trackPromoCodeRedeemed("Promo Code Page", c);
                        }
                    }
                }
                // Reopens the keyboard when there are still no usable coupons, as happens after
                // redeeming an unusable one.
                setSoftInputStatus();

                GTMUtils.pushEvent(ScreenConstant.PROMO_CODE_SCREEN, "Promo Code Redeemed", "Successful");
            }

            @Override
            public void onFailed(HttpException e, String errorMsg) {
                mBaseActivity.dismissMdProgressDialog();
                mBaseActivity.showHttpError(e.getMessage());
                GTMUtils.pushEvent(ScreenConstant.PROMO_CODE_SCREEN, "Promo Code Redeemed", "Unsuccessful");
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                GTMUtils.pushEvent(ScreenConstant.PROMO_CODE_SCREEN, "Promo Code Redeemed", "Unsuccessful");
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                GTMUtils.pushEvent(ScreenConstant.PROMO_CODE_SCREEN, "Promo Code Redeemed", "Unsuccessful");
                return false;
            }
        });
    }


    private void updateDBcoupon(){
        UserInfoBean.UserInfo info = UserAccountCacheCenter.getInstance().getUserInfo();
        // Writes to the cache only when the text differs; TextUtils.equals treats two nulls as
        // equal.
        if(!TextUtils.equals(coupontext,info.valid_coupons)){
            info.valid_coupons = coupontext;
            UserAccountCacheCenter.getInstance().updateUserInfo(info);
        }
    }

    @Override
    public void useCoupon(String version, String code) {
        // The builder is created on first use; each call builds and shows a fresh dialog whose
        // content does not depend on the arguments.
        if (mBuilder == null) {
            mBuilder = new DravoroMaterialDialog.Builder(getActivity())
                    .title(getString(R.string.promotion_coupondialog_tv1))
                    .titleFont(Typeface.DEFAULT_BOLD).buttonFont(Typeface.DEFAULT_BOLD).bodyFont(Typeface.DEFAULT)
                    .content(getString(R.string.promotion_coupondialog_tv2))
                    .positiveButton(getString(R.string.invite_activity_dialog_sure), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                            dialog.dismiss();
                        }
                    });
        }
        mBuilder.build().show();
    }

    private void setSoftInputStatus() {
        // Only a zero usable count opens the keyboard, focused on the adapter's input field; any
        // other count leaves it as is.
        if (mUseableCouponCount == 0) {
            ScreenUtil.showSoftInput(getActivity(), mCouponAdapter.getInputEditText());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ScreenUtil.hideSoftInput(getActivity());
        mRvCoupon.setAdapter(null);
    }
}
