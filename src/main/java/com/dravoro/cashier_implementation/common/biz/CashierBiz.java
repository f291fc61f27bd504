/*
 * Turns the nested payment-method beans from a checkout response into a flat, preorder list of
 * tree nodes for display, and finds a method anywhere in that nesting by its key. It also offers
 * small helpers for icon aspect ratio, wallet scheme detection and building an Intent from a URI
 * string. paymentInfoToNodes drives addNode for each top-level method, using findChildExistCheck
 * to decide whether a branch starts expanded and whether its sub-options may show as checked.
 */
package com.dravoro.cashier_implementation.common.biz;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier_implementation.common.constant.CashierConstant;
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean;
import com.dravoro.widget.treelist.Node;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class CashierBiz {

    /**
     * Appends every descendant of data depth-first, each right after its parent, linking it
     * through pId and recursing into its own sub_options; a child is checked only when
     * expandSubNode is true and its method_key equals selectKey. Returns the same list it was
     * given.
     */
    private static List<Node> addNode(List<Node> tempNodes, CheckoutResultBean.MethodsBean data, Node parentNode,
                                      boolean expandSubNode, String selectKey) {
        if (data == null) {
            return tempNodes;
        }
        ArrayList<CheckoutResultBean.MethodsBean> subList = data.sub_options;
        if (subList == null) {
            return tempNodes;
        }
        for (CheckoutResultBean.MethodsBean tempData : subList) {
            Node tempNode = new Node.Builder<>(tempData.name)
                    .bean(tempData)
                    .pId(parentNode)
                    .isChecked(expandSubNode && TextUtils.equals(tempData.method_key, selectKey))
                    .build();
            tempNodes.add(tempNode);
            addNode(tempNodes, tempData, tempNode, expandSubNode, selectKey);
        }
        return tempNodes;
    }

    /**
     * Depth-first search through data and nested sub_options, returning the first bean whose
     * method_key equals checkedKey, or null when nothing matches or the list is null or empty.
     */
    public static CheckoutResultBean.MethodsBean findChildExistCheck(List<CheckoutResultBean.MethodsBean> data, String checkedKey) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        for (CheckoutResultBean.MethodsBean temp : data) {
            if (TextUtils.equals(temp.method_key, checkedKey)) {
                return temp;
            } else {
                ArrayList<CheckoutResultBean.MethodsBean> subList = temp.sub_options;
                if (subList != null && !subList.isEmpty()) {
                    CheckoutResultBean.MethodsBean temp2 = findChildExistCheck(temp.sub_options, checkedKey);
                    if (temp2 != null) {
                        return temp2;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the ratio of the width and height query parameters of the icon URL, e.g.
     * ...?width=120&height=40 gives 3.0; a missing or zero value leaves the default 1.
     */
    public static float getIconUrlScaleX(String iconUrl) {
        float scaleX = 1;
        Uri uri = Uri.parse(iconUrl);
        if (uri == null) {
            return scaleX;
        }
        double width = StringUtils.convertToDouble(uri.getQueryParameter("width"), 0);
        double height = StringUtils.convertToDouble(uri.getQueryParameter("height"), 0);
        if (width == 0 || height == 0) {
            return scaleX;
        }
        return (float) (width / height);
    }

    /**
     * 判断字符串是否是momo钱包的支付方式
     *
     * @param url
     * @return false non-momo scheme,true is momo scheme
     */
    public static boolean isMomoWalletScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.toString()) || TextUtils.isEmpty(uri.getScheme())) {
            return false;
        }

        String scheme = uri.getScheme().toLowerCase();

        if (TextUtils.equals(scheme, "momo")) {
            return true;
        }
        return false;
    }

    public static Intent parseUriToIntent(String uri) {
        Intent intent = null;
        try {
            // On a syntax error intent stays null and the fallback below wraps the raw string in
            // an ACTION_VIEW intent.
            intent = Intent.parseUri(uri, 0);
        } catch (URISyntaxException e) {
            LogUtil.e(CashierConstant.LOG_TAG, e.toString());
            e.printStackTrace();
        }
        if (intent == null) {
            Uri intentUri = Uri.parse(uri);
            intent = new Intent(Intent.ACTION_VIEW, intentUri);
        }
        // NEW_TASK lets the returned Intent be started from a non-Activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Builds the list in preorder: each top-level method, then its subtree via addNode. A top node
     * starts expanded when a descendant matches selectKey or it is a credit card method, and is
     * checked when its own key matches. E.g. [A{A1,A2}, B] with selectKey A2 gives A (expanded,
     * unchecked), A1, A2 (checked), B.
     */
    public static List<Node> paymentInfoToNodes(List<CheckoutResultBean.MethodsBean> data, String selectKey) {
        if (data == null || data.isEmpty()) {
            return new ArrayList<>();
        }
        List<Node> nodes = new ArrayList<>();
        for (CheckoutResultBean.MethodsBean temp : data) {
            CheckoutResultBean.MethodsBean checkData = findChildExistCheck(temp.sub_options, selectKey);
            boolean hasChildSelected = checkData != null;
            boolean isCreditCard = CashierBizKt.isCreditCard(temp.method_key);

            Node tempNode = new Node.Builder<>(temp.name)
                    .bean(temp)
                    .isExpand(hasChildSelected || isCreditCard)
                    .isChecked(TextUtils.equals(temp.method_key, selectKey))
                    .build();
            nodes.add(tempNode);
            addNode(nodes, temp, tempNode, hasChildSelected, selectKey);
        }
        return nodes;
    }

}
