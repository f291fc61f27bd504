/*
 * Renders horizontal second-level tabs from entrance beans, mapping each bean's type to a tag id
 * through MergeTabView.typeToTagId. selectedTagId and selectedView together track the selection.
 * Binding marks the item whose tag matches. A click either opens the item's deep link or moves the
 * selection and notifies SelectListener. The item list is held by reference, not copied.
 */
package com.ralvonex.search.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.R;
import com.ralvonex.adapter.fiveTemplate.SecondLevelSelectView;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.modules.category.things_to_do.view.widget.MergeTabView;
import com.ralvonex.utils.deeplink.DeepLinkManager;

import java.util.List;

public class MergeTabAdapter extends RecyclerView.Adapter<MergeTabAdapter.ViewHolder> {
    public Context context;
    public List<VerticalEntranceBean> items;
    public SelectListener selectListener;
    /**
     * This is the last view marked selected, either by a bind or by a click. On the next selecting
     * click it is turned off before the tapped view is turned on.
     */
    public SecondLevelSelectView selectedView;

    /**
     * Tag id of the selected tab, compared against each bound item's mapped type.
     */
    public int selectedTagId;

    public MergeTabAdapter(Context context, List<VerticalEntranceBean> items, int selectedTagId, SelectListener selectListener) {
        this.context = context;
        this.items = items;
        this.selectListener = selectListener;
        this.selectedTagId = selectedTagId;
    }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        bindItemView(holder, position);
        bindClickListener(holder, position);
    }

    public final void bindClickListener(final ViewHolder holder, final int position){
        holder.view.setClickEventListener(new SecondLevelSelectView.ClickEventListener() {
            @Override
            public void onClick(View view) {
                int curTagId = MergeTabView.typeToTagId(items.get(position).type);

                // these tabs open their deep link instead of being selected
                if(curTagId == 2
                    || curTagId == 7
                    || curTagId == 5
                    || curTagId == 3
                    || curTagId == 4
                    || curTagId == 1
                ){
                    // Returning here leaves selectedView, selectedTagId and the listener
                    // untouched. For example, a tab whose tag is 6 falls through to the selection
                    // code.
                    DeepLinkManager.newInstance(context).linkTo(items.get(position).deep_link);
                    return;
                }


                if(selectedView != null){
                    selectedView.setSelected(false);
                } else {
                    // When no view is marked yet, an analytics event records the previous tag id
                    // instead of clearing a selection.
                    GTMUtils.pushEvent("Second Level Horizontal Empty TagID", String.valueOf(selectedTagId));
                }

                holder.view.setSelected(true);
                selectedView = holder.view;
                if (selectListener != null) {
                    // The listener receives the mapped tag id, the same value then stored in
                    // selectedTagId.
                    selectListener.onSelectListener(MergeTabView.typeToTagId(items.get(position).type), holder.view);
                }
                selectedTagId = MergeTabView.typeToTagId(items.get(position).type);
            }
        });
    }

    public final void bindItemView(final ViewHolder holder, final int position){

        int curTagType = MergeTabView.typeToTagId(items.get(position).type);

        // Holders are recycled, so the else branch clears any selected state a reused view still
        // carries from an earlier item.
        if(curTagType == selectedTagId){
            holder.view.setSelected(true);
            selectedView = holder.view;
        }else{
            holder.view.setSelected(false);
        }

        holder.view.setLable(items.get(position).content);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_second_level, parent, false);
        return new MergeTabAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public SecondLevelSelectView view;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item layout's root view must itself be a SecondLevelSelectView, or this cast
            // throws a ClassCastException.
            view = (SecondLevelSelectView) itemView;
        }
    }

    public interface SelectListener{
        public void onSelectListener(int tagType, SecondLevelSelectView labelView);
    }

}
