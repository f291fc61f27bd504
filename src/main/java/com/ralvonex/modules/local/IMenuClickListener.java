/*
 * Receives taps on a menu item with its position, plus scroll-idle notices.
 */
package com.ralvonex.modules.local;

import com.ralvonex.modules.local.bean.MenuItemBean;

public interface IMenuClickListener {
    void onClick(MenuItemBean data, int pos);

    void scrollStateIdle();
}
