/*
 * Draws one coupon card in an Epoxy list. The card shows the discount, name, scope, expiry, promo
 * code and web-only tag, plus a select icon, an optional disabled strip, backgrounds and text
 * colors, all chosen from mCoupon, mItemType, mUseable and mIsSelect. mItemType 1 has its own
 * rules: the icon is hidden, unusable_type labels appear, and backgrounds depend on mUseable.
 * Tapping a usable card passes its code and batch id to mUseCoupon and marks it selected.
 * showSplash swaps in splash backgrounds after 500 ms and restores the normal ones 1500 ms later.
 * Both steps use the holder saved in bind and do nothing after unbind.
 */
package com.ralvonex.adapter.CouponAdapter;

import android.view.ViewParent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.myApp;
import com.dravoro.account_external.bean.CouponEntity;

public class CouponModel extends EpoxyModelWithHolder<CouponModel.CouponHolder>{
    @EpoxyAttribute CouponEntity mCoupon;
    @EpoxyAttribute int            mItemType;
    @EpoxyAttribute boolean        mUseable;
    @EpoxyAttribute boolean        mIsSelect;
    @EpoxyAttribute PayUseCouponAdapter.UseCouponItf mUseCoupon;
    /**
     * Created with no arguments, so it posts to the looper of the thread that builds the model.
     */
    private Handler                                  mHandler            = new Handler();
    /**
     * The first splash step. It paints the splash backgrounds, then schedules the return to
     * normal.
     */
    private Runnable mSplashBgRunnable = new Runnable() {
        @Override
        public void run() {
            if(mCouponHolder == null){
                return;
            }
            initSplashBg(mCouponHolder);
            mHandler.postDelayed(mNormalBgRunnable, 1500);
        }
    };

    /**
     * The second splash step. It restores the backgrounds that bind would draw.
     */
    private Runnable mNormalBgRunnable = new Runnable() {
        @Override
        public void run() {
            if(mCouponHolder == null){
                return;
            }
            initNormalBg(mCouponHolder);
        }
    };

    @Override
    protected CouponModel.CouponHolder createNewHolder(ViewParent parent) {
        return new CouponHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_coupon;
    }

    /**
     * Set in bind and cleared in unbind. The runnables and setSelectState use it to find the
     * visible views.
     */
    private CouponHolder mCouponHolder;

    @Override
    public void bind(final CouponHolder holder) {
        mCouponHolder = holder;
        initDiscountDesc(holder);
        initSelectIcon(holder);
        initSpecialDesc(holder);
        initApplication(holder);
        initPlatform(holder);
        // The strip is shown or hidden on every bind, because a recycled view may carry the other
        // state.
        if (isDisableShow()) {
            holder.mLlDisable.setVisibility(View.VISIBLE);
            initDisable(holder);
            initDisableBg(holder);
        } else {
            holder.mLlDisable.setVisibility(View.GONE);
        }
        // Bind always starts from the normal backgrounds. The bottom one depends on whether the
        // disabled strip is shown.
        initNormalBg(holder);
        initTextColor(holder);
        initEndDate(holder);
        initCouponCode(holder);
        holder.mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing when no callback is set or the coupon is not usable.
                if (mUseCoupon != null && mUseable) {
                    mUseCoupon.useCoupon(mCoupon.code, mCoupon.batch_id);
                    // A tap only turns selection on. Clearing it is left to setSelectState.
                    if (!mIsSelect) {
                        mIsSelect = true;
                        initSelectIcon(holder);
                    }
                }
            }
        });
    }

    private void initTextColor(CouponHolder holder) {
        // Grey text is used only when the coupon is unusable and mItemType is not 0. The code text
        // is grey in both branches.
        if(!mUseable && mItemType != 0){
            holder.mTvPrice.setTextColor(myApp.getApplication().getResources().getColor(R.color.activity_origin_price));
            holder.mTvName.setTextColor(myApp.getApplication().getResources().getColor(R.color.activity_origin_price));
            holder.mTvCondition.setTextColor(myApp.getApplication().getResources().getColor(R.color.activity_origin_price));
            holder.mTvCode.setTextColor(myApp.getApplication().getResources().getColor(R.color.activity_origin_price));
        }else{
            holder.mTvPrice.setTextColor(myApp.getApplication().getResources().getColor(R.color.dialog_choice_icon_color));
            holder.mTvName.setTextColor(myApp.getApplication().getResources().getColor(R.color.use_coupon_dark_text_color));
            holder.mTvCondition.setTextColor(myApp.getApplication().getResources().getColor(R.color.use_coupon_dark_text_color));
            holder.mTvCode.setTextColor(myApp.getApplication().getResources().getColor(R.color.activity_origin_price));
        }
    }

    private void initCouponCode(CouponHolder holder) {
        if (TextUtils.isEmpty(mCoupon.code)) {
            holder.mTvCode.setVisibility(View.GONE);
        } else {
            holder.mTvCode.setVisibility(View.VISIBLE);
            // The prefix comes from a string resource and is joined to the code with a space. Any
            // of the card's views would give the same context.
            String promo = holder.mOnlyWebTv.getContext().getString(R.string.coupon_promo_code);
            holder.mTvCode.setText(promo + " " + mCoupon.code);
        }
    }

    private void initEndDate(CouponHolder holder) {
        if (TextUtils.isEmpty(mCoupon.end_date)) {
            holder.mTvExpire.setVisibility(View.GONE);
        } else {
            holder.mTvExpire.setVisibility(View.VISIBLE);
            String date = holder.mOnlyWebTv.getContext().getString(R.string.coupon_expire_date);
            holder.mTvExpire.setText(date + " " + mCoupon.end_date);
        }
    }

    private void initPlatform(CouponHolder holder){
        // Only an exact "web" value shows the tag. Null or any other value hides it.
        if (TextUtils.equals(mCoupon.platform, "web")) {
            holder.mTvOnlyOnWeb.setVisibility(View.VISIBLE);
        } else {
            holder.mTvOnlyOnWeb.setVisibility(View.GONE);
        }
    }

    private void initApplication(CouponHolder holder) {
        if (TextUtils.isEmpty(mCoupon.desc)) {
            holder.mTvCondition.setVisibility(View.GONE);
        } else {
            holder.mTvCondition.setVisibility(View.VISIBLE);
            String application = holder.mOnlyWebTv.getContext().getString(R.string.coupon_applicable_to);
            holder.mTvCondition.setText(application + " " + mCoupon.desc);
        }
    }

    private void initSpecialDesc(CouponHolder holder){
        if (TextUtils.isEmpty(mCoupon.special_desc)) {
            holder.mTvName.setVisibility(View.GONE);
        } else {
            holder.mTvName.setVisibility(View.VISIBLE);
            holder.mTvName.setText(mCoupon.special_desc);
        }
    }

    private void initDiscountDesc(CouponHolder holder){
        if (TextUtils.isEmpty(mCoupon.discount_desc)) {
            holder.mTvPrice.setVisibility(View.GONE);
        } else {
            holder.mTvPrice.setVisibility(View.VISIBLE);
            holder.mTvPrice.setText(mCoupon.discount_desc);
        }
    }

    private void initSelectIcon(CouponHolder holder) {
        // For mItemType 1 the icon is always hidden. Otherwise it shows only for usable coupons,
        // with the selected or normal image following mIsSelect.
        if (mItemType == 1) {
            holder.mImvSelect.setVisibility(View.GONE);
        } else if (mUseable) {
            if (mIsSelect) {
                holder.mImvSelect.setVisibility(View.VISIBLE);
                holder.mImvSelect.setImageResource(R.drawable.icon_coupon_selected);
            } else {
                holder.mImvSelect.setVisibility(View.VISIBLE);
                holder.mImvSelect.setImageResource(R.drawable.icon_coupon_normal);
            }
        } else {
            holder.mImvSelect.setVisibility(View.GONE);
        }
    }

    /**
     * 不可用类型显示：
     * 1：当前行程中无法使用
     * 2:过期
     * 3：已经使用过
     * 4：待支付锁定
     */
    private void initDisable(CouponHolder holder) {
        if (mItemType == 1) {
            // unusable_type values 1 to 4 each pick a label; 0 or any other value hides the label.
            switch (mCoupon.unusable_type) {
                case 1:
                    holder.mTvDisableType.setVisibility(View.VISIBLE);
                    holder.mTvDisableType.setText(R.string.coupon_no_longer_available);
                    break;
                case 2:
                    holder.mTvDisableType.setVisibility(View.VISIBLE);
                    holder.mTvDisableType.setText(R.string.coupon_expire);
                    break;
                case 3:
                    holder.mTvDisableType.setVisibility(View.VISIBLE);
                    holder.mTvDisableType.setText(R.string.coupon_used);
                    break;
                case 4:
                    holder.mTvDisableType.setVisibility(View.VISIBLE);
                    holder.mTvDisableType.setText(R.string.wait_payment_locking);
                    break;
                default:
                    holder.mTvDisableType.setVisibility(View.GONE);
                    break;
            }
            // The reason text is set in both branches, even when it is empty.
            holder.mTvDisableReason.setText(mCoupon.reason);
        } else {
            holder.mTvDisableType.setVisibility(View.GONE);
            holder.mTvDisableReason.setText(mCoupon.reason);
        }
    }

    /**
     * Decides whether the disabled strip shows and which bottom backgrounds are used. For
     * mItemType 1, unusable_type 2 with an empty reason still shows the strip, while type 0 with
     * an empty reason hides it. For any other type, only a non-empty reason shows it.
     */
    private boolean isDisableShow() {
        if (mItemType == 1) {
            return !(mCoupon.unusable_type == 0 && TextUtils.isEmpty(mCoupon.reason));
        } else {
            return !TextUtils.isEmpty(mCoupon.reason);
        }
    }

    /**
     * The flag is always stored. The icon is redrawn only while a holder is bound.
     */
    public void setSelectState(boolean isSelect) {
        mIsSelect = isSelect;
        if (mCouponHolder != null) {
            initSelectIcon(mCouponHolder);
        }

    }

    private void initDisableBg(CouponHolder holder) {
        // Only mItemType 1 chooses between the usable and unusable strip backgrounds. Every other
        // type uses the plain one.
        if (mItemType == 1) {
            if(mUseable){
                holder.mLlDisable.setBackgroundResource(R.drawable.item_coupon_bottom2_useable);
            }else{
                holder.mLlDisable.setBackgroundResource(R.drawable.item_coupon_bottom2_unuseable);
            }
        } else {
            holder.mLlDisable.setBackgroundResource(R.drawable.item_coupon_bottom2);
        }
    }

    private void initNormalBg(CouponHolder holder) {
        // The unusable background variants apply only when mItemType is 1 and the coupon is not
        // usable. Each branch uses the "bottom1" image when the disabled strip is shown.
        if (mItemType == 1) {
            if (mUseable) {
                holder.mLlTop.setBackgroundResource(R.drawable.item_coupon_top);
                if (isDisableShow()) {
                    holder.mLlBottom.setBackgroundResource(R.drawable.item_coupon_bottom1);
                } else {
                    holder.mLlBottom.setBackgroundResource(R.drawable.item_coupon_bottom);
                }
            } else {
                holder.mLlTop.setBackgroundResource(R.drawable.item_coupon_top_unuseable);
                if (isDisableShow()) {
                    holder.mLlBottom.setBackgroundResource(R.drawable.item_coupon_bottom1_unuseable);
                } else {
                    holder.mLlBottom.setBackgroundResource(R.drawable.item_coupon_bottom_unuseable);
                }
            }
        } else {
            holder.mLlTop.setBackgroundResource(R.drawable.item_coupon_top);
            if (isDisableShow()) {
                holder.mLlBottom.setBackgroundResource(R.drawable.item_coupon_bottom1);
            } else {
                holder.mLlBottom.setBackgroundResource(R.drawable.item_coupon_bottom);
            }
        }
    }

    @Override
    public void unbind(CouponHolder holder) {
        super.unbind(holder);
        // Passing null drops every pending runnable on this handler, so no splash step runs
        // against a recycled view.
        mHandler.removeCallbacksAndMessages(null);
        mCouponHolder = null;
    }

    /**
     * Calling this while unbound has no visible effect, since both runnables check the holder.
     * Each call queues another splash sequence.
     */
    public void showSplash(){
        mHandler.postDelayed(mSplashBgRunnable, 500);
    }

    private void initSplashBg(CouponHolder holder) {
        // Splash backgrounds ignore mItemType and mUseable, and only the bottom image follows the
        // disabled-strip state.
        holder.mLlTop.setBackgroundResource(R.drawable.item_coupon_top_splash);
        if (isDisableShow()) {
            holder.mLlBottom.setBackgroundResource(R.drawable.item_coupon_bottom1_splash);
        } else {
            holder.mLlBottom.setBackgroundResource(R.drawable.item_coupon_bottom_splash);
        }
    }

    /**
     * Caches the card's views, found once in bindView, for every init method.
     */
    static class CouponHolder extends EpoxyHolder {
        KTextView mTvName;
        KTextView mTvPrice;
        KTextView mTvExpire;
        KTextView mTvCondition;
        KTextView mTvCode;
        KTextView mTvDisableReason;
        KTextView mTvDisableType;
        KTextView mTvOnlyOnWeb;
        KTextView mOnlyWebTv;
        LinearLayout mLlDisable;
        LinearLayout mLlContent;
        LinearLayout mLlTop;
        LinearLayout mLlBottom;

        ImageView mImvSelect;

        @Override
        protected void bindView(View itemView) {
            mTvPrice = (KTextView) itemView.findViewById(R.id.item_coupon_tv_price);
            mTvName = (KTextView) itemView.findViewById(R.id.item_coupon_tv_name);
            mTvCondition = (KTextView) itemView.findViewById(R.id.item_coupon_tv_condition);
            mTvExpire = (KTextView) itemView.findViewById(R.id.item_coupon_tv_expire);
            mTvCode = (KTextView) itemView.findViewById(R.id.item_coupon_tv_code);
            mOnlyWebTv = (KTextView) itemView.findViewById(R.id.item_coupon_tv_only_on_web);
            mImvSelect = (ImageView) itemView.findViewById(R.id.item_coupon_imv_select);
            // This uses the same id as mOnlyWebTv, so both fields refer to one view.
            mTvOnlyOnWeb = (KTextView) itemView.findViewById(R.id.item_coupon_tv_only_on_web);
            mLlDisable = (LinearLayout) itemView.findViewById(R.id.item_coupon_ll_disable);
            mTvDisableType = (KTextView) itemView.findViewById(R.id.item_coupon_tv_disable_type);
            mTvDisableReason = (KTextView) itemView.findViewById(R.id.item_coupon_tv_disable_reason);
            mLlTop = (LinearLayout) itemView.findViewById(R.id.item_coupon_ll_top);
            mLlBottom = (LinearLayout) itemView.findViewById(R.id.item_coupon_ll_bottom);
            mLlContent = (LinearLayout) itemView.findViewById(R.id.item_coupon_ll_content);
        }
    }
}
