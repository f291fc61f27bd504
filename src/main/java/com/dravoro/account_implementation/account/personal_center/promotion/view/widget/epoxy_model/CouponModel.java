/*
 * Renders one CouponEntity into the item_coupon layout and reports taps back through a use-coupon
 * callback. bind runs a fixed series of init steps, each of which shows or hides one view and sets
 * its text, drawable or color from the coupon, mItemType and mUseable. Several of these steps rely
 * on isDisableShow to decide whether the disable strip appears and which bottom drawable goes with
 * it. The bound holder is kept in mCouponHolder between bind and unbind, so setSelectState and the
 * delayed splash runnables can update the row later and do nothing once it is unbound.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_external.bean.CouponEntity;
import com.dravoro.account_implementation.R;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.base_platform.router.KRouter;

@EpoxyModelClass
public class CouponModel extends EpoxyModelWithHolder<CouponModel.CouponHolder> {

    @EpoxyAttribute
    CouponEntity mCoupon;
    @EpoxyAttribute
    boolean mIsSelect;
    @EpoxyAttribute
    int mItemType;
    @EpoxyAttribute
    boolean mUseable;
    @EpoxyAttribute
    RedeemModel.UseCouponItf mUseCoupon;

    /**
     * Non-null only between bind and unbind. Later updates check it so they never touch a holder
     * that has been recycled.
     */
    private CouponHolder mCouponHolder;
    /**
     * The no-argument Handler attaches to the Looper of the thread that creates the model, so the
     * model must be built on a thread that has one, such as the main thread.
     */
    private Handler mHandler = new Handler();

    @Override
    public void bind(final CouponHolder holder) {
        mCouponHolder = holder;
        initDiscountDesc(holder);
        initSelectIcon(holder);
        initSpecialDesc(holder);
        initApplication(holder);
        initPlatform(holder);

        // The strip's visibility is set here, before initNormalBg, which uses the same
        // isDisableShow result to pick the bottom drawable.
        if (isDisableShow()) {
            holder.mLlDisable.setVisibility(View.VISIBLE);
            initDisable(holder);
            initDisableBg(holder);
        } else {
            holder.mLlDisable.setVisibility(View.GONE);
        }

        initNormalBg(holder);
        initTextColor(holder);
        initEndDate(holder);
        initCouponCode(holder);
        setNonApplicableActivityListBtn(holder);
        setTopTag(holder);

        holder.mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing for unusable coupons or when no callback was set. The code and
                // batch_id are sent on every tap, and the selected flag is only ever switched on
                // here; clearing it takes setSelectState.
                if (mUseCoupon != null && mUseable) {
                    mUseCoupon.useCoupon(mCoupon.code, mCoupon.batch_id);
                    if (!mIsSelect) {
                        mIsSelect = true;
                        initSelectIcon(holder);
                    }
                }
            }
        });
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_coupon;
    }

    @Override
    public CouponHolder createNewHolder(@NonNull ViewParent parent) {
        return new CouponHolder();
    }

    @Override
    public void unbind(CouponHolder holder) {
        super.unbind(holder);
        // Drops any pending splash runnables so that none of them fires against a holder already
        // given to another item.
        mHandler.removeCallbacksAndMessages(null);
        mCouponHolder = null;
    }

    /**
     * Stores the state even when the row is unbound; a later bind then draws the icon from the
     * stored value.
     */
    public void setSelectState(boolean select) {
        mIsSelect = select;
        if (mCouponHolder != null) {
            initSelectIcon(mCouponHolder);
        }
    }

    /**
     * Timeline: 500 ms after this call the splash background is applied, and 1500 ms after that
     * the normal background returns, so a flash ends about 2 s after the call. Each call queues
     * its own run.
     */
    public void showSplash() {
        mHandler.postDelayed(mSplashBgRunnable, 500);
    }

    private Runnable mSplashBgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCouponHolder == null) return;
            initSplashBg(mCouponHolder);
            mHandler.postDelayed(mNormalBgRunnable, 1500);
        }
    };

    private Runnable mNormalBgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCouponHolder == null) return;
            initNormalBg(mCouponHolder);
        }
    };

    private void initDiscountDesc(CouponHolder holder) {
        if (TextUtils.isEmpty(mCoupon.discount_desc)) {
            holder.mTvPrice.setVisibility(View.GONE);
        } else {
            holder.mTvPrice.setVisibility(View.VISIBLE);
            holder.mTvPrice.setText(mCoupon.discount_desc);
        }
    }

    private void initSpecialDesc(CouponHolder holder) {
        if (TextUtils.isEmpty(mCoupon.special_desc)) {
            holder.mTvName.setVisibility(View.GONE);
        } else {
            holder.mTvName.setVisibility(View.VISIBLE);
            holder.mTvName.setText(mCoupon.special_desc);
        }
    }

    private void initApplication(CouponHolder holder) {
        if (TextUtils.isEmpty(mCoupon.desc)) {
            holder.mTvCondition.setVisibility(View.GONE);
        } else {
            holder.mTvCondition.setVisibility(View.VISIBLE);
            // Any bound view's context works here; it is only used to load the label string, which
            // is then joined to desc with a space.
            String applicableTo = holder.mOnlyWebTv.getContext().getString(R.string.coupon_applicable_to);
            String app = applicableTo + " " + mCoupon.desc;
            holder.mTvCondition.setText(app);
        }
    }

    private void initEndDate(CouponHolder holder) {
        if (TextUtils.isEmpty(mCoupon.end_time)) {
            holder.mTvExpire.setVisibility(View.GONE);
        } else {
            holder.mTvExpire.setVisibility(View.VISIBLE);
            String expireDate = holder.mOnlyWebTv.getContext().getString(R.string.coupon_expire_date);
            // end_time is converted by CommonUtil using the local time zone before the expiry
            // label is put in front of it.
            String endTime = CommonUtil.convertDateWithLocalTimeZone(mCoupon.end_time,
                    holder.mTvExpire.getContext());
            String expire = expireDate + " " + endTime;
            holder.mTvExpire.setText(expire);
        }
    }

    private void initCouponCode(CouponHolder holder) {
        if (TextUtils.isEmpty(mCoupon.code)) {
            holder.mTvCode.setVisibility(View.GONE);
        } else {
            holder.mTvCode.setVisibility(View.VISIBLE);
            String couponCode = holder.mOnlyWebTv.getContext().getString(R.string.coupon_promo_code);
            String code = couponCode + " " + mCoupon.code;
            holder.mTvCode.setText(code);
        }
    }

    private void initPlatform(CouponHolder holder) {
        if (TextUtils.equals(mCoupon.platform, "web")) {
            holder.mTvOnlyOnWeb.setVisibility(View.VISIBLE);
        } else {
            holder.mTvOnlyOnWeb.setVisibility(View.GONE);
        }
    }

    /**
     * Item type 1 never shows the icon. Other types show it only for usable coupons, using the
     * selected or normal drawable according to mIsSelect.
     */
    private void initSelectIcon(CouponHolder holder) {
        if (mItemType == 1) {
            holder.mImvSelect.setVisibility(View.GONE);
        } else {
            if (mUseable) {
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
    }

    /**
     * For item type 1, a non-zero unusable_type alone is enough: unusable_type 3 with an empty
     * reason still shows the strip, with its reason text empty. Other item types show the strip
     * only when reason is non-empty.
     */
    private boolean isDisableShow() {
        if (mItemType == 1) {
            return mCoupon.unusable_type != 0 || !TextUtils.isEmpty(mCoupon.reason);
        } else {
            return !TextUtils.isEmpty(mCoupon.reason);
        }
    }

    private void initDisable(CouponHolder holder) {
        if (mItemType == 1) {
            // Codes 2, 3, 4 and 6 each show their own label. Every other code, including 0, hides
            // the label and leaves only the reason.
            switch (mCoupon.unusable_type) {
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
                case 6:
                    holder.mTvDisableType.setVisibility(View.VISIBLE);
                    holder.mTvDisableType.setText(R.string._221019);
                    break;
                default:
                    holder.mTvDisableType.setVisibility(View.GONE);
                    break;
            }
            holder.mTvDisableReason.setText(mCoupon.reason);
        } else {
            holder.mTvDisableType.setVisibility(View.GONE);
            holder.mTvDisableReason.setText(mCoupon.reason);
        }
    }

    private void initDisableBg(CouponHolder holder) {
        // Only item type 1 switches to unusable drawables. Other types always use the same strip
        // background.
        if (mItemType == 1) {
            if (mUseable) {
                holder.mLlDisable.setBackgroundResource(R.drawable.item_coupon_bottom2_useable);
            } else {
                holder.mLlDisable.setBackgroundResource(R.drawable.item_coupon_bottom2_unuseable);
            }
        } else {
            holder.mLlDisable.setBackgroundResource(R.drawable.item_coupon_bottom2);
        }
    }

    private void initNormalBg(CouponHolder holder) {
        // The top drawable follows usability for item type 1 only. In every branch, the bottom
        // drawable depends on whether the disable strip is visible.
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

    /**
     * Splash drawables ignore mUseable and mItemType. Only the disable-strip check picks the
     * bottom variant.
     */
    private void initSplashBg(CouponHolder holder) {
        holder.mLlTop.setBackgroundResource(R.drawable.item_coupon_top_splash);
        if (isDisableShow()) {
            holder.mLlBottom.setBackgroundResource(R.drawable.item_coupon_bottom1_splash);
        } else {
            holder.mLlBottom.setBackgroundResource(R.drawable.item_coupon_bottom_splash);
        }
    }

    private void initTextColor(CouponHolder holder) {
        // Item type 0 keeps the usable colors even for unusable coupons. Any other item type turns
        // all four texts to the same color when the coupon is unusable.
        if (mUseable || mItemType == 0) {
            holder.mTvPrice.setTextColor(AppContextHolderKt.appContext.getResources().getColor(R.color.dialog_choice_icon_color));
            holder.mTvName.setTextColor(AppContextHolderKt.appContext.getResources().getColor(R.color.use_coupon_dark_text_color));
            holder.mTvCondition.setTextColor(AppContextHolderKt.appContext.getResources().getColor(R.color.use_coupon_dark_text_color));
            holder.mTvCode.setTextColor(AppContextHolderKt.appContext.getResources().getColor(R.color.activity_origin_price));
        } else {
            holder.mTvPrice.setTextColor(AppContextHolderKt.appContext.getResources().getColor(R.color.activity_origin_price));
            holder.mTvName.setTextColor(AppContextHolderKt.appContext.getResources().getColor(R.color.activity_origin_price));
            holder.mTvCondition.setTextColor(AppContextHolderKt.appContext.getResources().getColor(R.color.activity_origin_price));
            holder.mTvCode.setTextColor(AppContextHolderKt.appContext.getResources().getColor(R.color.activity_origin_price));
        }
    }

    private void setNonApplicableActivityListBtn(CouponHolder holder) {
        // When bottom_link is present, its text_color and text must both be non-null, because
        // isEmpty is called on them. Color.parseColor throws IllegalArgumentException on a string
        // it cannot parse. An empty value leaves the view's current color or text in place.
        if (mCoupon.bottom_link != null) {
            holder.mNonApplicableActivityListBtn.setVisibility(View.VISIBLE);

            if (!mCoupon.bottom_link.text_color.isEmpty()) {
                holder.mNonApplicableActivityListBtn.setTextColor(Color.parseColor(mCoupon.bottom_link.text_color));
            }

            if (!mCoupon.bottom_link.text.isEmpty()) {
                holder.mNonApplicableActivityListBtn.setText(mCoupon.bottom_link.text);
            }

            holder.mNonApplicableActivityListBtn.setOnClickListener(view -> {
                Context context = holder.mNonApplicableActivityListBtn.getContext();
                // Opens the link in the web view service looked up through KRouter, after
                // UrlUtils.changeUrl2CurLanguage adjusts the URL for the current language.
                KRouter.get().getService(IWebViewService.class, "WebViewService")
                        .startWebViewPage(context, UrlUtils.changeUrl2CurLanguage(context, mCoupon.bottom_link.url));
            });
        } else {
            holder.mNonApplicableActivityListBtn.setVisibility(View.GONE);
            // The listener is cleared so that a recycled view does not keep a link from a coupon
            // it showed before.
            holder.mNonApplicableActivityListBtn.setOnClickListener(null);
        }
    }

    private void setTopTag(CouponHolder holder) {
        // A tag with no text hides the whole card. When top_tag is present, background_color and
        // text_color must be non-null, and colors follow the same parseColor rule as the bottom
        // link.
        if (mCoupon.top_tag == null || mCoupon.top_tag.text.isEmpty()) {
            holder.mContentStacking.setVisibility(View.GONE);
            return;
        }

        holder.mContentStacking.setVisibility(View.VISIBLE);

        if (!mCoupon.top_tag.background_color.isEmpty()) {
            holder.mContentStacking.setCardBackgroundColor(Color.parseColor(mCoupon.top_tag.background_color));
        }

        // text was already checked above to be non-empty, so it is always shown.
        if (!mCoupon.top_tag.text_color.isEmpty()) {
            holder.mTvStacking.setTextColor(Color.parseColor(mCoupon.top_tag.text_color));
        }
        holder.mTvStacking.setText(mCoupon.top_tag.text);
    }

    /**
     * Looks up every child view once when the item view is created, so bind only sets values on
     * cached references.
     */
    public static class CouponHolder extends EpoxyHolder {

        KTextView mTvPrice;
        KTextView mTvName;
        KTextView mTvCondition;
        KTextView mTvExpire;
        KTextView mTvCode;
        KTextView mOnlyWebTv;
        ImageView mImvSelect;
        KTextView mTvOnlyOnWeb;
        LinearLayout mLlDisable;
        KTextView mTvDisableType;
        KTextView mTvDisableReason;

        LinearLayout mLlTop;
        LinearLayout mLlBottom;

        LinearLayout mLlContent;

        CardView mContentStacking;
        TextView mTvStacking;
        TextView mNonApplicableActivityListBtn;

        @Override
        public void bindView(@NonNull View itemView) {
            mTvPrice = (KTextView) itemView.findViewById(R.id.item_coupon_tv_price);
            mTvName = (KTextView) itemView.findViewById(R.id.item_coupon_tv_name);
            mTvCondition = (KTextView) itemView.findViewById(R.id.item_coupon_tv_condition);
            mTvExpire = (KTextView) itemView.findViewById(R.id.item_coupon_tv_expire);
            mTvCode = (KTextView) itemView.findViewById(R.id.item_coupon_tv_code);
            mOnlyWebTv = (KTextView) itemView.findViewById(R.id.item_coupon_tv_only_on_web);
            mImvSelect = (ImageView) itemView.findViewById(R.id.item_coupon_imv_select);
            mTvOnlyOnWeb = (KTextView) itemView.findViewById(R.id.item_coupon_tv_only_on_web);
            mLlDisable = (LinearLayout) itemView.findViewById(R.id.item_coupon_ll_disable);
            mTvDisableType = (KTextView) itemView.findViewById(R.id.item_coupon_tv_disable_type);
            mTvDisableReason = (KTextView) itemView.findViewById(R.id.item_coupon_tv_disable_reason);
            mLlTop = (LinearLayout) itemView.findViewById(R.id.item_coupon_ll_top);
            mLlBottom = (LinearLayout) itemView.findViewById(R.id.item_coupon_ll_bottom);
            mLlContent = (LinearLayout) itemView.findViewById(R.id.item_coupon_ll_content);

            mContentStacking = (CardView) itemView.findViewById(R.id.item_content_stacking);
            mTvStacking = (TextView) itemView.findViewById(R.id.item_srv_stacking);
            mNonApplicableActivityListBtn = (TextView)
                    itemView.findViewById(R.id.non_applicable_activity_list);
         }
    }
}
