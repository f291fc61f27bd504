/*
 * Renders one return-product row from a single ResultBean: route cities, departure and arrival
 * times, duration, train or change info, lowest price, day offset and carrier logo. Epoxy calls
 * createNewHolder, the holder's bindView caches the views of model_europe_rail_product_item, and
 * bind then fills them. A tap on the content layout passes the bean to the adapter's CallBack.
 * Because holders are reused across rows, bind sets each view state it touches in both branches,
 * including visibilities and the logo.
 */
package com.ralvonex.europe_rail.product.round_trip.model;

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
import com.ralvonex.bean.europe_rail.EuropeRailTicketDetailsBean;
import com.ralvonex.europe_rail.common.TimeUtils;
import com.ralvonex.europe_rail.product.biz.ProductBiz;
import com.ralvonex.europe_rail.product.round_trip.adapter.EuropeRailReturnProductAdapter;
import com.ralvonex.view.ArrowView;
import com.ralvonex.view.PriceView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class EuropeRailReturnProductItemModel extends EpoxyModelWithHolder<EuropeRailReturnProductItemModel.ViewHolder> {

    private Context                                mContext;
    private final EuropeRailTicketDetailsBean.ResultBean       mPackageInfoBean;
    private final EuropeRailReturnProductAdapter.CallBack mCallBack;

    public EuropeRailReturnProductItemModel(Context context, EuropeRailTicketDetailsBean.ResultBean packageInfoBean, EuropeRailReturnProductAdapter.CallBack callBack) {
        mContext = context;
        mPackageInfoBean = packageInfoBean;
        mCallBack = callBack;
    }

    @Override protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override public void bind(ViewHolder holder) {
        super.bind(holder);

        holder.mContentCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bean held by this model rather than anything read from the view, so
                // the tap matches the data this row was bound with.
                mCallBack.itemClickListener(mPackageInfoBean);
            }
        });
        holder.mDepartPlaceTv.setText(mPackageInfoBean.from_city_name);
        holder.mDestinationPlaceTv.setText(mPackageInfoBean.to_city_name);
        // Only the time part of each date-time is shown; the day difference goes separately into
        // mAcrossDayNumTv.
        holder.mDepartTimeTv.setText(TimeUtils.getTimeFromDateTime(mPackageInfoBean.departure_date_time));
        holder.mArrivalTimeTv.setText(TimeUtils.getTimeFromDateTime(mPackageInfoBean.arrival_date_time));
        holder.mDurationTv.setText(ProductBiz.formatDuration(mContext, mPackageInfoBean.trip_duration_minutes));
        // With one or more changes, the number view shows the change-count text and the name view
        // is hidden. A direct train shows both the carrier name and the train number. Both
        // branches set both visibilities, so a reused holder never keeps the state of an earlier
        // row.
        if (mPackageInfoBean.change > 0) {
            holder.mTrainNameTv.setVisibility(View.GONE);
            holder.mTrainNumberTv.setVisibility(View.VISIBLE);
            holder.mTrainNumberTv.setText(ProductBiz.getChangeDescriptionWithPlural(mContext, mPackageInfoBean.change));
        } else {
            holder.mTrainNameTv.setVisibility(View.VISIBLE);
            holder.mTrainNumberTv.setVisibility(View.VISIBLE);
            holder.mTrainNameTv.setText(mPackageInfoBean.carrier_name);
            holder.mTrainNumberTv.setText(mPackageInfoBean.train_number);
        }
        // The numeric amount is passed as a String via String.valueOf, together with its currency
        // code.
        holder.mPriceView.setPrice(String.valueOf(mPackageInfoBean.low_price.amount), mPackageInfoBean.low_price.currency_code);
        // The text from calculateAcrossDays is set as returned, and this row never changes the
        // view's visibility.
        holder.mAcrossDayNumTv.setText(TimeUtils.calculateAcrossDays(mPackageInfoBean.departure_date_time, mPackageInfoBean.arrival_date_time));
        // The logo loads only when a URL is present. If none is present, any pending load is
        // cancelled and the view is cleared.
        if (!TextUtils.isEmpty(mPackageInfoBean.carrier_logo)){
            ImageLoader.getInstance().displayImage(mPackageInfoBean.carrier_logo,holder.mTrainCompanyLogoIv);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.mTrainCompanyLogoIv);
            holder.mTrainCompanyLogoIv.setImageDrawable(null);
        }
    }

    @Override protected int getDefaultLayout() {
        return R.layout.model_europe_rail_product_item;
    }

    /**
     * Holds view references that are looked up once per inflated layout, so bind avoids repeated
     * findViewById calls.
     */
    class ViewHolder extends EpoxyHolder {
        private View           mItemView;
        private ConstraintLayout mCl;
        private TextView       mTrainNameTv;
        private TextView       mTrainNumberTv;
        private View           mDashLine;
        private TextView       mDepartPlaceTv;
        private TextView       mDestinationPlaceTv;
        private TextView       mDepartTimeTv;
        private TextView       mArrivalTimeTv;
        private TextView       mDurationTv;
        private ArrowView      mArrowIv;
        private TextView       mAcrossDayNumTv;
        private PriceView      mPriceView;
        private ImageView      mTrainCompanyLogoIv;
        private ConstraintLayout mContentCl;

        @Override
        protected void bindView(View itemView) {
            mItemView = itemView;
            mCl = (ConstraintLayout) itemView.findViewById(R.id.cl);
            mContentCl = (ConstraintLayout) itemView.findViewById(R.id.contentCl);
            mDepartPlaceTv = (TextView) itemView.findViewById(R.id.departPlaceTv);
            mDestinationPlaceTv = (TextView) itemView.findViewById(R.id.destinationPlaceTv);
            mDepartTimeTv = (TextView) itemView.findViewById(R.id.departTimeTv);
            mArrivalTimeTv = (TextView) itemView.findViewById(R.id.arrivalTimeTv);
            mDurationTv = (TextView) itemView.findViewById(R.id.durationTv);
            mAcrossDayNumTv = (TextView) itemView.findViewById(R.id.acrossDayNumTv);
            mArrowIv = (ArrowView) itemView.findViewById(R.id.arrowIv);
            mTrainNameTv = (TextView) itemView.findViewById(R.id.trainNameTv);
            mTrainNumberTv = (TextView) itemView.findViewById(R.id.trainNumberTv);
            mDashLine = itemView.findViewById(R.id.dashLine);
            mPriceView = (PriceView) itemView.findViewById(R.id.bottomPriceView);
            mTrainCompanyLogoIv = (ImageView) itemView.findViewById(R.id.trainCompanyLogoIv);
        }
    }
}
