/*
 * Shows an activity's score, review count, participants_format and hot_state in a single row by
 * handing them to RatingBookingAutoLineView. The caller supplies both the result bean and the
 * click listener, and the model passes both through unchanged.
 */
package com.ralvonex.modules.hotel_module.view.widget.recycler_model;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.view.citycard.RatingBookingAutoLineView;

public class HotelEventDetailsReviewBookedModel extends EpoxyModelWithHolder<HotelEventDetailsReviewBookedModel.Holder> {

    private SpecifcActivityBean2.ResultBean mResultBean;
    private View.OnClickListener onClickListener;
    public HotelEventDetailsReviewBookedModel(SpecifcActivityBean2.ResultBean bean , View.OnClickListener listener) {
        this.mResultBean = bean;
        this.onClickListener = listener;
    }

    @Override
    protected HotelEventDetailsReviewBookedModel.Holder createNewHolder(@NonNull ViewParent parent) {
        return new HotelEventDetailsReviewBookedModel.Holder();
    }

    @Override
    public void bind(@NonNull HotelEventDetailsReviewBookedModel.Holder holder) {
        super.bind(holder);

        // Each bind runs initViewLineStyle again with this model's values, so a recycled view gets
        // the new bean. review_count is turned into text with String.valueOf, so 42 becomes "42",
        // and the caller's listener is passed to the view.
        holder.mRatingBookingView.initViewLineStyle(mResultBean.score, String.valueOf(mResultBean.review_count), mResultBean.participants_format, mResultBean.hot_state, onClickListener);


    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_hotel_event_details_review_booked;
    }

    class Holder extends EpoxyHolder {
        RatingBookingAutoLineView mRatingBookingView;

        @Override
        protected void bindView(@NonNull View itemView) {
            mRatingBookingView = (RatingBookingAutoLineView) itemView.findViewById(R.id.rating_booking_view);
        }
    }
}
