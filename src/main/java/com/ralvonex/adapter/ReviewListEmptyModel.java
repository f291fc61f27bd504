/*
 * Fixed-layout Epoxy row shown when a review page has no reviews; it carries no data.
 */
package com.ralvonex.adapter;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.ralvonex.R;

/**
 * <pre>
 *     @description：评论列表无评论时的空布局
 * </pre>
 */
public class ReviewListEmptyModel extends SimpleEpoxyModel {
    public ReviewListEmptyModel() {
        super(R.layout.item_review_empty_layout);
    }
}
