/*
 * Base view contract, plus a call that sets the title from two names.
 */
package com.ralvonex.modules.china_rail.product.view;

import com.dravoro.base_library.base.IBaseView;

public interface IChinaRailListView extends IBaseView{

    void setTitleContent(String _FromName,String _ToName);
}
