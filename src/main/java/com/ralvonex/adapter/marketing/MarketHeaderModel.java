/*
 * Shows a header with a banner image, a title and two price strings that arrive as ready-made
 * text. bind loads the banner URL through ImageLoaderWrapper and sets the three texts. The holder
 * caps the banner size once, when it finds its views.
 */
package com.ralvonex.adapter.marketing;

import android.view.ViewParent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;

public class MarketHeaderModel extends EpoxyModelWithHolder<MarketHeaderModel.MarketheaderHolder> {


    private String mBannerUrl;
    private String mTitle;
    /**
     * Shown as given; no formatting or currency handling is done here.
     */
    private String mMopPrice;
    private String mUshkPrice;

    public MarketHeaderModel(String banner,String title,String mopPrice, String ushkPrice){
        mBannerUrl = banner;
        mTitle = title;
        mMopPrice = mopPrice;
        mUshkPrice = ushkPrice;
    }

    @Override
    public void bind(MarketHeaderModel.MarketheaderHolder holder) {
        super.bind(holder);
        // The image is loaded by URL through the wrapper rather than set directly.
        ImageLoaderWrapper.displayImage(mBannerUrl,holder.mImvBanner);
        holder.mTvTitle.setText(mTitle);
        holder.mTvMopPrice.setText(mMopPrice);
        holder.mTvUshkPrice.setText(mUshkPrice);
    }

    @Override
    protected MarketheaderHolder createNewHolder(ViewParent parent) {
        return new MarketheaderHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_market_header;
    }

    public static class MarketheaderHolder extends EpoxyHolder{
        ImageView mImvBanner;
        TextView mTvTitle;
        TextView mTvMopPrice;
        TextView mTvUshkPrice;

        @Override
        protected void bindView(View itemView) {
            mImvBanner = (ImageView) itemView.findViewById(R.id.market_header_imv_banner);
            mTvTitle = (TextView) itemView.findViewById(R.id.market_header_tv_title);
            mTvMopPrice = (TextView) itemView.findViewById(R.id.market_header_tv_mop_price);
            // The ushk price goes into the view with the hk_us id.
            mTvUshkPrice = (TextView) itemView.findViewById(R.id.market_header_tv_hk_us_price);
            // The banner is limited to the screen width and to 1.5 times that width in height; for
            // example, a 1080 px wide screen gives a 1620 px maximum height.
            int width = ScreenUtil.getScreenWidth(itemView.getContext());//等比显示
            mImvBanner.setMaxWidth(width);
            mImvBanner.setMaxHeight((int)(width *1.5));
        }
    }



}
