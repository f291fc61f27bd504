/*
 * Converts between filter bean trees and flat lists of tree-list Node objects for a multi-level
 * filter screen, and sets up the filter's entrance title. filterChildrenToNode walks a bean tree
 * depth first and marks each node disabled when its id is absent from the available tree. It marks
 * a node checked when it was picked directly or all its descendants were. nodeToFilterChildren
 * goes the other way, reducing checked nodes to the fewest beans that still describe the choice.
 */
package com.ralvonex.biz;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.widget.treelist.Node;
import com.ralvonex.R;
import com.ralvonex.activity.MultiFilterActivity;
import com.ralvonex.adapter.MultiTreeRecyclerAdapter;
import com.ralvonex.bean.FilterChildrenBean;

import java.util.ArrayList;
import java.util.List;

public class FnbFilterBiz {

    /**
     * Hides the title and returns false when the bean has no name or no children, since there is
     * nothing to filter. Otherwise it shows the name, joined with the feature-info string when
     * bIsShowInfo is set, and returns true.
     */
    public static boolean initFilterEntrance(TextView title, FilterChildrenBean bean, boolean bIsShowInfo) {
        boolean isShow = true;

        if (bean == null || TextUtils.isEmpty(bean.name) || bean.children == null || bean.children.size() <= 0) {
            title.setVisibility(View.GONE);
            isShow = false;

        } else {
            if (bIsShowInfo) {
                title.setText(MultiTreeRecyclerAdapter.splitNameContent(getTitile(bean.name),
                                               title.getResources().getString(R.string.fnb_filter_fearure_info)));
            } else {
                title.setText(getTitile(bean.name));
            }
            title.setVisibility(View.VISIBLE);
        }

        return isShow;
    }

    public static String getTitile(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return data;
    }

    /**
     * Keeps each checked node unless one of its descendants is disabled, or its parent is checked
     * with no disabled node under it, because then the parent already stands for it. Example:
     * parent P checked with children A and B checked and none disabled yields only P. If B were
     * disabled, P is dropped and A is emitted on its own. Each result is a new bean with only the
     * id and the node's name.
     */
    public static List<FilterChildrenBean> nodeToFilterChildren(MultiFilterActivity.FilterListEvent data) {

        List<FilterChildrenBean> results = new ArrayList<>();

        for (Node tNode : data.nodes) {
            if (tNode.isChecked()) {
                if (isExistDisable(tNode.getChildren())) {
                    //1. exist Disable parent don't be pick
                    continue;
                }
                if (tNode.getParent() != null) {
                    //2. parent is checked will not be pick
                    if (!(isExistDisable(tNode.getParent().getChildren())) && tNode.getParent().isChecked()) {
                        continue;
                    }
                }
                // Nodes whose bean is not a FilterChildrenBean are left out of the result.
                if (tNode.bean instanceof FilterChildrenBean) {
                    FilterChildrenBean bean = new FilterChildrenBean();
                    bean.id = ((FilterChildrenBean) tNode.bean).id;
                    bean.name = tNode.getName();
                    results.add(bean);
                }
            }
        }

        return results;
    }

    /**
     * Searches the given nodes and all their descendants, depth first, for one with disable set;
     * the node owning the list is not itself tested. A null list counts as having none.
     */
    private static boolean isExistDisable(List<Node> childList) {

        if (childList == null) {
            return false;
        }

        boolean tExist = false;
        for (Node child : childList) {
            if (child.getChildren() != null && child.getChildren().size() > 0) {
                if (isExistDisable(child.getChildren())) {
                    tExist = true;
                    break;
                }
            }
            if (child.disable) {
                tExist = true;
                break;
            }
        }

        return tExist;
    }

    /**
     * Returns null when the root has no children list. Otherwise it returns a pre-order list of
     * nodes for the root's descendants, without the root itself.
     */
    public static List<Node> filterChildrenToNode(FilterChildrenBean rootBean,
                                                  FilterChildrenBean treeList, List<FilterChildrenBean> childrenList) {
        if (rootBean == null || rootBean.children == null) {
            return null;
        }
        List<Node> addPart = new ArrayList<>();
        List<Node> nodeList = addNode(addPart, rootBean, treeList, childrenList, null);
        return nodeList;
    }

    /**
     * Adds a node for each child, then recurses into that child before the next sibling, so every
     * parent precedes its children; oldNode is the parent of the nodes made at this level. A child
     * absent from treeList is disabled and never checked.
     */
    public static List<Node> addNode(List<Node> all,
                                     FilterChildrenBean rootBean, FilterChildrenBean treeList,
                                     List<FilterChildrenBean> childrenList, Node oldNode) {

        if (rootBean.children == null || rootBean.children.size() <= 0) {
            return all;
        }

        for (FilterChildrenBean childBean : rootBean.children) {
            boolean isCheck = false;
            final boolean isDisable = findNodeIsDisable(childBean.id, treeList);
            //check this node is checked
            if (!isDisable && findNodeIsCheck(childBean.id, childrenList)) {
                //if child is in childrenList need check
                isCheck = true;
            }
            // Not being disabled means the id was found in treeList, so findTreeNode returns a
            // non-null tree here. Example: if this child has children B and C in treeList and both
            // ids are in childrenList, the child is checked even though its own id is not.
            if (!isCheck && !isDisable) {
                //if all child is check check this node
                final FilterChildrenBean tree = findTreeNode(childBean.id, treeList);
                isCheck = isChildAllCheck(tree, childrenList);
            }
            Node newNode = new Node.Builder<FilterChildrenBean>(childBean.name)
                    .bean(childBean).
                            pId(oldNode).
                            isChecked(isCheck).disable(isDisable).build();
            all.add(newNode);
            addNode(all, childBean, treeList, childrenList, newNode);
        }
        return all;
    }

    private static FilterChildrenBean findTreeNode(int childId, FilterChildrenBean treeList) {
        if (childId == treeList.id) {
            return treeList;
        }

        if (treeList.children == null || treeList.children.size() == 0) {
            return null;
        }

        for (FilterChildrenBean tChild : treeList.children) {
            final FilterChildrenBean tResult = findTreeNode(childId, tChild);
            if (tResult != null) {
                return tResult;
            }
        }
        return null;
    }

    /**
     * A leaf never counts as all checked, so a pick is only inferred from descendants. Each child
     * must be picked itself or have all of its own children picked, recursively, and the first
     * failing child returns false.
     */
    private static boolean isChildAllCheck(FilterChildrenBean treeList, List<FilterChildrenBean> childrenList) {
        //no children
        if (treeList.children == null || treeList.children.size() == 0) {
            return false;
        }

        for (FilterChildrenBean tChild : treeList.children) {
            boolean isCheck = findNodeIsCheck(tChild.id, childrenList);
            if (!isCheck) {
                isCheck = isChildAllCheck(tChild, childrenList);
            }
            if (!isCheck) {
                return false;
            }
        }
        //all is checked
        return true;
    }

    private static boolean findNodeIsCheck(int nodeId, List<FilterChildrenBean> childrenList) {
        if (childrenList == null || childrenList.size() <= 0) {
            return false;
        }

        for (FilterChildrenBean tBean : childrenList) {
            if (tBean.id == nodeId) {
                return true;
            }
        }
        return false;
    }

    /**
     * A node counts as disabled when its id occurs nowhere in treeList, root included. With a null
     * treeList every id is disabled, because the flattened list is empty.
     */
    public static boolean findNodeIsDisable(Integer nodeId, FilterChildrenBean treeList) {

        final List<FilterChildrenBean> beanList = treeObjectToList(treeList);
        for (FilterChildrenBean tBean : beanList) {
            if (tBean.id.equals(nodeId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Flattens the tree in pre-order into new beans holding only the id and name, without their
     * children.
     */
    public static List<FilterChildrenBean> treeObjectToList(FilterChildrenBean bean) {
        if (bean != null) {
            List<FilterChildrenBean> beans = new ArrayList<>();
            return findChild(beans, bean);
        }
        return new ArrayList<>();
    }

    public static List<FilterChildrenBean> findChild(List<FilterChildrenBean> beans, FilterChildrenBean tree) {
        beans.add(new FilterChildrenBean(tree.id, tree.name));
        if (tree.children != null && tree.children.size() > 0) {
            for (FilterChildrenBean child : tree.children) {
                findChild(beans, child);
            }
            return beans;
        }
        return beans;
    }

    /**
     * Only items whose bean is itself a Node are considered. That inner node's bean is converted
     * to an int (fallback argument 0) and compared with id, and the first match is returned, else
     * null.
     */
    public static Node findLabelslById(List<Node> listNodes, int id) {
        if (listNodes == null || listNodes.size() < 1) {
            return null;
        }
        for (Node item : listNodes) {
            if (item.bean instanceof Node) {
                int temp = StringUtils.convertToInt(((Node) item.bean).bean, 0);
                if (temp == id) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Removes only the first bean with the given id. Breaking right after the removal keeps the
     * for-each from advancing over a list it has just changed.
     */
    public static void removeById(int id, List<FilterChildrenBean> list) {
        if (list ==null || list.size() == 0) {
            return;
        }
        for (FilterChildrenBean bean : list) {
            if (bean.id == id) {
                list.remove(bean);
                break;
            }

        }
    }
}
