/*
 * Click handler for a transfer entry at the top of the train detail list. It holds its position
 * and a shared index-to-value array. When clicked, it passes the value mapped to that position to
 * the adapter callback.
 */
package com.ralvonex.europe_rail.common;

import android.util.SparseIntArray;

import com.ralvonex.europe_rail.product.model.EuropeRailTrainDetailsTransferItemModel;
import com.ralvonex.europe_rail.product.one_way.adapter.EuropeRailTrainDetailAdapter;

/**
 * @desc 顶部的换乘信息
 **/

public class TopTransferItemActionListener implements EuropeRailTrainDetailsTransferItemModel.ActionListener {
    private int mIndex;
    private EuropeRailTrainDetailAdapter.CallBack mCallBack;
    private SparseIntArray mSparseIntArray;

    public TopTransferItemActionListener(int index, EuropeRailTrainDetailAdapter.CallBack callBack, SparseIntArray sparseIntArray) {
        this.mIndex = index;
        this.mCallBack = callBack;
        this.mSparseIntArray = sparseIntArray;
    }

    @Override
    public void onItemClickedListener() {
        // The lookup runs at click time, so later changes to the shared array are seen; an index
        // with no entry yields 0.
        this.mCallBack.topTrainDetailItemClicked(mSparseIntArray.get(mIndex));
    }
}
