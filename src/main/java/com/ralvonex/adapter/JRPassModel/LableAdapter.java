/*
 * RecyclerView adapter that shows a list of Node items by name in the jrpass_search_selected_item
 * layout. Each row is tagged with its Node, and a tap reports the row's position to
 * onItemClickListener. The list passed in is stored as is, so add, remove and clear change the
 * caller's list and then notify the view. Items can be found by name with indexOfName and
 * isExistName, or by id with isExistId, which converts each node's bean to an int.
 */
package com.ralvonex.adapter.JRPassModel;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.StickRecycleView.RecyclerItemClickListener;
import com.dravoro.widget.treelist.Node;
import com.ralvonex.R;

import java.util.ArrayList;
import java.util.List;

public class LableAdapter  extends RecyclerView.Adapter<LableAdapter.SelectedHolder>{

    public List<Node> items;
    public RecyclerItemClickListener.OnItemClickListener onItemClickListener;
    /**
     * A value of -1 leaves the text width uncapped. It is read when each holder is created, so a
     * later change only affects new rows.
     */
    public int maxWidth = -1;

    public LableAdapter(List<Node> items) {
        this.items = items;
    }

    public LableAdapter(List<Node> items, int width) {
        this.items = items;
        this.maxWidth = width;
    }

    public List<Node> getItem(){
        // When the list is empty or null, a new empty list is returned, so adding to that result
        // does not reach the adapter.
        return items!=null && items.size()>0?items: new ArrayList<Node>();
    }

    public void add(Node line){
       items.add(line);
       notifyDataSetChanged();
    }

    public final int indexOfName(String name){
        // Returns the first index whose name matches, or -1 when none does.
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getName(), name)) return i;
        }
        return -1;
    }

    public void add(int pos, Node line){
        items.add(pos, line);
        notifyDataSetChanged();
    }

    public void clear(){
        items.clear();
        notifyDataSetChanged();
    }

    public final void removeAt(int pos){
        try {
            // A bad index, such as -1 from remove(String), is logged and swallowed. No
            // notification is sent for that position.
            items.remove(pos);
        } catch (Exception e){
            e.printStackTrace();
            return;
        }
        // After the removal, the range update goes from pos through the new item count so that
        // later rows rebind with their shifted positions. With 5 items and pos 1, this notifies 4
        // rows from index 1.
        notifyItemRemoved(pos);
        notifyItemRangeChanged(pos, getItemCount());
    }

    @Override
    public int getItemCount() {
        return items == null?0:items.size();
    }

    public boolean isExistId(int id){
        for (Node node : items){
            // Bean values that don't convert fall back to -1 before the comparison.
            if(StringUtils.convertToInt(node.bean, -1) == id) return true;
        }
        return false;
    }

    public boolean isExistName(String name){
        for (Node node : items){
            if(TextUtils.equals(node.getName(), name)) return true;
        }
        return false;
    }

    public void remove(int pos) {
        removeAt(pos);
    }

    public void remove(String itemName){
        // A name that is not in the list gives -1, which removeAt ignores.
        removeAt(indexOfName(itemName));
    }

    public void removeAll() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerItemClickListener.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(SelectedHolder holder, final int position) {
        final Node node = items.get(position);
        holder.textView.setText(node.getName());
        // The tag lets click handlers get the Node from the view without a position lookup.
        holder.itemView.setTag(node);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one given at bind time; removeAt's range update refreshes it
                // for the rows after a removal.
                if (onItemClickListener!=null) onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public SelectedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jrpass_search_selected_item, parent, false);
        return new SelectedHolder(view);
    }

    /**
     * As an inner class, the holder can read the adapter's maxWidth.
     */
    public class SelectedHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public SelectedHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.ktv_item);

            if(maxWidth != -1) {
                textView.setMaxWidth(maxWidth);
            }
        }
    }
}
