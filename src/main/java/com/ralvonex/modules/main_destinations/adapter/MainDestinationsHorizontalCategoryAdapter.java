/*
 * Builds the category label strip as Epoxy models, with an All label first and one label per
 * range, and tracks which label is highlighted. A name-to-model map lets a selection change
 * refresh only the old and new labels through notifyItemChanged instead of rebinding the whole
 * list. All clicks share one listener that reads the name from the view tag, moves the highlight,
 * and then reports the name to the HorizontalCategoryAdapter.OnItemClickedListener passed in.
 */
package com.ralvonex.modules.main_destinations.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.bean.MainDestinationsBean;
import com.ralvonex.modules.main_destinations.recycler_model.HorizontalRecyclerViewItemModel;

import java.util.HashMap;
import java.util.List;

/**
 * 使用epoxyAdapter处理destination的横向category
 */
public class MainDestinationsHorizontalCategoryAdapter extends EpoxyAdapter {

    /**
     * Maps each label name to its model; a repeated range name overwrites the earlier entry, so
     * lookups reach the later model.
     */
    private HashMap<String, HorizontalRecyclerViewItemModel> mNameModelHashMap = new HashMap<>();
    private Context mContext;
    /**
     * Name of the label currently highlighted; bindData resets it to the All text.
     */
    private String mPreSelectCategoryName;

    private HorizontalCategoryAdapter.OnItemClickedListener mOnItemClickedListener;

    private String mAllCategoryText;

    public MainDestinationsHorizontalCategoryAdapter(String allCategoryText, Context context, HorizontalCategoryAdapter.OnItemClickedListener onItemClickedListener) {
        mAllCategoryText = allCategoryText;
        mContext = context;
        mOnItemClickedListener = onItemClickedListener;
    }

    /**
     * Rebuilds from scratch on every call, so All is selected again afterwards. Each model gets
     * its index and the total count, which includes All: with three ranges, All is 0 of 4 and the
     * ranges are 1 to 3.
     */
    public void bindData(List<MainDestinationsBean.ResultBean.RangesBean> ranges) {
        clearStatus();

        InnerClickListener listener = new InnerClickListener();
        int length = ranges.size();
        //添加AllContinent选择tag
        HorizontalRecyclerViewItemModel allModel = new HorizontalRecyclerViewItemModel(0, length + 1, mAllCategoryText, mContext, mAllCategoryText, listener);
        allModel.setSelected(true);
        addModel(allModel);
        mNameModelHashMap.put(mAllCategoryText, allModel);
        mPreSelectCategoryName = mAllCategoryText;

        for (int i = 0; i < length; i++) {
            MainDestinationsBean.ResultBean.RangesBean rangesBean = ranges.get(i);
            HorizontalRecyclerViewItemModel model = new HorizontalRecyclerViewItemModel(i + 1, length + 1, mAllCategoryText, mContext, rangesBean.range_name, listener);
            addModel(model);
            mNameModelHashMap.put(rangesBean.range_name, model);
        }
    }

    /**
     * 清除之前的所有数据，变成初始化状态
     */
    private void clearStatus() {
        removeAllModels();
        mNameModelHashMap.clear();
    }

    private class InnerClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag();
            // Ignores empty tags and clicks on the label already highlighted; with no listener
            // set, nothing changes.
            if (TextUtils.isEmpty(tag) || tag.equals(mPreSelectCategoryName)) {
                return;
            }
            if (mOnItemClickedListener != null) {

                MainDestinationsHorizontalCategoryAdapter.this.setSelectedCategory(tag);
                mPreSelectCategoryName = tag;

                mOnItemClickedListener.onItemClickedListener(v, tag);
            }
        }
    }

    /**
     * Unhighlights the previous label, highlights the new one, and refreshes only those two
     * positions. A name not bound by bindData makes a map lookup return null; the resulting
     * exception is caught and printed, and the stored name is not updated.
     */
    public void setSelectedCategory(@NonNull String categoryName) {
        try {
            if (!categoryName.equals(mPreSelectCategoryName)) {
                HorizontalRecyclerViewItemModel preSelectModel = mNameModelHashMap.get(mPreSelectCategoryName);
                preSelectModel.setSelected(false);
                notifyItemChanged(getModelPosition(preSelectModel));
                HorizontalRecyclerViewItemModel selectModel = mNameModelHashMap.get(categoryName);
                selectModel.setSelected(true);
                notifyItemChanged(getModelPosition(selectModel));
                mPreSelectCategoryName = categoryName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the position of the model bound to the name, or -1 if the lookup throws.
     */
    public int getCategoryPosition(String categoryName) {
        try {
            return getModelPosition(mNameModelHashMap.get(categoryName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
