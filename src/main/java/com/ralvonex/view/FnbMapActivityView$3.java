package com.ralvonex.view;

import com.ralvonex.adapter.fnbActivity.PackageOptionAdapter;

/**
 * Dismisses the package bottom sheet of the owning card.
 */
class FnbMapActivityView$3 implements PackageOptionAdapter.DismissListener {
    /**
     * Must be set before onClick, and the card's bottomSheet must be non-null, or dismiss throws.
     */
    public FnbMapActivityView activityView;

    @Override
    public void onClick() {
        FnbMapActivityView.getBottomSheet(activityView).dismiss();
    }
}
