/*
 * Callback giving the selected position and its SecondLevelSelectView row.
 */
package com.ralvonex.adapter.fiveTemplate;

public interface SelectListener {

    void onSelectListener(int position, SecondLevelSelectView view);

}
