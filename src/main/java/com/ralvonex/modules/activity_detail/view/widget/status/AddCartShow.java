/*
 * Describes a bottom-bar state with only an add-to-cart button, reporting view status 1, with book
 * and unable texts of 0. The cart label falls back to a built-in string when the stored resource
 * ID is 0.
 */
package com.ralvonex.modules.activity_detail.view.widget.status;

import androidx.annotation.StringRes;

import com.ralvonex.R;
import com.ralvonex.modules.activity_detail.view.widget.IBottomOperationStatus;

public class AddCartShow implements IBottomOperationStatus {
    private int mAddCartTextResId;

    public AddCartShow(int addCartTextResId) {
        mAddCartTextResId = addCartTextResId;
    }

    public static AddCartShow getInstance() {
        return new AddCartShow(0);
    }

    public static AddCartShow getInstance(@StringRes int addCartTextResId) {
        return new AddCartShow(addCartTextResId);
    }

    @Override
    public int getViewStatus() {
        return 1;
    }

    @Override
    public int getAddCartText() {
        // A stored 0, as getInstance() sets, means no custom label was given, so the default add
        // text is returned instead of an invalid resource.
        if (mAddCartTextResId == 0){
            return R.string.order_submit_add;
        }
        return mAddCartTextResId;
    }

    @Override
    public int getBookText() {
        return 0;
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
