/*
 * Epoxy model for one cell of the review photo row; it binds the view either as the add button or
 * as one picked photo, depending on mode. It keeps the last bound view so updateAddCount can
 * refresh the visible count at once, and it stores the count so a later bind shows it too.
 */
package com.ralvonex.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.R;
import com.ralvonex.view.SubmitPicView;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * 图片 填写 的 Epoxy Model
 */

public class ReviewSubmitPicModel extends EpoxyModel<SubmitPicView> {
    public int mode;
    public int addCount = 0;
    public final static int MODE_SHOW_ADD = 0;
    public final static int MODE_SHOW_PIC = 1;

    public ReviewSubmitPicModel(int mode, SubmitPicView.OnAddClickItf onAddClickItf, SubmitPicView.OnDelClickItf onDelClickItf, SubmitPicView.OnPicClickItf onPicClickItf, LocalMedia localMedia) {
        this.mode = mode;
        this.addClickListener = onAddClickItf;
        this.localMedia = localMedia;
        delClickListener = onDelClickItf;
        picClickListener = onPicClickItf;
    }

    public SubmitPicView.OnAddClickItf addClickListener;
    public SubmitPicView.OnDelClickItf delClickListener;
    public SubmitPicView.OnPicClickItf picClickListener;
    public LocalMedia localMedia;

    @Override
    public int getDefaultLayout() {
        return R.layout.item_review_submit_pic;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public int getMode() {
        return mode;
    }

    public SubmitPicView picView;

    /**
     * Stores the count even when no view is bound yet, so that bind can pass it on.
     */
    public void updateAddCount(int count) {
        addCount = count;
        if (picView != null) {
            picView.updateAddCount(count);
        }
    }

    @Override
    public void bind(SubmitPicView view) {
        super.bind(view);
        picView = view;
        if (mode == MODE_SHOW_ADD) {
            view.showAdd();
            view.setOnAddClickItf(addClickListener);
            view.updateAddCount(addCount);
        } else {
            // Any mode other than MODE_SHOW_ADD is treated as a photo cell. The image is set only
            // when localMedia is present, while the delete and tap listeners are set either way.
            view.showPic();
            if (localMedia != null) {
                view.showLocalMedia(localMedia);
            }
            view.setOnDelClickItf(delClickListener);
            view.setOnPicClickItf(picClickListener);
        }
    }

}
