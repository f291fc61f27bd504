/*
 * Lists second-level tags as single-selection views in a RecyclerView. mTagId holds the selected
 * tag id, and mSelectedView holds the view currently shown as selected. onBindViewHolder marks the
 * matching row while binding. A click moves the selection, reports the tag id through
 * SelectListener and stores it in mTagId.
 */
package com.ralvonex.adapter.fiveTemplate;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvonex.R;
import com.ralvonex.search.bean.SearchResultBean;
import com.dravoro.eventtrack.ga.GTMUtils;

import java.util.List;

public class SecondLevelAdapter extends RecyclerView.Adapter<SecondLevelAdapter.ViewHolder> {

    private SecondLevelSelectView mSelectedView;
    private Context mContext;
    private List<SearchResultBean.TagItem> mList;
    private SelectListener mSelectListener;
    private int mTagId;

    public SecondLevelAdapter(Context context,List<SearchResultBean.TagItem> list,int tagId,SelectListener listener) {
        super();
        this.mContext = context;
        this.mList = list;
        this.mSelectListener = listener;
        this.mTagId = tagId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_second_level, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initItem(holder,position);
        initEvent(holder,position);
    }

    /**
     * The position is captured when the row is bound, so the click reads the item at that bound
     * position.
     */
    private void initEvent(final ViewHolder holder, final int position) {
        holder.mSecondLevelSelectView.setClickEventListener(new SecondLevelSelectView.ClickEventListener() {
            @Override
            public void onClick(View view) {
                // If no row has been recorded as selected yet, for example because mTagId matched
                // none of the bound items, a tracking event with the current tag id is sent
                // instead of clearing a previous selection.
                if (mSelectedView!=null){
                    mSelectedView.setSelected(false);
                } else {
                    GTMUtils.pushEvent("Second Level Horizontal Empty TagID" , String.valueOf(mTagId));
                }
                holder.mSecondLevelSelectView.setSelected(true);
                mSelectedView = holder.mSecondLevelSelectView;
                if (mSelectListener!=null) {
                    mSelectListener.onSelectListener(mList.get(position).id,holder.mSecondLevelSelectView);
                }
                // Storing the clicked id after the callback keeps that tag selected when rows are
                // rebound, because initItem compares each item id against mTagId.
                mTagId = mList.get(position).id;
            }
        });
    }

    private void initItem(ViewHolder holder ,int i) {
        // Both branches set the selected flag, so a recycled view is reset to its new item's
        // state. The matching row also becomes mSelectedView again.
        if (mList.get(i).id==mTagId){
            holder.mSecondLevelSelectView.setSelected(true);
            mSelectedView = holder.mSecondLevelSelectView;
        } else {
            holder.mSecondLevelSelectView.setSelected(false);
        }
        holder.mSecondLevelSelectView.setLable(mList.get(i).name);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        SecondLevelSelectView mSecondLevelSelectView;
        public ViewHolder(View itemView) {
            super(itemView);
            // The row layout's root view must be a SecondLevelSelectView, because the item view is
            // cast directly.
            this.mSecondLevelSelectView = (SecondLevelSelectView) itemView;
        }
    }

    public interface SelectListener{
        void onSelectListener(int tag_id ,SecondLevelSelectView view);
    }
}
