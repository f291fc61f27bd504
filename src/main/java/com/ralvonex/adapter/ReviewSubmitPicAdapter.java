/*
 * Keeps the photos picked for a review in picList and mirrors them as a row of Epoxy models. One
 * add-button model sits at the end of the row, because each photo model is inserted before it.
 * addPic appends photos up to six and hides the add button once the total reaches six. Deleting a
 * photo removes it from both picList and the models, then shows the add button again with the new
 * count. Tapping a photo opens the gallery page with an image list built from picList, at that
 * photo's index, so picList order must match the order of the photo models.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.view.imagegallery.Image;
import com.dravoro.base.business.common.start_params.ImageGalleryStartParam;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.tracker.external.KTracker;
import com.ralvonex.R;
import com.ralvonex.userinfo.OrderReviewActivityNew;
import com.ralvonex.view.SubmitPicView;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ReviewSubmitPicAdapter extends EpoxyAdapter implements SubmitPicView.OnDelClickItf, SubmitPicView.OnPicClickItf {

    /**
     * Picked photos in display order; addPic caps it at six entries, and delete and lookup match
     * entries by path.
     */
    public List<LocalMedia> picList = new ArrayList<>();
    public ReviewSubmitPicModel addButtonModel;

    public Context context;

    public ReviewSubmitPicAdapter(Context context, SubmitPicView.OnAddClickItf m) {
        this.context = context;
        // The add button is the only model created here, and it is the anchor every photo model is
        // inserted before.
        addButtonModel = new ReviewSubmitPicModel(ReviewSubmitPicModel.MODE_SHOW_ADD, m, this, null, null);
        addModel(addButtonModel);
    }

    public void addPic(List<LocalMedia> list) {
        if(list==null || list.size()<1) {
            return;
        }
        // tempSize counts every offered item even when some will be cut. With 4 existing and 5 new
        // it is 9, so the button hides; with 1 existing and 2 new it is 3, so the button stays and
        // shows 3.
        int tempSize = picList.size() + list.size();
        if (tempSize >= 6) {
            addButtonModel.hide();
        } else {
            addButtonModel.show();
            addButtonModel.updateAddCount(tempSize);
        }
        // Only the free slots are filled: with 4 existing, tempCount is 2, so just the first two
        // new items are added and the rest are dropped.
        int tempCount = 6 - picList.size();
        int finalCount = list.size() > tempCount ? tempCount : list.size();
        for (int i = 0; i < finalCount; i++) {
            picList.add(list.get(i))  ;
            ReviewSubmitPicModel addModel = new ReviewSubmitPicModel(ReviewSubmitPicModel.MODE_SHOW_PIC, null, this, this, list.get(i));
            insertModelBefore(addModel, addButtonModel);
        }

    }

    /**
     * 清除所有图片
     */
    public final void clearPicModels() {
        picList.clear();
        // Matching models are collected first and removed afterwards, so the models list is not
        // changed while it is being iterated; the add-button model is kept.
        List<ReviewSubmitPicModel> tempList = new ArrayList<>();
        for (EpoxyModel model : models) {
            if (model instanceof ReviewSubmitPicModel) {
                ReviewSubmitPicModel rm = (ReviewSubmitPicModel) model;
                if (rm.getMode() == ReviewSubmitPicModel.MODE_SHOW_PIC) {
                    tempList.add(rm);
                }
            }
        }
        for (ReviewSubmitPicModel m : tempList) {
            removeModel(m);
        }
    }

    /**
     * Returns the first index whose path equals the given one, or -1; TextUtils.equals also treats
     * two null paths as equal.
     */
    public final int indexOfPic(LocalMedia lm) {
        for (int i = 0; i < picList.size(); i++) {
            if (TextUtils.equals(picList.get(i).getPath(), lm.getPath())) {
                return i;
            }
        }
        return -1;
    }

    public final ArrayList toImageList() {
        ArrayList<Image> list = new ArrayList<>();
        for (LocalMedia m : picList) {
            Image i = new Image();
            if(!PictureMimeType.isHasHttp(m.getPath())){ // a local pick (Instagram picks hold the photo URL)
                i.image_url = SubmitPicView.getPath(m);
            }else {
                i.image_url = m.getPath();
            }
            list.add(i);
        }
        return list;
    }


    /**
     * 删除单个图片
     */
    @Override
    public void onDelClick(View v, LocalMedia m) {
        // Records the delete tap for tracking before the shared removal path runs.
        KTracker.trackModule(v, "PhotoSelect.DeletePhoto");
        KTracker.triggerClickEvent(v);

        onDelClick(m);
    }

    @Override
    public void onPicClick(LocalMedia m) {
        // The gallery opens at indexOfPic, which is -1 if the tapped photo's path is no longer in
        // picList.
        KRouter.get().startPage(StartPageConfig.with(context, "imageGallery/view").startParam(new ImageGalleryStartParam(toImageList(), indexOfPic(m), 5, false)).enterAnim(R.anim.activity_image_gallery_enter).exitAnim(0).build());
    }

    /**
     * 重新显示图片列表
     */
    public void reshowPicList(List<LocalMedia> list) {
        // Drops all photo models, then re-adds the given list through addPic, so the six-item cap
        // and the button rules apply again.
        clearPicModels();
        addPic(list);
    }

    public List<LocalMedia> getPicList() {
        return picList;
    }

    public void onDelClick(LocalMedia m) {
        GTMUtils.pushEvent(ScreenConstant.REVIEW_PAGE, "Photo Deleted");
        // Only the first picList entry with a matching path is removed.
        for (int i = 0; i < picList.size(); i++) {
            if (TextUtils.equals(picList.get(i).getPath(), m.getPath())) {
                picList.remove(i);
                break;
            }
        }
        for (EpoxyModel model : models) {
            if (model instanceof ReviewSubmitPicModel) {
                ReviewSubmitPicModel rm = (ReviewSubmitPicModel) model;
                if (rm.getLocalMedia() != null && TextUtils.equals(m.getPath(), rm.getLocalMedia().getPath())) {
                    removeModel(rm);
                    // After a removal there are at most five photos, so the add button is shown
                    // again with the remaining count.
                    addButtonModel.show();
                    addButtonModel.updateAddCount(picList.size());
                    Context cxt = context;
                    if(cxt instanceof OrderReviewActivityNew){
                        ((OrderReviewActivityNew)cxt).initPhotoCredit();
                    }
                    // The scan stops at the first matching model, so the loop does not continue
                    // after removeModel has changed the list.
                    break;
                }
            }
        }
    }

}
