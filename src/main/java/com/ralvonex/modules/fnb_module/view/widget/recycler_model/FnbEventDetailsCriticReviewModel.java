/*
 * Shows a critic-review card with two optional sections, must-eat dishes and reasons to try, each
 * taken from the result's fnb_restaurant_info. The holder finds each section's container and text
 * view once. bind then shows or hides each container depending on whether its text is present.
 */
package com.ralvonex.modules.fnb_module.view.widget.recycler_model;

import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

public class FnbEventDetailsCriticReviewModel extends EpoxyModelWithHolder<FnbEventDetailsCriticReviewModel.Holder> {


    /**
     * Read on every bind, so both result and its fnb_restaurant_info must be non-null or bind
     * throws a NullPointerException.
     */
    private SpecifcActivityBean2.ResultBean result;

    public FnbEventDetailsCriticReviewModel(SpecifcActivityBean2.ResultBean result) {
        this.result = result;
    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        // TextUtils.isEmpty treats both null and "" as empty, and either case hides the whole
        // container with GONE. GONE removes the container's space instead of leaving a blank gap.
        if (!TextUtils.isEmpty(result.fnb_restaurant_info.must_eat_dishes)){
            holder.mDishesDescriptionRl.setVisibility(View.VISIBLE);
            holder.mDishesDescription.setText(result.fnb_restaurant_info.must_eat_dishes);
        } else {
            holder.mDishesDescriptionRl.setVisibility(View.GONE);
        }

        // Decided independently of the dishes section, so one, both or neither section may show.
        if (!TextUtils.isEmpty(result.fnb_restaurant_info.why_should_try)){
            holder.mTryDescriptionRl.setVisibility(View.VISIBLE);
            holder.mTryDescription.setText(result.fnb_restaurant_info.why_should_try);
        } else {
            holder.mTryDescriptionRl.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_fnb_event_details_critic_review;
    }

    class Holder extends EpoxyHolder{

        TextView mDishesDescription;
        TextView mTryDescription;
        RelativeLayout mDishesDescriptionRl;
        RelativeLayout mTryDescriptionRl;

        @Override
        protected void bindView(@NonNull View itemView) {
            mDishesDescription = itemView.findViewById(R.id.fnb_event_details_review_dishes_description_tv);
            mTryDescription = itemView.findViewById(R.id.fnb_event_details_review_try_description_tv);

            mDishesDescriptionRl = itemView.findViewById(R.id.fnb_event_details_review_dishes_rl);
            mTryDescriptionRl = itemView.findViewById(R.id.fnb_event_details_review_dishes_try_rl);
        }
    }

}
