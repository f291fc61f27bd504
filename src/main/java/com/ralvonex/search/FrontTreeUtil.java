/*
 * Flattens a nested list of frontend tree entries into one flat list of tree-list nodes, with each
 * node's parent set to the node built for the entry above it. A comma-separated id string decides
 * which nodes start checked: frontTreeToNode splits it once per call and asks isIdSelected about
 * each entry. Disabled entries are never checked.
 */
package com.ralvonex.search;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dravoro.widget.treelist.Node;
import com.ralvonex.search.bean.SearchResultBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FrontTreeUtil {
    /**
     * Parents come before their children (depth-first pre-order). The top call passes a null
     * pNode, so root entries get no parent. Example: root A with children B and C gives [A, B, C],
     * and B and C both get A as parent.
     */
    public static List<Node> frontTreeToNode(@NotNull ArrayList<SearchResultBean.FrontendTreeChildren> frontendTree, @Nullable Node pNode, @Nullable String front_tree_ids) {
        List<Node> list = new ArrayList<>();
        // Defaults to an empty array, so a null or empty id string matches nothing.
        String[] idsArr = new String[0];
        if (!TextUtils.isEmpty(front_tree_ids)) {
            // Parts are not trimmed, so "3, 5" yields " 5", which does not match id 5.
            idsArr = front_tree_ids.split(",");
        }
        if (frontendTree != null && !frontendTree.isEmpty()) {
            for (SearchResultBean.FrontendTreeChildren tree : frontendTree) {
                boolean isChecked = isIdSelected(tree.id, idsArr, !tree.enable);
                Node.Builder<SearchResultBean.FrontendTreeChildren> builder = new Node.Builder<SearchResultBean.FrontendTreeChildren>(tree.name)
                        .disable(!tree.enable)
                        .isChecked(isChecked)
                        .bean(tree);
                if (pNode != null) {
                    builder.pId(pNode);
                    builder.parent(pNode);
                }
                final Node node = builder.build();
                list.add(node);
                if (tree.children != null) {
                    // Passes the raw id string down, so each recursion level splits it again.
                    list.addAll(frontTreeToNode(tree.children, node, front_tree_ids));
                }
            }
        }
        return list;
    }


    /**
     * Compares the id as a decimal string against each entry. For example, id 12 with ["1","12"]
     * matches the second entry. A null or empty array returns false.
     */
    public static boolean isIdSelected(int id, String[] idsArr, boolean disable) {
        if (disable) { return false; }
        if (idsArr != null && idsArr.length > 0) {
            for (int i = 0; i < idsArr.length; i++) {
                if (TextUtils.equals(idsArr[i], id + "")) {
                    return true;
                }
            }
        }
        return false;
    }
}
