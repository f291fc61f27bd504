/*
 * Shows a list of images as a three-column grid and opens a full gallery at the tapped image.
 * Callers launch it through start, which packs the image list and a template id into the intent.
 * initData reads them back and hands each image's URL to the adapter, and onClick passes the
 * original list, the tapped position and the template id to ImageGalleryActivity.
 */
package com.ralvonex.modules.hotel_module.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.modules.hotel.event_detail.view.adapter.PhotoGalleryAdapter;
import com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model.PhotoGalleryModel;
import com.ralvonex.view.imagegallery.Image;
import com.ralvonex.view.imagegallery.ImageGalleryActivity;

import java.util.ArrayList;

public class PhotoGalleryActivity extends BaseActivity implements PhotoGalleryModel.OnPhotoGalleryClickListener{

    private DravoroTitleView mTitle;
    private RecyclerView rvPhotoGallery;
    private PhotoGalleryAdapter adapter;
    private ArrayList<Image> photoUrlList;
    private int mTemplateId;

    public static void start(Context context, ArrayList<Image> images,int templateID) {
        Intent starter = new Intent(context, PhotoGalleryActivity.class);
        // These extra keys must match the ones read back in initData.
        starter.putExtra("mTemplateId",templateID);
        Bundle bundle = new Bundle();
        bundle.putSerializable("photoUrlList", images);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }



    @Override protected void initView() {
        setContentView(R.layout.activity_photo_gallery);
        mTitle = findViewById(R.id.ktv_review_title);
        rvPhotoGallery = findViewById(R.id.photo_gallery_rv);
        adapter = new PhotoGalleryAdapter(this);
        rvPhotoGallery.setLayoutManager(new GridLayoutManager(this,3));
        rvPhotoGallery.setAdapter(adapter);
    }

    @Override protected void initData() {
        photoUrlList = (ArrayList<Image>) getIntent().getSerializableExtra("photoUrlList");
        // A missing template id defaults to 0.
        mTemplateId = getIntent().getIntExtra("mTemplateId", 0);
        // A null or empty list leaves the grid empty.
        if (photoUrlList != null && photoUrlList.size()>0){
            ArrayList<String> data = new ArrayList<>();
            for (int i = 0; i < photoUrlList.size(); i++) {
                data.add(photoUrlList.get(i).image_url);
            }
            adapter.bindData(data,this);
        }
    }

    @Override protected void bindEvent() {

    }

    @Override public void onClick(int position) {
        // The position indexes photoUrlList directly; this holds because the adapter's URLs were
        // built in the same order.
        ImageGalleryActivity.show(this, photoUrlList, position, 11, mTemplateId);
    }
}
