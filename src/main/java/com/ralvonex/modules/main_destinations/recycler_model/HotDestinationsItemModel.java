/*
 * Epoxy model for one popular-city card in a two-column grid. It loads the city image at a fixed
 * pixel size through a Cloudinary URL builder and the universal image loader, and shows the city
 * name. Tapping the image opens the city screen. Each model takes half the grid span, and whether
 * its list index is even or odd decides its column margins.
 */
package com.ralvonex.modules.main_destinations.recycler_model;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.bean.MainDestinationsBean;
import com.ralvonex.biz.JRPassBiz;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.utils.CloudinaryImageBuilder;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HotDestinationsItemModel extends EpoxyModelWithHolder<HotDestinationsItemModel.ViewHolder> {

    private Context mContext;
    private MainDestinationsBean.ResultBean.RangesBean.CountriesBean.CitiesBean mPopularCity;
    private int mModelIndex;
    private final int mImageWidth;
    private final int mImageHeight;

    public HotDestinationsItemModel(Context context,
                                    MainDestinationsBean.ResultBean.RangesBean.CountriesBean.CitiesBean popularCity,
                                    int index) {
        mContext = context;
        mPopularCity = popularCity;
        mModelIndex = index;
        // 168 by 94 dp is converted to pixels once per model, and the builder uses it to ask for
        // an image of matching size.
        mImageWidth = CommonUtil.dip2px(mContext,168);
        mImageHeight = CommonUtil.dip2px(mContext,94);
    }


    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);

        setViewLayoutParams(holder);

        ImageLoader.getInstance().displayImage(new CloudinaryImageBuilder(mPopularCity.image_url_host)
                .width(mImageWidth)
                .height(mImageHeight)
                .build(), holder.mDestinationIv);

        holder.mDestinationNameTv.setText(mPopularCity.city_name);

        // Only the image gets a click listener here; the name text has none.
        holder.mDestinationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = mContext;
                // The intent comes from JRPassBiz using the city id as a string. The tap is then
                // pushed as a GTM event under the destinations screen with the city name, and
                // saved as the Mixpanel entrance path.
                context.startActivity(JRPassBiz.jumpCityViewOrJRPass(context, String.valueOf(mPopularCity.city_id)));

                GTMUtils.pushEvent(ScreenConstant.MAIN_PAGE_DESTINATIONS_SCREEN,
                        "Popular Destination Clicked",mPopularCity.city_name);

                MixpanelUtil.saveEntrancePath("Popular Destination Clicked");
            }
        });
    }


    /**
     * Even indexes get 16dp on the left and 4dp on the right; odd indexes get the mirror. Both get
     * 8dp on top and no bottom margin. For example, index 3 is odd, so it gets 4dp left and 16dp
     * right. All four margins are written in each branch because recycled views keep their old
     * params.
     */
    private void setViewLayoutParams(ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.mItemView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutParams;

            if (mModelIndex % 2 == 0) {
                // 偶数左边
                lp.leftMargin = CommonUtil.dip2px(mContext,16);
                lp.topMargin = CommonUtil.dip2px(mContext,8);
                lp.rightMargin = CommonUtil.dip2px(mContext,4);
                lp.bottomMargin = CommonUtil.dip2px(mContext,0);
            } else {
                // 奇数右边
                lp.topMargin = CommonUtil.dip2px(mContext,8);
                lp.rightMargin = CommonUtil.dip2px(mContext,16);
                lp.leftMargin = CommonUtil.dip2px(mContext,4);
                lp.bottomMargin = CommonUtil.dip2px(mContext,0);
            }
        }
    }



    @Override
    public int getSpanSize(int totalSpanSize, int position, int itemCount) {
        // Half of the total span, so two cards share a row when the span count is even.
        return totalSpanSize/2;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_main_destinations_item_hot_destination;
    }

    public class ViewHolder extends EpoxyHolder {

        private View mItemView;

        private RoundedImageView mDestinationIv;

        private TextView mDestinationNameTv;

        @Override
        protected void bindView(View itemView) {
            mItemView = itemView;
            mDestinationIv = itemView.findViewById(R.id.destinationIv);
            mDestinationNameTv = itemView.findViewById(R.id.destinationNameTv);
        }
    }
}
