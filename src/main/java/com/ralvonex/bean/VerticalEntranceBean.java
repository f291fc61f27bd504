/*
 * Recursive entry node with content, a link, string params, position and an expand flag; children
 * holds nested nodes of the same type.
 */
package com.ralvonex.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class VerticalEntranceBean implements Serializable {

    public String content;
    public String type; //item 的类型
    public String deep_link; //点击item进入的落地页
    public Map<String, String> param;
    public int id;
    public String isIterable;
    public int position;
    public boolean children_expand;
    public List<VerticalEntranceBean> children;
}
