/*
 * Renders one leg of the round-trip booking confirmation: a departure or return tag, station or
 * city names, times with dates, duration, train or change info, the class price, a day-offset
 * prompt and the carrier logo. RoundTripConfirmAdapter creates one instance per leg, with type 0
 * or 1. createNewHolder and the holder's bindView cache the views of
 * model_europe_rail_round_trip_book_confirm_item. bind then fills them from the solution bean and
 * the class price bean.
 */
package com.ralvonex.europe_rail.product.round_trip.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.bean.europe_rail.EuropeRailProductsBean;
import com.ralvonex.bean.europe_rail.EuropeRailTicketDetailsBean;
import com.ralvonex.europe_rail.common.RoundTripType;
import com.ralvonex.europe_rail.common.TimeUtils;
import com.ralvonex.europe_rail.product.biz.ProductBiz;
import com.ralvonex.view.ArrowView;
import com.ralvonex.view.PriceView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class EuropeRailRoundTripBookConfirmItemModel extends EpoxyModelWithHolder<EuropeRailRoundTripBookConfirmItemModel.ViewHolder> {

    private final Context                                     mContext;
    /**
     * A RoundTripType value; bind tests only for 0, so any other value shows the return tag.
     */
    private       int                                         mType;
    /**
     * Holds whichever leg's solution was passed in; for type 1 the adapter supplies the return
     * solution.
     */
    private final EuropeRailProductsBean.ResultBean.ForwardItineraryBean.SolutionsBean mDepartureSolutionBean;
    /**
     * Source of the price shown; bind reads its price amount and currency code.
     */
    private       EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean    mClassPricesBean;

    public EuropeRailRoundTripBookConfirmItemModel(Context context, @RoundTripType int type, EuropeRailProductsBean.ResultBean.ForwardItineraryBean.SolutionsBean departureSolutionBean, EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean classPricesBean) {
        mContext = context;
        mType = type;
        mDepartureSolutionBean = departureSolutionBean;
        mClassPricesBean = classPricesBean;
    }

    @Override protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override public void bind(ViewHolder holder) {
        super.bind(holder);
        // 0 = departure, otherwise return
        if (mType == 0) {
            holder.mDepartTagTv.setText(R.string.order_rail_europe_departure);
        } else {
            holder.mDepartTagTv.setText(R.string.order_rail_europe_return);
        }
        // The station name is preferred, and the city name is the fallback when the station name
        // is null or empty. For example, an empty to_station_name shows to_city_name instead.
        holder.mDepartPlaceTv.setText(TextUtils.isEmpty(mDepartureSolutionBean.from_station_name) ? mDepartureSolutionBean.from_city_name : mDepartureSolutionBean.from_station_name);
        holder.mDestinationPlaceTv.setText(TextUtils.isEmpty(mDepartureSolutionBean.to_station_name) ? mDepartureSolutionBean.to_city_name : mDepartureSolutionBean.to_station_name);
        holder.mDepartTimeTv.setText(TimeUtils.getTimeFromDateTime(mDepartureSolutionBean.departure_date_time));
        holder.mArrivalTimeTv.setText(TimeUtils.getTimeFromDateTime(mDepartureSolutionBean.arrival_date_time));
        // Both the date and the time of departure and arrival are shown, each formatted from the
        // same date-time string.
        holder.mDepartDateTv.setText(TimeUtils.getFormatDateFromDateTime(mContext, mDepartureSolutionBean.departure_date_time));
        holder.mArrivalDateTv.setText(TimeUtils.getFormatDateFromDateTime(mContext, mDepartureSolutionBean.arrival_date_time));
        holder.mDurationTv.setText(ProductBiz.formatDuration(mContext, mDepartureSolutionBean.trip_duration_minutes));

        // With one or more changes, the name view is hidden and the number view shows a
        // change-count text. A direct train shows family_name and train_number. Both visibilities
        // are set in each branch so a reused holder is reset.
        if (mDepartureSolutionBean.change > 0) {
            holder.mTrainNameTv.setVisibility(View.GONE);
            holder.mTrainNumberTv.setVisibility(View.VISIBLE);
            holder.mTrainNumberTv.setText(ProductBiz.getChangeDescriptionWithPlural(mContext, mDepartureSolutionBean.change));
        } else {
            holder.mTrainNameTv.setVisibility(View.VISIBLE);
            holder.mTrainNumberTv.setVisibility(View.VISIBLE);
            holder.mTrainNameTv.setText(mDepartureSolutionBean.family_name);
            holder.mTrainNumberTv.setText(mDepartureSolutionBean.train_number);
        }
        // The figure comes from the class price bean the adapter supplied for this leg, not from
        // the solution itself.
        holder.mPriceView.setPrice(mClassPricesBean.price.amount, mClassPricesBean.price.currency_code);

        // An empty result hides the prompt. Otherwise the returned difference is turned into a
        // pluralised prompt by getAcrossDaysPromptWithPlural and the view is shown. Setting
        // visibility in both branches resets reused holders.
        String dayDiff = TimeUtils.calculateAcrossDaysWithoutPositiveSign(mDepartureSolutionBean.departure_date_time, mDepartureSolutionBean.arrival_date_time);
        if (!TextUtils.isEmpty(dayDiff)) {
            holder.mAcrossDayTv.setText(ProductBiz.getAcrossDaysPromptWithPlural(mContext, dayDiff));
            holder.mAcrossDayTv.setVisibility(View.VISIBLE);
        } else {
            holder.mAcrossDayTv.setVisibility(View.GONE);
        }
        // The logo load runs for every bind, whatever carrier_logo holds.
        ImageLoader.getInstance().displayImage(mDepartureSolutionBean.carrier_logo, holder.mTrainCompanyLogoIv);
    }

    @Override protected int getDefaultLayout() {
        return R.layout.model_europe_rail_round_trip_book_confirm_item;
    }

    /**
     * Holds each view of the layout, found once in bindView and reused by bind each time this
     * holder is rebound.
     */
    class ViewHolder extends EpoxyHolder {
        private TextView       mDepartTagTv;
        private TextView       mDepartPlaceTv;
        private TextView       mDestinationPlaceTv;
        private LinearLayout   mDepartInfoLl;
        private TextView       mDepartTimeTv;
        private TextView       mDepartDateTv;
        private LinearLayout   mArrivalInfoLl;
        private TextView       mArrivalTimeTv;
        private TextView       mArrivalDateTv;
        private ArrowView      mArrowIv;
        private TextView       mTrainNameTv;
        private TextView       mTrainNumberTv;
        private TextView       mDurationTv;
        private TextView       mAcrossDayTv;
        private ImageView      mTrainCompanyLogoIv;
        private PriceView      mPriceView;

        @Override protected void bindView(View itemView) {
            mDepartTagTv = (TextView) itemView.findViewById(R.id.departTagTv);
            mDepartPlaceTv = (TextView) itemView.findViewById(R.id.departPlaceTv);
            mDestinationPlaceTv = (TextView) itemView.findViewById(R.id.destinationPlaceTv);
            mDepartInfoLl = (LinearLayout) itemView.findViewById(R.id.departInfoLl);
            mDepartTimeTv = (TextView) itemView.findViewById(R.id.departTimeTv);
            mDepartDateTv = (TextView) itemView.findViewById(R.id.departDateTv);
            mArrivalInfoLl = (LinearLayout) itemView.findViewById(R.id.arrivalInfoLl);
            mArrivalTimeTv = (TextView) itemView.findViewById(R.id.arrivalTimeTv);
            mArrivalDateTv = (TextView) itemView.findViewById(R.id.arrivalDateTv);
            mArrowIv = (ArrowView) itemView.findViewById(R.id.arrowIv);
            mTrainNameTv = (TextView) itemView.findViewById(R.id.trainNameTv);
            mTrainNumberTv = (TextView) itemView.findViewById(R.id.trainNumberTv);
            mDurationTv = (TextView) itemView.findViewById(R.id.durationTv);
            mPriceView = (PriceView) itemView.findViewById(R.id.bottomPriceView);
            mAcrossDayTv = (TextView) itemView.findViewById(R.id.acrossDayTv);
            mTrainCompanyLogoIv = (ImageView) itemView.findViewById(R.id.trainCompanyLogoIv);
        }
    }
}
