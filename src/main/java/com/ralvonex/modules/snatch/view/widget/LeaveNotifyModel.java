/*
 * Epoxy row that shows a user name and a leave message whose text can be expanded through a "view
 * more" link. The holder records the layout's own line limit and link visibility when its views
 * are first found. bind() writes both back each time, so a row that was expanded by a click is
 * collapsed again when it is recycled for another model.
 */
package com.ralvonex.modules.snatch.view.widget;

import android.view.ViewParent;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class LeaveNotifyModel extends EpoxyModelWithHolder<LeaveNotifyModel.ViewHolder> {

    private String mName;
    private String mContent;

    public LeaveNotifyModel(String userName, String leaveContent) {
        this.mName = userName;
        this.mContent = leaveContent;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.tvContent.setText(mContent);
        holder.tvName.setText(mName);
        // Without restoring these captured values, a recycled holder that had been expanded would
        // show the next model's message in full and with no link.
        holder.tvContent.setMaxLines(holder.collapsedMaxLines);
        holder.tvViewMore.setVisibility(holder.viewMoreVisibility);
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_lineup_leave_notify;
    }


    class ViewHolder extends EpoxyHolder {

        TextView tvContent;
        TextView tvName;
        TextView tvViewMore;
        int collapsedMaxLines;
        int viewMoreVisibility;

        @Override
        protected void bindView(@NonNull View itemView) {
            tvContent = (TextView) itemView.findViewById(R.id.lineup_tv_leave_notify_content);
            tvName = (TextView) itemView.findViewById(R.id.lineup_tv_leave_notify_name);
            tvViewMore = (TextView) itemView.findViewById(R.id.lineup_tv_leave_notify_viewmore);
            // These are read straight from the inflated layout, before any click can change them,
            // so they always hold the collapsed defaults.
            collapsedMaxLines = tvContent.getMaxLines();
            viewMoreVisibility = tvViewMore.getVisibility();
            // Clicking "view more" hides the link and lifts the line limit on the content, so the
            // full message shows until the holder is bound to a model again.
            tvViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvViewMore.setVisibility(View.GONE);
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                }
            });
        }
    }
}
