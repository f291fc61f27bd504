/*
 * Top row of the form, showing a deadline message whose placeholder sign is replaced with the
 * order's formatted end time.
 */
package com.ralvonex.modules.stamp_duty.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.modules.stamp_duty.model.bean.TicketTravelerBean;
import com.ralvonex.utils.CommonUtil;

public class SubmitReminderModel extends EpoxyModelWithHolder<SubmitReminderModel.ViewHolder> {
    public TicketTravelerBean.Result result;
    public final Context context;

    public SubmitReminderModel(TicketTravelerBean.Result result, Context context) {
        this.result = result;
        this.context = context;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_submit_traveler_reminder;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // The row is hidden unless both the placeholder sign and the message are non-empty.
        // String.replace then swaps every occurrence of the sign for the end time as formatted by
        // the CommonUtil date helper.
        if (TextUtils.isEmpty(result.getReplaceSign()) || TextUtils.isEmpty(result.getMessage())) {
            hide();
        } else {
            show();
            String replaced = result.getMessage().replace(result.getReplaceSign(), CommonUtil.convertDateFromRf3339WithLocalTime(result.getEndTime(), context));
            holder.reminderView.setText(replaced);
        }
    }

    public class ViewHolder extends EpoxyHolder {
        public TextView reminderView;
        @Override
        public void bindView(View itemView) {
            // The layout's root view must itself be a TextView, because the whole item view is
            // cast.
            reminderView = (TextView) itemView;
        }
    }
}
