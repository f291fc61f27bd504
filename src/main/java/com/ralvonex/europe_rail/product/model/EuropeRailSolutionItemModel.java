/*
 * Epoxy model that binds one search section to the product item layout. bind sets the tap listener
 * first, then either blanks the row when the section has no body or fills it from the body. The
 * filled row has places and times, a day offset, either the train name and number or a change
 * count, the passenger prompt, the price text from the server and the operator logo.
 */
package com.ralvonex.europe_rail.product.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralvonex.R;
import com.ralvonex.europe_rail.product.adapter.SolutionListAdapter;
import com.ralvonex.europe_rail.product.biz.ProductBiz;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteSearchResult;
import com.ralvonex.view.PriceView;

/**
 * One route of a route search result (EuropeRouteSearchResultSection) in the solution list, on the product item layout;
 * tapping the row hands the section to the listener.
 */
public class EuropeRailSolutionItemModel extends EpoxyModelWithHolder<EuropeRailSolutionItemModel.ViewHolder> {
    private final Context mContext;
    private final EuropeRouteSearchResult.Result.EuropeRouteSearchResultSection mSection;
    private final SolutionListAdapter.SolutionListListener mListener;
    /**
     * Used only to choose the wording of the passenger prompt.
     */
    private final int mPassengerNumber;

    public EuropeRailSolutionItemModel(Context context, EuropeRouteSearchResult.Result.EuropeRouteSearchResultSection section,
                                       SolutionListAdapter.SolutionListListener listener, int passengerNumber) {
        mContext = context;
        mSection = section;
        mListener = listener;
        mPassengerNumber = passengerNumber;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Set before the null-body check, so even a blank row hands its section to the listener.
        holder.mContentCl.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.itemClickListener(mSection);
            }
        });
        EuropeRouteSearchResult.Result.EuropeRouteSearchResultSectionBody body = mSection.body;
        // Each text is cleared so a reused holder does not show the previous route; the price and
        // the logo are hidden, and the early return skips everything below.
        if (body == null) {
            holder.mDepartPlaceTv.setText("");
            holder.mDestinationPlaceTv.setText("");
            holder.mDepartTimeTv.setText("");
            holder.mArrivalTimeTv.setText("");
            holder.mDurationTv.setText("");
            holder.mAcrossDayNumTv.setText("");
            holder.mTrainNameTv.setText("");
            holder.mTrainNumberTv.setText("");
            holder.mPriceView.setVisibility(View.GONE);
            holder.mTrainCompanyLogoIv.setVisibility(View.GONE);
            return;
        }
        holder.mDepartPlaceTv.setText(body.display_origin_position);
        holder.mDestinationPlaceTv.setText(body.display_destination_position);
        holder.mDepartTimeTv.setText(body.departure_time);
        holder.mArrivalTimeTv.setText(body.arrival_time);
        holder.mDurationTv.setText(body.display_duration);
        // nday is how many days after departure the arrival falls: 1 shows "+1", while zero or a
        // negative value shows nothing.
        holder.mAcrossDayNumTv.setText(body.nday > 0 ? "+" + body.nday : "");

        // more than one segment: show the number of changes instead of the train name and number
        if (body.nsegment > 1) {
            holder.mTrainNameTv.setVisibility(View.GONE);
            holder.mTrainNumberTv.setVisibility(View.VISIBLE);
            // The number of changes is segments minus one: nsegment 3 gives 2, passed to the
            // plural helper.
            holder.mTrainNumberTv.setText(ProductBiz.getChangeDescriptionWithPlural(mContext, body.nsegment - 1));
        } else {
            // Both views are made visible again because an earlier multi-segment bind on this
            // holder may have hidden the name.
            holder.mTrainNameTv.setVisibility(View.VISIBLE);
            holder.mTrainNumberTv.setVisibility(View.VISIBLE);
            holder.mTrainNameTv.setText(body.train_name);
            holder.mTrainNumberTv.setText(body.train_number);
        }

        // The prompt wording comes from a plural helper given the passenger count.
        holder.mPassengerNumberPromptTv.setText(ProductBiz.getPassengerNumberPromptWithPlural(mContext, mPassengerNumber));
        // the server sends the lowest price ready for display
        holder.mPriceView.setText(body.display_lowest_price);
        // Restores the visibility that a null-body bind on this holder may have removed.
        holder.mPriceView.setVisibility(View.VISIBLE);

        // The logo view is shown only when there is a URL to load.
        if (!TextUtils.isEmpty(body.operator_logo)) {
            ImageLoader.getInstance().displayImage(body.operator_logo, holder.mTrainCompanyLogoIv);
            holder.mTrainCompanyLogoIv.setVisibility(View.VISIBLE);
        } else {
            holder.mTrainCompanyLogoIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_europe_rail_product_item;
    }

    /**
     * bindView fills these fields before bind runs; the price view is looked up by the
     * bottomPriceView id.
     */
    static class ViewHolder extends EpoxyHolder {
        private View mContentCl;
        private TextView mDepartPlaceTv;
        private TextView mDestinationPlaceTv;
        private TextView mDepartTimeTv;
        private TextView mArrivalTimeTv;
        private TextView mDurationTv;
        private TextView mAcrossDayNumTv;
        private TextView mTrainNameTv;
        private TextView mTrainNumberTv;
        private PriceView mPriceView;
        private ImageView mTrainCompanyLogoIv;
        private TextView mPassengerNumberPromptTv;

        @Override
        protected void bindView(View itemView) {
            mContentCl = itemView.findViewById(R.id.contentCl);
            mDepartPlaceTv = itemView.findViewById(R.id.departPlaceTv);
            mDestinationPlaceTv = itemView.findViewById(R.id.destinationPlaceTv);
            mDepartTimeTv = itemView.findViewById(R.id.departTimeTv);
            mArrivalTimeTv = itemView.findViewById(R.id.arrivalTimeTv);
            mDurationTv = itemView.findViewById(R.id.durationTv);
            mAcrossDayNumTv = itemView.findViewById(R.id.acrossDayNumTv);
            mTrainNameTv = itemView.findViewById(R.id.trainNameTv);
            mTrainNumberTv = itemView.findViewById(R.id.trainNumberTv);
            mPriceView = itemView.findViewById(R.id.bottomPriceView);
            mTrainCompanyLogoIv = itemView.findViewById(R.id.trainCompanyLogoIv);
            mPassengerNumberPromptTv = itemView.findViewById(R.id.passengerNumberPromptTv);
        }
    }
}
