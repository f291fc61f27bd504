/*
 * Epoxy row model for one sub-reason in a refund-reason list. bind shows the reason title and
 * checks the radio button when the reason's code equals the initially chosen code. The holder's
 * click handler flips the model's selected flag and, when a listener is set, reports a new bean
 * whose title joins the parent and sub-reason titles.
 */
package com.ralvonex.adapter;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.refund.RefundTicketBean;

public class SubChooseReasonReasonModel extends EpoxyModelWithHolder<SubChooseReasonReasonModel.ViewHolder> {

    public final RefundTicketBean.ReasonMessagesMultiLevelBean reasonBean;
    /**
     * Reason code chosen before the list was shown; only bind reads it, to preset the radio
     * button.
     */
    public final int mInitReasonCode;
    public RefundReasonAdapter.SelectListener mSelectListener;
    /**
     * Toggled by each click, starting from false whatever bind displayed.
     */
    public boolean selected = false;
    public String parentReasonTitle;

    public SubChooseReasonReasonModel(RefundReasonAdapter.SelectListener selectListener, RefundTicketBean.ReasonMessagesMultiLevelBean reasonBean, int initReasonCode, String parentTitle) {
        this.mSelectListener = selectListener;
        this.reasonBean = reasonBean;
        mInitReasonCode = initReasonCode;
        parentReasonTitle = parentTitle;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_sub_choose_refund_reason;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.titleView.setText(reasonBean.title);
        // Compares codes, not bean identity, so a different bean instance with a matching code
        // still shows as checked.
        holder.checkBox.setChecked(mInitReasonCode == reasonBean.reason_code);
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView titleView;
        public AppCompatRadioButton checkBox;
        public View bottomLine;

        @Override
        public void bindView(View itemView) {
            titleView = itemView.findViewById(R.id.reason_item_tv);
            checkBox = itemView.findViewById(R.id.checkbox);
            bottomLine = itemView.findViewById(R.id.bottom_line);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The checkbox takes the negation of selected before the flag flips, so both
                    // end with the same value: with selected false, the checkbox becomes checked
                    // and selected becomes true.
                    checkBox.setChecked(!SubChooseReasonReasonModel.this.selected);
                    selected = !selected;
                    if (mSelectListener != null) {
                        RefundTicketBean.ReasonMessagesMultiLevelBean listBean = new RefundTicketBean.ReasonMessagesMultiLevelBean();
                        // listBean is a separate object, so reasonBean.title keeps its own text.
                        listBean.reason_code = reasonBean.reason_code;
                        listBean.input_type = reasonBean.input_type;
                        listBean.hint = reasonBean.hint;
                        // the reported title is prefixed with the parent reason's title
                        listBean.title = parentReasonTitle + " ( " + reasonBean.title + " ) ";
                        // Called on every click, whether the row was just checked or unchecked; a
                        // parent title "Delay" and a sub-reason "Weather" give the title "Delay (
                        // Weather ) ".
                        mSelectListener.onSelect(listBean);
                    }
                }
            });
        }
    }
}
