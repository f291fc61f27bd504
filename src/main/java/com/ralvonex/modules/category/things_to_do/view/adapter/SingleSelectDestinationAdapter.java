/*
 * Renders a tree of destination nodes as a single-select list on top of TreeRecyclerAdapter, which
 * supplies the nodes and calls onBindViewHolder for each visible one. Each bind first restores the
 * holder's default check mark and text colour, then styles root and child rows differently and
 * marks the checked node in orange. It also wires a click that passes the node's bean to the
 * SingleDestinationSelectClickListener, or null for a root without a bean, and pushes two tracking
 * events. Rows are indented by tree level, and the expand icon is flipped vertically while its
 * node is expanded.
 */
package com.ralvonex.modules.category.things_to_do.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.treelist.Node;
import com.dravoro.widget.treelist.TreeRecyclerAdapter;
import com.ralvonex.R;

import java.util.List;

public class SingleSelectDestinationAdapter extends TreeRecyclerAdapter  {

    public Context context;
    /**
     * Left padding per tree level, 16dp converted to pixels once in the constructor; a level-2
     * node is padded by 32dp.
     */
    public int indentWidth;
    public int defaultLevel;
    public SingleDestinationSelectClickListener clickListener;

    public interface SingleDestinationSelectClickListener {

        /**
         *
         * @param bean
         * null when a root node is clicked, otherwise the bean of the clicked child node
         */
        void onClick(Object bean);
    }

    public SingleSelectDestinationAdapter(Context context, SingleDestinationSelectClickListener clickListener, List<Node> nodeList, int defaultLevel, boolean checkable, int selectLevel) {
        // selectLevel is passed to the superclass twice, filling both of its last two parameters.
        super(context, nodeList, defaultLevel, checkable, selectLevel, selectLevel);
        this.context = context;
        this.defaultLevel = defaultLevel;
        this.clickListener = clickListener;
        indentWidth = CommonUtil.dip2px(context, 16);
    }


    @Override
    public void onBindViewHolder(final Node node, RecyclerView.ViewHolder rvHolder, int position) {
        MultiTreeHoder holder = (MultiTreeHoder) rvHolder;
        holder.text.setText(node.getName());
        holder.itemView.setPadding(node.getLevel() * indentWidth, 0, 0, 0);
        // Rows are recycled, so the checked state, check mark and text colour saved by the holder
        // are reset before any node-specific styling; without this a row that once showed a
        // checked node would keep its orange mark.
        holder.text.setChecked(false);
        holder.text.setCheckMarkDrawable(holder.defaultCheckMark);
        holder.text.setTextColor(holder.defaultTextColor);
        if (node.isRoot()) {
            // Root rows get a white background and a 48dp height.
            holder.rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = CommonUtil.dip2px(context, 48);
            }else {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(context, 48));
            }

            // The listener is cleared first so a recycled row never keeps the click of its
            // previous node; only a root whose bean is null gets a new one below, and setting a
            // listener makes the view clickable again.
            holder.text.setOnClickListener(null);
            holder.text.setClickable(false);
            // A root without a bean acts as the select-all entry: it is marked when checked, and
            // its click reports null.
            if (node.bean == null) {
                if (node.isChecked()) {
                    holder.text.setCheckMarkDrawable(R.drawable.wifi_destination_right_drawable_select);
                    holder.text.setTextColor(context.getResources().getColor(R.color.orange));
                    holder.text.setChecked(true);
                }

                holder.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onClick(null);//root select all
                        GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Change Destination Clicked");
                        // The second event's name depends on the inherited isFiltering flag, and
                        // the node's name is sent with it.
                        GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, isFiltering?"TTD Click Destination And Search Bar Is Not Empty":"TTD Click Destination And Search Bar Is Empty", node.getName());
                    }
                });
            }
            holder.itemView.setLayoutParams(layoutParams);

        } else {
            // A checked child is marked only when its parent is not checked, so when the parent
            // holds the selection only the parent shows the orange mark.
            if (node.isChecked() && !node.getParent().isChecked()) {
                holder.text.setCheckMarkDrawable(R.drawable.wifi_destination_right_drawable_select);
                holder.text.setTextColor(context.getResources().getColor(R.color.orange));
                holder.text.setChecked(true);
            }

            holder.rootLayout.setBackgroundColor(Color.parseColor("#f7f7f7"));
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = CommonUtil.dip2px(context, 48);
            }else {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(context, 40));
            }
            holder.itemView.setLayoutParams(layoutParams);
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A child's click reports its bean whether or not the child is currently
                    // checked.
                    clickListener.onClick(node.bean);//子节点
                    GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Change Destination Clicked");
                    GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, isFiltering?"TTD Click Destination And Search Bar Is Not Empty":"TTD Click Destination And Search Bar Is Empty", node.getName());
                }
            });

        }

        // The arrow is hidden for leaves, for nodes whose icon is -1, and for every row while the
        // inherited isFiltering flag is set.
        if (node.isLeaf()) {
            holder.icon.setVisibility(View.INVISIBLE);
        }else{
            holder.icon.setVisibility(View.VISIBLE);
        }

        if (node.getIcon() == -1 || isFiltering) {
            holder.icon.setVisibility(View.INVISIBLE);
        }
        // A vertical scale of -1 flips the arrow while the node is expanded.
        holder.icon.setScaleY(node.isExpand() ? -1: 1);
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the row starts with no layout params; onBindViewHolder
        // creates or updates them itself.
        return new MultiTreeHoder(View.inflate(context,R.layout.item_single_select_destination,null));
    }





    /**
     * Holds the row's views and captures the check mark drawable and text colours of the freshly
     * inflated layout, the defaults onBindViewHolder restores on every bind.
     */
    public class MultiTreeHoder extends RecyclerView.ViewHolder {
        public AppCompatCheckedTextView text;
        public ImageView icon;
        public RelativeLayout rootLayout;
        private final Drawable defaultCheckMark;
        private final ColorStateList defaultTextColor;

        public MultiTreeHoder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root_layout);
            text = itemView.findViewById(R.id.content_tv);
            icon =  itemView.findViewById(R.id.iv_icon);
            defaultCheckMark = text.getCheckMarkDrawable();
            defaultTextColor = text.getTextColors();
        }
    }

}
