/*
 * Shows a tree of Node items as a list of checkable filter rows on top of TreeRecyclerAdapter.
 * Each row is indented by its node level. Root rows are larger and white, and child rows are
 * smaller and grey. Tapping the text changes the node's check status, applies it through the base
 * class's setChecked, and then reports the row to onTreeNodeClickListener. Tapping the icon
 * expands or collapses the row at its layout position. splitNameContent adds a faded second line
 * for pickup-location nodes.
 */
package com.ralvonex.modules.wifi.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.widget.treelist.Node;
import com.dravoro.widget.treelist.TreeRecyclerAdapter;
import com.ralvonex.R;

import java.util.List;

public class MultiTreeFilterRecyclerAdapter extends TreeRecyclerAdapter {

    /**
     * 32dp per tree level, used for row indentation. Half of it, 16dp, is the root row's layout
     * padding.
     */
    public int indentWidth;
    public int rootPaddingVertical;
    public int childPaddingVertical;
    /**
     * Read only in the holder constructor, so changing it later leaves existing holders as they
     * are.
     */
    public boolean showDividers = true;

    public MultiTreeFilterRecyclerAdapter(Context context, List<Node> nodes, int defaultExpandLevel, boolean checkbox, int filtering_status) {
        super(context, nodes, defaultExpandLevel, checkbox, filtering_status, filtering_status);
        indentWidth = CommonUtil.dip2px(context, 32);
        rootPaddingVertical = CommonUtil.dip2px(context, 12);
        childPaddingVertical = CommonUtil.dip2px(context, 6);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout params from the item layout's root are not applied.
        View view = View.inflate(mContext, R.layout.model_multi_filter_item, null);
        return new MultiTreeHoder(view);
    }

    public class MultiTreeHoder extends RecyclerView.ViewHolder {

        public RelativeLayout rootLayout;
        public AppCompatCheckedTextView text;
        public ImageView icon;
        public TextView dividers;

        public MultiTreeHoder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.root_layout);
            text = (AppCompatCheckedTextView) itemView.findViewById(R.id.cb_text);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            dividers = itemView.findViewById(R.id.tv_dividers);
            // Dividers are hidden only when a holder is created. Binding never shows them again.
            if (!showDividers) {
                dividers.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(Node node, RecyclerView.ViewHolder viewHolder, int position) {
        final MultiTreeHoder holder = (MultiTreeHoder) viewHolder;
        // Example: a level-2 node gets 2 × 32dp = 64dp of left padding on the whole item view.
        int paddingLeft = node.getLevel() * indentWidth;
        viewHolder.itemView.setPadding(paddingLeft, 0, 0, 0);
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checked status: 1 = all checked, 2 = half checked, 3 = unchecked
                if (node.getCheckedStatus() == 2) {
                    node.setCheckedStatus(3);
                    setChecked(node, false);
                } else {
                    // holder.text still shows the state from the last bind. A checked view becomes
                    // status 3 and is unchecked; an unchecked view becomes status 1 and is
                    // checked.
                    node.setCheckedStatus(holder.text.isChecked() ? 3 : 1);
                    setChecked(node, !holder.text.isChecked());
                }
                // The position is clamped to the last index. Example: 5 nodes and position 7 give
                // 4. With an empty list the clamp gives -1, and the return skips the callback. The
                // callback gets mNodes at that position, not the captured node.
                int itemListPosition = holder.getLayoutPosition();
                if (onTreeNodeClickListener != null) {
                    if (itemListPosition >= mNodes.size()) {
                        itemListPosition = mNodes.size() - 1;
                    }
                    if (itemListPosition < 0) {
                        return;
                    }
                    onTreeNodeClickListener.onClick(mNodes.get(itemListPosition), itemListPosition);
                }
            }
        });
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int layoutPosition = holder.getLayoutPosition();
                // Uses the current layout position instead of the bind-time position, so the row
                // acted on is the one shown now.
                expandOrCollapse(layoutPosition);
            }
        });

        holder.text.setChecked(node.isChecked());
        // A scaleY of -1 flips the arrow vertically when the node is expanded.
        holder.icon.setScaleY(node.isExpand() ? -1 : 1);


        holder.text.setEnabled(!node.isDisable());
        // Only pickup-location beans get the description line. Other nodes show just their name.
        if (node.bean instanceof GroupItem.PickupLocationsBean) {
            SpannableStringBuilder str_name = splitNameContent(node.getName(), ((GroupItem.PickupLocationsBean) node.bean).description);
            holder.text.setText(str_name);
        } else {
            holder.text.setText(node.getName());
        }

        if (node.isRoot()) {
            holder.rootLayout.setBackgroundColor(Color.WHITE);
            // This padding is added on top of the level indent set on the item view.
            holder.rootLayout.setPadding(indentWidth / 2, 0, 0, 0);
            holder.text.setPadding(0, rootPaddingVertical, 0, rootPaddingVertical);
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            holder.rootLayout.setBackgroundColor(Color.parseColor("#f7f7f7"));
            holder.text.setPadding(0, childPaddingVertical, 0, childPaddingVertical);
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        int colorId = node.isDisable() ? android.R.color.darker_gray : android.R.color.black;
        holder.text.setTextColor(ContextCompat.getColor(holder.text.getContext(), colorId));

        // The icon is hidden when the node has no icon (-1) or while filtering. Otherwise it is
        // shown with the node's icon only for non-leaf nodes.
        if (node.getIcon() == -1 || isFiltering) {
            holder.icon.setVisibility(View.GONE);
        } else {
            if (!node.isLeaf()) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(node.getIcon());
            }
        }

        // Leaves use only their checked flag: all-select if checked and enabled, otherwise
        // not-select. Parents use their status: status 1 gives all-select, status 2 gives
        // half-select, and status 3 or disabled gives not-select. Example: an enabled parent with
        // status 2 shows the half-select box.
        int checkedResId = node.isLeaf() ? (node.isDisable() ? R.drawable.icon_checkbox_all_not_select : node.isChecked() ? R.drawable.icon_checkbox_all_select : R.drawable.icon_checkbox_all_not_select) :
                node.getCheckedStatus() != 3 && !node.isDisable() ? (node.getCheckedStatus() == 1 ? R.drawable.icon_checkbox_all_select : R.drawable.icon_checkbox_half_select) :
                        R.drawable.icon_checkbox_all_not_select;
        Drawable checked = ContextCompat.getDrawable(mContext, checkedResId);
        holder.text.setCompoundDrawablesWithIntrinsicBounds(checked, null, null, null);
    }


    /**
     * Returns just the name when the description is null or empty. Otherwise it appends a newline
     * and the description in translucent black at 14dip. Example: "Airport" and "Terminal 1"
     * become "Airport\nTerminal 1".
     */
    public static SpannableStringBuilder splitNameContent(String name, String description) {
        SpannableStringBuilder str_name = new SpannableStringBuilder(name);
        if (TextUtils.isEmpty(description))
            return str_name;

        SpannableString descriptionText = new SpannableString(description);
        descriptionText.setSpan(new ForegroundColorSpan(Color.parseColor("#60000000")), 0, descriptionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        descriptionText.setSpan(new AbsoluteSizeSpan(14, true), 0, descriptionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str_name.append("\n").append(descriptionText);

        return str_name;
    }
}
