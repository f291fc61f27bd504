/*
 * Shows the activity name and image at the top of a reservation ticket and makes that area open
 * the activity. Bind sets the text and image from the ticket, then attaches a click listener to
 * the title layout. The listener navigates through OrderBiz.goActivity using the ticket's template
 * and activity ids, and records an analytics event tagged with the activity id. Both the texts and
 * the listener are set again on every bind, so a recycled view always reflects the current ticket.
 */
package com.ralvonex.modules.order_detail.view.widget.content.fnbreservation;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.biz.OrderBiz;
import com.makeramen.roundedimageview.RoundedImageView;

public class FnbOrderTitleModel extends EpoxyModelWithHolder<FnbOrderTitleModel.ViewHolder> {
    public final Context context;
    public final OrderDetailBean.Ticket ticket;

    public FnbOrderTitleModel(OrderDetailBean.Ticket ticket, Context context) {
        this.ticket = ticket;
        this.context = context;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_fnb_order_title;
    }

    public class ViewHolder extends EpoxyHolder {
        public ConstraintLayout titleLayout;
        public TextView titleText;
        public RoundedImageView activityImage;

        @Override
        public void bindView(View itemView) {
            // This container is the click target set in bindClickListener, not the title text or
            // image views themselves.
            titleLayout = itemView.findViewById(R.id.ticket_title_image_view);
            titleText = itemView.findViewById(R.id.activity_title_tv);
            activityImage = itemView.findViewById(R.id.activity_image);
        }
    }


    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);

        bindTitleAndImage(holder);
        bindClickListener(holder);


    }

    /**
     * The listener captures this model's ticket. It is replaced on each bind so that a holder
     * reused by another model does not navigate to the previous activity.
     */
    public final void bindClickListener(@NonNull FnbOrderTitleModel.ViewHolder holder) {
        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderBiz.goActivity(ticket.activity_template_id, ticket.activity_id, context);
                GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Activity Image & Title Clicked", ticket.activity_id);
            }
        });
    }

    public final void bindTitleAndImage(@NonNull FnbOrderTitleModel.ViewHolder holder) {
        holder.titleText.setText(ticket.activity_name);
        // Image loading is handed to ImageLoaderWrapper with the ticket's image URL, and nothing
        // here waits for it to finish.
        ImageLoaderWrapper.displayImage(ticket.activity_img_url, holder.activityImage);
    }
}
