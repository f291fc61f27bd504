/*
 * Binds one solution of the forward itinerary to a row of the Epoxy product list. bind fills
 * stations, times, duration, day-crossing text, train label, passenger prompt and price from the
 * solution bean, formatting through TimeUtils and ProductBiz. When a URL is present, it loads the
 * carrier logo with Universal Image Loader. A tap on the content area hands the whole solution to
 * the adapter callback. The holder looks up every view once in bindView, before bind runs.
 */
package com.ralvonex.europe_rail.product.one_way.model;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.bean.europe_rail.EuropeRailProductsBean;
import com.ralvonex.europe_rail.common.TimeUtils;
import com.ralvonex.europe_rail.product.biz.ProductBiz;
import com.ralvonex.europe_rail.product.one_way.adapter.EuropeRailProductAdapter;
import com.ralvonex.view.ArrowView;
import com.ralvonex.view.PriceView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class EuropeRailProductItemModel extends EpoxyModelWithHolder<EuropeRailProductItemModel.ViewHolder>{
    private Context mContext;
    private EuropeRailProductsBean.ResultBean.ForwardItineraryBean.SolutionsBean mSolution;
    private final EuropeRailProductAdapter.CallBack mCallBack;
    private int mPassengerNumber;

    public EuropeRailProductItemModel(Context context,
                                      EuropeRailProductsBean.ResultBean.ForwardItineraryBean.SolutionsBean solution,
                                      EuropeRailProductAdapter.CallBack callBack,int passengerNumber){
        this.mContext=context;
        this.mSolution=solution;
        this.mCallBack=callBack;
        this.mPassengerNumber=passengerNumber;

    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(final ViewHolder holder) {
        super.bind(holder);
        // The listener reads this model's solution, so after each bind a tap reports the solution
        // of the model bound to that row.
        holder.mContentCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.itemClickListener(mSolution);
            }
        });

        holder.mDepartPlaceTv.setText(mSolution.from_station_name);
        holder.mDestinationPlaceTv.setText(mSolution.to_station_name);
        holder.mDepartTimeTv.setText(TimeUtils.getTimeFromDateTime(mSolution.departure_date_time));
        holder.mArrivalTimeTv.setText(TimeUtils.getTimeFromDateTime(mSolution.arrival_date_time));
        holder.mDurationTv.setText(ProductBiz.formatDuration(mContext,mSolution.trip_duration_minutes));

        // change is a count, and any value above zero takes this branch. The name view is hidden
        // and the number view shows the plural-aware change text. Both branches set both
        // visibilities, so no state is left from a previous bind of the same view.
        if (mSolution.change > 0) { // 如果有转车则只展示提示文案
            holder.mTrainNameTv.setVisibility(View.GONE);
            holder.mTrainNumberTv.setVisibility(View.VISIBLE);
            holder.mTrainNumberTv.setText(ProductBiz.getChangeDescriptionWithPlural(mContext,mSolution.change));
        }else {
            holder.mTrainNameTv.setVisibility(View.VISIBLE);
            holder.mTrainNumberTv.setVisibility(View.VISIBLE);
            holder.mTrainNameTv.setText(mSolution.family_name);
            holder.mTrainNumberTv.setText(mSolution.train_number);
        }

        // The prompt text comes from ProductBiz with the passenger count given to the constructor.
        holder.mPassengerNumberPromptTv.setText(ProductBiz.getPassengerNumberPromptWithPlural(mContext,mPassengerNumber));
        // The amount is turned into text with String.valueOf and passed with the currency code.
        // low_price is dereferenced without a check, so it must be present.
        holder.mPriceView.setPrice(String .valueOf(mSolution.low_price.amount), mSolution.low_price.currency_code);
        // TimeUtils derives the day-crossing text from the departure and arrival date-times.
        holder.mAcrossDayNumTv.setText(TimeUtils.calculateAcrossDays(mSolution.departure_date_time,mSolution.arrival_date_time));

        // TextUtils.isEmpty treats null and an empty string alike, so either hides the logo.
        // Visibility is set in both branches so that a logo shown for a previous row does not stay
        // visible.
        if (!TextUtils.isEmpty(mSolution.carrier_logo)) {
            ImageLoader.getInstance().displayImage(mSolution.carrier_logo,holder.mTrainCompanyLogoIv);
            holder.mTrainCompanyLogoIv.setVisibility(View.VISIBLE);
        }else {
            holder.mTrainCompanyLogoIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_europe_rail_product_item;
    }

    /**
     * Holds the views of one inflated row, each found by id once in bindView.
     */
    class ViewHolder extends EpoxyHolder{
        private View mItemView;
        private ConstraintLayout mCl;
        private ConstraintLayout mContentCl;
        private TextView mDepartPlaceTv;
        private TextView mDestinationPlaceTv;
        private TextView mDepartTimeTv;
        private TextView mArrivalTimeTv;
        private TextView mDurationTv;
        private TextView mAcrossDayNumTv;
        private ArrowView mArrowIv;
        private TextView mTrainNameTv;
        private TextView mTrainNumberTv;
        private View mDashLine;
        private PriceView mPriceView;
        private ImageView mTrainCompanyLogoIv;
        private TextView mPassengerNumberPromptTv;
        @Override
        protected void bindView(View itemView) {
            this.mItemView=itemView;
            this.mCl=mItemView.findViewById(R.id.cl);
            this.mContentCl=mItemView.findViewById(R.id.contentCl);
            this.mDepartPlaceTv=mItemView.findViewById(R.id.departPlaceTv);
            this.mDestinationPlaceTv=mItemView.findViewById(R.id.destinationPlaceTv);
            this.mDepartTimeTv=mItemView.findViewById(R.id.departTimeTv);
            this.mArrivalTimeTv=mItemView.findViewById(R.id.arrivalTimeTv);
            this.mDurationTv=mItemView.findViewById(R.id.durationTv);
            this.mAcrossDayNumTv=mItemView.findViewById(R.id.acrossDayNumTv);
            this.mArrowIv=mItemView.findViewById(R.id.arrowIv);
            this.mTrainNameTv=mItemView.findViewById(R.id.trainNameTv);
            this.mTrainNumberTv=mItemView.findViewById(R.id.trainNumberTv);
            this.mDashLine=mItemView.findViewById(R.id.dashLine);
            this.mPriceView=mItemView.findViewById(R.id.bottomPriceView);
            this.mTrainCompanyLogoIv=mItemView.findViewById(R.id.trainCompanyLogoIv);
            this.mPassengerNumberPromptTv=mItemView.findViewById(R.id.passengerNumberPromptTv);
        }
    }
}
