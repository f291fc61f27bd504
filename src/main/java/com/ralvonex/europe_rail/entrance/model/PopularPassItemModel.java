/*
 * Renders one pass activity as a card in a horizontally scrolling list. The constructor builds the
 * image address once from the activity's image host at 296 by 196, so each bind reuses the same
 * string. On every bind, the card first restores the margins its ViewHolder read from the layout
 * and then sets edge margins by position. It then fills the image, title, prices and tags, and
 * wires a click that opens the activity detail page and logs an analytics event.
 */
package com.ralvonex.europe_rail.entrance.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.utils.CloudinaryImageBuilder;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.PriceView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PopularPassItemModel extends EpoxyModelWithHolder<PopularPassItemModel.ViewHolder> {

    private Context mContext;
    /**
     * Index of this card in its list; together with mTotalSize it decides whether the card gets
     * the first-card or last-card margins.
     */
    private int mPosition;
    private int mTotalSize;
    private final String mImageUrl;
    private EuropeRailHomeBean.ResultBean.TopDestinationPassBean.ActivitiesBean mActivity;

    public PopularPassItemModel(Context context, int position, int totalSize, EuropeRailHomeBean.ResultBean.TopDestinationPassBean.ActivitiesBean activity) {
        mContext = context;
        mPosition = position;
        mTotalSize = totalSize;
        mActivity = activity;
        mImageUrl = new CloudinaryImageBuilder(mActivity.image_url_host).height(196).width(296).build();
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(final ViewHolder holder) {
        super.bind(holder);
        // Views are recycled, so every card first gets its layout's own margins back, and then
        // only the first and last positions adjust them.
        ViewGroup.MarginLayoutParams defaultParams = (ViewGroup.MarginLayoutParams) holder.mItemView.getLayoutParams();
        defaultParams.leftMargin = holder.mDefaultLeftMargin;
        defaultParams.rightMargin = holder.mDefaultRightMargin;
        holder.mItemView.setLayoutParams(defaultParams);
        setItemLayoutParams(holder.mItemView);
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivityDetailPage(holder);
            }
        });
        ImageLoader.getInstance().displayImage(mImageUrl, holder.mActivityRoundedImageView);
        holder.mActivityNameTv.setText(mActivity.title);
        initPrice(holder, mActivity.market_price, mActivity.sell_price);
        // The instant tag shows only when instance equals exactly 1; any other value, including 0,
        // hides it.
        holder.mInstantIv.setVisibility(1 == mActivity.instance ? View.VISIBLE : View.GONE);
        // A null or empty video_url hides the video tag.
        boolean isShowVideoTag = !TextUtils.isEmpty(mActivity.video_url);
        holder.mVideoTagIv.setVisibility(isShowVideoTag ? View.VISIBLE : View.GONE);
        // The sold-out state is set both ways on each bind, so a recycled card never keeps an
        // overlay left over from a sold-out activity.
        setSaleOverStyle(holder);
    }

    /**
     * Shows or hides the sold-out text and its overlay view together, based only on sold_out.
     */
    private void setSaleOverStyle(ViewHolder holder) {
        // 是否卖完
        if (mActivity.sold_out) {
            holder.mSaleOverTv.setVisibility(View.VISIBLE);
            holder.mSaleOverView.setVisibility(View.VISIBLE);
        } else {
            holder.mSaleOverTv.setVisibility(View.GONE);
            holder.mSaleOverView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the market price as a second price only when it is strictly greater than the sell
     * price, with both parsed as doubles and 0 passed as the fallback. For example, market 120 and
     * sell 99 shows both prices, while 99 and 99 hides the market price. INVISIBLE rather than
     * GONE keeps the hidden view's space in the layout.
     */
    private void initPrice(ViewHolder holder, String marketPrice, String sellPrice) {
        boolean otherPriceDisplay = StringUtils.convertToDouble(marketPrice, 0) > StringUtils.convertToDouble(sellPrice, 0);
        if (otherPriceDisplay) {
            holder.mNormalPriceView.setVisibility(View.VISIBLE);
            holder.mNormalPriceView.setPrice(marketPrice);
        } else {
            holder.mNormalPriceView.setVisibility(View.INVISIBLE);
        }
        holder.mSellPriceView.setPrice(sellPrice);
    }

    /**
     * Opens the detail page for this card's activity id, passed as a string, then pushes a click
     * event carrying the numeric id.
     */
    private void goActivityDetailPage(ViewHolder holder) {
        ActivityDetailActivity.goSpecifcActivity(mContext, String.valueOf(mActivity.id), null);
        GTMUtils.pushEvent("Europe Rail Vertical Page", "View Pass Activitiy Clicked", "Activity ID", mActivity.id);
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.model_europe_rail_item_popular_pass;
    }

    /**
     * Only the first and last cards get custom horizontal margins; middle cards keep the defaults
     * that bind restored. With 3 cards, index 0 gets 16dp left and 0 right, index 2 gets 0 left
     * and 4dp right, and index 1 is left as it is. With a single card, index 0 matches the first
     * branch, so it gets the first-card margins.
     */
    private void setItemLayoutParams(View itemView) {
        if (mPosition == 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            layoutParams.leftMargin = CommonUtil.dip2px(mContext, 16);
            layoutParams.rightMargin = CommonUtil.dip2px(mContext, 0);
            itemView.setLayoutParams(layoutParams);
        } else if (mPosition == mTotalSize - 1) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            layoutParams.rightMargin = CommonUtil.dip2px(mContext, 4);
            layoutParams.leftMargin = CommonUtil.dip2px(mContext, 0);
            itemView.setLayoutParams(layoutParams);
        }
    }

    private int calculateWidth(Context context) {
        int sum = CommonUtil.dip2px(context, 16f + 16f + 4f + 4f + 30f + 4f + 5f);
        int width = (ScreenUtil.getScreenWidth(context) - sum) / 2;
        return width;
    }


    /**
     * Holds the card's child views and the horizontal margins read from the inflated layout.
     */
    class ViewHolder extends EpoxyHolder {

        private View mItemView;
        private RoundedImageView mActivityRoundedImageView;
        private ImageView mVideoTagIv;
        private LinearLayout mContentLl;
        private TextView mActivityNameTv;
        private PriceView mNormalPriceView;
        private ImageView mInstantIv;
        private PriceView mSellPriceView;

        private TextView mSaleOverTv;
        private View mSaleOverView;
        private int mDefaultLeftMargin;
        private int mDefaultRightMargin;


        @Override
        protected void bindView(View itemView) {
            mItemView = itemView;
            // These margins are read here, before bind has changed anything, so they are the
            // layout's own values that bind puts back on every reuse.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            mDefaultLeftMargin = layoutParams.leftMargin;
            mDefaultRightMargin = layoutParams.rightMargin;
            mActivityRoundedImageView = itemView.findViewById(R.id.activityRoundedImageView);
            mVideoTagIv = itemView.findViewById(R.id.videoTagIv);
            mContentLl = itemView.findViewById(R.id.contentLl);
            mActivityNameTv = itemView.findViewById(R.id.activityNameTv);
            mNormalPriceView = itemView.findViewById(R.id.normalPriceView);
            mInstantIv = itemView.findViewById(R.id.instantIv);
            mSellPriceView = itemView.findViewById(R.id.sellPriceView);
            mSaleOverTv = itemView.findViewById(R.id.saleOverTv);
            mSaleOverView = itemView.findViewById(R.id.saleOverView);
        }
    }
}
