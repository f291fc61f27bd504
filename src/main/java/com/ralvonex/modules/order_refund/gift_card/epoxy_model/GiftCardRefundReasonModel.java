/*
 * Epoxy model for the refund reason row: a fixed title, the chosen reason, and a description input
 * with a divider that appear only for reasons whose input type is "text". Tapping the reason calls
 * the adapter listener's onClickRefundReason, and each edit to the input sends its trimmed text to
 * otherDescriptionTextChange. updateMessage swaps in a new reason and marks the input for
 * clearing, which takes effect on the next bind through bindReason.
 */
package com.ralvonex.modules.order_refund.gift_card.epoxy_model;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.R;
import com.ralvonex.adapter.applyRefund.ApplyRefundAdapter;
import com.ralvonex.net.netbeans.refund.RefundTicketBean;

import org.jetbrains.annotations.NotNull;

public class GiftCardRefundReasonModel extends EpoxyModelWithHolder<GiftCardRefundReasonModel.ViewHolder> {

    public boolean       textNeedsReset;
    public ApplyRefundAdapter.AdapterListener mListener;
    public RefundTicketBean.ReasonMessagesMultiLevelBean reason;
    public Context                                       context;

    public GiftCardRefundReasonModel(Context context, ApplyRefundAdapter.AdapterListener l,
                                     RefundTicketBean.ReasonMessagesMultiLevelBean reason) {
        mListener = l;
        this.context = context;
        this.reason = reason;
        LogUtil.d("RefundReasonModel", "构造方法");

    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * A null reason leaves the reason views as last bound. TextUtils.equals treats a null
     * input_type as not "text", so the input and divider are hidden.
     */
    public final void bindReason(ViewHolder holder) {
        if (reason != null) {
            LogUtil.d("RefundReasonModel", reason.title);
            holder.reasonText.setText(reason.title);
            holder.reasonText.setTextColor(ContextCompat.getColor(context, R.color.activity_title));
            holder.descriptionInput.setVisibility(TextUtils.equals(reason.input_type, "text") ? View.VISIBLE : View.GONE);
            holder.lineView.setVisibility(TextUtils.equals(reason.input_type, "text") ? View.VISIBLE : View.GONE);
            // Clears the input once per updateMessage; the flag is reset so later rebinds keep
            // what the user typed.
            if (textNeedsReset) {
                holder.descriptionInput.setText("");
                textNeedsReset = false;
            }
            if (TextUtils.equals(reason.input_type, "text")) {
                holder.descriptionInput.setHint(reason.hint);
            }
        }
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_refund_reason;
    }

    /**
     * Takes effect only when the model is bound again; nothing here refreshes the view.
     */
    public void updateMessage(@NotNull RefundTicketBean.ReasonMessagesMultiLevelBean message){
        reason = message;
        textNeedsReset = true;
    }

    @Override
    public void bind(final ViewHolder holder) {
        super.bind(holder);
        LogUtil.d("RefundReasonModel", "bind");
        // Drops any focus left from a previous bind before the views are refilled.
        holder.descriptionInput.clearFocus();
        holder.titleText.setText(context.getString(R.string.partial_refund_refund_reason_title));
        bindReason(holder);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onClickRefundReason();
            }
        };
        holder.reasonText.setOnClickListener(listener);
        // The watcher belongs to the holder, so removing it before adding keeps exactly one copy
        // attached however often the holder is rebound.
        holder.descriptionInput.removeTextChangedListener(holder.descriptionWatcher);
        holder.descriptionInput.addTextChangedListener(holder.descriptionWatcher);
        // 防止滑动冲突
        holder.descriptionInput.setOnTouchListener((v,event)->{
            // While the focused input is touched, the parent is asked not to intercept so the
            // input can scroll its own text; the request is lifted on ACTION_UP. Returning false
            // leaves normal EditText handling in place.
            if (v.getId() == R.id.other_desc_et) {
                if (holder.descriptionInput.hasFocus()){
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });
    }


    public class ViewHolder extends EpoxyHolder {
        public EditText descriptionInput;
        public TextView reasonText;
        public TextView titleText;
        public View     lineView;


        @Override
        public void bindView(View itemView) {
            descriptionInput = (EditText) itemView.findViewById(R.id.other_desc_et);
            reasonText = (TextView) itemView.findViewById(R.id.refund_reason_tv);
            titleText = (TextView) itemView.findViewById(R.id.refund_reason_title_tv);
            lineView = itemView.findViewById(R.id.line_view);
            // Hidden until bindReason decides from the reason's input type.
            lineView.setVisibility(View.GONE);
        }


        /**
         * Reads the whole current text on each change, not just the edited span, and passes it
         * trimmed to the listener.
         */
        public TextWatcher descriptionWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null)
                    mListener.otherDescriptionTextChange(descriptionInput.getText().toString().trim());
            }
        };
    }
}
