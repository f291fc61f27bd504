/*
 * Lists the fare rows of a European rail ticket's outbound leg inside one custom linear layout,
 * followed by the return leg for round trips. The rows are OrderDetailRailInfoView instances built
 * the first time the model binds and cached in two lists. Later binds detach the cached rows from
 * whatever layout holds them and add them to the current holder. buildFareViews decides for each
 * row whether to draw a title and a bottom divider, based on its position, the trip direction and
 * the order's cancel or stateless status.
 */
package com.ralvonex.modules.order_detail.view.widget.content.europerail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.railEurope.CustomLinearLayout;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.modules.order_detail.view.OrderDetailRailInfoView;

import java.util.ArrayList;
import java.util.List;

public class EurRailTrainInfoModel extends EpoxyModelWithHolder<EurRailTrainInfoModel.ViewHolder> {


    /**
     * Built lazily on first bind and kept for the model's lifetime, so later changes to the
     * ticket's fare list do not reach these rows.
     */
    private List<OrderDetailRailInfoView> forwardLayouts;
    private List<OrderDetailRailInfoView> returnLayouts;
    private OrderDetailBean.Ticket ticket;
    private Context context;
    private String orderStatus;

    public EurRailTrainInfoModel(OrderDetailBean.Ticket ticket, Context context, String orderStatus) {
        this.ticket = ticket;
        this.context = context;
        this.orderStatus = orderStatus;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_rail_europe_train_info;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        bindTrainInfo(holder);
    }

    private void bindTrainInfo(ViewHolder holder) {
        if (ticket.isRailEurope()) {
            if (ticket.other_fields != null) {
                OrderDetailBean.RailEurope railEurope = ticket.other_fields.rail_europe;
                if (railEurope.forward != null) {
                    holder.trainInfoLayout.setVisibility(View.VISIBLE);

                    holder.trainInfoLayout.removeAllViews();
                    List<OrderDetailBean.FareInfo> forwardFareInfo = railEurope.forward.fare_info;

                    if (forwardLayouts == null) {
                        // The label is "forward" when the ticket is flagged round trip and
                        // "single" otherwise. It depends on is_round_trip alone, while the return
                        // rows also need a non-null return leg.
                        forwardLayouts = buildFareViews(forwardFareInfo, railEurope.is_round_trip ? "forward" : "single");
                    }
                    // An Android view can have only one parent, and adding a cached row still
                    // attached to an earlier holder would throw IllegalStateException, so each row
                    // is first removed from its old parent.
                    detachFromParent(forwardLayouts);
                    holder.trainInfoLayout.addViews(forwardLayouts);
                    // Return rows are added only when isRoundTrip confirms both the flag and a
                    // return leg, which also keeps the return_ dereference below from running on a
                    // one-way ticket.
                    if (isRoundTrip()) {
                        List<OrderDetailBean.FareInfo> returnFareInfo = railEurope.return_.fare_info;
                        if (returnLayouts == null) {
                            returnLayouts = buildFareViews(returnFareInfo, "return");
                        }
                        detachFromParent(returnLayouts);
                        holder.trainInfoLayout.addViews(returnLayouts);
                    }
                } else {
                    holder.trainInfoLayout.setVisibility(View.GONE);
                }
            } else {
                holder.trainInfoLayout.setVisibility(View.GONE);
            }
        } else {
            holder.trainInfoLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Only the first row gets a title. The first row's divider is hidden when there are two or
     * more fares, because the last row draws it instead. A single fare shows the divider unless
     * this is the final block and the order is cancelled or stateless. Example: three fares give
     * false, false, true; one fare on a cancelled one-way order gives false.
     */
    private List<OrderDetailRailInfoView> buildFareViews(List<OrderDetailBean.FareInfo> fareInfos, String price) {
        List<OrderDetailRailInfoView> views = new ArrayList<>();
        if (fareInfos != null) {
            for (int i = 0; i < fareInfos.size(); i++) {
                OrderDetailRailInfoView infoView = new OrderDetailRailInfoView(context);
                boolean showBottomLine = true;
                if (i == 0) {
                    infoView.setOrderDataWithTitle(fareInfos.get(i), price, fareInfos);
                    // Treats this list as the final block when the trip is one-way or the label is
                    // "return"; only then does the order status affect the divider.
                    if (!isRoundTrip() || TextUtils.equals(price, "return")) {
                        if (OrderBiz.isTicketCancelStatus(ticket.ticket_status, orderStatus) || OrderBiz.isStateless(orderStatus)) {
                            showBottomLine = false;
                        } else if (fareInfos.size() >= 2) {
                            showBottomLine = false;
                        } else {
                            showBottomLine = true;
                        }

                    } else {
                        if (fareInfos.size() >= 2) {
                            showBottomLine = false;
                        } else {
                            showBottomLine = true;
                        }

                    }
                    infoView.showBottomLine(showBottomLine);
                } else {
                    infoView.setOrderDataNoTitle(fareInfos.get(i));
                    // Among the later rows only the last one draws a divider, closing off the
                    // block.
                    if (i == fareInfos.size() - 1) {
                        infoView.showBottomLine(true);
                    } else {
                        infoView.showBottomLine(false);
                    }
                }
                views.add(infoView);
            }
        }
        return views;
    }

    private void detachFromParent(List<OrderDetailRailInfoView> views) {
        for (View view : views) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    public class ViewHolder extends EpoxyHolder {

        CustomLinearLayout trainInfoLayout;

        @Override
        protected void bindView(View itemView) {
            trainInfoLayout = (CustomLinearLayout) itemView.findViewById(R.id.rail_europe_info_layout);
        }
    }

    /**
     * Reads other_fields.rail_europe directly; it is reached only through bindTrainInfo after
     * other_fields has been checked for null.
     */
    private boolean isRoundTrip() {
        OrderDetailBean.RailEurope railEurope = ticket.other_fields.rail_europe;
        if (railEurope.is_round_trip && railEurope.return_ != null) {
            return true;
        }
        return false;
    }
}
