/*
 * Shows the destinations as a single-choice list with check marks; the selected one is checked and
 * drawn in orange. Every tap reports the row position to the item listener, even a tap on the row
 * already selected. The tapped id is then stored as the selection and all rows are rebound. check
 * changes only the selection, while updateList swaps in a new list and selection together; each is
 * followed by one full refresh.
 */
package com.ralvonex.adapter;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.StickRecycleView.RecyclerItemClickListener;
import com.ralvonex.R;
import com.ralvonex.bean.WifiFilterOptionsBean;

import java.util.List;

public class WifiDestinationRightAdapter extends RecyclerView.Adapter<WifiDestinationRightAdapter.WifiDestinationLeftHolder> {

    public List<WifiFilterOptionsBean.DestinationBean> destinations;
    /**
     * -1 means nothing is checked, as long as no destination carries id -1, so the list starts
     * with no row checked.
     */
    public int selectedId = -1;

    public WifiDestinationRightAdapter(List<WifiFilterOptionsBean.DestinationBean> destinations) {
        this.destinations = destinations;
    }

    public void check(int id){
        selectedId = id;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return destinations==null?0:destinations.size();
    }

    @Override
    public void onBindViewHolder(WifiDestinationLeftHolder holder, int position) {
        WifiFilterOptionsBean.DestinationBean bean = destinations.get(position);
        if(bean!=null){
            // The tag holds the destination id that the click handler reads back.
            holder.checkedTextView.setTag(bean.id);
            holder.checkedTextView.setText(bean.name);
            if(bean.id == selectedId){
                holder.checkedTextView.setChecked(true);
                holder.checkedTextView.setTextColor(ContextCompat.getColor(holder.checkedTextView.getContext(),R.color.orange));
            }else{
                holder.checkedTextView.setChecked(false);
                holder.checkedTextView.setTextColor(ContextCompat.getColor(holder.checkedTextView.getContext(),R.color.bt_black_87));
            }
        }
        final int finalposition =  holder.getLayoutPosition();
        // The listener is on itemView while the tag is on checkedTextView. In the platform's
        // simple_list_item_checked layout the root view is the CheckedTextView with id text1, so
        // both refer to the same view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = (int) v.getTag();
                // Unlike the area list, there is no check against selectedId, so re-tapping the
                // checked row still notifies the listener.
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(v,finalposition);
                }
                selectedId = id;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public WifiDestinationLeftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WifiDestinationLeftHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_checked,parent,false));
    }

    /**
     * Lets the caller reuse one adapter for a new list: the new destinations and their selection
     * replace the old ones, then all rows rebind.
     */
    public void updateList(List<WifiFilterOptionsBean.DestinationBean> destinations,int selectId){
        this.destinations = destinations;
        this.selectedId =selectId;
        notifyDataSetChanged();
    }

    public class WifiDestinationLeftHolder extends RecyclerView.ViewHolder{

       public CheckedTextView checkedTextView;

        public WifiDestinationLeftHolder(View itemView) {
            super(itemView);
            checkedTextView = (CheckedTextView) itemView.findViewById(android.R.id.text1);

            int attrs[] = {android.R.attr.selectableItemBackground};
            TypedArray typedArray = itemView.getContext().obtainStyledAttributes(attrs);
            Drawable btnDrawable = typedArray.getDrawable( 0);
            typedArray.recycle();
            checkedTextView.setBackground(btnDrawable);
            // Replaces the platform check mark with the app's own selector drawable; setChecked in
            // onBindViewHolder switches its state.
            checkedTextView.setCheckMarkDrawable(R.drawable.wifi_destination_right_drawable_select);
            // Right padding is 16dp and top and bottom padding 14dp, with no left padding, the
            // mirror of the area list's sides.
            checkedTextView.setPadding(0,CommonUtil.dip2px(itemView.getContext(),14f), CommonUtil.dip2px(itemView.getContext(),16f),CommonUtil.dip2px(itemView.getContext(),14f));
            ViewGroup.LayoutParams params =checkedTextView.getLayoutParams();
            // Height is forced to wrap content so padding and text decide the row height.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            checkedTextView.setLayoutParams(params);
        }
    }

    public RecyclerItemClickListener.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(RecyclerItemClickListener.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
