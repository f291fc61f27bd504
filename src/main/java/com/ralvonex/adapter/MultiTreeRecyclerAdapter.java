/*
 * Renders a tree of Node rows as a multi-select list with tri-state checkbox icons.
 * onCreateViewHolder inflates a row and wraps it in MultiTreeHoder, which hides the divider when
 * showDividers is false. onBindViewHolder indents each row by its tree level, styles root and
 * child rows differently, picks a checkbox drawable from the node's leaf, disabled, checked and
 * status state, and installs a click handler. That handler updates the node's status, calls the
 * inherited setChecked, and then reports the clicked row to onTreeNodeClickListener.
 * splitNameContent builds the two-line label used for pickup-location nodes.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

public class MultiTreeRecyclerAdapter extends TreeRecyclerAdapter {
    /**
     * Horizontal indent per tree level in pixels, converted from 32dp; half of it is also the left
     * padding of root rows.
     */
    public int indentWidth;
    public int rootPadding;
    public int childPadding;
    public boolean showDividers = true;

    /**
     * The same iconExpand resource fills both icon arguments of the super constructor; the
     * expanded state is shown by flipping that icon vertically at bind time. showDividers is also
     * kept here because each holder reads it when it is created.
     */
    public MultiTreeRecyclerAdapter(Context context, List<Node> mDatas, int defaultExpandLevel, boolean showDividers, int iconExpand) {
        super(context, mDatas, defaultExpandLevel, showDividers, iconExpand, iconExpand);
        this.showDividers = showDividers;
        indentWidth = CommonUtil.dip2px(context, 32);
        rootPadding = CommonUtil.dip2px(context, 12);
        childPadding = CommonUtil.dip2px(context, 6);
    }

    @Override
    public void onBindViewHolder(final Node node, RecyclerView.ViewHolder holder, int position) {
        final MultiTreeHoder viewHolder = ((MultiTreeHoder) holder);
        // Each level adds one indentWidth of left padding, so a level-2 node starts 64dp in.
        holder.itemView.setPadding(node.getLevel() * indentWidth, 0, 0, 0);
        // Status 2 leads to the half-select drawable below. Clicking it moves the node to status 3
        // and unchecks it. Otherwise the new state follows the row's current checked flag: a
        // checked row goes to status 3 and is unchecked, and an unchecked row goes to status 1 and
        // is checked. The status update runs even when no click listener is set.
        viewHolder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 处理Checkbox状态
                 */
                if (node.getCheckedStatus() == 2) {
                    node.setCheckedStatus(3);
                    setChecked(node, false);
                } else {
                    node.setCheckedStatus(viewHolder.text.isChecked() ? 3 : 1);
                    setChecked(node, !viewHolder.text.isChecked());
                }

                // Uses the holder's current layout position rather than the bound position. It is
                // clamped to the last index in case mNodes has shrunk. With an empty list it
                // becomes -1, and the callback is skipped.
                int position = holder.getLayoutPosition();
                if (onTreeNodeClickListener == null) return;
                if (position >= mNodes.size()) {
                    position = mNodes.size() - 1;
                }

                if (position >= 0) {
                    onTreeNodeClickListener.onClick(mNodes.get(position), position);
                }
            }
        });
        viewHolder.text.setChecked(node.isChecked());
        // A scaleY of -1 mirrors the expand icon vertically for expanded nodes.
        viewHolder.icon.setScaleY(node.isExpand() ? -1 : 1);
        viewHolder.text.setEnabled(!node.isDisable());
        // Pickup-location nodes show their description on a second, smaller line under the name.
        if (node.bean instanceof GroupItem.PickupLocationsBean) {
            viewHolder.text.setText(splitNameContent(node.getName(), ((GroupItem.PickupLocationsBean) node.bean).description));
        } else {
            viewHolder.text.setText(node.getName());
        }
        if (node.isRoot()) {
            viewHolder.rootLayout.setBackgroundColor(Color.WHITE);
            // Only root rows get this left padding; child rows clear it below.
            viewHolder.rootLayout.setPadding(indentWidth / 2, 0, 0, 0);
            viewHolder.text.setPadding(0, rootPadding, 0, rootPadding);
            viewHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            viewHolder.rootLayout.setBackgroundColor(Color.parseColor("#f7f7f7"));
            viewHolder.rootLayout.setPadding(0, 0, 0, 0);
            viewHolder.text.setPadding(0, childPadding, 0, childPadding);
            viewHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        // Disabled nodes get grey text, and all other nodes get black text.
        int color = node.isDisable() ? android.R.color.darker_gray : android.R.color.black;
        viewHolder.text.setTextColor(ContextCompat.getColor(viewHolder.text.getContext(), color));

        // The icon is hidden while filtering or when the node has no icon (-1). It is shown only
        // for non-leaf nodes.
        if (node.getIcon() == -1 || isFiltering) {
            viewHolder.icon.setVisibility(View.GONE);
        } else {
            if (!node.isLeaf()) {
                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.icon.setImageResource(node.getIcon());
            }
        }
        // Leaf rows use only their checked flag, and disabled leaves always show not-selected.
        // Parent rows use the status: 3 or disabled gives not-selected, 1 gives all-selected, and
        // any other value, such as 2, gives half-selected.
        int rid = R.drawable.icon_checkbox_all_not_select;
        if (node.isLeaf()) {
            if (node.disable) {
                rid = R.drawable.icon_checkbox_all_not_select;
            } else if (node.isChecked()) {
                rid = R.drawable.icon_checkbox_all_select;
            } else {
                rid = R.drawable.icon_checkbox_all_not_select;
            }
        } else {
            if (node.getCheckedStatus() == 3 || node.isDisable()) {
                rid = R.drawable.icon_checkbox_all_not_select;
            } else if (node.getCheckedStatus() == 1) {
                rid = R.drawable.icon_checkbox_all_select;
            } else {
                rid = R.drawable.icon_checkbox_half_select;
            }
        }
        Drawable drawable = ContextCompat.getDrawable(mContext, rid);
        viewHolder.text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Appends the description on a new line in a smaller grey style.
     */
    public static SpannableStringBuilder splitNameContent(String name, String cr) {
        // A null or empty description returns just the name. Otherwise, "Gate" and "North" give
        // "Gate\nNorth", with the second line in translucent black at 14dip, because the true flag
        // makes the size a dip value.
        SpannableStringBuilder spannable = new SpannableStringBuilder(name);
        if (TextUtils.isEmpty(cr)) return spannable;
        SpannableString nameSpan = new SpannableString(cr);
        nameSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#60000000"))
                , 0, nameSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameSpan.setSpan(new AbsoluteSizeSpan(14, true),
                0, nameSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append("\n").append(nameSpan);
        return spannable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = View.inflate(mContext, R.layout.model_multi_filter_item, null);
        return new MultiTreeHoder(convertView);
    }

    /**
     * Holds the row's views. The divider is hidden once, when the holder is created, based on the
     * adapter's showDividers.
     */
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
            dividers = (TextView) itemView.findViewById(R.id.tv_dividers);
            if (!showDividers) {
                dividers.setVisibility(View.GONE);
            }
        }

    }
}
