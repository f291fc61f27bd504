/*
 * Renders the manage-booking row of an order detail list as an Epoxy model and switches between
 * two entries: an active "manage booking" button and a "not applicable" text. The model implements
 * AlterAbility.Alterable, so its canAlter, hasAlterData and showRedDot callbacks change views
 * through the holder that bind stores. bind sets the texts, wires the click listeners, and only
 * then passes the model to alterAbility.doCheck. Clicking the active entry clears the ticket's
 * unchecked-alter flag, opens booking management and logs an analytics event.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.BaseTicketBean;
import com.ralvonex.R;
import com.ralvonex.modules.order_detail.view.IModelVisible;
import com.ralvonex.modules.order_detail.view.widget.funtion.AlterAbility;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.view.dialog.OrderDialogManager;

public class PubManageBookingModel extends EpoxyModelWithHolder<PubManageBookingModel.ViewHolder> implements AlterAbility.Alterable, IModelVisible {
    /**
     * Built once in the constructor from the ticket's alter_infos and ticket_status plus
     * orderStatus, so ticket must be non-null when the model is created.
     */
    public final AlterAbility alterAbility;
    public OrderDetailBean.Ticket ticket;
    public Context context;
    public String orderStatus;
    public String source;

    /**
     * Assigned in bind and read through getHolder by every Alterable callback, so those callbacks
     * need bind to have run first; before the first bind it is null.
     */
    public ViewHolder holder;

    public PubManageBookingModel(OrderDetailBean.Ticket ticket, Context context, String orderStatus, String source) {
        this.ticket = ticket;
        this.context = context;
        this.orderStatus = orderStatus;
        this.source = source;
        this.alterAbility = new AlterAbility(ticket.alter_infos, orderStatus, ticket.ticket_status);
    }

    @Override
    public void canAlter(boolean alter, BaseTicketBean.AlterInfos alterInfos) {
        // The hint is reset to hidden first, so it shows only when the non-alterable China rail
        // branch below turns it on again.
        getHolder().hintLayout.setVisibility(View.GONE);
        if (alter) {
            getHolder().manageBookingClick.setVisibility(View.VISIBLE);
            getHolder().noApplicableClick.setVisibility(View.GONE);
            // Only the top margin of manager_booking_layout changes: it is 8dp when refund_status
            // is "CanBeRefund" and 16dp for any other value, including null.
            if (TextUtils.equals(ticket.refund_status, "CanBeRefund")) {
                // The root's current constraints are cloned, edited and applied back, so the
                // change does not discard constraints set in the layout file.
                ConstraintSet set = new ConstraintSet();
                set.clone(getHolder().layout);
                set.setMargin(R.id.manager_booking_layout, ConstraintSet.TOP, CommonUtil.dip2px(context, 8));
                set.applyTo(getHolder().layout);
            } else {
                ConstraintSet set = new ConstraintSet();
                set.clone(getHolder().layout);
                set.setMargin(R.id.manager_booking_layout, ConstraintSet.TOP, CommonUtil.dip2px(context, 16));
                set.applyTo(getHolder().layout);
            }
        } else {
            getHolder().manageBookingClick.setVisibility(View.GONE);
            getHolder().noApplicableClick.setVisibility(View.VISIBLE);
            // The red dot is hidden whenever altering is not allowed, whatever showRedDot set
            // earlier.
            getHolder().statusRedDot.setVisibility(View.GONE);
            if (TextUtils.equals(ticket.refund_status,"CanBeRefund")) {
                // The China rail change tip shows only when the ticket cannot be altered but
                // refund_status is "CanBeRefund".
                if (ActivityTemplateIdConstants.isChinaRail(ticket.activity_template_id)) {
                    getHolder().hintLayout.setVisibility(View.VISIBLE);
                    getHolder().hintText.setText(R.string.china_rail_change_tip);
                }
            }
        }
    }

    @Override
    public void hasAlterData(boolean b) {
        // This uses Epoxy's model visibility: hide() collapses the whole row when there is no
        // alter data, and show() restores it.
        if (!b) {
            hide();
        } else {
            show();
        }
    }

    @Override
    public boolean isVisible() {
        // The visibility reported here is the Epoxy shown flag that hasAlterData toggles, not
        // whether the view is on screen.
        return isShown();
    }

    @Override
    public void showRedDot(boolean show) {
        getHolder().statusRedDot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_alter_booking;
    }

    public final ViewHolder getHolder() {
        return holder;
    }

    @Override
    public void bind(@NonNull final ViewHolder holder) {
        super.bind(holder);
        // The holder is stored before doCheck runs, because the callbacks it is given read the
        // views through getHolder.
        this.holder = holder;

        holder.noApplicableClick.setText(holder.clickText.getContext().getString(R.string.booking_not_update_5_18));
        holder.clickText.setText(holder.clickText.getContext().getString(R.string.manage_booking_entrance_5_18));

        bindClicks(holder);

        // This runs last so that any callback it triggers sees the texts and listeners set above.
        alterAbility.doCheck(this);
    }

    public final void bindClicks(final ViewHolder holder) {
        holder.manageBookingClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ticket.alter_infos != null) {
                    // The flag is cleared on the ticket's own alter_infos object, so it stays
                    // false for this ticket after the click.
                    ticket.alter_infos.is_uncheck_alter = false;
                }
                holder.statusRedDot.setVisibility(View.GONE);
                // The booking reference, confirmation type, ticket status and source are passed
                // through unchanged, with "booking_detail" as the fixed entry point.
                ExperienceStarter.startManagerBooking(
                        v.getContext(),
                        ticket.booking_reference_no,
                        ticket.activity_confirmation_type,
                        ticket.ticket_status,
                        source,
                        "booking_detail"
                );
                String eventLabel = ticket.getManageClickLabel();
                GTMUtils.pushEvent(
                        ScreenConstant.BOOKINGS_DETAIL_SCREEN,
                        "Manage Booking Button Clicked",
                        eventLabel);
            }
        });
        holder.noApplicableClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If alter_infos is null the click does nothing, because the dialog text comes
                // from its desc.
                if (ticket.alter_infos != null)
                    OrderDialogManager.showNoRefundableDialog(context, ticket.alter_infos.desc);
            }
        });
    }


    public class ViewHolder extends EpoxyHolder {
        public View manageBookingClick;
        public LinearLayout hintLayout;
        public TextView noApplicableClick;
        public TextView statusRedDot;
        public ConstraintLayout layout;

        public TextView clickText;
        public TextView hintText;


        @Override
        public void bindView(View itemView) {
            manageBookingClick = itemView.findViewById(R.id.manager_booking_click);
            noApplicableClick = itemView.findViewById(R.id.no_applicable_click);
            statusRedDot = itemView.findViewById(R.id.status_change_red_hot);
            clickText = itemView.findViewById(R.id.click_text_tv);
            hintLayout = itemView.findViewById(R.id.hint_layout);
            hintText = itemView.findViewById(R.id.hint_tv);
            // The root item view is cast directly, so the root of model_alter_booking must be a
            // ConstraintLayout for canAlter's ConstraintSet edits.
            layout = ((ConstraintLayout) itemView);
        }

    }
}
