/*
 * Epoxy adapter for the paged review list. On page 1, bindDataOnView clears all models, can add a
 * ReviewAtlasModel at the top, and then appends one ReviewListItemModel per review; later pages
 * only append. An empty page goes to bindEmptyView, which adds an empty-state row instead. The
 * adapter registers with EventBus, and updateLikeState copies like data from photo events into the
 * matching review beans.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.view.imagegallery.Image;
import com.dravoro.base_library.utils.EventBusHelper;
import com.ralvonex.bean.SpecifcEventsReviewBean;
import com.ralvonex.bean.SpecifcEventsReviewPhotoBean;
import com.ralvonex.bean.SubScoreBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ReviewListAdapter extends EpoxyAdapter {
    private ReviewListCallbacks callbacks;

	public ReviewListAdapter(ReviewListCallbacks mCallbacks) {
		callbacks = mCallbacks;
		// Registers this adapter so that updateLikeState receives posted photo like events.
		EventBusHelper.register(this);
	}
	
	public interface ReviewListCallbacks {
        void OnClickImageGalleryListener(ArrayList<Image> images, int postion);
		void OnClickTranslatedListener(boolean isTranslated);
        void OnClickAtlasEntranceListener(View view);
	}
	
    public void bindDataOnView(List<SpecifcEventsReviewBean.ResultBean.ItemBean> reviewItemList,
                               int page, boolean showAtlas, Context context, String source, boolean hasReviewImages,boolean hasFilter, ArrayList<SubScoreBean> mScoresList, float mOverallRating, int mOverallReviewCount) {
        // An empty later page does not clear anything, so its empty row is appended below the
        // reviews already shown.
        if (reviewItemList == null || reviewItemList.size() == 0) {
            bindEmptyView(page, showAtlas, hasReviewImages, hasFilter);
            return;
        }
        if (page == 1) {
            this.removeAllModels();
        }
       // Added only on page 1, right after clearing, so the atlas row always ends up at position
       // 0.
       if(page == 1 && showAtlas ){
        addModel(new ReviewAtlasModel(callbacks, hasReviewImages, hasFilter));
       }
        for(SpecifcEventsReviewBean.ResultBean.ItemBean itemBean : reviewItemList) {
            // The callbacks, context and source are handed to every row unchanged.
            addModel(new ReviewListItemModel(itemBean, callbacks, context, source));
        }
    }

    public void bindEmptyView(int page, boolean showAtlas, boolean hasReviewImages, boolean hasFilter){
        if (page == 1) {
            this.removeAllModels();
        }
        if(page == 1 && showAtlas ){
            addModel(new ReviewAtlasModel(callbacks, hasReviewImages, hasFilter));
        }
        addModel(new ReviewListEmptyModel());
    }

    /**
     * Returns true for any row that is not the atlas row. Example: with the atlas shown, position
     * 0 gives false and position 1 gives true.
     */
    public boolean isReviewAtlasModel(int position){
        return (models.get(position) instanceof ReviewAtlasModel) ? false : true;
    }

    @Subscribe
    public void updateLikeState(SpecifcEventsReviewPhotoBean.ResultBean.ReviewImagesInfoBean photo) {
        if(photo != null && models != null) {
            for (EpoxyModel model : models) {
                if(model instanceof ReviewListItemModel) {
                    ReviewListItemModel itemModel = (ReviewListItemModel) model;
                    SpecifcEventsReviewBean.ResultBean.ItemBean item = itemModel.getReviewItemData();
                    if(item != null) {
                        // review_id is turned into a string so it can be compared with the string
                        // id of the item.
                        if(TextUtils.equals(String.valueOf(photo.review_id), item.id)) {
                            item.has_liked = photo.has_liked;
                            item.like_count = photo.like_count;
                            // Dropping the like adapter makes the row build a fresh one on its
                            // next bindLikeView. The view itself is not refreshed here.
                            itemModel.mAdapter = null;
                        }
                    }
                }
            }
            
        }
    }
}
