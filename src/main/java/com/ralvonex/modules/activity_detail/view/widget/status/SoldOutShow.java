/*
 * Describes a sold-out bottom-bar state, reporting view status 4 and giving no cart or book text.
 * Only the unable text is set, taken from the stored resource ID or, when that is 0, from a
 * built-in sold-out string.
 */
package com.ralvonex.modules.activity_detail.view.widget.status;

import androidx.annotation.StringRes;

import com.ralvonex.R;
import com.ralvonex.modules.activity_detail.view.widget.IBottomOperationStatus;

public class SoldOutShow implements IBottomOperationStatus {
    private int mSoldOutResId;

    public SoldOutShow(int soldOutResId) {
        mSoldOutResId = soldOutResId;
    }

    public static SoldOutShow getInstance() {
        return new SoldOutShow(0);
    }

    public static SoldOutShow getInstance(@StringRes int soldOutResId) {
        return new SoldOutShow(soldOutResId);
    }

    @Override
    public int getViewStatus() {
        return 4;
    }

    @Override
    public int getAddCartText() {
        return 0;
    }

    @Override
    public int getBookText() {
        return 0;
    }

    @Override
    public int getUnableText() {
        // getInstance() stores 0, so that factory always ends up on the default sold-out text.
        if (mSoldOutResId == 0) {
            return R.string.speact_sold_out;
        }
        return mSoldOutResId;
    }

    @Override
    public int getOperationType() {
        // No operation type is carried by this state: 0, the default BookShow.getInstance() uses too.
        return 0;
    }
}
