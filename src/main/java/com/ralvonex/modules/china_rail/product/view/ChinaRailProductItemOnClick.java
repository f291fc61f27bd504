/*
 * Callback contract handing implementers an Epoxy model and a boolean flag.
 */
package com.ralvonex.modules.china_rail.product.view;

import com.airbnb.epoxy.EpoxyModel;

public interface ChinaRailProductItemOnClick {

    void insertOrDeletion(EpoxyModel<?> epoxyModel, boolean clickInsertOrDeleter);

}
