/*
 * Shows one square photo cell in a three-column grid and reports taps by the cell's index.
 * bindView sizes the image view from the screen width once per holder, and bind loads imageUrl
 * into it. The shared clickListener passes index to the OnPhotoGalleryClickListener when one was
 * given.
 */
package com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;

public class PhotoGalleryModel extends EpoxyModelWithHolder<PhotoGalleryModel.Holder> {

    public String imageUrl;
    public Context context;
    public int index;
    public OnPhotoGalleryClickListener listener;
    /**
     * Created once per model and reads index and listener when a tap happens, so a null listener
     * makes taps do nothing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(listener != null){
                listener.onClick(index);
            }
        }
    };

    public PhotoGalleryModel(Context context,String imageUrl, int index,OnPhotoGalleryClickListener listener){
        this.imageUrl = imageUrl;
        this.context = context;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_photo_gallery_item;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        ImageLoaderWrapper.displayImage(imageUrl,holder.photoView);
        holder.photoView.setOnClickListener(clickListener);
    }

    public class Holder extends EpoxyHolder {

        public ImageView photoView;

        @Override
        public void bindView(View itemView) {
            photoView = itemView.findViewById(R.id.photo_gallery_item_iv);
            // 从屏幕宽度换算成格子的宽度
            int width = (ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(photoView.getContext(),12.0F)) / 3 - CommonUtil.dip2px(photoView.getContext(),4.0F);
            // The cast requires the view's layout params to be GridLayoutManager.LayoutParams.
            // Width and height both get the computed value. For example, on a 1080 px screen at
            // density 3, 12dp is 36 px and 4dp is 12 px, so each side is (1080 - 36) / 3 - 12 =
            // 336 px.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) photoView.getLayoutParams();
            layoutParams.height = width;
            layoutParams.width = width;
            photoView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Receives the tapped cell's index, which is the value given to the model's constructor.
     */
    public interface OnPhotoGalleryClickListener{
        void onClick(int index);
    }

}
