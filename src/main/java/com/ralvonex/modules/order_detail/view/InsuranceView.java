/*
 * Inflates an insurance block for one ticket on the order detail screen and fills a flow container
 * with tappable text links. setInsuranceData sets the title from the insurance type, adds a claim
 * link only when OrderBiz allows it for the order and ticket status, and always puts a "view T&C"
 * link first. Tapping claim either shows an explanatory dialog or opens the claim screen. Tapping
 * T&C opens a localised web page through the router, but only for type 1 on a ticket that is not
 * cancelled.
 */
package com.ralvonex.modules.order_detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.R;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.dialog.ImageDialog;
import com.ralvonex.modules.insurance_claim.view.InsuranceClaimActivity;
import com.ralvonex.myApp;
import com.ralvonex.view.FlowLayout;

import java.util.HashMap;
import java.util.Map;

public class InsuranceView extends ConstraintLayout {
    public TextView titleText;
    public ImageView tipsImage;
    public FlowLayout claimContainer;

    public InsuranceView(Context context) {
        this(context, null);
    }

    public InsuranceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InsuranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_insurance, this, true);
        findView();
    }

    /**
     * Runs from the constructor right after inflation; the three fields stay null until then and
     * must match ids in the inflated layout.
     */
    public void findView() {
        titleText = findViewById(R.id.insurance_type_tv);
        tipsImage = findViewById(R.id.tips_image);
        claimContainer = findViewById(R.id.flowLayout);
    }

    /**
     * Types other than 1 and 2 leave whatever text the title already has, which may be text from
     * an earlier bind.
     */
    public void setInsuranceTitle(int type) {
        if (type == 1) {
            titleText.setText(getContext().getString(R.string.insurance_dravoro_flex_title_5_18));
        } else if (type == 2) {
            titleText.setText(getContext().getString(R.string.insurance_dravoro_protect_title_5_18));
        }
    }

    /**
     * Safe to call repeatedly on a reused view: the container is cleared first, so links from an
     * earlier bind are not duplicated.
     */
    public void setInsuranceData(final OrderListBean.InsuranceItem item, final OrderDetailBean.Ticket ticket, final String orderStatus, boolean isRedColor, final String claimOrderNo) {
        setInsuranceTitle(item.type);
        claimContainer.removeAllViews();
        claimContainer.setVisibility(VISIBLE);
        // status 判断claim显示
        if (OrderBiz.showClaimEntrance(orderStatus, ticket.ticket_status)) {
            TextView claimView = getClaimView();
            claimView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expiry and refund status are read again on each tap from the captured item
                    // and ticket, not from the state at bind time.
                    handleClaimAction(item, ticket, claimOrderNo);
                }
            });
            // Expired claims still get a tappable link, in grey with an info icon; tapping it
            // explains the refusal instead of opening the claim flow.
            if (item.is_claim_expired) {
                claimView.setText(getContext().getString(R.string.insurance_claim_expired_5_18));
                claimView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.infomation, 0);
                claimView.setTextColor(ContextCompat.getColor(getContext(), R.color.use_coupon_gray_text_color));
            } else {
                claimView.setText(getContext().getString(R.string.insurance_cliam_title_5_18));
                claimView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                claimView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4985e6));
            }
            claimContainer.addView(claimView);
        } else {
            claimContainer.removeAllViews();
        }
        TextView viewTcView = getViewTcView(ticket,item, isRedColor,orderStatus);
        // Index 0 puts the T&C link before the claim link whenever both are shown.
        claimContainer.addView(viewTcView, 0);
    }

    /**
     * Three outcomes: not expired and refundable shows the cancellation-period dialog, not expired
     * otherwise opens the claim screen, expired shows the server-supplied refusal text.
     */
    public final void handleClaimAction(OrderListBean.InsuranceItem data, OrderDetailBean.Ticket item, String claimOrderNo) {
        if (!data.is_claim_expired) {
            // TextUtils.equals also accepts a null refund_status, which counts as not refundable
            // and so falls through to the claim screen.
            if (TextUtils.equals(item.refund_status, "CanBeRefund")) {
                new ImageDialog.Builder(getContext()).setImage(R.drawable.claim_pop)
                        .showTitle(false)
                        .setButtonText(getContext().getString(R.string.insurance_cancelation_period_dialog_close_5_18))
                        .setContent(getContext().getString(R.string.insurance_cancelation_period_dialog_content_5_18)).setCloseListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            } else {
                // The claim screen receives the claim order number, the ticket's booking reference
                // and the insurance order number.
                InsuranceClaimActivity.start(getContext(), claimOrderNo, item.booking_reference_no, data.insurance_order_no);
            }
        } else {
            //claim过期的提示
            new ImageDialog.Builder(getContext()).setImage(R.drawable.ic_alert_yellow).showTitle(false)
                    .setContent(data.refuse_insurance_desc).setButtonText(getContext().getString(R.string.insurance_claim_time_dialog_ok_5_18))
                    .setCloseListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();

        }
    }

    private TextView getClaimView() {
        // Passing no parent makes the layout's root, which must be a TextView, the returned view,
        // and its layout_ attributes are not applied.
        TextView claimView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_order_insurance_claim_textview, null);
        return claimView;
    }

    public TextView getViewTcView(final OrderDetailBean.Ticket ticket,final OrderListBean.InsuranceItem item, boolean isRedColor,final String orderStatus) {
        // Reuses the claim link layout so both links share the same look.
        TextView checkTcView = getClaimView();
        checkTcView.setText(getContext().getString(R.string.insurance_view_tc_5_18));
        // The red flag only selects the lighter blue colour; the click behaviour is the same
        // either way.
        if (isRedColor) {
            checkTcView.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_all_destination_alpha60));
        } else {
            checkTcView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4985e6));
        }
        checkTcView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCancelledStatus = OrderBiz.isTicketCancelStatus(ticket.ticket_status, orderStatus);
                // 只有Flex有tc
                if (!isCancelledStatus && item.type == 1) {
                    RouterRequest.Builder builder = new RouterRequest.Builder(getContext(), "dravoro-h5://webview");
                    Map<String, Object> extraMap = new HashMap<>();
                    extraMap.put("url", getFlexClaimIntroduceUrl());
                    builder.extraParams(extraMap);
                    Cable.get().openInternal(builder.build());
                    // The screen name is only pushed when the page is actually opened.
                    GTMUtils.pushScreenName(ScreenConstant.DRAVORO_FLEX_INTRO_PAGE_SCREEN);
                }
            }
        });
        return checkTcView;
    }


    @NonNull
    public static String getFlexClaimIntroduceUrl() {
        // Appends the page path to the mobile web base URL, then adapts the URL to the
        // application's current language.
        String baseUrl = UrlUtils.getMobileWebBaseUrl() + "upgrade/flex";
        baseUrl = UrlUtils.changeUrl2CurLanguage(myApp.getApplication(), baseUrl);
        return baseUrl;
    }
}
