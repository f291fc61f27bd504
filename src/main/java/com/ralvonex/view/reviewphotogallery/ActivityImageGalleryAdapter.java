/*
 * Fills an Epoxy adapter with one photo model per review image, and appends a spinner model while
 * it holds fewer images than the given total. bindData must run first, because it sets the images
 * list that update later extends. update appends later pages and hides the spinner, and
 * showLoading revives the spinner or adds it. Each photo model carries its index in the overall
 * images list.
 */
package com.ralvonex.view.reviewphotogallery;

import com.airbnb.epoxy.EpoxyAdapter;

import java.util.ArrayList;

public class ActivityImageGalleryAdapter extends EpoxyAdapter {

    public ImageGalleryLoadingModel loadingModel;

    public ArrayList<ReviewImageBean> images;

    /**
     * Models are appended in list order with indices 0 to n-1; for example, 10 images and a total
     * of 25 add a spinner as the eleventh model.
     */
    public void bindData(ArrayList<ReviewImageBean> reviewImageBeans, ImageGalleryModel.OnImageViewClickListener listener,int totalPhones) {
        images = reviewImageBeans;
        for (int i = 0; i < reviewImageBeans.size(); i++) {
            addModel(new ImageGalleryModel(reviewImageBeans.get(i).img_url, listener, i));
        }
        if (images.size() < totalPhones) {
            loadingModel = new ImageGalleryLoadingModel("", null, -1);
            addModel(loadingModel);
        }

    }


    public void removeModels() {
        removeAllModels();
    }

    public void showLoading() {
        if (loadingModel != null) {
            loadingModel.setLoading();
        } else {
            loadingModel = new ImageGalleryLoadingModel("", null, -1);
            // Needs at least one model already present, since the spinner is placed after the last
            // one.
            insertModelAfter(loadingModel, models.get(models.size() - 1));
        }
    }

    public void update(ArrayList<ReviewImageBean> list, ImageGalleryModel.OnImageViewClickListener listener) {
        if(loadingModel != null){
            loadingModel.hide();
        }

        int initSize = images.size();
        int startPosition = models.size();
        images.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            // Each new model is given its overall image index, continuing from initSize.
            models.add(new ImageGalleryModel(list.get(i).img_url, listener, initSize + i));
        }
        // Inserted range starts at the old model count, e.g. 10 existing plus 5 new notifies
        // positions 10 to 14.
        notifyItemRangeInserted(startPosition,list.size());
    }


}
