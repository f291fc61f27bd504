/*
 * Shows the areas as single-choice rows: the selected one on white with orange text, the rest on
 * the gray background with dark text. The first area is preselected when the adapter is built. A
 * tap on a different area reports the row position to the item listener; the tapped id then
 * becomes the selection and every row is rebound. check selects an area by id without notifying
 * the listener.
 */
package com.ralvonex.adapter;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.StickRecycleView.RecyclerItemClickListener;
import com.ralvonex.R;
import com.ralvonex.bean.WifiFilterOptionsBean;

import java.util.List;

public class WifiDestinationLeftAdapter extends RecyclerView.Adapter<WifiDestinationLeftAdapter.WifiDestinationLeftHolder> {

    public List<WifiFilterOptionsBean.AreaBean> areas;
    /**
     * Id of the selected area, compared with each bean's id at bind; it stays 0 when the list is
     * empty or its first entry is null.
     */
    public int selectedId;

    public WifiDestinationLeftAdapter(List<WifiFilterOptionsBean.AreaBean> areas) {
        this.areas = areas;
        if(this.areas!=null && this.areas.size()>0 && this.areas.get(0)!=null){
            this.selectedId = this.areas.get(0).id;
        }
    }

    public void check(int id){
        selectedId = id;
        // The whole list is rebound so both the previously selected row and the new one repaint.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return areas==null?0:areas.size();
    }

    @Override
    public void onBindViewHolder(WifiDestinationLeftHolder holder, int position) {
        WifiFilterOptionsBean.AreaBean bean = areas.get(position);
        if(bean!=null){
            // The area id is stored as the view tag, so the click handler reads the id of the bean
            // this row currently shows.
            holder.textView.setTag(bean.id);
            holder.textView.setText(bean.name);
            if(bean.id == selectedId){
                // These background calls replace the selectable background the holder set, for
                // every row whose bean is not null.
                holder.textView.setBackgroundColor(Color.WHITE);
                holder.textView.setTextColor(ContextCompat.getColor(holder.textView.getContext(),R.color.orange));
            }else{
                holder.textView.setBackgroundResource(R.color.gray_down_background);
                holder.textView.setTextColor(ContextCompat.getColor(holder.textView.getContext(),R.color.bt_black_87));
            }
        }
        // The position is captured at bind time and passed to the listener on tap.
        final int finalposition =  holder.getLayoutPosition();
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = (int) v.getTag();
                // Tapping the area already selected does not call the listener, though the rows
                // are still rebound.
                if(itemClickListener!=null && id!= selectedId){
                    itemClickListener.onItemClick(v,finalposition);
                }
                selectedId = id;
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public WifiDestinationLeftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WifiDestinationLeftHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi_destinaiton_left,parent,false));
    }


    public class WifiDestinationLeftHolder extends RecyclerView.ViewHolder{

       public TextView textView;

        public WifiDestinationLeftHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text1);
            // Loads the theme's selectableItemBackground drawable; the TypedArray is recycled
            // right after it is read, as the platform requires.
            int attrs[] = {android.R.attr.selectableItemBackground};
            TypedArray typedArray = itemView.getContext().obtainStyledAttributes(attrs);
            Drawable btnDrawable = typedArray.getDrawable( 0);
            typedArray.recycle();
            textView.setBackground(btnDrawable);
            // Left padding is 16dp and top and bottom padding 14dp, each converted to pixels for
            // this context, with no right padding.
            textView.setPadding(CommonUtil.dip2px(itemView.getContext(),16f),CommonUtil.dip2px(itemView.getContext(),14f),0,CommonUtil.dip2px(itemView.getContext(),14f));
            ViewGroup.LayoutParams params =textView.getLayoutParams();
            // Height is forced to wrap content whatever the layout file sets, so padding and text
            // decide the row height.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setLayoutParams(params);
        }
    }

    public RecyclerItemClickListener.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(RecyclerItemClickListener.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
