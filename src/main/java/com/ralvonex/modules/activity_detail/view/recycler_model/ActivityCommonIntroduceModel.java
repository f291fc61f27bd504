/*
 * Fills the part of an activity page shared by every template: the product name, an optional
 * subtitle, the sell and market prices and a share button. bind keeps the holder it receives so
 * that setShareBtnShow can change the button later without a rebind. The share flag is also stored
 * in the model, so the next bind applies it. All text and price work goes through bindViewInfo,
 * which does nothing until both a holder and the intent info exist.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.view.ViewParent;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.entity.ActivityIntentInfo;
import com.ralvonex.modules.activity_detail.common.interfaces.ISetShareBtn;
import com.ralvonex.view.PriceView;

/**
 * 只适用于所有模板的共同部分：标题、副标题、价格
 */
public class ActivityCommonIntroduceModel extends EpoxyModelWithHolder<ActivityCommonIntroduceModel.ViewHolder> implements ISetShareBtn {
    private ActivityIntentInfo mActivityIntentInfo;
    /**
     * Last holder passed to bind. It is null until the first bind, and setShareBtnShow only
     * touches views while it is set.
     */
    private ViewHolder mViewHolder;
    private View.OnClickListener mShareClickListener;
    private boolean mShowShareBtn = true;

    public ActivityCommonIntroduceModel(ActivityIntentInfo activityIntentInfo, View.OnClickListener shareClickListener) {
        this.mActivityIntentInfo = activityIntentInfo;
        this.mShareClickListener = shareClickListener;
    }

    @Override
    public void bind(@NonNull ActivityCommonIntroduceModel.ViewHolder holder) {
        super.bind(holder);
        mViewHolder = holder;
        mViewHolder.mIbtnShare.setOnClickListener(mShareClickListener);
        // Visibility is set before bindViewInfo because that method hides the button again for
        // YSim top-up activities and must have the last word.
        mViewHolder.mIbtnShare.setVisibility(mShowShareBtn?View.VISIBLE:View.GONE);
        bindViewInfo();
    }

    @Override
    public void setShareBtnShow(boolean showShareBtn) {
        // With no bound holder, only the flag is saved and the next bind applies it. With a
        // holder, the view changes at once and bindViewInfo runs to reapply the YSim rule over the
        // new visibility.
        if(mViewHolder != null){
            mViewHolder.mIbtnShare.setVisibility(showShareBtn?View.VISIBLE:View.GONE);
            bindViewInfo();
        }
        mShowShareBtn = showShareBtn;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    private void bindViewInfo() {
        if (mViewHolder != null && mActivityIntentInfo != null) {
            mViewHolder.mTvName.setVisibility(View.VISIBLE);
            mViewHolder.mTvName.setText(mActivityIntentInfo.name);
            // An empty or null subtitle removes its view with GONE instead of leaving blank space.
            mViewHolder.mTvSubname.setVisibility(TextUtils.isEmpty(mActivityIntentInfo.subname)?View.GONE:View.VISIBLE);
            mViewHolder.mTvSubname.setText(mActivityIntentInfo.subname);

            mViewHolder.mLlIntentInfo.setVisibility(View.VISIBLE);

            //YSim topup activity，价格和分享按钮隐藏
            if (ActivityTemplateIdConstants.isYSimTopUp(mActivityIntentInfo.template_id, mActivityIntentInfo.activity_type)) {
                mViewHolder.mSellPrice.setVisibility(View.GONE);
                mViewHolder.mMarketPrice.setVisibility(View.GONE);
                mViewHolder.mIbtnShare.setVisibility(View.GONE);
            } else {
                setSellPrice(mViewHolder);
                setMarketPrice(mViewHolder);
            }
        }
    }

    /**
     * 设置市场价格<br>
     * 1.有spec_price，返回
     * 2.无效的市场价格那么隐藏
     * 3.市场价格小于销售价格那么隐藏
     *
     * @param holder
     */
    private void setMarketPrice(ViewHolder holder) {
        double marketPrice = StringUtils.convertToDouble(mActivityIntentInfo.sellPrice, -1);
        // Each hidden case uses INVISIBLE rather than GONE, so the view keeps its space and the
        // row does not shift. A non-empty special price description is checked first and wins over
        // every other rule.
        if (mActivityIntentInfo.spec_price != null && !TextUtils.isEmpty(mActivityIntentInfo.spec_price.desc)) {
            holder.mMarketPrice.setVisibility(View.INVISIBLE);
        } else if (marketPrice == -1 || isMarketPriceLowerSellPrice()) {
            holder.mMarketPrice.setVisibility(View.INVISIBLE);
        } else {
            holder.mMarketPrice.setText(StringUtils.formateThousandth(mActivityIntentInfo.marketPrice));
            holder.mMarketPrice.setVisibility(View.VISIBLE);
        }
    }

    private void setSellPrice(ViewHolder holder) {
        // Only a non-empty sell price is shown. A null or empty one removes the view with GONE,
        // unlike the market price, which uses INVISIBLE.
        if (!TextUtils.isEmpty(mActivityIntentInfo.sellPrice)) {//售卖价格
            holder.mSellPrice.setVisibility(View.VISIBLE);
            holder.mSellPrice.setPrice(mActivityIntentInfo.sellPrice, mActivityIntentInfo.spec_price);
        } else {
            holder.mSellPrice.setVisibility(View.GONE);
        }
    }

    /**
     * 市场价格是否小于等于销售价格（正常情况下市场价格是高于销售价格的）
     *
     * @return
     */
    private boolean isMarketPriceLowerSellPrice() {
        // Both prices are converted with a default of 0. For example, a market price of "120"
        // against a sell price of "99" gives 120 <= 99, which is false, so the market price stays
        // eligible for display; equal prices give true and hide it.
        return (StringUtils.convertToDouble(mActivityIntentInfo.marketPrice, 0) <= StringUtils.convertToDouble(mActivityIntentInfo.sellPrice, 0));
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_activity_common_introduce;
    }

    class ViewHolder extends EpoxyHolder {
        private KTextView mTvName;//产品名字
        private KTextView mTvSubname;//产品副标题

        private PriceView mSellPrice;//售卖价格
        private PriceView mMarketPrice;//市场价格
        private ImageButton mIbtnShare;
        private LinearLayout mLlIntentInfo;


        @Override
        protected void bindView(@NonNull View itemView) {
            mTvName = itemView.findViewById(R.id.activity_tv_name);
            mTvSubname = itemView.findViewById(R.id.activity_tv_subname);

            mSellPrice = itemView.findViewById(R.id.activity_sellprice);
            mMarketPrice = itemView.findViewById(R.id.activity_marketprice);
            mIbtnShare = itemView.findViewById(R.id.activity_ibtn_share);
            mLlIntentInfo = itemView.findViewById(R.id.activity_ll_intent_info);
        }
    }

}
