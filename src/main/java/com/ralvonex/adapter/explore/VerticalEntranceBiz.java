/*
 * Filters entrance beans, dropping any entry of type "airport_transfers" at any depth unless the
 * grayscale feature "feature_airport_transfer" is open. validVerticalEntranceList returns a new
 * top-level list. filterChildren recurses and stores each kept bean's filtered children list on
 * the bean itself, so the input beans are changed.
 */
package com.ralvonex.adapter.explore;

import android.text.TextUtils;

import com.ralvonex.grayscale.GrayscaleBiz;
import com.ralvonex.bean.VerticalEntranceBean;

import java.util.ArrayList;
import java.util.List;

public class VerticalEntranceBiz {
    public static List<VerticalEntranceBean> validVerticalEntranceList(List<VerticalEntranceBean> originalDatas) {
        List<VerticalEntranceBean> datas = new ArrayList<>();
        // Null or empty input gives a new empty list, never null.
        if(originalDatas == null || originalDatas.size() == 0) {
            return datas;
        }
        for(VerticalEntranceBean bean : originalDatas) {
            if(TextUtils.equals(bean.type, "airport_transfers")) {
                if(GrayscaleBiz.isGrayscaleFunctionOpen("feature_airport_transfer")) {
                    datas.add(filterChildren(bean));
                }
            }else {
                datas.add(filterChildren(bean));
            }
        }
        return datas;
    }

    public static VerticalEntranceBean filterChildren(VerticalEntranceBean bean) {
        // Leaf beans, with null or empty children, are returned untouched.
        if(bean.children == null || bean.children.size() == 0) {
            return bean;
        }
        List<VerticalEntranceBean> childrenAfter = new ArrayList<>();
        List<VerticalEntranceBean> children = bean.children;
        for(VerticalEntranceBean child : children) {
            if(TextUtils.equals(child.type, "airport_transfers")) {
                if(GrayscaleBiz.isGrayscaleFunctionOpen("feature_airport_transfer")) {
                    childrenAfter.add(filterChildren(child));
                }
            }else {
                childrenAfter.add(filterChildren(child));
            }
        }
        // A parent whose children were all removed keeps an empty list rather than null.
        bean.children = childrenAfter;
        return bean;
    }
}
