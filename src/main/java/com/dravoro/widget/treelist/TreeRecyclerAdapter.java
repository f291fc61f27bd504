/*
 * Keeps every node in mAllNodes and the displayed subset in mNodes. setNodes links children to
 * parents by pId and expands the nodes shallower than defaultExpandLevel. It then recomputes each
 * root's check state from its descendants, and refreshVisibleNodes rebuilds mNodes and the expand
 * icons. A row tap toggles expansion and then reports the node, while setChecked spreads a check
 * downward and recounts from the top ancestor. The filter replaces mNodes with a flat list of name
 * matches and sets isFiltering, which stops expand and collapse from rebuilding the list until an
 * empty key restores the tree.
 */
package com.dravoro.widget.treelist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 树形列表 Adapter：节点以先序平铺的 {@link Node} 列表传入（子节点用 pId 指向父节点），
 * 只显示根节点与父节点均已展开的节点；支持展开/收起、勾选（父节点三态）和按名称过滤。
 * 子类提供 ViewHolder 并实现 {@link #onBindViewHolder(Node, RecyclerView.ViewHolder, int)}。
 */
public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    protected Context mContext;
    /** 当前显示的节点 */
    protected List<Node> mNodes = new ArrayList<>();
    /** 全部节点（先序） */
    protected List<Node> mAllNodes = new ArrayList<>();
    protected OnTreeNodeClickListener onTreeNodeClickListener;
    /** 正在按关键字过滤（过滤结果平铺显示） */
    protected boolean isFiltering;
    /**
     * Nodes whose level is below this value start expanded; example: with 2, nodes at levels 0 and
     * 1 start expanded.
     */
    protected int defaultExpandLevel;
    protected boolean mCheckable;

    private final int iconExpand;
    private final int iconNoExpand;
    /**
     * Created on the first getFilter call and reused after that.
     */
    private Filter filter;

    public TreeRecyclerAdapter(Context context, List<Node> datas, int defaultExpandLevel, boolean checkable,
                               int iconExpand, int iconNoExpand) {
        this.mContext = context;
        this.defaultExpandLevel = defaultExpandLevel;
        this.mCheckable = checkable;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        setNodes(datas);
    }

    /**
     * 替换全部数据.
     */
    public void addDataAll(List<Node> datas, int defaultExpandLevel) {
        this.defaultExpandLevel = defaultExpandLevel;
        setNodes(datas);
        notifyDataSetChanged();
    }

    private void setNodes(List<Node> datas) {
        // A new list, so later adds or removes on the caller's list do not change which nodes the
        // adapter holds.
        mAllNodes = new ArrayList<>();
        if (datas != null) {
            mAllNodes.addAll(datas);
        }
        // Linking comes first because refreshCheckedStatus walks the children lists that linkNodes
        // fills.
        linkNodes(mAllNodes);
        for (Node node : mAllNodes) {
            if (node.getLevel() < defaultExpandLevel) {
                node.setExpand(true);
            }
        }
        for (Node node : mAllNodes) {
            if (node.isRoot()) {
                refreshCheckedStatus(node);
            }
        }
        refreshVisibleNodes();
    }

    /**
     * Links each node to the node its pId names (the parent comes before its children).
     */
    private static void linkNodes(List<Node> nodes) {
        for (int i = 0; i < nodes.size(); i++) {
            Node child = nodes.get(i);
            // Nodes with pId 0 and nodes that already have a parent are skipped. Together with the
            // contains check, this stops a second setNodes with the same nodes from adding
            // duplicate children.
            if (child.getpId() == 0 || child.getParent() != null) {
                continue;
            }
            // The search goes backward from the child, so a parent must come earlier in the list;
            // a pId with no earlier match leaves the node without a parent.
            for (int j = i - 1; j >= 0; j--) {
                Node parent = nodes.get(j);
                if (parent.getId() == child.getpId()) {
                    child.setParent(parent);
                    if (!parent.getChildren().contains(child)) {
                        parent.getChildren().add(child);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Tri-state of a parent from its children: all checked, some, none. Leaves keep theirs.
     */
    private static int refreshCheckedStatus(Node node) {
        if (node.isLeaf()) {
            return node.isChecked() ? Node.CHECK_ALL : Node.CHECK_ALL_NOT;
        }
        boolean all = true;
        boolean any = false;
        // The recursion updates every descendant first, so one call from a root refreshes the
        // whole subtree from the bottom up.
        for (Object o : node.getChildren()) {
            int status = refreshCheckedStatus((Node) o);
            all &= status == Node.CHECK_ALL;
            // Example: child statuses ALL and ALL_NOT give all = false and any = true, so the
            // parent is HALF; ALL and ALL give ALL; a HALF child also makes the parent HALF.
            any |= status != Node.CHECK_ALL_NOT;
        }
        int status = all ? Node.CHECK_ALL : any ? Node.CHECK_HALF : Node.CHECK_ALL_NOT;
        node.setCheckedStatus(status);
        return status;
    }

    private void refreshVisibleNodes() {
        List<Node> visible = new ArrayList<>();
        for (Node node : mAllNodes) {
            if (!node.isLeaf()) {
                int icon = node.isExpand() ? iconExpand : iconNoExpand;
                node.setIcon(icon);
            } else {
                // Leaves get -1 instead of an icon resource.
                node.setIcon(-1);
            }
            // A node shows when every ancestor up its parent chain is expanded; its own expand
            // flag only affects its children.
            if (node.isRoot() || isAncestorsExpanded(node)) {
                visible.add(node);
            }
        }
        mNodes = visible;
    }

    private static boolean isAncestorsExpanded(Node node) {
        Node parent = node.getParent();
        while (parent != null) {
            if (!parent.isExpand()) {
                return false;
            }
            parent = parent.getParent();
        }
        return true;
    }

    /**
     * 展开或收起显示位置上的节点（叶子节点不变）.
     */
    public void expandOrCollapse(int position) {
        if (position < 0 || position >= mNodes.size()) {
            return;
        }
        Node node = mNodes.get(position);
        if (node == null || node.isLeaf()) {
            return;
        }
        // While a filter is active the flag flips but the flat list stays as it is; the change
        // shows once the filter is cleared.
        node.setExpand(!node.isExpand());
        if (!isFiltering) {
            refreshVisibleNodes();
        }
        notifyDataSetChanged();
    }

    /**
     * 勾选/取消节点及其全部子节点，并更新父节点的三态.
     */
    public void setChecked(Node node, boolean checked) {
        checkWithChildren(node, checked);
        Node parent = node.getParent();
        // Climbs to the topmost ancestor so that the recount covers every level above the changed
        // node.
        while (parent != null && parent.getParent() != null) {
            parent = parent.getParent();
        }
        // refreshCheckedStatus reads the leaves' checked flags and rewrites only the non-leaf
        // statuses, overwriting the ALL or ALL_NOT that checkWithChildren gave to parents.
        refreshCheckedStatus(parent != null ? parent : node);
        notifyDataSetChanged();
    }

    private static void checkWithChildren(Node node, boolean checked) {
        node.setChecked(checked);
        node.setCheckedStatus(checked ? Node.CHECK_ALL : Node.CHECK_ALL_NOT);
        for (Object o : node.getChildren()) {
            Node child = (Node) o;
            // Disabled children and their subtrees keep their state, so after checking a parent
            // the recount can leave it HALF.
            if (!child.isDisable()) {
                checkWithChildren(child, checked);
            }
        }
    }

    /**
     * 当前勾选的叶子节点.
     */
    public List<Node> getAllCheckNodes() {
        List<Node> checked = new ArrayList<>();
        for (Node node : mAllNodes) {
            // Only leaves count here; getIsExistCheck below looks at every node, parents included.
            if (node.isLeaf() && node.isChecked()) {
                checked.add(node);
            }
        }
        return checked;
    }

    /**
     * 是否有节点被勾选.
     */
    public boolean getIsExistCheck() {
        for (Node node : mAllNodes) {
            if (node.isChecked()) {
                return true;
            }
        }
        return false;
    }

    public void clearAllCheck() {
        // Disabled nodes are cleared too, unlike in setChecked.
        for (Node node : mAllNodes) {
            node.setChecked(false);
            node.setCheckedStatus(Node.CHECK_ALL_NOT);
        }
        notifyDataSetChanged();
    }

    public List<Node> getAllNodes() {
        return mAllNodes;
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final Node node = mNodes.get(position);
        // A tap on the row toggles the node; subclasses may set their own listeners on child views.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because rows can move after binding;
                // expandOrCollapse ignores a stale -1.
                int layoutPosition = holder.getLayoutPosition();
                expandOrCollapse(layoutPosition);
                // The toggle only adds or removes rows after the tapped node in the pre-order
                // list, so this position still holds the tapped node.
                if (onTreeNodeClickListener != null && layoutPosition >= 0 && layoutPosition < mNodes.size()) {
                    onTreeNodeClickListener.onClick(mNodes.get(layoutPosition), layoutPosition);
                }
            }
        });
        onBindViewHolder(node, holder, position);
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);

    /**
     * Filters by node name (case-insensitive, contains); an empty or null key shows the tree again.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    if (TextUtils.isEmpty(constraint)) {
                        // values stay null: the whole tree shows again
                        results.count = mAllNodes.size();
                        return results;
                    }
                    // Both sides are lowercased with Locale.ROOT, so the match does not depend on
                    // the device locale.
                    String key = constraint.toString().toLowerCase(Locale.ROOT);
                    List<Node> matched = new ArrayList<>();
                    // Filter runs performFiltering on a worker thread, so it iterates a snapshot
                    // while mAllNodes may be replaced on the main thread.
                    for (Node node : new ArrayList<>(mAllNodes)) {
                        String name = node.getName();
                        if (name != null && name.toLowerCase(Locale.ROOT).contains(key)) {
                            matched.add(node);
                        }
                    }
                    results.values = matched;
                    results.count = matched.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // A null values field comes only from an empty key, and then the tree is
                    // rebuilt from the expand flags; an empty match list is not null and shows no
                    // rows.
                    if (results.values == null) {
                        isFiltering = false;
                        refreshVisibleNodes();
                    } else {
                        isFiltering = true;
                        mNodes = (List<Node>) results.values;
                    }
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}
