/*
 * Renders one passphrase coupon as an Epoxy list item that can open into a list of the coupon's
 * batches. bind fills the top views from mCoupon and colors them from mUseable. It then lays out
 * the top and center for the current mIsExpanded state. The bottom toggle flips that flag and
 * redraws the button, top and center in place, without a rebind. The center LinearLayout is
 * rebuilt from freshly inflated rows on each redraw: one summary row when collapsed, one row per
 * RightBatch when expanded. Taps open a tips bottom sheet, open a web page for a batch link, or
 * pass the code and batch id to the mUseCoupon callback.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_external.bean.CouponEntity;
import com.dravoro.account_external.bean.RightBatch;
import com.dravoro.account_implementation.R;
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialog;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.galileo.click_tracker.ClickEventRegistry;
import com.dravoro.galileo.schema.event_data.CouponData;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.widget.image.KImageView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The attributes below are supplied from outside through the PassphraseCouponModelBuilder setters
 * of the same names, and bind reads them.
 */
@EpoxyModelClass
public class PassphraseCouponModel extends EpoxyModelWithHolder<PassphraseCouponModel.PassphraseHolder> {

    /**
     * Must be non-null before bind, because nearly every init method reads it without a check.
     */
    @EpoxyAttribute
    CouponEntity mCoupon;
    @EpoxyAttribute
    int mItemType;
    /**
     * Sets the top text colors, the IfAvailable tracking flag and whether a content tap reaches
     * mUseCoupon; the tips icon and the collapsed-row colors follow mCoupon.usable instead.
     */
    @EpoxyAttribute
    boolean mUseable;
    @EpoxyAttribute
    boolean mIsSelect;
    /**
     * Read in addTrackInfo to register the click event; the weak reference keeps the model from
     * holding the fragment reachable.
     */
    @EpoxyAttribute
    WeakReference<Fragment> mFragmentRef;
    /**
     * May be null, in which case a content tap does nothing.
     */
    @EpoxyAttribute
    RedeemModel.UseCouponItf mUseCoupon;
    /**
     * Any queued callbacks on it are removed in unbind.
     */
    private Handler mHandler = new Handler();
    private PassphraseHolder mPassphraseHolder;
    /**
     * Starts collapsed and is not reset in bind, so rebinding the same model instance keeps the
     * state last chosen with the toggle.
     */
    private boolean mIsExpanded = false;

    @Override
    public int getDefaultLayout() {
        return R.layout.item_passphrase_coupon;
    }

    @Override
    public PassphraseHolder createNewHolder(@NonNull ViewParent parent) {
        return new PassphraseHolder();
    }

    @Override
    public void bind(PassphraseHolder holder) {
        // Kept until unbind clears it.
        mPassphraseHolder = holder;

        // top code + expire info
        initCouponCode(holder.mTvCode, mCoupon.code);
        initMaxCouponCount(holder.mTvMaxUseCount);
        initEndDate(holder.mTvExpire, mCoupon.end_time);
        initTipsIcon(holder.mIvTips);
        initDiscountDes(holder.mTvDiscountDes);
        initCouponsDes(holder.mTvDesc);

        // top part view
        updateTopView(holder);

        // top part color
        initPassphraseTopColor(holder);

        // center expand and collapse content
        updateCenterView(holder);

        // bottom btn part
        initExpandBtnView(holder);

        // Builds a new dialog on every tap, titled from a string resource with mCoupon.desc as the
        // body.
        holder.mIvTips.setOnClickListener(v -> {
            CustomBottomSheetDialog dialog = new CustomBottomSheetDialog(v.getContext(), holder.mIvTips.getContext().getString(R.string._77472), mCoupon.desc);
            dialog.show();
        });

        // expand and collapse button click
        holder.mllExpandCollapse.setOnClickListener(v -> {
            // The flag is flipped first so that the three redraws below all read the new state.
            mIsExpanded = !mIsExpanded;
            updateExpandBtnView(holder);
            updateTopView(holder);
            updateCenterView(holder);
        });
        // Exposure and click tracking attach to the toggle area, not to the content area.
        addTrackInfo(holder.mllExpandCollapse);
        // use the coupon on content click
        holder.mLlContent.setOnClickListener(v -> {
            // Taps on unusable coupons are ignored; the callback gets only the code and the batch
            // id, not the whole entity.
            if (mUseCoupon != null && mUseable) {
                mUseCoupon.useCoupon(mCoupon.code, mCoupon.batch_id);
            }
        });
    }

    /**
     * Reports the toggle under PromoCode_Select_LIST to two trackers. KTracker gets the batch id
     * as object id, plus extras for availability, the unusable reason (an empty string when null),
     * the code and the business type. ClickEventRegistry, tied to the fragment from mFragmentRef,
     * gets the batch id and the code.
     */
    private void addTrackInfo(View vTarget) {
        KTracker.trackModule(vTarget, "PromoCode_Select_LIST")
                .setObjectId(KTracker.ObjectType.withCustomKey("couponbatch_"), mCoupon.batch_id)
                .addExtraData(MapUtils2.mapOf("IfAvailable", mUseable ? "True" : "False",
                        "UnavailableReasonID", mCoupon.unusable_type,
                        "UnavailableReasonText", mCoupon.reason == null ? "" : mCoupon.reason,
                        "coupon_batch_id", mCoupon.batch_id,
                        "passphrase_code", mCoupon.code,
                        "coupon_type", mCoupon.business_type))
                .trackExposure()
                .trackClick();
        ClickEventRegistry.Companion.on(mFragmentRef.get()).componentName("ConstraintLayout")
                .eventData(new CouponData.Builder().couponBatchId(mCoupon.batch_id).passphraseCode(mCoupon.code)
                        .build()).click("PromoCode_Select_LIST");
    }

    @Override
    public void unbind(PassphraseHolder holder) {
        super.unbind(holder);
        // Drops pending handler work and the holder reference, so nothing touches the views after
        // they are recycled.
        mHandler.removeCallbacksAndMessages(null);
        mPassphraseHolder = null;
    }

    private void initCouponCode(KTextView tvCode, String coupon) {
        // A null or empty code hides the view; because holders are recycled, the other branch must
        // set VISIBLE back explicitly.
        if (TextUtils.isEmpty(coupon)) {
            tvCode.setVisibility(View.GONE);
        } else {
            tvCode.setVisibility(View.VISIBLE);
            tvCode.setText(coupon);
        }
    }

    /**
     * Shared by the top part, the collapsed row and the batch rows. A non-empty end time becomes a
     * resource label, a space, and the result of CommonUtil.convertDateWithLocalTimeZone; an empty
     * one hides the view.
     */
    private void initEndDate(KTextView tvEndDate, String endDate) {
        if (TextUtils.isEmpty(endDate)) {
            tvEndDate.setVisibility(View.GONE);
        } else {
            tvEndDate.setVisibility(View.VISIBLE);
            tvEndDate.setText(tvEndDate.getContext().getString(R.string._3169) + " " + CommonUtil.convertDateWithLocalTimeZone(endDate, tvEndDate.getContext()));
        }
    }

    private void initMaxCouponCount(KTextView tvMaxCount) {
        // Only a negative max_use_times hides the count, and zero is still shown. For example, 0
        // gives the label followed by ": 0", and 3 gives ": 3".
        if (mCoupon.max_use_times < 0) {
            tvMaxCount.setVisibility(View.GONE);
        } else {
            tvMaxCount.setVisibility(View.VISIBLE);
            tvMaxCount.setText(tvMaxCount.getContext().getString(R.string._226408) + ": " + mCoupon.max_use_times);
        }
    }

    private void initPassphraseTopColor(PassphraseHolder holder) {
        // Both branches set every color because recycled holders can carry colors from an earlier
        // coupon. The unusable branch paints all five views one color and returns early.
        if (!mUseable) {
            holder.mTvCode.setTextColor(0xFFA8A8A8);
            holder.mTvExpire.setTextColor(0xFFA8A8A8);
            holder.mTvMaxUseCount.setTextColor(0xFFA8A8A8);
            holder.mTvDiscountDes.setTextColor(0xFFA8A8A8);
            holder.mTvDesc.setTextColor(0xFFA8A8A8);
            return;
        }
        holder.mTvCode.setTextColor(0xFF212121);
        holder.mTvDiscountDes.setTextColor(0xFFFF5B00);
        holder.mTvExpire.setTextColor(0xFF757575);
        holder.mTvMaxUseCount.setTextColor(0xFF757575);
        holder.mTvDesc.setTextColor(0xFF757575);
    }

    private void initExpandBtnView(PassphraseHolder holder) {
        // With no batches there is nothing to expand, so the toggle is hidden; otherwise its label
        // and chevron are synced to mIsExpanded.
        if (mCoupon.passphrase_info_list == null || mCoupon.passphrase_info_list.size() <= 0) {
            holder.mllExpandCollapse.setVisibility(View.GONE);
        } else {
            holder.mllExpandCollapse.setVisibility(View.VISIBLE);
            updateExpandBtnView(holder);
        }
    }

    private void updateExpandBtnView(PassphraseHolder holder) {
        KTextView tvExpand = holder.mTvExpandCollapse;
        // The label resource and the chevron both follow mIsExpanded: expanded shows the up
        // chevron, collapsed shows the down one.
        tvExpand.setText(mIsExpanded ?
                tvExpand.getContext().getString(com.dravoro.base_library.R.string._222021) :
                tvExpand.getContext().getString(com.dravoro.base_library.R.string._222020));
        holder.mIvExpandCollapse
                .setImageResource(mIsExpanded ? R.drawable.icon_navigation_chevron_up : R.drawable.icon_navigation_chevron_down);
    }

    private void initTipsIcon(KImageView ivTips) {
        // Visibility follows the coupon's own usable flag, not mUseable.
        if (mCoupon.usable) {
            ivTips.setVisibility(View.VISIBLE);
        } else {
            ivTips.setVisibility(View.GONE);
        }
    }

    private void initDiscountDes(KTextView tvDiscount) {
        if (TextUtils.isEmpty(mCoupon.discount_desc)) {
            tvDiscount.setVisibility(View.GONE);
        } else {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(mCoupon.discount_desc);
        }
    }

    private void initCouponsDes(KTextView tvDesc) {
        if (TextUtils.isEmpty(mCoupon.desc)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(mCoupon.desc);
        }
    }

    private void updateCenterView(PassphraseHolder holder) {
        if (mIsExpanded) {
            updateExpandCenterView(holder);
        } else {
            updateCollapsedCenterView(holder);
        }
    }

    private void updateTopView(PassphraseHolder holder) {
        // Only one of the two top containers is visible at a time, chosen by mIsExpanded.
        if (mIsExpanded) {
            holder.mCollapseTopParent.setVisibility(View.GONE);
            holder.mExpandTopParent.setVisibility(View.VISIBLE);
        } else {
            holder.mExpandTopParent.setVisibility(View.GONE);
            holder.mCollapseTopParent.setVisibility(View.VISIBLE);
        }
    }

    private void updateCollapsedCenterView(PassphraseHolder holder) {
        // Clearing first is required, because rows are appended with addView; without it, each
        // toggle or rebind would stack another copy.
        holder.mLlCenter.removeAllViews();

        View view = createCollapsedCenterItemView(holder.mLlCenter.getContext());
        holder.mLlCenter.addView(view);
    }

    private void updateExpandCenterView(PassphraseHolder holder) {
        holder.mLlCenter.removeAllViews();
        List<RightBatch> batches = mCoupon.passphrase_info_list;
        // With no batches, the center stays empty after the clear.
        if (batches == null || batches.isEmpty()) {
            return;
        }
        for (int i = 0; i < batches.size(); i++) {
            View view = createBatchItemView(holder.mLlCenter.getContext(), batches.get(i));
            holder.mLlCenter.addView(view);
        }
    }

    private View createCollapsedCenterItemView(Context context) {
        // A new view is inflated on each call, so colors below only need setting in the unusable
        // case; usable rows keep the layout defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.item_passphrase_collpase_center_view, null, false);
        KTextView tvCode = view.findViewById(R.id.item_passphrase_tv_code);
        KTextView tvMaxCount = view.findViewById(R.id.item_passphrase_max_count);
        KTextView tvExpire = view.findViewById(R.id.item_passphrase_tv_expire);
        initMaxCouponCount(tvMaxCount);
        initEndDate(tvExpire, mCoupon.end_time);
        // The label is only added in front of a non-empty code. The code view is therefore hidden
        // when mCoupon.code is empty.
        initCouponCode(tvCode, TextUtils.isEmpty(mCoupon.code) ? mCoupon.code : view.getContext().getString(R.string.coupon_promo_code) + " " + mCoupon.code);

        // Follows mCoupon.usable, while the top part follows mUseable.
        if (!mCoupon.usable) {
            tvCode.setTextColor(0xFFA8A8A8);
            tvMaxCount.setTextColor(0xFFA8A8A8);
            tvExpire.setTextColor(0xFFA8A8A8);
        }
        return view;
    }

    /**
     * Builds one expanded row from a RightBatch: the discount and special descriptions as given, a
     * minimum-spend line, the end date, an "applicable to" line and an optional link.
     */
    private View createBatchItemView(Context context, RightBatch rightBatch) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_passphrase_batch, null, false);
        KTextView tvPrice = view.findViewById(R.id.item_passphrase_tv_price);
        KTextView tvDes = view.findViewById(R.id.item_passphrase_tv_desc);
        KTextView tvPlatFormDes = view.findViewById(R.id.item_passphrase_platform);
        KTextView tvSpend = view.findViewById(R.id.item_passphrase_min_spent);
        KTextView tvEndTime = view.findViewById(R.id.item_passphrase_end_date);
        KTextView tvNonApplicableActivity = view.findViewById(R.id.item_passphrase_non_applicable);
        setNonApplicableActivityListBtn(tvNonApplicableActivity, rightBatch);
        tvPrice.setText(rightBatch.discount_desc);
        tvDes.setText(rightBatch.special_desc);
        // Fills the named placeholders currency and amount from the batch's minimum purchase
        // fields. The next line hides the view when the amount is empty, so text built from an
        // empty amount is never shown.
        tvSpend.setText(StringUtils.getStringByPlaceHolder(context, R.string._109553, new String[]{"currency", "amount"}, new Object[]{rightBatch.min_purchase_currency, rightBatch.min_purchase_amount}));
        initEndDate(tvEndTime, rightBatch.end_time);
        tvSpend.setVisibility(TextUtils.isEmpty(rightBatch.min_purchase_amount) ? View.GONE : View.VISIBLE);

        // The label is added even when desc is empty, but the next line then hides the view.
        tvPlatFormDes.setText(tvPlatFormDes.getContext().getString(R.string.coupon_applicable_to) + " " + rightBatch.desc);
        tvPlatFormDes.setVisibility(TextUtils.isEmpty(rightBatch.desc) ? View.GONE : View.VISIBLE);
        // Unusable batches dim all six views, including the link, which overrides any color set
        // from bottom_link.
        if (!rightBatch.usable) {
            tvPrice.setTextColor(0xFFA8A8A8);
            tvDes.setTextColor(0xFFA8A8A8);
            tvPlatFormDes.setTextColor(0xFFA8A8A8);
            tvSpend.setTextColor(0xFFA8A8A8);
            tvEndTime.setTextColor(0xFFA8A8A8);
            tvNonApplicableActivity.setTextColor(0xFFA8A8A8);
        }

        return view;
    }

    /**
     * A non-null bottom_link shows the link and applies its color and text only when those strings
     * are non-empty, so the layout defaults stay otherwise. A null link hides the view and removes
     * its listener.
     */
    private void setNonApplicableActivityListBtn(KTextView tvNonApplicableActivity, RightBatch batch) {
        if (batch.bottom_link != null) {
            tvNonApplicableActivity.setVisibility(View.VISIBLE);
            if (!batch.bottom_link.text_color.isEmpty()) {
                tvNonApplicableActivity.setTextColor(Color.parseColor(batch.bottom_link.text_color));
            }
            if (!batch.bottom_link.text.isEmpty()) {
                tvNonApplicableActivity.setText(batch.bottom_link.text);
            }
            // The tap opens the link URL through the WebViewService looked up from KRouter at
            // click time, with the URL first adjusted by UrlUtils for the current language.
            tvNonApplicableActivity.setOnClickListener((v) -> {
                Context context = tvNonApplicableActivity.getContext();
                KRouter.get().getService(IWebViewService.class, "WebViewService")
                        .startWebViewPage(context, UrlUtils.changeUrl2CurLanguage(context, batch.bottom_link.url));
            });
        } else {
            tvNonApplicableActivity.setVisibility(View.GONE);
            tvNonApplicableActivity.setOnClickListener(null);
        }
    }

    /**
     * Caches the item layout's views once per inflated item view, so bind can reuse them across
     * models.
     */
    public static class PassphraseHolder extends EpoxyHolder {
        /**
         * The whole card; tapping it uses the coupon.
         */
        ConstraintLayout mLlContent;
        ConstraintLayout mExpandTopParent;
        KTextView mTvCode;
        KTextView mTvExpire;
        KImageView mIvTips;
        KTextView mTvMaxUseCount;

        ConstraintLayout mCollapseTopParent;
        KTextView mTvDiscountDes;
        KTextView mTvDesc;

        /**
         * The bottom toggle area, where the expand click and tracking attach.
         */
        ConstraintLayout mllExpandCollapse;
        KTextView mTvExpandCollapse;
        KImageView mIvExpandCollapse;

        /**
         * The container whose children are rebuilt on every redraw.
         */
        LinearLayout mLlCenter;

        @Override
        public void bindView(View itemView) {
            mLlContent = itemView.findViewById(R.id.item_passphrase_ll_content);
            mExpandTopParent = itemView.findViewById(R.id.item_expand_top_parent);
            mTvCode = itemView.findViewById(R.id.item_passphrase_tv_code);
            mTvExpire = itemView.findViewById(R.id.item_passphrase_tv_expire);
            mIvTips = itemView.findViewById(R.id.item_passphrase_imv_tips);
            mTvMaxUseCount = itemView.findViewById(R.id.item_passphrase_max_count);

            mCollapseTopParent = itemView.findViewById(R.id.item_collapse_top_parent);
            mTvDiscountDes = itemView.findViewById(R.id.item_coupon_discount_des);
            mTvDesc = itemView.findViewById(R.id.item_coupon_tv_desc);

            mllExpandCollapse = itemView.findViewById(R.id.item_passphrase_ll_bottom);
            mTvExpandCollapse = itemView.findViewById(R.id.item_tv_expand_collapse);
            mIvExpandCollapse = itemView.findViewById(R.id.item_iv_passphrase_expand_collapse);

            mLlCenter = itemView.findViewById(R.id.item_passphrase_ll_center);
        }
    }

    /**
     * Bottom sheet opened from the tips icon, showing a title and a body passed in at
     * construction.
     */
    public static class CustomBottomSheetDialog extends FixedHeightBottomSheetDialog {
        private String mTitle;
        private String mContent;

        public CustomBottomSheetDialog(@NonNull Context context, String title, String content) {
            super(context, 0, 0);
            mTitle = title;
            mContent = content;
        }

        @Override
        public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Views are looked up only after setContentView, so the title, body and close button
            // must exist in that layout.
            setContentView(R.layout.passphrase_tips_bottom_sheet_dialog);
            TextView title = findViewById(R.id.tv_title);
            TextView content = findViewById(R.id.tv_content);
            ImageView close = findViewById(R.id.iv_close);
            title.setText(mTitle);
            content.setText(mContent);
            close.setOnClickListener(v -> dismiss());

            // Stretches the window to full width with its height wrapping the content, and clears
            // the background of the bottom sheet container so the layout's own background shows.
            if (getWindow() != null) {
                getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                getWindow()
                        .findViewById(R.id.design_bottom_sheet)
                        .setBackgroundResource(android.R.color.transparent);
            }
        }

        public int getMaxHeight() {
            return 0;
        }
    }
}
