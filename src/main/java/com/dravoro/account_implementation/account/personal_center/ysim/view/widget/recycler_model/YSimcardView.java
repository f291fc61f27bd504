/*
 * Renders one bound SIM card inside a white rounded card and wires its unbind, top-up and
 * view-detail actions. The constructor inflates the layout and caches the child views once.
 * setData then picks texts, colours and section visibility from card_status and rebinds the click
 * listeners to the passed bean, so each listener acts on the bean from the latest setData call.
 * Unbind clicks go to an optional UnbindClickedListener set from outside, while top-up and
 * view-detail clicks are handled here. setViewWidth can narrow the card after it is built.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dravoro.account_external.bean.MyYsimHomeBean;
import com.dravoro.base.business.R;
import com.dravoro.base.business.activity_detail.IActivityDetailService;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;

import java.text.MessageFormat;

public class YSimcardView extends CardView {
    private TextView mUnbindClick;
    private TextView mSimcardNoTv;
    private TextView mValidTimeTv;
    private LinearLayout mTopUpLayout;
    private TextView mTopUpTv;
    private TextView mCardStatusTv;
    private TextView mExpireDescTv;
    private TextView mViewDetailTv;
    private ConstraintLayout mExpireDescLayout;
    /**
     * Stays null until setUnbindClickedListener is called; until then unbind clicks do nothing.
     */
    @Nullable
    private UnbindClickedListener mUnbindClickedListener;

    public YSimcardView(Context context) {
        this(context, null);
    }

    public YSimcardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YSimcardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated views become children of this card and findView
        // can find them; findView must run after this call.
        LayoutInflater.from(context).inflate(R.layout.view_simcard_bind, this, true);
        // These must be FrameLayout.LayoutParams because setViewWidth casts getLayoutParams to
        // that type; if they are replaced by another type, that cast throws ClassCastException.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
        setRadius(CommonUtil.dip2px(context, 2));
        findView();
    }

    /**
     * Replaces all three click listeners on every call, so clicks use the bean captured here; the
     * view-detail listener does not use the bean.
     */
    private void bindEvent(final MyYsimHomeBean.IccidCardBean iccidCardBean) {
        mUnbindClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUnbindClickedListener != null) {
                    mUnbindClickedListener.onUnbindClickedListener(iccidCardBean);
                }

            }
        });

        mTopUpTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A topup_activity_id of "0" only shows a toast; any other value, including null,
                // goes to the routed activity-detail service with the iccid and that id, then logs
                // a tracking event.
                if (TextUtils.equals(iccidCardBean.topup_activity_id, "0")) {
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.shopc_offline_toast));
                } else {
                    // The service is looked up by the name ActivityServiceImpl on every click.
                    IActivityDetailService serviceActivity = KRouter.get().getService(IActivityDetailService.class, "ActivityServiceImpl");
                    serviceActivity.goSpecificActivityForYSim(getContext(), iccidCardBean.iccid, iccidCardBean.topup_activity_id);
                    GTMUtils.pushEvent(ScreenConstant.MY_YSIM_SCREEN, "Top Up Button Clicked");
                }
            }
        });

        mViewDetailTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the same ysim_card_expire_desc_title text that fills mExpireDescTv, so the
                // full description can also be read in a dialog; the positive button gets no
                // callback.
                new DravoroMaterialDialog.Builder(getContext())
                        .content(getContext().getString(R.string.ysim_card_expire_desc_title))
                        .positiveButton(getContext().getString(R.string.voucher_offline_redeem_ok), null)
                        .build()
                        .show();
            }
        });
    }

    /**
     * Must run after inflation, because every later method uses these fields without null checks.
     */
    private void findView() {
        mUnbindClick = findViewById(R.id.unbind_click_tv);
        mSimcardNoTv = findViewById(R.id.simcard_number_tv);
        mValidTimeTv = findViewById(R.id.valid_time_tv);
        mTopUpTv = findViewById(R.id.top_up_tv);
        mCardStatusTv = findViewById(R.id.in_use_title_tv);
        mExpireDescTv = findViewById(R.id.expire_desc_tv);
        mTopUpLayout = findViewById(R.id.top_up_layout);
        mViewDetailTv = findViewById(R.id.view_detail_tv);
        mExpireDescLayout = findViewById(R.id.expire_desc_layout);
    }

    /**
     * Only the status label changes here: 3, 2 and 1 each get their own string and colour
     * resource, and any other value, including 100, shows "--" in the activity_title colour.
     */
    private void setCardStatus(int status) {
        if (status == 3) {
            mCardStatusTv.setText(getContext().getString(R.string.ysim_bind_expire_status_title));
            mCardStatusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        } else if (status == 2) {
            mCardStatusTv.setText(getContext().getString(R.string.ysim_bind_card_in_use_title));
            mCardStatusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.review_credit));
        } else if (status == 1) {
            mCardStatusTv.setText(getContext().getString(R.string.ysim_bind_pending_activity_title));
            mCardStatusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.markdown_special_title));
        } else {
            mCardStatusTv.setText("--");
            mCardStatusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        }
    }

    /**
     * Statuses 100, 2 or 1, and 3 each set the number colour, the valid-time text and which of the
     * top-up and expiry sections is visible. Any other status leaves those views as an earlier
     * call set them, while the status label, unbind text and listeners are still updated.
     */
    public void setData(MyYsimHomeBean.IccidCardBean iccidCardBean) {
        String expireUTC = iccidCardBean.sim_expire_time_utc;
        setCardStatus(iccidCardBean.card_status);
        mUnbindClick.setText(getContext().getString(R.string.ysim_bind_unpair_ysim_title));

        // Status 100 keeps the top-up section visible but never shows a date, even when
        // sim_expire_time_utc is set.
        if (iccidCardBean.card_status == 100) {
            mSimcardNoTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
            mSimcardNoTv.setText(CommonUtil.getIccid(getContext(), iccidCardBean.iccid, R.color.activity_title));
            mValidTimeTv.setText(getContext().getString(R.string.ysim_flow_package_valid_unitl) + " --");
            mTopUpLayout.setVisibility(VISIBLE);
            mExpireDescLayout.setVisibility(GONE);
        } else if (iccidCardBean.card_status == 2 || iccidCardBean.card_status == 1) {
            mSimcardNoTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
            mSimcardNoTv.setText(CommonUtil.getIccid(getContext(), iccidCardBean.iccid, R.color.activity_title));
            // With an empty expiry the valid-time text shows "--".
            if (!TextUtils.isEmpty(expireUTC)) {
                // A non-empty sim_expire_time_utc is reformatted by formatTimeYMDFromRF3339Time
                // and appended, after one space, to the valid-until label.
                mValidTimeTv.setText(getContext().getString(R.string.ysim_flow_package_valid_unitl) + " " + CommonUtil.formatTimeYMDFromRF3339Time(expireUTC, getContext()));
            } else {
                mValidTimeTv.setText(getContext().getString(R.string.ysim_flow_package_valid_unitl) + " --");
            }
            mTopUpLayout.setVisibility(VISIBLE);
            mExpireDescLayout.setVisibility(GONE);
        } else if (iccidCardBean.card_status == 3) {
            // Status 3 clears the valid-time text, greys the number with calendar_unuseful, hides
            // top-up and shows the expiry description section instead.
            mValidTimeTv.setText("");
            mSimcardNoTv.setTextColor(ContextCompat.getColor(getContext(), R.color.calendar_unuseful));
            mSimcardNoTv.setText(CommonUtil.getIccid(getContext(), iccidCardBean.iccid, R.color.calendar_unuseful));
            // The link text is the wifi_order_view_details string with three dots in front.
            mViewDetailTv.setText(MessageFormat.format("...{0}",getContext().getString(R.string.wifi_order_view_details)));
            mTopUpLayout.setVisibility(GONE);
            mExpireDescLayout.setVisibility(VISIBLE);
            String content = getContext().getString(R.string.ysim_card_expire_desc_title);
            mExpireDescTv.setText(content);
            // The callback's boolean sets the link: true shows mViewDetailTv and false hides it.
            // This callback is the only place the link's visibility is set.
            StringUtils.isEllipSizeEnd(mExpireDescTv, content, (view, s) -> mViewDetailTv.setVisibility(view ? View.VISIBLE : View.GONE));
        }
        // Listeners are bound after the views are filled, for every status, including statuses
        // that no branch above matches.
        bindEvent(iccidCardBean);
    }

    public void setUnbindClickedListener(UnbindClickedListener unbindClickedListener) {
        mUnbindClickedListener = unbindClickedListener;
    }

    public interface UnbindClickedListener {
        public void onUnbindClickedListener(MyYsimHomeBean.IccidCardBean iccidCardBean);
    }

    /**
     * Type 1 sets the width to the screen width minus 32dp, and any other value uses minus 68dp.
     * For example, on a 1080px screen where dip2px turns 32dp into 96px and 68dp into 204px, the
     * width is 984px or 876px.
     */
    public void setViewWidth(int type) {
        if (type == 1) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
            layoutParams.width = ScreenUtil.getScreenWidth(getContext()) - CommonUtil.dip2px(getContext(), 32);
            setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
            layoutParams.width = ScreenUtil.getScreenWidth(getContext()) - CommonUtil.dip2px(getContext(), 68);
            setLayoutParams(layoutParams);
        }
    }
}
