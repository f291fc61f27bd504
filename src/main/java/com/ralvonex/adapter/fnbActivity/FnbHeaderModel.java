/*
 * Epoxy header row that shows a banner image, the city name and the banner title. On every bind it
 * first resizes the row to a 16:9 height derived from the screen width, which is the same formula
 * FnbActivityAdapter.getImageHeight uses for scroll calculations. The holder looks up its views
 * once, when it is bound to the item view, and keeps the root view for resizing.
 */
package com.ralvonex.adapter.fnbActivity;

import android.view.ViewParent;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;
import com.ralvonex.bean.FnbHomeBean;

//聚类页,美食主题聚类页
public class FnbHeaderModel extends EpoxyModelWithHolder<FnbHeaderModel.ViewHolder> {


    private String mCityName;
    private FnbHomeBean.FnbBanner mBanner;

    public FnbHeaderModel(String cityName,FnbHomeBean.FnbBanner banner) {
        this.mCityName = cityName;
        this.mBanner = banner;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        resetHeight(holder);
        // mBanner must be non-null because bind reads its photo URL and title directly.
        ImageLoaderWrapper.displayImage(mBanner.app_banner_photo, holder.mBannerImage);
        holder.mLocationTv.setText(mCityName);
        holder.mFoodTitleTv.setText(mBanner.banner_title);
    }
    private void resetHeight(ViewHolder holder) {

        // The item's layout params are cast to RecyclerView.LayoutParams, so this row must live
        // inside a RecyclerView. The height is reapplied on each bind because recycled views may
        // carry another size.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.mView.getLayoutParams();

        params.height = getImageHeight(holder.mFoodTitleTv.getContext());

        holder.mView.setLayoutParams(params);
    }
    private int getImageHeight(Context context) {
        // For example, a 720 px wide screen gives 720*9/16 = 405 px.
        return ScreenUtil.getScreenWidth(context) * 9 / 16;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_fnb_header;
    }

    class ViewHolder extends EpoxyHolder {
        //location
        TextView mLocationTv;
        //抬头
        TextView mFoodTitleTv;
        ImageView mBannerImage;
        View mView;

        @Override
        protected void bindView(View itemView) {
            mView = itemView;
            mLocationTv = itemView.findViewById(R.id.location_tv);
            mFoodTitleTv = itemView.findViewById(R.id.food_title_tv);
            mBannerImage = itemView.findViewById(R.id.banner_image);
        }
    }
}
