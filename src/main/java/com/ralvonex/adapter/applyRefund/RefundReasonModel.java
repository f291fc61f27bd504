/*
 * Shows the refund-reason row of a refund form list as an Epoxy model: a title, a tappable reason
 * label and an optional free-text description field. Taps on the label and edits to the field go
 * to whichever adapter listener the chosen constructor supplied. While bound, the model is
 * registered on the event bus, and a posted reason bean fills in the label and decides whether the
 * description field and its divider line appear. That event handler writes to the holder reference
 * kept at bind.
 */
package com.ralvonex.adapter.applyRefund;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.R;
import com.ralvonex.adapter.personRefund.PersonRefundAdapter;
import com.ralvonex.net.netbeans.refund.RefundTicketBean;

import org.greenrobot.eventbus.Subscribe;

public class RefundReasonModel extends EpoxyModelWithHolder<RefundReasonModel.ViewHolder> {

    /**
     * Set on every bind and read by receiveReasonTitle; while it is null, incoming reason events
     * are ignored.
     */
    public ViewHolder holder;

    public Context context;
    public ApplyRefundAdapter.AdapterListener applyRefundListener;
    public PersonRefundAdapter.AdapterListener personRefundListener;
    /**
     * Chooses the title string in bind: true gives the cancel-refund wording, false the
     * partial-refund title.
     */
    public boolean cancelRefund;

    public RefundReasonModel(Context context, ApplyRefundAdapter.AdapterListener l, boolean cancelRefund) {
        this.context = context;
        this.applyRefundListener = l;
        this.cancelRefund = cancelRefund;
        LogUtil.d("RefundReasonModel", "构造方法");
    }

    /**
     * Leaves applyRefundListener null and cancelRefund false, so bind shows the partial-refund
     * title and callbacks go only to personRefundListener.
     */
    public RefundReasonModel(Context context, PersonRefundAdapter.AdapterListener l) {
        this.context = context;
        this.personRefundListener = l;
    }

    @Override
    public RefundReasonModel.ViewHolder createNewHolder(ViewParent parent) {
        return new RefundReasonModel.ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_refund_reason;
    }


    /**
     * Receives a reason bean posted on the event bus. Only an input_type of exactly "text" shows
     * the description field, its line and the bean's hint; any other value hides the field and the
     * line. Clearing the field with setText fires the watcher added in bind, so the listener is
     * sent an empty description each time a new reason arrives.
     */
    @Subscribe
    public void receiveReasonTitle(RefundTicketBean.ReasonMessagesMultiLevelBean b) {
        if (b != null && holder != null) {
            LogUtil.d("RefundReasonModel", b.title);
            holder.reasonTv.setText(b.title);
            holder.reasonTv.setTextColor(ContextCompat.getColor(context, R.color.activity_title));
            holder.otherDescEt.setVisibility(TextUtils.equals(b.input_type, "text") ? View.VISIBLE : View.GONE);
            holder.lineView.setVisibility(TextUtils.equals(b.input_type, "text") ? View.VISIBLE : View.GONE);
            holder.otherDescEt.setText("");
            if (TextUtils.equals(b.input_type, "text")) {
                holder.otherDescEt.setHint(b.hint);
            }
        }
    }

    @Override
    public void bind(@NonNull RefundReasonModel.ViewHolder holder) {
        super.bind(holder);
        LogUtil.d("RefundReasonModel", "bind");
        this.holder = holder;
        // Paired with the unregister in unbind, so only bound rows take reason events.
        EventBusHelper.register(this);
        holder.otherDescEt.clearFocus();
        holder.reasonTitleTv.setText(context.getString(cancelRefund ? R.string.confirming_cancel_refund_reason_5_34 : R.string.partial_refund_refund_reason_title));
        // Both listeners are checked, so the tap reaches the listener supplied by whichever
        // constructor was used.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (applyRefundListener != null) {
                    applyRefundListener.onClickRefundReason();
                }
                if (personRefundListener != null) {
                    personRefundListener.onClickRefundReason();
                }
            }
        };

        holder.reasonTv.setOnClickListener(onClickListener);
        // The watcher from the previous bind is removed first so a reused holder keeps only one.
        if (holder.descWatcher != null) {
            holder.otherDescEt.removeTextChangedListener(holder.descWatcher);
        }
        holder.descWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Reports the whole current text, not just the change, to each listener that is set.
            @Override
            public void afterTextChanged(Editable s) {
                if (applyRefundListener != null) {
                    applyRefundListener.otherDescriptionTextChange(s.toString());
                }
                if (personRefundListener != null) {
                    personRefundListener.otherDescriptionTextChange(s.toString());
                }
            }
        };
        holder.otherDescEt.addTextChangedListener(holder.descWatcher);


        // Let the description field scroll inside the list while it has focus
        holder.otherDescEt.setOnTouchListener((v, event) -> {
            // Returning false leaves the touch to the EditText itself; the parent is told to stop
            // intercepting only while the field has focus, and is released again on ACTION_UP.
            if (v.getId() == R.id.other_desc_et && holder.otherDescEt.hasFocus()) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
            return false;
        });
    }


    @Override
    public void unbind(@NonNull ViewHolder holder) {
        super.unbind(holder);
        EventBusHelper.unRegister(this);
    }

    public class ViewHolder extends EpoxyHolder {
        public EditText otherDescEt;
        public TextView reasonTv;
        public TextView reasonTitleTv;
        public View lineView;
        private TextWatcher descWatcher;

        @Override
        public void bindView(View itemView) {
            otherDescEt = (EditText) itemView.findViewById(R.id.other_desc_et);
            reasonTv = (TextView) itemView.findViewById(R.id.refund_reason_tv);
            reasonTitleTv = itemView.findViewById(R.id.refund_reason_title_tv);
            lineView = itemView.findViewById(R.id.line_view);
            // Stays hidden until receiveReasonTitle sees an input_type of "text".
            lineView.setVisibility(View.GONE);
        }
    }

}
