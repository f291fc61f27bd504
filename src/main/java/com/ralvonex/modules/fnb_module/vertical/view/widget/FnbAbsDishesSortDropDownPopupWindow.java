package com.ralvonex.modules.fnb_module.vertical.view.widget;

/**
 * Sort/category drop-down of the FNB dish list pages. The pages (FnbAbsDishesFragment and its
 * location / theme lists) use its entity contract: what one row of the list is.
 */
public class FnbAbsDishesSortDropDownPopupWindow {

    /** one sort or category row: the name shown, its type, and when two rows are the same choice */
    public interface SortEntity {
        String getEntityName();

        default String getEntityType() {
            return null;
        }

        /** same choice as other; by default equality (all properties, for data classes) */
        default boolean isSameEntity(SortEntity other) {
            return this.equals(other);
        }
    }
}
