/*
 * Builds the round trip confirmation list in one pass: bindModel appends the line details link,
 * the departure leg, a divider and the return leg. Both leg rows are LegModel instances that
 * differ only by their RoundTripType and by the section and fare taken from the EuropeSearchBean.
 * The link and leg models are inner classes, so they use the adapter's Context and Listener. Only
 * the link row reports a tap, through Listener.
 */
package com.ralvonex.europe_rail.product.round_trip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralvonex.R;
import com.ralvonex.europe_rail.common.RoundTripType;
import com.ralvonex.europe_rail.product.bean.EuropeSearchBean;
import com.ralvonex.europe_rail.product.biz.ProductBiz;
import com.ralvonex.europe_rail.product.round_trip.model.Divider16DpModel;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteSearchResult;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteSearchResult.Result.EuropeRouteSearchResultSection;
import com.ralvonex.view.PriceView;

/**
 * Round trip booking confirmation: the "line details" link, then the chosen departure and return routes with their
 * fare prices (from the search bean).
 */
public class BookConfirmAdapter extends EpoxyAdapter {

    /**
     * Implemented by the host page and called when the line details link is tapped; the adapter
     * treats a null listener as having no handler.
     */
    public interface Listener {
        void lineRoundTripDetailsClick();
    }

    private final Context mContext;
    private final Listener mListener;

    public BookConfirmAdapter(Context context, Listener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Appends four rows in fixed order after any rows already in the adapter, so a second call
     * appends a second set. searchBean must not be null; its sections and fares may be, and
     * LegModel then leaves the matching views unfilled.
     */
    public void bindModel(EuropeSearchBean searchBean) {
        addModel(new LineDetailsModel());
        addModel(new LegModel(RoundTripType.FORWARD, searchBean.getDepartureSection(), searchBean.getDepartureFaresBean()));
        addModel(new Divider16DpModel());
        addModel(new LegModel(RoundTripType.RETURN, searchBean.getReturnSection(), searchBean.getReturnFaresBean()));
    }

    /**
     * Non-static inner class so that bind can read the enclosing adapter's mListener.
     */
    private class LineDetailsModel extends EpoxyModelWithHolder<LineDetailsModel.Holder> {
        @Override
        protected int getDefaultLayout() {
            return R.layout.model_europe_rail_round_trip_book_confirm_line_details;
        }

        @Override
        protected Holder createNewHolder(ViewParent parent) {
            return new Holder();
        }

        @Override
        public void bind(Holder holder) {
            super.bind(holder);
            holder.lineDetails.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.lineRoundTripDetailsClick();
                }
            });
        }

        /**
         * Finds the link text view once, when the holder is created.
         */
        class Holder extends EpoxyHolder {
            TextView lineDetails;

            @Override
            protected void bindView(View itemView) {
                lineDetails = itemView.findViewById(R.id.lineRoundTripOptionDetailsTv);
            }
        }
    }

    /** One leg: departure / return tag, stations, times, dates, duration, train (or changes), day change, price. */
    private class LegModel extends EpoxyModelWithHolder<LegModel.Holder> {
        /**
         * FORWARD picks the departure label; any other value picks the return label.
         */
        @RoundTripType
        private final int mType;
        private final EuropeRouteSearchResultSection mSection;
        private final FaresBean mFare;

        LegModel(@RoundTripType int type, EuropeRouteSearchResultSection section, FaresBean fare) {
            mType = type;
            mSection = section;
            mFare = fare;
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.model_europe_rail_round_trip_book_confirm_item;
        }

        @Override
        protected Holder createNewHolder(ViewParent parent) {
            return new Holder();
        }

        @Override
        public void bind(Holder holder) {
            super.bind(holder);
            holder.tag.setText(mType == RoundTripType.FORWARD ? R.string.order_rail_europe_departure : R.string.order_rail_europe_return);
            // The price is set only when both the fare and its price object exist; getTicketPrice
            // supplies the amount and price.currency supplies the currency.
            if (mFare != null && mFare.price != null) {
                holder.price.setPrice(mFare.getTicketPrice(), mFare.price.currency, null);
            }
            // Without a section body the row keeps only the tag and price set above; stations,
            // times, train and logo are not touched.
            if (mSection == null || mSection.body == null) {
                return;
            }
            EuropeRouteSearchResult.Result.EuropeRouteSearchResultSectionBody body = mSection.body;
            holder.departPlace.setText(body.display_origin_position);
            holder.destinationPlace.setText(body.display_destination_position);
            holder.departTime.setText(body.departure_time);
            holder.arrivalTime.setText(body.arrival_time);
            holder.departDate.setText(body.display_departure_date);
            holder.arrivalDate.setText(body.display_arrival_date);
            holder.duration.setText(body.display_duration);
            // An nsegment above 1 means the leg has changes, so the train name is hidden and the
            // number view shows the change count instead. For example, nsegment 3 gives 2 changes.
            // A single segment shows both the name and the number.
            if (body.nsegment > 1) {
                holder.trainName.setVisibility(View.GONE);
                holder.trainNumber.setVisibility(View.VISIBLE);
                holder.trainNumber.setText(ProductBiz.getChangeDescriptionWithPlural(mContext, body.nsegment - 1));
            } else {
                holder.trainName.setVisibility(View.VISIBLE);
                holder.trainNumber.setVisibility(View.VISIBLE);
                holder.trainName.setText(body.train_name);
                holder.trainNumber.setText(body.train_number);
            }
            // An nday above 0 shows the day-change prompt with the count passed as a string, e.g.
            // nday 1 passes "1"; zero or less hides the prompt.
            if (body.nday > 0) {
                holder.acrossDay.setText(ProductBiz.getAcrossDaysPromptWithPlural(mContext, String.valueOf(body.nday)));
                holder.acrossDay.setVisibility(View.VISIBLE);
            } else {
                holder.acrossDay.setVisibility(View.GONE);
            }
            // The operator logo is requested only for a non-empty URL; with an empty one the image
            // view is left as it is.
            if (!TextUtils.isEmpty(body.operator_logo)) {
                ImageLoader.getInstance().displayImage(body.operator_logo, holder.logo);
            }
        }

        /**
         * Looks up every view once in bindView; all ids must exist in the leg layout, because bind
         * uses each field without a null check.
         */
        class Holder extends EpoxyHolder {
            TextView tag, departPlace, destinationPlace, departTime, departDate, arrivalTime, arrivalDate, trainName, trainNumber, duration, acrossDay;
            ImageView logo;
            PriceView price;

            @Override
            protected void bindView(View itemView) {
                tag = itemView.findViewById(R.id.departTagTv);
                departPlace = itemView.findViewById(R.id.departPlaceTv);
                destinationPlace = itemView.findViewById(R.id.destinationPlaceTv);
                departTime = itemView.findViewById(R.id.departTimeTv);
                departDate = itemView.findViewById(R.id.departDateTv);
                arrivalTime = itemView.findViewById(R.id.arrivalTimeTv);
                arrivalDate = itemView.findViewById(R.id.arrivalDateTv);
                trainName = itemView.findViewById(R.id.trainNameTv);
                trainNumber = itemView.findViewById(R.id.trainNumberTv);
                duration = itemView.findViewById(R.id.durationTv);
                acrossDay = itemView.findViewById(R.id.acrossDayTv);
                logo = itemView.findViewById(R.id.trainCompanyLogoIv);
                price = itemView.findViewById(R.id.bottomPriceView);
            }
        }
    }
}
