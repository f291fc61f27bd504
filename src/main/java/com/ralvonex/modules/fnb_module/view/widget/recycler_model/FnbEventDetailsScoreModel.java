/*
 * Builds one Epoxy row with the event's overall score, a star bar, the review count and a
 * participant text. bind shows or hides each part from the result bean given at construction, and
 * a separator view is shown only when both the review count and the participant text are visible.
 * Views are looked up once in Hodel.bindView and reused on later binds.
 */
package com.ralvonex.modules.fnb_module.view.widget.recycler_model;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import java.util.IllegalFormatException;

public class FnbEventDetailsScoreModel extends EpoxyModelWithHolder<FnbEventDetailsScoreModel.Hodel> {

    private SpecifcActivityBean2.ResultBean mResultBean;
    private Context mContext;
    /**
     * Attached to the review count text on every bind, even when that text is hidden.
     */
    private View.OnClickListener reviewCountClickListener;

    public FnbEventDetailsScoreModel(Context mContext, SpecifcActivityBean2.ResultBean mResultBean, View.OnClickListener reviewCountClickListener) {
        this.mContext = mContext;
        this.mResultBean = mResultBean;
        this.reviewCountClickListener = reviewCountClickListener;
    }

    @Override
    protected Hodel createNewHolder(@NonNull ViewParent parent) {
        return new Hodel();
    }

    @Override
    public void bind(@NonNull Hodel holder) {
        super.bind(holder);

        // A score of zero or below hides the number, bar and total block together; any positive
        // score shows all three.
        if (mResultBean.score > 0) {
            holder.rate.setVisibility(View.VISIBLE);
            // The same score value is used both as the displayed text and as the star rating, with
            // no scaling.
            holder.rate.setText(String.valueOf(mResultBean.score));
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(mResultBean.score);
            holder.mRateTotal.setVisibility(View.VISIBLE);
        } else {
            holder.rate.setVisibility(View.GONE);
            holder.ratingBar.setVisibility(View.GONE);
            holder.mRateTotal.setVisibility(View.GONE);
        }

        // Both helpers must run for their visibility side effects. The non-short-circuit & makes
        // sure showWatchCount also runs when the review count is zero.
        if (showReviewConut(holder)
                & showWatchCount(holder)) {
            holder.severedView.setVisibility(View.VISIBLE);
        } else {
            holder.severedView.setVisibility(View.GONE);
        }

        holder.reviewCount.setOnClickListener(reviewCountClickListener);
    }

    /**
     * Returns whether the participant text is shown, which feeds the separator check in bind. Any
     * non-null value counts, including an empty string.
     */
    private boolean showWatchCount(@NonNull Hodel holder) {
        if (mResultBean.participants_format != null) {
            holder.reviewWatchCount.setVisibility(View.VISIBLE);
            // participants_format is used as a format string with no arguments. If a literal % in it
            // is not a valid pattern, the raw text is shown instead.
            try {
                holder.reviewWatchCount.setText(String.format(mResultBean.participants_format));
            } catch (IllegalFormatException e) {
                holder.reviewWatchCount.setText(mResultBean.participants_format);
            }
            return true;
        } else {
            holder.reviewWatchCount.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Returns whether the review count is shown; zero or negative counts hide it. Counts below
     * 1,000,000 go through StringUtils.formateThousandth into the number placeholder of
     * activity_card_review_title; for example 999999 takes that path, while 1000000 and above show
     * the fixed text 999K+ instead.
     */
    private boolean showReviewConut(@NonNull Hodel holder) {
        if (mResultBean.review_count > 0) {
            holder.reviewCount.setVisibility(View.VISIBLE);
            if (mResultBean.review_count < 1000000) {
                String txt;
                txt = StringUtils.getStringByPlaceHolder(mContext, R.string.activity_card_review_title
                        , new String[]{"number"}
                        , new Object[]{StringUtils.formateThousandth(String.valueOf(mResultBean.review_count))});
                holder.reviewCount.setText(txt);
            } else {
                String txt;
                txt = StringUtils.getStringByPlaceHolder(mContext, R.string.activity_card_review_title
                        , new String[]{"number"}
                        , new Object[]{"999K+"});
                holder.reviewCount.setText(txt);
            }
            return true;
        } else {
            holder.reviewCount.setVisibility(View.GONE);
            return false;
        }

    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_fnb_event_details_reviews_score;
    }

    /**
     * Holds the views of the score row, found once by bindView and reused on each bind.
     */
    class Hodel extends EpoxyHolder {
        TextView rate;
        SimpleRatingBar ratingBar;
        TextView reviewCount;
        TextView reviewWatchCount;
        /**
         * Its visibility is tied by bind to the review count and the participant text both being
         * shown.
         */
        View severedView;
        ConstraintLayout mRateTotal;

        @Override
        protected void bindView(@NonNull View itemView) {
            rate = itemView.findViewById(R.id.rate);
            ratingBar = itemView.findViewById(R.id.rating_bar);
            reviewCount = itemView.findViewById(R.id.review_counts_tv);
            reviewWatchCount = itemView.findViewById(R.id.review_watch_counts_tv);
            severedView = itemView.findViewById(R.id.severed_view);
            mRateTotal = itemView.findViewById(R.id.rate_total);
        }

    }

    ;

}
