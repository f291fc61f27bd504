/*
 * Renders the header row with the name, an optional subtitle, the selling price, the market price
 * and a share button, all taken from an ActivityIntentInfo. bind fills the text views and
 * delegates price display to two helpers. setSellPrice decides on the selling price alone, while
 * setMarketPrice also checks the spec price description and compares the two parsed prices. The
 * holder makes the name selectable when its view is created.
 */
package com.ralvonex.modules.fnb_module.view.widget.recycler_model;

import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.entity.ActivityIntentInfo;
import com.ralvonex.view.PriceView;

public class FnbEventDetailsNameAndPirceModel extends EpoxyModelWithHolder<FnbEventDetailsNameAndPirceModel.Holder> {

    private KTextView mTvName;
    private ActivityIntentInfo activityIntentInfo;
    private View.OnClickListener shareClickListener;

    public FnbEventDetailsNameAndPirceModel(ActivityIntentInfo activityIntentInfo, View.OnClickListener shareClickListener) {
        this.activityIntentInfo = activityIntentInfo;
        this.shareClickListener = shareClickListener;
    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        holder.mTvName.setText(activityIntentInfo.name);
        // The subtitle is GONE when null or empty, so the row collapses without it.
        holder.mTvSubname.setVisibility(!TextUtils.isEmpty(activityIntentInfo.subname) ? View.VISIBLE : View.GONE);
        holder.mTvSubname.setText(activityIntentInfo.subname);
        setSellPrice(holder.mSellPrice);
        setMarketPrice(holder.mMarketPrice);
        holder.mIbtnShare.setOnClickListener(shareClickListener);
    }

    /**
     * Hides the view with GONE when sellPrice is null or empty. Otherwise it passes sellPrice and
     * spec_price to PriceView.setPrice.
     */
    private void setSellPrice(PriceView sellPrice) {
        if(!TextUtils.isEmpty(activityIntentInfo.sellPrice)){
            sellPrice.setVisibility(View.VISIBLE);
            sellPrice.setPrice(activityIntentInfo.sellPrice, activityIntentInfo.spec_price);
        }else{
            sellPrice.setVisibility(View.GONE);
        }
    }

    private void setMarketPrice(PriceView marketPrice) {
        double sellPrice = StringUtils.convertToDouble(activityIntentInfo.sellPrice, -1);
        // A spec price with a description takes precedence, hiding the market price before any
        // numeric comparison.
        if (activityIntentInfo.spec_price != null && !TextUtils.isEmpty(activityIntentInfo.spec_price.desc)){
            marketPrice.setVisibility(View.INVISIBLE);
            return;
        }

        // A sellPrice that converts to the -1 default hides the market price. Otherwise the market
        // price shows only when strictly higher: market "1200" against sell "1000" shows the value
        // run through StringUtils.formateThousandth, while equal values hide it. INVISIBLE keeps
        // the view's space in the layout.
        if (sellPrice == -1 || isMarketPriceLowerSellPrice() ){
            marketPrice.setVisibility(View.INVISIBLE);
        }else{
            marketPrice.setText(StringUtils.formateThousandth(activityIntentInfo.marketPrice));
            marketPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses 0 as the conversion default on both sides, then counts equal values as lower, so both
     * prices falling back to 0 hides the market price.
     */
    private boolean isMarketPriceLowerSellPrice(){
        return StringUtils.convertToDouble(activityIntentInfo.marketPrice, 0) <= StringUtils.convertToDouble(activityIntentInfo.sellPrice, 0);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_fnb_event_details_name_price;
    }

    class Holder extends EpoxyHolder{

        KTextView mTvName;

        KTextView mTvSubname;

        PriceView mSellPrice;
        PriceView mMarketPrice;


        ImageButton mIbtnShare;


        LinearLayout mLlIntentInfo;

        public Holder() {
        }

        @Override
        protected void bindView(@NonNull View itemView) {
            mTvName = itemView.findViewById(R.id.activity_tv_name);
            mTvSubname = itemView.findViewById(R.id.activity_tv_subname);

            mSellPrice = itemView.findViewById(R.id.activity_sellprice);
            mMarketPrice = itemView.findViewById(R.id.activity_marketprice);

            mIbtnShare = itemView.findViewById(R.id.activity_ibtn_share);


            mLlIntentInfo = itemView.findViewById(R.id.activity_ll_intent_info);
            mTvName.setTextIsSelectable(true);
        }

    }


}
