/*
 * Builds the ticket code block of a rail voucher: a heading, a description, and one TrainInfoView
 * per fare of the forward journey and, on a round trip, of the return journey. Each TrainInfoView
 * shows the fare's route and its pnr codes. On a round trip, the first view of each journey also
 * gets a departure or return title. The containers are emptied and the train views created anew on
 * each bind, and headings use the static bilingual helper, which other models call too.
 */
package com.ralvonex.adapter.VouncherDetail.railEurope;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.VoucherDetailBean;
import com.ralvonex.utils.StringUtils;

import java.util.List;

public class RailTicketCodeModel extends EpoxyModelWithHolder<RailTicketCodeModel.ViewHolder> {

    public Context context;
    public VoucherDetailBean.RailEurope railEurope;
    public final String language;

    public RailTicketCodeModel(Context context, VoucherDetailBean.RailEurope railEurope, String language) {
        this.context = context;
        this.railEurope = railEurope;
        this.language = language;
    }

    /**
     * Returns the text in the given language; when that language is not English, a space and the
     * en_BS text follow on the same line, while English yields a single copy.
     */
    public static String getStringByLanguage(Context context,@StringRes int stringRes,String language){
        if (!LanguageUtils.isEnLanguage(language)){
            return StringUtils.getStringByLanguage(context,language,stringRes)
                    + " " + StringUtils.getStringByLanguage(context,"en_BS",stringRes);
        }else{
            return StringUtils.getStringByLanguage(context,language,stringRes);
        }
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * Numbers the route only when a journey has more than one fare: index 1 of 3 gives "2. A → B",
     * while a single fare gives "A → B".
     */
    public final String formatStation(OrderDetailBean.FareInfo fareInfo, int index, int size) {
        StringBuilder builder = new StringBuilder();
        if (size > 1) {
            return builder.append(index + 1).append(". ").append(fareInfo.from_station_name).append(" → ").append(fareInfo.to_station_name).toString();
        } else {
            return builder.append(fareInfo.from_station_name).append(" → ").append(fareInfo.to_station_name).toString();
        }
    }

    /**
     * Changes the view's own params in place; the cast holds because the TrainInfoView constructor
     * installs LinearLayout.LayoutParams, and 8 dp is converted to pixels for the device.
     */
    public final LinearLayout.LayoutParams withTopMargin(TrainInfoView trainInfoView) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) trainInfoView.getLayoutParams();
        lp.topMargin = CommonUtil.dip2px(context, 8);
        return lp;
    }

    /**
     * Emptying departureLayout first keeps views from an earlier bind from piling up, as fresh
     * TrainInfoView objects are added every time.
     */
    public final void populateTrains(ViewHolder holder) {
        holder.departureLayout.removeAllViews();
        if (railEurope.is_round_trip) {
            holder.returnLayout.setVisibility(View.VISIBLE);
            List<OrderDetailBean.FareInfo> fareInfos = railEurope.forward.fare_info;
            for (int i = 0; i < fareInfos.size(); i++) {
                //ticket code view
                TrainInfoView trainInfoView = new TrainInfoView(context);

                trainInfoView.setData(formatStation(fareInfos.get(i), i, fareInfos.size()), fareInfos.get(i).pnr);
                // setTrainTitle has to follow setData, because setData hides the title view again.
                if (i == 0) {
                    trainInfoView.setTrainTitle(getStringByLanguage(context,R.string.order_rail_europe_departure,language));
                }
                if (i > 0) {
                    trainInfoView.setLayoutParams(withTopMargin(trainInfoView));
                }
                holder.departureLayout.addView(trainInfoView);
            }

            // returnLayout is emptied only on a round trip; the one-way branch hides it instead,
            // leaving any old children out of sight.
            holder.returnLayout.removeAllViews();
            holder.returnLayout.setVisibility(View.VISIBLE);
            List<OrderDetailBean.FareInfo> returnInfos = railEurope.return_.fare_info;
            for (int i = 0; i < returnInfos.size(); i++) {
                TrainInfoView trainInfoView = new TrainInfoView(context);
                trainInfoView.setData(formatStation(returnInfos.get(i), i, returnInfos.size()), returnInfos.get(i).pnr);
                if (i == 0) {
                    trainInfoView.setTrainTitle(getStringByLanguage(context,R.string.order_rail_europe_return,language));
                }
                if (i > 0) {
                    trainInfoView.setLayoutParams(withTopMargin(trainInfoView));
                }
                holder.returnLayout.addView(trainInfoView);
            }
        } else {
            holder.returnLayout.setVisibility(View.GONE);
            holder.departureLayout.setVisibility(View.VISIBLE);
            List<OrderDetailBean.FareInfo> fareInfos = railEurope.forward.fare_info;
            for (int i = 0; i < fareInfos.size(); i++) {
                //ticket code view
                TrainInfoView trainInfoView = new TrainInfoView(context);
                trainInfoView.setData(formatStation(fareInfos.get(i), i, fareInfos.size()), fareInfos.get(i).pnr);
                if (i > 0) {
                    trainInfoView.setLayoutParams(withTopMargin(trainInfoView));
                }
                holder.departureLayout.addView(trainInfoView);
            }
        }
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_rail_ticket_code;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The description uses the ticket language alone, unlike the heading set below, which may
        // be bilingual.
        holder.descTv.setText(StringUtils.getStringByLanguage(context,language,R.string.voucher_rail_ticket_code_desc));
        populateTrains(holder);
        holder.ticketCodeTv.setText(getStringByLanguage(context,R.string.voucher_rail_ticket_code,language));
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView ticketCodeTv;
        public LinearLayout departureLayout;
        public LinearLayout returnLayout;
        public TextView descTv;

        @Override
        public void bindView(View view) {
            ticketCodeTv = view.findViewById(R.id.ticket_code_tv);
            departureLayout = view.findViewById(R.id.departure_layout);
            returnLayout = view.findViewById(R.id.return_layout);
            descTv = view.findViewById(R.id.ticket_code_desc_tv);
        }
    }
}
