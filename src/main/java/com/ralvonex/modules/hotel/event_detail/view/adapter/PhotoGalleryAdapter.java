package com.ralvonex.modules.hotel.event_detail.view.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model.PhotoGalleryModel;

import java.util.List;

/**
 * Photo grid: one PhotoGalleryModel cell per image url, in list order; a tap reports the cell's index.
 */
public class PhotoGalleryAdapter extends EpoxyAdapter {

    private final Context context;

    public PhotoGalleryAdapter(Context context) {
        this.context = context;
    }

    public void bindData(List<String> imageUrls, PhotoGalleryModel.OnPhotoGalleryClickListener listener) {
        for (int i = 0; i < imageUrls.size(); i++) {
            addModel(new PhotoGalleryModel(context, imageUrls.get(i), i, listener));
        }
    }
}
