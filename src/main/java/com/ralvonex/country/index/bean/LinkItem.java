/*
 * Mutable tree node: children holds nested items of this same type.
 */
package com.ralvonex.country.index.bean;

import java.util.List;

public class LinkItem {

    public int id;
    public String type;
    public List<LinkItem> children;
    public String content;
}
