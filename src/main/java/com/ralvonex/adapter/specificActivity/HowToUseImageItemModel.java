/*
 * Renders one image of a horizontal how-to-use image list. Each model keeps the whole list and its
 * own index. On bind, the holder sizes the root view from the list size and index, the description
 * row is shown or hidden, and the image is loaded. A tap opens the gallery on the whole list at
 * this index, with arguments chosen by which activity the context is. The holder's applySize reads
 * the outer model's mContext, so sizing depends on that context.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.ViewParent;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;
import com.ralvonex.activity.SkuPackageDetailsActivity;
import com.ralvonex.activity.SpecifcEventsActivity;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.userinfo.VouncherDetailActivity;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.imagegallery.Image;
import com.ralvonex.view.imagegallery.ImageGalleryActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class HowToUseImageItemModel extends EpoxyModelWithHolder<HowToUseImageItemModel.ViewHolder> {
    private Context mContext;
    private SpecifcActivityBean2.ResultBean.ImagesBean mUsageImage;
    private int mPosition;
    /**
     * The full list is shared by every item model: its size drives applySize and all of it goes
     * into the gallery.
     */
    public final List<SpecifcActivityBean2.ResultBean.ImagesBean> mImageList;


    /**
     * position must be a valid index into imageList, because get throws otherwise.
     */
    public HowToUseImageItemModel(List<SpecifcActivityBean2.ResultBean.ImagesBean> imageList, Context context, int position) {
        mUsageImage = imageList.get(position);
        mContext = context;
        this.mPosition = position;
        this.mImageList = imageList;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.applySize(mImageList, mPosition);

        if (!TextUtils.isEmpty(mUsageImage.image_desc)) {
            holder.descLayout.setVisibility(View.VISIBLE);
            holder.cityName.setText(mUsageImage.image_desc);
        } else {
            holder.descLayout.setVisibility(View.GONE);
        }
        ImageLoaderWrapper.displayImage(mUsageImage.image_url, holder.cityImage);
        // The listener is set anew on each bind so it captures this model's context and position.
        holder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery opens only for these three activity types; from any other context a
                // tap does nothing.
                if (mContext instanceof SpecifcEventsActivity) {
                    ImageGalleryActivity.show(mContext, getImage(mImageList), mPosition, 2, ((SpecifcEventsActivity) mContext).getTemplateId());
                    // The analytics category comes from the activity's template id.
                    GTMUtils.pushEvent(GTMBiz.getActivityCategory(((SpecifcEventsActivity) mContext).getTemplateId()), "How To Use Photo Enlarged");

                } else if (mContext instanceof VouncherDetailActivity) {
                    ImageGalleryActivity.show(mContext, getImage(mImageList), mPosition, 10, 0);
                } else if (mContext instanceof SkuPackageDetailsActivity) {
                    ImageGalleryActivity.show(mContext, getImage(mImageList), mPosition, 2, 0);
                }


            }
        });

    }

    /**
     * Builds gallery entries using full_image_url rather than the thumbnail image_url, with
     * image_alt used as the title. An empty list gives an empty result.
     */
    private ArrayList<Image> getImage(List<SpecifcActivityBean2.ResultBean.ImagesBean> images) {
        ArrayList<Image> imagesHotel = new ArrayList<Image>();
        for (int i = 0; i < images.size(); i++) {
            Image imageHotel = new Image();
            imageHotel.image_url = images.get(i).full_image_url;
            imageHotel.image_desc = images.get(i).image_desc;
            imageHotel.image_title = images.get(i).image_alt;//暂且为alt
            imagesHotel.add(imageHotel);
        }
        return imagesHotel;
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.item_horizontal_image;
    }


    class ViewHolder extends EpoxyHolder {
        RoundedImageView cityImage;

        TextView cityName;
        TextView click;
        LinearLayout descLayout;
        RelativeLayout mRootView;

        @Override
        protected void bindView(View itemView) {
            cityImage = (RoundedImageView) itemView.findViewById(R.id.city_image_bg);
            mRootView = (RelativeLayout) itemView.findViewById(R.id.root_view_layout);
            cityName = (TextView) itemView.findViewById(R.id.city_name_tv);
            descLayout = (LinearLayout) itemView.findViewById(R.id.image_desc_layout);
            click = (TextView) itemView.findViewById(R.id.cityview_tx_shadow);
        }

        void applySize(List<SpecifcActivityBean2.ResultBean.ImagesBean> mImageList, int mPosition) {
            // Sizes are set on every bind, from the list size and position of the model being
            // bound.
            int screenWidth = ScreenUtil.getScreenWidth(mContext);
            // One image spans the screen minus 32 dp at a 21:9 ratio. For example, a 1080 px
            // screen with 32 dp equal to 96 px gives a width of 984 and a height of 984 * 9 / 21 =
            // 421.
            if (mImageList.size() == 1) {//一张 全屏
                // The cast assumes the root view is a direct RecyclerView item.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mRootView.getLayoutParams();
                layoutParams.width = screenWidth - CommonUtil.dip2px(mContext, 16 * 2);
                layoutParams.height = layoutParams.width * 9 / 21;
                layoutParams.rightMargin = 0;
                mRootView.setLayoutParams(layoutParams);
            } else if (mImageList.size() == 2) {//两张 平分 总屏幕
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mRootView.getLayoutParams();
                // Two images are square and share the width after 40 dp is removed. For example,
                // (1080 - 120) / 2 = 480 each, and only the first item gets an 8 dp gap on its
                // right.
                int imageWith = (screenWidth - CommonUtil.dip2px(mContext, 16 * 2 + 4 * 2)) / 2;
                layoutParams.width = imageWith;
                layoutParams.height = imageWith;

                if (mPosition == 0) {
                    layoutParams.rightMargin = CommonUtil.dip2px(mContext, 8);
                } else {
                    layoutParams.rightMargin = 0;
                }
                mRootView.setLayoutParams(layoutParams);
            } else {// 大于两张
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mRootView.getLayoutParams();
                // With three or more images, each square is (screen - 48 dp) / 2. For example,
                // (1080 - 144) / 2 = 468, so about two fit across the screen.
                int imageWith = (screenWidth - CommonUtil.dip2px(mContext, 16 * 3)) / 2;

                layoutParams.width = imageWith;
                layoutParams.height = imageWith;
                // Every item except the last gets an 8 dp gap on its right, so no trailing gap
                // follows the final image.
                if (mPosition == mImageList.size() - 1) {
                    layoutParams.rightMargin = 0;
                } else {
                    layoutParams.rightMargin = CommonUtil.dip2px(mContext, 8);//每个之间为8dp
                }
                mRootView.setLayoutParams(layoutParams);
            }
        }
    }
}
