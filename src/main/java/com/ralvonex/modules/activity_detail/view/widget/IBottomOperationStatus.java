/*
 * Supplies the bottom bar's ViewStatus value and the string resource ids for its cart, book and
 * unavailable labels.
 */
package com.ralvonex.modules.activity_detail.view.widget;

import androidx.annotation.StringRes;

import java.io.Serializable;

/**
 * 底部按钮显示状态
 */

public interface IBottomOperationStatus extends Serializable {
    /**
     * setOperationStatus switches on this value, which should be one of the ViewStatus constants.
     */
    int getViewStatus();

    @StringRes
    int getAddCartText();

    @StringRes
    int getBookText();

    @StringRes
    int getUnableText();

    int getOperationType();

}
