/*
 * Renders the order-detail "ask" entry as an Epoxy list item. bind shows the chat layout only when
 * the ticket has a non-empty chat link. A click then picks one of three chat destinations by
 * matching substrings in that link. The ticket, context and object id are set at construction and
 * read again when the click happens, so the listener uses whatever the public fields hold at that
 * moment.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.dravoro.tracker.external.KTracker;
import com.ralvonex.R;
import com.ralvonex.modules.chat.ChatPageStartParams;

import java.util.HashMap;

public class ChatInfoModel extends EpoxyModelWithHolder<ChatInfoModel.ViewHolder> {

    /**
     * These are public and mutable. The click listener reads them when it fires, not when bind
     * runs.
     */
    public OrderDetailBean.Ticket ticket;
    public Context                context;
    public String                 objectId;

    public ChatInfoModel(OrderDetailBean.Ticket ticket, Context context, String objectId) {
        this.ticket = ticket;
        this.context = context;
        this.objectId = objectId;
    }

    /**
     * The holder starts empty. Its view is looked up later in ViewHolder.bindView, once the
     * inflated layout is attached.
     */
    @Override public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override public int getDefaultLayout() {
        return R.layout.model_chat_info;
    }

    @Override public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // The click tracker is attached before the visibility check, so the layout gets tagged
        // even when it ends up hidden.
        KTracker.trackModule(holder.chatLayout, "AskBtn").trackClick();
        // A null or empty link hides the row. The appear event fires only on the visible branch,
        // once per bind, so rebinding a recycled row reports it again.
        if (!TextUtils.isEmpty(ticket.chat_info_link)) {
            holder.chatLayout.setVisibility(View.VISIBLE);
            KTracker.triggerCustomEvent("BookingDetail.AskBtn_Appear");
            holder.chatLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The link is checked again here because the public fields can change between
                    // bind and the click.
                    if (ticket != null && !TextUtils.isEmpty(ticket.chat_info_link)) {
                        // Branch order decides the route. A link containing both "kconnect-chat"
                        // and "new-chat" goes to the im/chat_page route, because that substring is
                        // tested first.
                        if (ticket.chat_info_link.contains("kconnect-chat")) {
                            // The routed page receives the booking number, object id, page name
                            // and the raw link in this map.
                            HashMap<String, Object> extraParams = new HashMap<>();
                            extraParams.put("Booking NO", ticket.booking_reference_no);
                            extraParams.put("objectId", objectId);
                            extraParams.put("page_name", "BookingDetail");
                            extraParams.put("link", ticket.chat_info_link);
                            RouterRequest request = new RouterRequest.Builder(context, "dravoro-flutter://im/chat_page").extraParams(extraParams).build();
                            Cable.get().openInternal(request);
                        } else if (ticket.chat_info_link.contains("new-chat")) {
                            HashMap<String, Object> extraParams = new HashMap<>();
                            extraParams.put("Booking NO", ticket.booking_reference_no);
                            extraParams.put("objectId", objectId);
                            extraParams.put("page_name", "BookingDetail");
                            extraParams.put("link", ticket.chat_info_link);
                            RouterRequest request = new RouterRequest.Builder(context, "dravoro-native://chat_login_page").extraParams(extraParams).build();
                            Cable.get().openInternal(request);
                        } else {
                            // Any other non-empty link opens "chat_page" with the link as its own
                            // argument. Here the map holds only the booking number and object id,
                            // and the page name travels inside ChatPageStartParams.
                            HashMap<String, Object> extraParams = new HashMap<>();
                            extraParams.put("Booking NO", ticket.booking_reference_no);
                            extraParams.put("objectId", objectId);
                            KRouter.get()
                                    .startPage(StartPageConfig.with(context, "chat_page").startParam(new ChatPageStartParams(ticket.chat_info_link, extraParams, "BookingDetail"))
                                            .enterAnim(R.anim.activity_open_enter_anim)
                                            .exitAnim(R.anim.activity_open_exit_anim)
                                            .build());
                        }
                    }
                }
            });
        } else {
            // Visibility is set explicitly on this branch because a recycled view may still be
            // VISIBLE from an earlier bind.
            holder.chatLayout.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends EpoxyHolder {
        public LinearLayout chatLayout;

        /**
         * Runs once per holder. bind relies on chatLayout having been found here.
         */
        @Override public void bindView(View itemView) {
            chatLayout = itemView.findViewById(R.id.view_chat_layout);
        }
    }
}
