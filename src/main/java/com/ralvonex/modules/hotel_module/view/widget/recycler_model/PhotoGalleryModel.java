/*
 * Shows one square photo cell of a grid gallery. Bind loads the URL into the image view and
 * attaches a listener that reports this cell's position to the callback given at construction. The
 * cell's side length is computed once per holder from the screen width.
 */
package com.ralvonex.modules.hotel_module.view.widget.recycler_model;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;

public class PhotoGalleryModel extends EpoxyModelWithHolder<PhotoGalleryModel.Holder> {

    private String url;
    private Context mContext;
    /**
     * The index passed to the callback on a tap. It is fixed at construction.
     */
    private int position;
    private OnPhotoGalleryClickListener listener;

    public PhotoGalleryModel(Context context, String url, int position, OnPhotoGalleryClickListener onClickListener) {
        this.url = url;
        mContext = context;
        this.position = position;
        listener = onClickListener;
    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        ImageLoaderWrapper.displayImage(url, holder.ivPhoto);
        holder.ivPhoto.setOnClickListener(onClickListener);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_photo_gallery_item;
    }

    class Holder extends EpoxyHolder {
        ImageView ivPhoto;
        @Override
        protected void bindView(@NonNull View itemView) {
            ivPhoto = itemView.findViewById(R.id.photo_gallery_item_iv);
            // square cell: a third of the screen width minus margins
            int height = (ScreenUtil.getScreenWidth(mContext) - CommonUtil.dip2px(ivPhoto.getContext(), 12)) / 3
                    - CommonUtil.dip2px(ivPhoto.getContext(), 4);
            // The cast needs the image view's layout params to be GridLayoutManager.LayoutParams.
            // That holds when the image view is the item root inside a RecyclerView laid out by
            // GridLayoutManager.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) ivPhoto.getLayoutParams();
            layoutParams.height = height;
            // Width is set equal to height to keep the cell square.
            layoutParams.width = height;
            ivPhoto.setLayoutParams(layoutParams);
        }
    }

    /**
     * Created once per model and reused on every bind. With a null listener, a tap does nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(listener != null)
                listener.onClick(position);
        }
    };

    /**
     * Receives the position given to the model when it was built.
     */
    public interface OnPhotoGalleryClickListener {
        void onClick(int position);
    }
}
