/*
 * Shows one YSim activity as a clickable list item whose title and price come from the activity
 * passed in. Subclasses supply the side margin in dp and a hook that runs on each tap. The inner
 * holder's bindView applies the margins and looks up the child views once. bind then fills the
 * title and price and installs the click listener, which opens the activity detail page before
 * calling the hook. The context and activity fields are shared by the model and its holder.
 */
package com.ralvonex.adapter.specificActivity.ysim;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.common.bean.YSimActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;

public abstract class YSimEntranceModel extends EpoxyModelWithHolder<YSimEntranceModel.ViewHolder> {


    public YSimActivity activity;
    public Context context;

    public YSimEntranceModel(Context context, YSimActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_ysim_entrance;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);

        holder.activityTitleTv.setText(activity.title);
        holder.priceView.setPrice(activity.sell_price, activity.currency);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation starts first, so the subclass hook runs after the detail page has
                // been requested.
                ActivityDetailRouter.start(context, activity.id);
                onEntranceClicked();
            }
        });
    }

    public abstract void onEntranceClicked();

    /** Horizontal item margin in dp. */
    public abstract int getHorizontalMargin();

    /**
     * Holds the looked-up child views so that bind does not search the layout again. Only the
     * title and price views are filled by the base model.
     */
    public class ViewHolder extends EpoxyHolder {

        public View itemView;

        public TextView activityTitleTv;
        public TextView priceDescribeTv;
        public ImageView ysimImage;
        public TextView pickUpLocationTv;
        public PriceView priceView;

        @Override
        public void bindView(View itemView) {

            // The cast only works when the item sits in a RecyclerView that gives it
            // RecyclerView.LayoutParams. Left and right margins get the same converted value.
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            lp.leftMargin = CommonUtil.dip2px(context, getHorizontalMargin());
            lp.rightMargin = CommonUtil.dip2px(context, getHorizontalMargin());
            // Reassigning the params makes the margin change take effect.
            itemView.setLayoutParams(lp);

            pickUpLocationTv = itemView.findViewById(R.id.pick_up_location_tv);
            ysimImage = itemView.findViewById(R.id.ysim_image);
            priceDescribeTv = itemView.findViewById(R.id.price_describe_tv);
            priceView = itemView.findViewById(R.id.price_view);
            activityTitleTv = itemView.findViewById(R.id.activity_title_tv);

            // Kept so that bind can attach the click listener to the whole item.
            this.itemView = itemView;
        }
    }

}
