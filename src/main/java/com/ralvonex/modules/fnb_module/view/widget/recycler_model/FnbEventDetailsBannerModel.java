/*
 * Shows a swipeable image banner with a gallery button that appears only when there is more than
 * one image. The listener, delegate and adapter are wired into the views once, in the holder's
 * bindView. bind refreshes the banner's image URLs and the gallery's visibility each time the
 * model is bound.
 */
package com.ralvonex.modules.fnb_module.view.widget.recycler_model;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.banner.KBanner;
import com.ralvonex.R;

import java.util.ArrayList;
import java.util.List;

public class FnbEventDetailsBannerModel extends EpoxyModelWithHolder<FnbEventDetailsBannerModel.Holder>{

    /**
     * Replaced by the constructor argument, so the list passed in must not be null when bind calls
     * size().
     */
    private List<String> imagesUrl = new ArrayList<>();
    private List<String> tips = new ArrayList<>();
    private View.OnClickListener mOnClickListener;
    private KBanner.Delegate delegate;
    private KBanner.Adapter adapter;


    public FnbEventDetailsBannerModel(List<String> imagesUrl, KBanner.Delegate delegate, KBanner.Adapter adapter, View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
        this.delegate = delegate;
        this.adapter = adapter;
        this.imagesUrl = imagesUrl;
    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder(mOnClickListener);
    }


    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);

        holder.banner.setData(imagesUrl, null);
        // Zero or one image needs no gallery. For example, one URL gives size 1 and the button is
        // GONE, while three URLs make it VISIBLE.
        if (imagesUrl.size() <= 1) {
            holder.gallery.setVisibility(View.GONE);
        } else {
            holder.gallery.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_fnb_banner;
    }

    class Holder extends EpoxyHolder{

        KBanner banner;
        LinearLayout gallery;

        public Holder() {
        }

        /**
         * Stores the given listener in the model's mOnClickListener field, which bindView then
         * sets on the gallery layout.
         */
        public Holder(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        @Override
        protected void bindView(@NonNull View itemView) {
            banner = itemView.findViewById(R.id.fnb_image_banner);
            gallery = itemView.findViewById(R.id.fnb_banner_gallery_ll);
            // A ratio of 1.25 fixes the banner's proportions regardless of the images loaded into
            // it.
            banner.setAspectRatio(1.25f);
            banner.setAutoPlayAble(true);
            banner.setDelegate(delegate);
            banner.setAdapter(adapter);

            gallery.setOnClickListener(mOnClickListener);
        }
    }

}
