/*
 * Shows a review banner in the payment result list: the holder fills the title, content, button
 * text and image from the banner bean and wires two taps. The review button opens the banner's
 * review URL in a view intent. The close button runs the listener handed in by the caller, so
 * dismissing the banner is the caller's job.
 */
package com.ralvonex.adapter.PaymentResult;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.ui.button.Button;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.PayResultRecommendBean;

public class PaymentReviewModel extends EpoxyModelWithHolder<PaymentReviewModel.ViewHolder> {
    public static String IS_CACHE_REVIEW_CLOSE = "is_cache_review_close";

    public PayResultRecommendBean.ReviewBanner reviewBanner;
    public Context context;
    public View.OnClickListener clickListener;


    public PaymentReviewModel(Context context,PayResultRecommendBean.ReviewBanner reviewBanner,View.OnClickListener clickListener) {
        this.reviewBanner = reviewBanner;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public PaymentReviewModel.ViewHolder createNewHolder(ViewParent parent) {
        return new PaymentReviewModel.ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_pay_result_review;
    }

    @Override
    public void bind(PaymentReviewModel.ViewHolder holder) {
        super.bind(holder);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return 2;
    }

    /**
     * Inner, non-static holder so it can read the outer model's banner and context. Epoxy calls
     * bindView when the holder is created for an inflated view, which is why all content and
     * listeners are set here while bind only calls super.
     */
    public class ViewHolder  extends EpoxyHolder implements View.OnClickListener{
        @Override
        public void bindView(View itemView) {
            KTracker.trackModule(itemView,"ReviewBanner").trackExposure();
            ((TextView) itemView.findViewById(R.id.review_banner_title)).setText(reviewBanner.title);
            ((TextView) itemView.findViewById(R.id.review_banner_content)).setText(reviewBanner.content);
            ((Button) itemView.findViewById(R.id.review_us_button)).setText(reviewBanner.button_title);
            ((KImageView) itemView.findViewById(R.id.review_image)).load(reviewBanner.image_url);

            View review_us_button = itemView.findViewById(R.id.review_us_button);
            View close = itemView.findViewById(R.id.review_close);

            review_us_button.setOnClickListener((view)->{
                // Any failure while parsing the URL or starting the activity, such as no app
                // handling the intent, is caught and printed so the tap does not crash.
                try {
                    Uri uri = Uri.parse(reviewBanner.review_url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });

            KTracker.trackItem(review_us_button,"Reivew")
                            .addExtraData("url",reviewBanner.review_url);

            // The close tap goes straight to the caller's listener; nothing in this model hides or
            // removes the banner.
            close.setOnClickListener(clickListener);
            KTracker.trackItem(close,"Close");
        }

        @Override
        public void onClick(View v) {

        }
    };
}
