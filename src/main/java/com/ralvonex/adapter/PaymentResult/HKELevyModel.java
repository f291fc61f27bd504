/*
 * Renders the e-levy notice on the payment result page by filling a deadline into the server
 * message and making the highlighted tail tappable. buildMessage produces the base text. bind
 * appends the highlight, attaches click and color spans to it, and the click then routes by
 * elevy.status. For statuses 0, 1 and 5 the tap opens the bookings page, then a status-specific
 * page for this order, and then finishes the hosting activity.
 */
package com.ralvonex.adapter.PaymentResult;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.SpanBuilder;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.PayResultBean;
import com.ralvonex.utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the Hong Kong e-levy notice with a clickable link on the payment result page.
 */
public class HKELevyModel extends EpoxyModelWithHolder<HKELevyModel.ViewHolder> {

    public final PayResultBean.Elevy elevy;
    /**
     * Used both to format the end time and as the Activity that is finished after routing, so it
     * must be an Activity or the cast in the click handler throws ClassCastException.
     */
    public final Context context;
    public final String orderNo;

    public HKELevyModel(Context context, PayResultBean.Elevy elevy, final String orderNo) {
        this.elevy = elevy;
        this.context = context;
        this.orderNo = orderNo;
    }

    @Override
    public HKELevyModel.ViewHolder createNewHolder(ViewParent parent) {
        return new HKELevyModel.ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_hk_e_levy;
    }

    /**
     * Only when message, replace_sign and end_time are all non-empty is the replace_sign
     * placeholder swapped for end_time converted from RFC 3339 to local time; otherwise the raw
     * message comes back unchanged, e.g. an empty end_time returns the message with the
     * placeholder still in it.
     */
    public final CharSequence buildMessage() {
        if (!(TextUtils.isEmpty(elevy.message) || TextUtils.isEmpty(elevy.replace_sign) ||
                TextUtils.isEmpty(elevy.end_time))) {
            return TextUtils.replace(elevy.message, new String[]{elevy.replace_sign}, new
                    CharSequence[]{CommonUtil.convertDateFromRf3339WithLocalTime(elevy.end_time,
                    context)});
        }
        return elevy.message;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Any other status leaves the text view untouched, so it keeps whatever text it already
        // holds.
        if (elevy.status == 1 || elevy.status == 0 || elevy.status == 5) {
            CharSequence message = buildMessage();
            // LinkMovementMethod is needed for the ClickableSpan to receive taps at all.
            holder.descTextView.setMovementMethod(LinkMovementMethod.getInstance());
            // The highlight is appended after a space, and both the click span and the color span
            // target that highlight text inside the combined string.
            holder.descTextView.setText(new SpanBuilder(message + " " + elevy.message_high_light)
                    .addStyle(new SpanBuilder.ClickStyle(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                                if (elevy.status == 0) {  // 需要添加名单
                                    // Status 0 opens bookings, then the add-travelers page with
                                    // the order number and a start_path naming this page as the
                                    // origin, then closes this screen.
                                    Cable.get().openInternal(context, "dravoro-native://consume_platform/bookings");
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("order_no", orderNo);
                                    params.put("start_path", "payment_result");
                                    Cable.get().openInternal(new RouterRequest.Builder(context, "dravoro-native://consume_platform/elevy_add_travelers_page")
                                    .extraParams(params)
                                    .build());
                                    ((Activity) context).finish();
                                } else if (elevy.status == 5 || elevy.status == 1) {
                                    // Statuses 1 and 5 open bookings and then the order-detail
                                    // redirect for the same order, then close this screen.
                                    Cable.get().openInternal(context, "dravoro-native://consume_platform/bookings");
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("order_no", orderNo);
                                    Cable.get().openInternal(new RouterRequest.Builder(context, "dravoro-native://consume_platform/order_detail_redirect")
                                            .extraParams(params)
                                            .build());
                                    ((Activity) context).finish();
                                }
                        }
                    }, elevy.message_high_light))
                    .addStyle(new SpanBuilder.ForegroundColorStyle("#00699e", elevy.message_high_light))
                    .builder());
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans every column so the notice takes a full row.
        return totalSpanCount;
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView descTextView;

        @Override
        public void bindView(View itemView) {
            descTextView = itemView.findViewById(R.id.elevy_desc_tv);
        }

    }
}
