/*
 * Draws the seat chart's ticket category legend: setCategoryMaps copies the categories into the
 * adapter's own list and redraws, and each bind sets the category name and paints a round dot. The
 * dot's colour comes from the category's colour string, with grey used when that string is empty
 * or cannot be parsed.
 */
package com.ralvonex.modules.events.seat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvonex.databinding.LayoutEventTicketCatItemBinding;
import com.ralvonex.modules.events.implementation.bean.EventTicketSkuResBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Legend of the seat chart's ticket categories (layout_event_ticket_cat_item): a dot in the
 * category's colour and the category name.
 */
public class TicketCategoryAdapter extends RecyclerView.Adapter<TicketCategoryAdapter.ViewHolder> {

    private final Context context;
    /**
     * The adapter's own copy of the categories; a null list from setCategoryMaps leaves it empty.
     */
    private final List<EventTicketSkuResBean.CategoryMaps> categoryMaps = new ArrayList<>();

    public TicketCategoryAdapter(Context context) {
        this.context = context;
    }

    public void setCategoryMaps(List<EventTicketSkuResBean.CategoryMaps> maps) {
        categoryMaps.clear();
        if (maps != null) {
            categoryMaps.addAll(maps);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categoryMaps.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutEventTicketCatItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EventTicketSkuResBean.CategoryMaps category = categoryMaps.get(position);
        holder.binding.catName.setText(category.dravoro_category);
        // A new drawable for each bind gives every row its own dot, so colouring one row cannot
        // recolour another.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        // Grey is the default for a category with no colour string.
        int color = Color.GRAY;
        if (!TextUtils.isEmpty(category.categoryColor)) {
            try {
                // parseColor reads strings such as "#1A2B3C" or "#801A2B3C" and throws
                // IllegalArgumentException for text it cannot read.
                color = Color.parseColor(category.categoryColor);
            } catch (IllegalArgumentException ignored) {
                // an unreadable colour keeps the grey dot
            }
        }
        dot.setColor(color);
        holder.binding.catColor.setBackground(dot);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LayoutEventTicketCatItemBinding binding;

        ViewHolder(LayoutEventTicketCatItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
