/*
 * Renders each tree Node as a checkable row indented by its level, with root and child rows styled
 * differently and a checkbox drawable chosen from the node's checked status. Tapping the text
 * toggles the node through the base class's setChecked and then forwards the node at the holder's
 * position to onTreeNodeClickListener. WifiFilterTypeFragment reacts to each change through that
 * listener. Pixel sizes are computed once in the constructor and reused on every bind.
 */
package com.ralvonex.modules.wifi.view;

import android.content.Context;
import android.graphics.Color;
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

/**
 * wifi filter type adapter
 */
public class WifiMultiTreeRecyclerAdapter extends TreeRecyclerAdapter {
    /**
     * Read in each MultiTreeHoder constructor, so a change only affects holders created
     * afterwards.
     */
    public boolean showDividers = true;
    public int indentWidth;
    public int rootVerticalPadding;
    public int childVerticalPadding;


    /**
     * openedDrawableResId fills both drawable slots of the base class, so expanded and collapsed
     * nodes share one image, and only its vertical flip in onBindViewHolder tells them apart.
     */
    public WifiMultiTreeRecyclerAdapter(Context context, List<Node> nodes, int defaultExpandLevel, boolean newSystemOpen, int openedDrawableResId) {
        super(context, nodes, defaultExpandLevel, newSystemOpen, openedDrawableResId, openedDrawableResId);
        indentWidth = CommonUtil.dip2px(context, 32);
        rootVerticalPadding = CommonUtil.dip2px(context, 12);
        childVerticalPadding = CommonUtil.dip2px(context, 6);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so RecyclerView supplies the layout params when it adds the
        // row.
        return new MultiTreeHoder(View.inflate(mContext, R.layout.model_wifi_multi_filter_item, null));
    }

    @Override
    public void onBindViewHolder(final Node node, final RecyclerView.ViewHolder viewHolder, int i) {
        final MultiTreeHoder treeHolder = (MultiTreeHoder) viewHolder;
        // Left padding grows with depth: a level 0 row gets 0, a level 2 row gets 2 × indentWidth.
        viewHolder.itemView.setPadding(node.getLevel() * indentWidth, 0, 0, 0);
        treeHolder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 2 always becomes 3 with the node unchecked. Otherwise the new state is
                // the opposite of the checkbox: an unchecked box gives status 1 and checks the
                // node, a checked box gives status 3 and unchecks it.
                if (node.getCheckedStatus() == 2) {
                    node.setCheckedStatus(3);
                    setChecked(node, false);
                } else {
                    node.setCheckedStatus(!treeHolder.text.isChecked() ? 1 : 3);
                    setChecked(node, !treeHolder.text.isChecked());
                }
                // The position is clamped to the last index, and a negative position such as an
                // unbound holder's stops the callback. The listener then receives the node in
                // mNodes at that position.
                int position = viewHolder.getLayoutPosition();
                if (onTreeNodeClickListener != null) {
                    if (position >= mNodes.size()) {
                        position = mNodes.size() - 1;
                    }
                    if (position < 0) {
                        return;
                    }
                    onTreeNodeClickListener.onClick(mNodes.get(position), position);
                }
            }
        });

        // The click listener is set before the state, and every bind replaces the listener from
        // the row's previous node.
        treeHolder.text.setChecked(node.isChecked());
        //node 展开状态切换图标
        treeHolder.icon.setScaleY(node.isExpand() ? -1 : 1);
        treeHolder.text.setEnabled(!node.isDisable());
        //附件 文本赋值 切割副标题
        if (node.bean instanceof GroupItem.PickupLocationsBean) {
            treeHolder.text.setText(splitNameContent(node.getName(), ((GroupItem.PickupLocationsBean) node.bean).description));
        } else {
            treeHolder.text.setText(node.getName());
        }


        // Root rows get a white background, half the indent as padding and 16sp text; deeper rows
        // get a grey background and 14sp text.
        if (node.isRoot()) {//第一级节点
            treeHolder.rootLayout.setBackgroundColor(Color.WHITE);
            treeHolder.rootLayout.setPadding(indentWidth / 2, 0, 0, 0);
            treeHolder.text.setPadding(0, rootVerticalPadding, 0, rootVerticalPadding);
            treeHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {//二级标题及下
            treeHolder.rootLayout.setBackgroundColor(Color.parseColor("#f7f7f7"));
            treeHolder.text.setPadding(0, childVerticalPadding, 0, childVerticalPadding);
            treeHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        int textColorId = node.isDisable() ? android.R.color.darker_gray : android.R.color.black;
        AppCompatCheckedTextView textView = treeHolder.text;
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), textColorId));

        // The expand icon is hidden when the node has no icon (-1) or while isFiltering is set;
        // otherwise it is shown only for non-leaf nodes.
        if (node.getIcon() == -1 || isFiltering) {
            treeHolder.icon.setVisibility(View.GONE);
        } else {
            if (!node.isLeaf()) {
                treeHolder.icon.setVisibility(View.VISIBLE);
                treeHolder.icon.setImageResource(node.getIcon());
            }
        }
        //节点选择图标 是否有更多级节点
        int compoundDrawableId = node.isLeaf() ? node.disable ? //节点没有更多级
                R.drawable.icon_checkbox_all_not_select
                : node.isChecked() ? R.drawable.icon_checkbox_all_select : R.drawable.icon_checkbox_all_not_select
                : node.getCheckedStatus() == 3 || node.isDisable() ? //是否有更多级节点
                R.drawable.icon_checkbox_all_not_select
                : node.getCheckedStatus() == 1 ? R.drawable.icon_checkbox_all_select : R.drawable.icon_checkbox_half_select;
        // Leaf nodes show the full-select box only when checked and enabled. Non-leaf nodes show
        // the empty box for status 3 or when disabled, the full box for status 1, and the half box
        // for any other status.
        treeHolder.text.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, compoundDrawableId), null, null, null);

    }

    /**
     * 附属副字体
     */
    public static SpannableStringBuilder splitNameContent(String nameText, String desContent) {
        // The name stays on the first line; a non-empty description is added as a smaller second
        // line.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(nameText);
        // A null or empty description returns the name alone, without the line break.
        if (TextUtils.isEmpty(desContent)) {
            return spannableStringBuilder;
        }
        SpannableString contentSpan = new SpannableString(desContent);
        // Colour and 14dp size cover the whole description, and exclusive bounds keep them from
        // spreading to text added later.
        contentSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#60000000")), 0, contentSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置大小
        contentSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, contentSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("\n").append(contentSpan);
        return spannableStringBuilder;
    }

    /**
     * Inner, non-static class, so each holder can read the enclosing adapter's showDividers.
     */
    public class MultiTreeHoder extends RecyclerView.ViewHolder {

        public AppCompatCheckedTextView text;
        public ImageView icon;
        public TextView dividers;
        public RelativeLayout rootLayout;

        public MultiTreeHoder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root_layout);
            text = itemView.findViewById(R.id.cb_text);
            icon = itemView.findViewById(R.id.iv_icon);
            dividers = itemView.findViewById(R.id.tv_dividers);
            if (!showDividers) {
                dividers.setVisibility(View.GONE);
            }
        }
    }

}
