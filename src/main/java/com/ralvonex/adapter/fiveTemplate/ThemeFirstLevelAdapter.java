/*
 * Single-choice list of sub-themes in which each row shows a theme title, and the selected row
 * carries a check drawable on its right. During binding, a row is checked when its generic_id, as
 * a string, equals selectedId. A tap moves the check from the previously checked TextView to the
 * tapped one, stores the new id and reports the id and title to the listener. Binding and clicks
 * share selectedView and selectedId.
 */
package com.ralvonex.adapter.fiveTemplate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvonex.R;
import com.ralvonex.bean.EventListBean;

import java.util.List;

public class ThemeFirstLevelAdapter extends RecyclerView.Adapter<ThemeFirstLevelAdapter.ViewHolder>{

    /**
     * Held as a raw list, so each access casts to SubTheme.
     */
    private List themes;
    private Context context;
    private TextView selectedView;
    /**
     * Kept as a string, and generic_id is converted before comparing, so a generic_id of 12
     * matches "12"; a null here matches no row.
     */
    private String selectedId;

    private SelectListener selectListener;

    public interface SelectListener{
        void onSelectListener(String subThemeId, String title);
    }

    public ThemeFirstLevelAdapter(List<EventListBean.SubTheme> themes, Context context,String selectedId, SelectListener selectListener){
        this.themes = themes;
        this.context = context;
        this.selectedId = selectedId;
        this.selectListener = selectListener;
    }

    @Override
    public ThemeFirstLevelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_fnb_sort, parent, false);
        return new ThemeFirstLevelAdapter.ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.titleView.setText(((EventListBean.SubTheme)themes.get(position)).content.theme_title);
        if(TextUtils.equals(selectedId, String.valueOf(((EventListBean.SubTheme)themes.get(position)).generic_id))){
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_done, 0);
            selectedView = holder.titleView;
        }else {
            // Clearing here matters because a recycled row may still show the check from an
            // earlier position.
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is null until a checked row has been bound or tapped, so the first tap may
                // have nothing to clear.
                if(selectedView != null){
                    selectedView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_done, 0);
                selectedView = holder.titleView;
                selectedId = ""+((EventListBean.SubTheme)themes.get(position)).generic_id;
                if(selectListener != null){
                    selectListener.onSelectListener(selectedId, ((EventListBean.SubTheme)themes.get(position)).content.theme_title );
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.sort_type_tv);
        }
    }
}
