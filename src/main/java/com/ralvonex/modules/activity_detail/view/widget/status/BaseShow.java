/*
 * Describes how the product detail page draws its bottom bar, as an operation type kept by the
 * constructor plus string resources and a view status that each subclass supplies. All the values
 * come from the IBottomOperationStatus getters.
 */
package com.ralvonex.modules.activity_detail.view.widget.status;

import androidx.annotation.StringRes;

import com.ralvonex.modules.activity_detail.view.widget.IBottomOperationStatus;

public abstract class BaseShow  implements IBottomOperationStatus {
    /**
     * 商品详情页展示的底部类型
     */
    public int operationType;

    public BaseShow(int operationType) {
        this.operationType = operationType;
    }

    @Override
    public int getOperationType() {
        return operationType;
    }

    @Override
    @StringRes
    public abstract int getBookText();

    @Override
    @StringRes
    public abstract int getUnableText();

    @Override
    public abstract int getViewStatus();

    @Override
    @StringRes
    public abstract int getAddCartText();
}
