/*
 * Callback invoked with the vertical entrance entry the user tapped.
 */
package com.ralvonex.modules.category.common;

import com.ralvonex.bean.VerticalEntranceBean;

public interface IVerticalEntranceClickListener {
    void onClick(VerticalEntranceBean verticalEntranceBean);
}
