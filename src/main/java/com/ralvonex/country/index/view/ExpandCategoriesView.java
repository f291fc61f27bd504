/*
 * Shows category entries as an expandable tree in a RecyclerView, with a browse-all label under
 * it. Callers set callbacks with setExPandCategoriesOnClilk and then call bindData. bindData folds
 * the list to eight entries when asked, turns the entries and their direct children into nodes,
 * installs a fresh ExpandableLinkItemAdapter and reports exposure and clicks to KTracker.
 */
package com.ralvonex.country.index.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.ralvonex.adapter.explore.ExploreTemplateHelper;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.country.index.adapter.ExpandableLinkItemAdapter;
import com.ralvonex.modules.category.common.IVerticalEntranceClickListener;

import com.dravoro.tracker.external.KTracker;
import com.dravoro.widget.treelist.OnTreeNodeClickListener;
import com.dravoro.widget.treelist.Node;

import java.util.ArrayList;
import java.util.List;

public class ExpandCategoriesView extends FrameLayout {
    private IVerticalEntranceClickListener categoryCallback;
    RecyclerView recyclerView;
    TextView browseAllTextView;
    ExPandCategoriesOnClilk browseAllListener;
    View lineView;
    ExpandableLinkItemAdapter treeAdapter;
    OnTreeNodeClickListener treeNodeClickListener;

    public interface ExPandCategoriesOnClilk {
        void browseAllOnClick();
    }

    public ExpandCategoriesView(Context context) {
        this(context, null);
    }

    public ExpandCategoriesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandCategoriesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_expand_categories, this, true);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        lineView = findViewById(R.id.line_view);
        recyclerView = findViewById(R.id.expand_categories_view);
        browseAllTextView = findViewById(R.id.browseAllActivitiesTv);
        browseAllTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (browseAllListener != null) {
                    browseAllListener.browseAllOnClick();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void bindData(List<VerticalEntranceBean> itemData, boolean isFolded) {
        // A null or empty list returns at once, leaving the previous adapter, visibility and text
        // as they were.
        if (itemData != null && itemData.size() > 0) {
            int itemDataSize = itemData.size();
            // The toggle and its divider appear only above eight entries; with eight or fewer,
            // everything fits when folded.
            if (itemDataSize <= 8) {
                browseAllTextView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            } else {
                browseAllTextView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            }
            List<VerticalEntranceBean> tempSubData = null;
            // Folding keeps the first eight entries. For example, 12 folded entries give 8 roots
            // and the show-more label, while 12 unfolded entries give all 12 and show-less. At
            // exactly eight, the sublist is the whole list.
            if (isFolded && itemDataSize > 7) {
                tempSubData = itemData.subList(0, 8);
                browseAllTextView.setText(getResources().getString(R.string.main_destination_show_more));
            } else {
                browseAllTextView.setText(getResources().getString(R.string.main_destination_show_less));
            }
            List<Node> treeNodes;
            if (tempSubData == null) {
                treeNodes = buildTreeNodes(itemData);
            } else {
                treeNodes = buildTreeNodes(tempSubData);
            }
            // lastLevel becomes 2 only for a single entry and 0 otherwise, whatever the fold
            // state.
            int lastLevel = itemDataSize == 1 ? 2 : 0;
            // A new adapter is built on each bind, so callbacks set after bindData reach it only
            // on the next call.
            treeAdapter = new ExpandableLinkItemAdapter(
                    getContext(), categoryCallback, treeNodes, lastLevel, true, R.drawable.expand_more_black);
            treeAdapter.setOnTreeNodeClickListener(treeNodeClickListener);
            recyclerView.setAdapter(treeAdapter);

            // Tracking ids come from the full itemData, not the folded subset, as the id joined to
            // the type with an underscore. A five-template type is reported as template, so id 5
            // gives 5_template.
            List<String> idTypeList = new ArrayList<>();
            for (VerticalEntranceBean item : itemData) {
                String type = ExploreTemplateHelper.isFiveTemplate(item.type) ? "template" : item.type;
                idTypeList.add(item.id + "_" + type);
            }
            KTracker
                    .trackModuleList(recyclerView, "Category")
                    .addExtraDataList("id_type", idTypeList)
                    .trackExposure().trackClick()
                    .commit();
        }
    }

    //绑定点击事件
    public void setExPandCategoriesOnClilk(ExPandCategoriesOnClilk browseAllListener, IVerticalEntranceClickListener callback, OnTreeNodeClickListener treeNodeClickListener) {
        // Stores the three callbacks. categoryCallback and treeNodeClickListener are read only
        // when bindData builds an adapter, while browseAllListener is read on each click.
        this.browseAllListener = browseAllListener;
        this.categoryCallback = callback;
        this.treeNodeClickListener = treeNodeClickListener;
    }

    // 构造树状节点list
    private List<Node> buildTreeNodes(List<VerticalEntranceBean> itemData) {
        // Builds one level of nesting: each entry becomes a node, and each of its direct children
        // becomes a node whose parent is that entry, while grandchildren are dropped. A null list
        // yields an empty one.
        List<Node> treeNodes = new ArrayList<>();
        if (itemData != null) {
            for (VerticalEntranceBean subItem : itemData) {
                Node subNode = new Node.Builder<>(subItem.content)
                        .disable(true)
                        .bean(subItem)
                        .isNewAdd(true)
                        .build();
                // Children are appended before their parent, so the result lists a group's
                // children first and then the group itself.
                if (subItem.children != null) {
                    for (VerticalEntranceBean child : subItem.children) {
                        treeNodes.add(new Node.Builder<>(child.content).bean(child).pId(subNode).disable(true).build());
                    }
                }
                subNode.setChecked(false);
                subNode.setExpand(subItem.children_expand);
                treeNodes.add(subNode);
            }
        }
        return treeNodes;
    }
}
