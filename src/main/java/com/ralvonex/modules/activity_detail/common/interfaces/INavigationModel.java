/*
 * Exposes a string resource id to be used as a navigation title.
 */
package com.ralvonex.modules.activity_detail.common.interfaces;

import androidx.annotation.StringRes;

public interface INavigationModel {
    @StringRes
    int getNavigationTitleTextResId();
}
