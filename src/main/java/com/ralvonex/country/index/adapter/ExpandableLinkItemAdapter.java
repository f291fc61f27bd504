/*
 * Turns tree nodes into list rows and sends taps to the click listener, passing along the node's
 * VerticalEntranceBean. Root rows are 48dp tall with 16sp text and a type icon. Their bean's type
 * decides whether they get a click button and a down arrow. Child rows are 40dp tall with 14sp
 * text, and the whole row is the tap target. When the default expand level is 2, root rows hide
 * the arrow and the whole row becomes clickable. The arrow is flipped vertically while a node is
 * expanded.
 */
package com.ralvonex.country.index.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.widget.treelist.Node;
import com.dravoro.widget.treelist.TreeRecyclerAdapter;
import com.ralvonex.R;
import com.ralvonex.adapter.explore.VerticalEntranceConstant;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.modules.category.common.IVerticalEntranceClickListener;

import java.util.List;

public class ExpandableLinkItemAdapter extends TreeRecyclerAdapter {

    Context mContext;
    private IVerticalEntranceClickListener mIVerticalEntranceClickListener;
    /**
     * The constructor always overwrites this default. Only the value 2 changes how rows are bound.
     */
    int mDefaultExpandLevel = 1;

    public ExpandableLinkItemAdapter(Context context, IVerticalEntranceClickListener IVerticalEntranceClickListener, List<Node> datas, int defaultExpandLevel, boolean onlyOneExpand, int leftPadding) {
        // The same leftPadding is passed for both of the superclass's padding arguments.
        super(context, datas, defaultExpandLevel, onlyOneExpand, leftPadding, leftPadding);
        mContext = context;
        mIVerticalEntranceClickListener = IVerticalEntranceClickListener;
        mDefaultExpandLevel = defaultExpandLevel;
    }

    @Override public void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position) {
        // Both casts assume the holder came from onCreateViewHolder and that every node's bean is
        // a VerticalEntranceBean; anything else throws ClassCastException.
        MultiTreeHoder treeHoder = (MultiTreeHoder)holder;
        VerticalEntranceBean verticalEntranceBean = (VerticalEntranceBean)node.bean;
        treeHoder.text.setText(node.getName());
        if (node.isRoot()) {
            // Clickable types get the separate click button, whose listener captures this row's
            // bean. The row body itself stays free for the tree's own expand and collapse
            // handling.
            if (VerticalEntranceConstant.itemInPageCanClickable(verticalEntranceBean.type)) {
                treeHoder.able_click_iv.setVisibility(View.VISIBLE);
                treeHoder.view_click.setVisibility(View.VISIBLE);
                treeHoder.view_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIVerticalEntranceClickListener.onClick(verticalEntranceBean);
                    }
                });
            } else {
                // INVISIBLE hides the button but keeps its space, so text and icons stay in the
                // same place whether or not the type is clickable.
                treeHoder.able_click_iv.setVisibility(View.INVISIBLE);
                treeHoder.view_click.setVisibility(View.INVISIBLE);//不可点击的tab不可设置点击事件
            }
            if (VerticalEntranceConstant.itemInPageCanExpansion(verticalEntranceBean.type)) {
                treeHoder.icon.setVisibility(View.VISIBLE);
                treeHoder.view_line.setVisibility(View.VISIBLE);
            } else {
                treeHoder.icon.setVisibility(View.GONE);//不可展开的tab不能显示下箭头
                treeHoder.view_line.setVisibility(View.GONE);//不可展开的tab不能显示line
            }

            // Level 2 overrides the type-based choice above, so no root row shows an arrow or line
            // in this mode.
            if (mDefaultExpandLevel == 2) {//二级分类
                treeHoder.icon.setVisibility(View.GONE);
                treeHoder.view_line.setVisibility(View.GONE);
            }

            treeHoder.rootLayout.setBackgroundResource(R.drawable.item_select_bg);
            treeHoder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            treeHoder.iv_parent_icon.setVisibility(View.VISIBLE);

            treeHoder.iv_parent_icon.setImageResource(VerticalEntranceConstant.getTypeImage(verticalEntranceBean.type));
            // The inflated view has no parent, so its layout params can be null on first bind; new
            // params are created in that case. The 48dp height is converted to pixels.
            ViewGroup.LayoutParams layoutParams = treeHoder.itemView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = CommonUtil.dip2px(mContext, 48);
            } else {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(mContext, 48));
            }
            treeHoder.itemView.setLayoutParams(layoutParams);

            // In level-2 mode the whole root row becomes the tap target, because there is no arrow
            // to expand.
            if (mDefaultExpandLevel == 2) {
                treeHoder.icon.setVisibility(View.GONE);
                treeHoder.view_line.setVisibility(View.GONE);
                treeHoder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIVerticalEntranceClickListener.onClick(verticalEntranceBean);
                    }
                });
            }
        } else {
            // Every child row is clickable as a whole, whatever its type. Its button, arrow, line
            // and click icon are hidden, because a recycled holder may still show them from an
            // earlier root binding.
            treeHoder.rootLayout.setBackgroundResource(R.drawable.item_gray_slected);
            treeHoder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIVerticalEntranceClickListener.onClick(verticalEntranceBean);
                }
            });
            treeHoder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            treeHoder.view_click.setVisibility(View.GONE);//二级tab不能设置点击
            treeHoder.icon.setVisibility(View.GONE);// 二级tab不能显示下箭头
            // INVISIBLE rather than GONE keeps the parent icon's space, so child text is not
            // shifted left.
            treeHoder.iv_parent_icon.setVisibility(View.INVISIBLE);
            treeHoder.view_line.setVisibility(View.GONE);
            treeHoder.able_click_iv.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = treeHoder.itemView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = CommonUtil.dip2px(mContext, 40);
            } else {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(mContext, 40));
            }
            treeHoder.itemView.setLayoutParams(layoutParams);
        }

        // A scaleY of -1 mirrors the arrow while the node is expanded. This runs for every row so
        // a recycled holder never keeps an earlier flip.
        treeHoder.icon.setScaleY(node.isExpand() ? -1 : 1);
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root drops the XML root's layout attributes, which is why
        // onBindViewHolder sets the width and height itself.
        return new MultiTreeHoder(View.inflate(mContext, R.layout.model_link_item, null));
    }

    class MultiTreeHoder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public AppCompatCheckedTextView text;
        public ImageView icon;
        public ImageButton view_click;
        public ImageView iv_parent_icon;
        public View view_line;
        public ImageView able_click_iv;

        /**
         * Looks each child view up once, so later binds skip findViewById.
         */
        public MultiTreeHoder(View inflate) {
            super(inflate);
            rootLayout = inflate.findViewById(R.id.root_layout);
            text = inflate.findViewById(R.id.cb_text);
            icon = inflate.findViewById(R.id.iv_icon);
            view_click = inflate.findViewById(R.id.view_click);
            iv_parent_icon = inflate.findViewById(R.id.iv_parent_icon);
            view_line = inflate.findViewById(R.id.view_line);
            able_click_iv = inflate.findViewById(R.id.able_click_iv);
        }
    }
}
