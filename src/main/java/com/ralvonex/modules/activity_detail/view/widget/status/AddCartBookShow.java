/*
 * Describes a bottom-bar state that shows both an add-to-cart button and a book button, reporting
 * view status 3 and giving a string resource for each label. Each label falls back to a built-in
 * string when its stored resource ID is 0, so the no-argument factory yields both default texts,
 * while the unable text is always 0.
 */
package com.ralvonex.modules.activity_detail.view.widget.status;

import androidx.annotation.StringRes;

import com.ralvonex.R;
import com.ralvonex.modules.activity_detail.view.widget.IBottomOperationStatus;

public class AddCartBookShow implements IBottomOperationStatus {
    private int mAddCartTextResId;
    private int mBookTextResId;

    public AddCartBookShow(int addCartTextResId, int bookTextResId) {
        mAddCartTextResId = addCartTextResId;
        mBookTextResId = bookTextResId;
    }

    public static AddCartBookShow getInstance() {
        return new AddCartBookShow(0, 0);
    }

    /**
     * Passing 0 for either argument picks that button's default label, the same result the
     * no-argument factory gives.
     */
    public static AddCartBookShow getInstance(@StringRes int addCartTextResId,@StringRes int bookTextResId) {
        return new AddCartBookShow(addCartTextResId, bookTextResId);
    }

    @Override
    public int getViewStatus() {
        return 3;
    }

    @Override
    public int getAddCartText() {
        // A stored 0 means no custom label, so getInstance(0, x) yields the default add text here
        // but x from getBookText.
        if (mAddCartTextResId == 0){
            return R.string.order_submit_add;
        }
        return mAddCartTextResId;
    }

    @Override
    public int getBookText() {
        if (mBookTextResId == 0){
            return R.string.order_submit_buy_now;
        }
        return mBookTextResId;
    }

    @Override
    public int getUnableText() {
        return 0;
    }

    @Override
    public int getOperationType() {
        // No operation type is carried by this state: 0, the default BookShow.getInstance() uses too.
        return 0;
    }
}
