/*
 * String and drawable resource ids for one feature page: title, subtitle and image. The
 * annotations let lint check the kind of each id.
 */
package com.ralvonex.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class FeatureIntroduceBean {
    @StringRes
    public int nameResId;
    @StringRes
    public int subNameResId;
    @DrawableRes
    public int contentImageResId;
}
