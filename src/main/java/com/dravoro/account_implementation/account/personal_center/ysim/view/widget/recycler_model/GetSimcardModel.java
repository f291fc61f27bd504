/*
 * Banner row that offers a SIM card activity. It shows the activity's sell price in its currency,
 * and the get button opens that activity's detail page and logs a click event. The text views
 * other than the button are looked up in the holder but are not set in bind.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;
import com.dravoro.base.business.activity_detail.IActivityDetailService;
import com.dravoro.base.business.common.bean.YSimActivity;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.price.PriceView;

public class GetSimcardModel extends EpoxyModelWithHolder<GetSimcardModel.ViewHolder> {
    private final Context mContext;
    private final YSimActivity mActivityCard;
    private final String mTopupActivityId;

    public GetSimcardModel(Context context, YSimActivity activityCard, String activityId) {
        mContext = context;
        mActivityCard = activityCard;
        mTopupActivityId = activityId;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_get_simcard;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The price and currency come straight from the activity bean and are set again on each
        // bind.
        holder.mPriceView.setPrice(mActivityCard.sell_price,mActivityCard.currency);

        holder.mGetKsimClickTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing when the activity has no id, so neither navigation nor the
                // event happens.
                if (mActivityCard.id!=null){
                    // The detail service is looked up by interface and the name
                    // "ActivityServiceImpl" through KRouter at click time, with null passed as the
                    // second argument.
                    KRouter.get().getService(IActivityDetailService.class, "ActivityServiceImpl").goSpecificActivityForYSim(mContext, null, mActivityCard.id);
                    GTMUtils.pushEvent(ScreenConstant.MY_YSIM_SCREEN, "YSIM Banner Clicked");
                }

            }
        });
    }

    /**
     * The holder caches four views from model_get_simcard, which must contain all four ids.
     */
    public class ViewHolder extends EpoxyHolder {
        TextView mTitleTv,mPriceDescTv,mGetKsimClickTv;
        PriceView mPriceView;

        @Override
        public void bindView(View view) {
            mTitleTv=view.findViewById(R.id.title_tv);
            mPriceDescTv=view.findViewById(R.id.price_describe_tv);
            mGetKsimClickTv=view.findViewById(R.id.get_ksim_click_tv);
            mPriceView=view.findViewById(R.id.price_view);
        }
    }

}
