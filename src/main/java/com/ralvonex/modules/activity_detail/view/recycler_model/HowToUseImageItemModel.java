/*
 * Renders one image tile in a horizontal list, sized by how many images the list holds and where
 * this tile sits. The constructor picks its image from the shared list by position. bind sizes the
 * root layout, shows the description strip only when there is text, loads the image and passes
 * taps on the shadow text to OperationListener with this tile's position. getImage turns the same
 * bean list into Image objects.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.view.imagegallery.Image;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class HowToUseImageItemModel extends EpoxyModelWithHolder<HowToUseImageItemModel.ViewHolder> {
    public SpecifcActivityBean2.ResultBean.ImagesBean imageBean;

    public int position;
    public Context context;
    public OperationListener listener;
    public final List<SpecifcActivityBean2.ResultBean.ImagesBean> mImageList;

    /**
     * position must be a valid index into mImageList, otherwise get throws
     * IndexOutOfBoundsException, so an empty list cannot produce a tile.
     */
    public HowToUseImageItemModel(List<SpecifcActivityBean2.ResultBean.ImagesBean> mImageList, Context context, int position, OperationListener listener) {
        this.listener = listener;
        imageBean = mImageList.get(position);
        this.context = context;
        this.position = position;
        this.mImageList = mImageList;
    }


    //static method for un-exposed property access.
    public static Context getContext(HowToUseImageItemModel model) {
        return model.context;
    }

    public static int getPosition(HowToUseImageItemModel model){
        return model.position;
    }

    public static OperationListener getListener(HowToUseImageItemModel model) {
        return model.listener;
    }

    /**
     * Copies full_image_url, image_desc and image_alt into each Image's url, description and
     * title, keeping list order; the tiles themselves load image_url instead. An empty input gives
     * an empty list.
     */
    public static ArrayList<Image> getImage(List<SpecifcActivityBean2.ResultBean.ImagesBean> images) {
        ArrayList<Image> imagsList = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            Image imageBean =new Image();
            imageBean.image_url=images.get(i).full_image_url;
            imageBean.image_desc=images.get(i).image_desc;
            imageBean.image_title=images.get(i).image_alt;
            imagsList.add(imageBean);
        }
        return imagsList;
    }



    @Override
    public int getDefaultLayout() {
        return R.layout.item_horizontal_image;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        RelativeLayout rootViewLayout = holder.rootViewLayout;
        // Layout is set on every bind, from the list size and position of the bound model.
        int screenWidth = ScreenUtil.getScreenWidth(getContext(HowToUseImageItemModel.this));
        // One image: as wide as the screen less 32 dp, with a 21:9 shape. On a 1080 px screen at 3
        // px per dp that is 1080 - 96 = 984 wide and 984 * 9 / 21 = 421 tall, by integer division.
        if (mImageList.size() == 1) {
            // The cast requires the root view to sit directly in a RecyclerView, whose
            // LayoutParams carry the margin set here.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootViewLayout.getLayoutParams();
            screenWidth = screenWidth - CommonUtil.dip2px(getContext(HowToUseImageItemModel.this), 32);
            layoutParams.width = screenWidth;
            layoutParams.height = screenWidth * 9 / 21;
            layoutParams.rightMargin = 0;
            rootViewLayout.setLayoutParams(layoutParams);
        } else if (mImageList.size() == 2) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootViewLayout.getLayoutParams();
            int widthTemp = screenWidth
                    - CommonUtil.dip2px(getContext(HowToUseImageItemModel.this),40);
            layoutParams.height = widthTemp / 2;
            layoutParams.width = widthTemp / 2;

            if (getPosition(HowToUseImageItemModel.this) == 0) {
                layoutParams.rightMargin = CommonUtil.dip2px(getContext(HowToUseImageItemModel.this), 8);
            } else {
                layoutParams.rightMargin = 0;
            }
            rootViewLayout.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootViewLayout.getLayoutParams();
            int widthTemp = screenWidth
                    - CommonUtil.dip2px(getContext(HowToUseImageItemModel.this), 48);
            layoutParams.height = widthTemp / 2;
            layoutParams.width = widthTemp / 2;
            if (getPosition(HowToUseImageItemModel.this) == mImageList.size() - 1) {
                layoutParams.rightMargin = 0;
            } else {
                layoutParams.rightMargin = CommonUtil.dip2px(getContext(HowToUseImageItemModel.this), 8);
            }
            rootViewLayout.setLayoutParams(layoutParams);
        }
        // Visibility is set in both branches because a recycled holder may still carry the
        // previous tile's state.
        if (!TextUtils.isEmpty(imageBean.image_desc)){
            holder.imageDescLayout.setVisibility(View.VISIBLE);
            holder.cityNameView.setText(imageBean.image_desc);
        }else{
            holder.imageDescLayout.setVisibility(View.GONE);
        }
        ImageLoaderWrapper.displayImage(imageBean.image_url,holder.cityImageView);
        // setOnClickListener replaces the listener left by the previous tile on a recycled holder;
        // with a null listener a tap does nothing.
        holder.shadowTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(HowToUseImageItemModel.this) != null) {
                    getListener(HowToUseImageItemModel.this).onViewClicked(getContext(HowToUseImageItemModel.this),getPosition(HowToUseImageItemModel.this));
                }

            }
        });
    }

    /**
     * Receives the context and list position of the tapped tile.
     */
    public interface OperationListener {
        public void onViewClicked(Context context, int position);
    }


    public class ViewHolder extends EpoxyHolder {
        public RoundedImageView cityImageView;
        public RelativeLayout rootViewLayout;
        public TextView cityNameView;
        public TextView shadowTextView;
        public LinearLayout imageDescLayout;

        @Override
        public void bindView(View itemView) {
            cityImageView=itemView.findViewById(R.id.city_image_bg);
            rootViewLayout=itemView.findViewById(R.id.root_view_layout);
            cityNameView=itemView.findViewById(R.id.city_name_tv);
            imageDescLayout=itemView.findViewById(R.id.image_desc_layout);
            shadowTextView=itemView.findViewById(R.id.cityview_tx_shadow);



        }
    }
}
