/*
 * Binds a booking's review score, review count, participant text and hot state into a single
 * RatingBookingAutoLineView row, and forwards the click listener supplied by the caller.
 */
package com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.view.citycard.RatingBookingAutoLineView;

public class HotelEventDetailsReviewBookedModel extends EpoxyModelWithHolder<HotelEventDetailsReviewBookedModel.Holder> {

    public SpecifcActivityBean2.ResultBean resultBean;
    public View.OnClickListener clickListener;

    public HotelEventDetailsReviewBookedModel(
            SpecifcActivityBean2.ResultBean resultBean, View.OnClickListener clickListener) {
        this.resultBean = resultBean;
        this.clickListener = clickListener;
    }

    @Override
    public HotelEventDetailsReviewBookedModel.Holder createNewHolder(ViewParent parent) {
        return new HotelEventDetailsReviewBookedModel.Holder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_hotel_event_details_review_booked;
    }

    @Override
    public void bind(@NonNull HotelEventDetailsReviewBookedModel.Holder holder) {
        super.bind(holder);
        // review_count is turned into text with String.valueOf. The caller's clickListener is
        // handed straight to the view, so this model does not decide what a tap does.
        holder.ratingView.initViewLineStyle(
                resultBean.score,
                String.valueOf(resultBean.review_count),
                resultBean.participants_format,
                resultBean.hot_state,clickListener);
    }

    public class Holder extends EpoxyHolder {

        /**
         * Looked up once in bindView and reused on every later bind of a recycled holder.
         */
        public RatingBookingAutoLineView ratingView;

        @Override
        public void bindView(View itemView) {
            ratingView = itemView.findViewById(R.id.rating_booking_view);
        }
    }
}
