/*
 * Shows car-rental location entries in a RecyclerView, one CarMapContentItem per row, with each
 * row's sub-views built in code. setData replaces the list and refreshes everything.
 * onBindViewHolder clears the row's container, then adds views in a fixed order: the title, one
 * row per value, an optional link, an optional hint and a closing separator. Copy taps go to the
 * clipboard through ClipUtils. Link taps go to the MapItemCLick callback given at construction,
 * together with the item's parent name.
 */
package com.ralvonex.modules.car_rental.map.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.util.ClipUtils;
import com.dravoro.tracker.external.KTracker;
import com.ralvonex.R;
import com.ralvonex.bean.CarMapContentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 车行地址的Adapter。采用代码的模式实现列表。
 */
public class CTMapAdapter extends RecyclerView.Adapter<CTMapAdapter.RecyclerHolder> {

    /**
     * Backing list owned by the adapter; setData adds the caller's items into it, so later changes
     * to the caller's list are not seen.
     */
    public final List<CarMapContentItem> items = new ArrayList<>();

    public final Context context;

    // 回调
    public MapItemCLick itemClickListener;

    /**
     * Caption shown on every link row in place of the link itself; if it is null when a link row
     * is bound, it is replaced with an empty string for good.
     */
    public String linkText;

    /**
     * Only the RecyclerView's context is kept; the adapter is not attached to the view here.
     */
    public CTMapAdapter(RecyclerView recyclerView,MapItemCLick itemClickListener,String linkText) {
        this.context = recyclerView.getContext();
        this.itemClickListener = itemClickListener;
        this.linkText = linkText;
    }

    /**
     * Null text is ignored; the view argument is not used.
     */
    public final void copyToClipboard(String text, View view) {
        if (null != text) {
            ClipUtils.copyText(context, text);
        }
    }

    /**
     * Forwards a link tap to the owner's callback, using the item's parent name as the title.
     */
    public final void onItemLinkClick(String link,String titleText,View view) {
        itemClickListener.adapterClick(link,titleText);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<CarMapContentItem> data) {
        // A null or empty list leaves the current rows in place, so this cannot be used to clear
        // the adapter.
        if (null != data && data.size() > 0) {
            items.clear();
            items.addAll(data);
            // The whole list is refreshed because rows can differ in both count and content; no
            // item diffing is done.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        if (items.size() != 0) {

            // 拿到每一个item。
            CarMapContentItem currentItem = items.get(position);
            if (null == currentItem) {
                return;
            }
            // 拿到当前数据 设置。
            String parentName = currentItem.getParentName();
            String title = currentItem.getTitle();
            String hintStr = currentItem.getHint();
            List<String> valueList = currentItem.getValue();
            Boolean isCanCopy = currentItem.getCanCopy();
            String link = currentItem.getLink();
            // A missing canCopy flag counts as false, so the copy views stay hidden.
            isCanCopy = isCanCopy == null ? false : isCanCopy;

            // Holders are recycled, so the previous item's children are removed first; without
            // this, a row would keep adding views from earlier bindings.
            holder.itemContainer.removeAllViews();


            if (null != title) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                // Inflated with no parent, so layout attributes on the layout root are not
                // applied; addView gives it default LinearLayout params instead.
                TextView itemString = (TextView) layoutInflater.inflate(R.layout.item_ct_map_sub_title, null, false);
                itemString.setText(title);
                holder.itemContainer.addView(itemString);
            }

            // Each string gets its own value row. For example, a value list of two addresses gives
            // two rows, each with its own copy button when copying is allowed.
            if (null != valueList && valueList.size() != 0) {
                for (int index = 0; index < valueList.size(); index++) {
                    String item = valueList.get(index);
                    LayoutInflater layoutInflater = LayoutInflater.from(context);
                    LinearLayout itemView = (LinearLayout) layoutInflater.inflate(R.layout.item_ct_map_sub_value, null, false);

                    // 设置文本
                    TextView tvContent = (TextView) itemView.findViewById(R.id.item_ct_tv_content);
                    TextView tvCopy = (TextView) itemView.findViewById(R.id.item_ct_tv_copy);
                    if (isCanCopy) {
                        tvCopy.setVisibility(View.VISIBLE);
                    } else {
                        tvCopy.setVisibility(View.GONE);
                    }

                    // The lambda captures this row's string, so each copy button copies only its
                    // own value; a null string copies nothing.
                    tvCopy.setOnClickListener(v -> copyToClipboard(item, v));

                    if (null != item) {
                        tvContent.setText(item);
                    }
                    // 添加到容器中去
                    holder.itemContainer.addView(itemView);
                }
            }

            // 展示link
            if (null != link && !link.equals("")) {
                // The link row reuses the value layout but underlines its text and shows linkText
                // instead of the link URL.
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                LinearLayout itemView = (LinearLayout) layoutInflater.inflate(R.layout.item_ct_map_sub_value, null, false);

                // 设置下划线
                TextView tvContent = (TextView) itemView.findViewById(R.id.item_ct_tv_content);
                tvContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvContent.getPaint().setAntiAlias(true);

                TextView copy = (TextView) itemView.findViewById(R.id.item_ct_tv_copy);
                // 设置有无复制的时候的效果。
                if (isCanCopy) {
                    copy.setVisibility(View.VISIBLE);
                } else {
                    copy.setVisibility(View.GONE);
                }

                if (null == linkText) {
                    linkText = "";
                }

                tvContent.setText(linkText);

                KTracker.trackModule(tvContent, "CarRental_PickUpDropOffDetail").trackExposure().trackClick();

                // The tap passes the raw link and parentName, not title, to the callback.
                tvContent.setOnClickListener(v -> onItemLinkClick(link,parentName,v));

                // 添加到容器中去
                holder.itemContainer.addView(itemView);
            }


            // A null or empty hint adds no view.
            if (null != hintStr && !hintStr.isEmpty()) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                TextView itemString = (TextView) layoutInflater.inflate(R.layout.item_ct_map_sub_hint, null, false);
                itemString.setText(hintStr);
                holder.itemContainer.addView(itemString);
            }

            // Every bound item ends with a separator view. For example, a title, two values and a
            // link give five children, counting this one.
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            TextView itemString = (TextView) layoutInflater.inflate(R.layout.item_ct_map_sub_interval, null, false);
            holder.itemContainer.addView(itemString);
        }
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ct_map, parent, false);
        return new RecyclerHolder(view);
    }


    /**
     * Holds only the LinearLayout that onBindViewHolder empties and refills on every bind.
     */
    public static class RecyclerHolder extends RecyclerView.ViewHolder {

        // 内容
        public LinearLayout itemContainer;

        public RecyclerHolder(View itemView) {
            super(itemView);
            this.itemContainer = (LinearLayout) itemView.findViewById(R.id.item_ct_ll);
        }
    }
}
