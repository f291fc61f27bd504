/*
 * Lists the int values for the bottom bar's button states; @IntDef with SOURCE retention lets lint
 * check passed values and keeps the annotation out of compiled classes.
 */
package com.ralvonex.modules.activity_detail.view.widget;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        ViewStatus.ADDCART,
        ViewStatus.BOOK,
        ViewStatus.ADDCART_BOOK,
        ViewStatus.SOLDOUT,
        ViewStatus.DEFAULT
})

public @interface ViewStatus {
    int ADDCART = 1;//展示加入购物车一个按钮
    int BOOK = 2;//显示立即预定一个按钮
    int ADDCART_BOOK = 3;//显示加入购物车和立即预定两个按钮
    int SOLDOUT = 4;//显示售罄
    // setOperationStatus has no case for DEFAULT, so it shows the single book button.
    int DEFAULT = 5;//显示默认色
}
