/*
 * Plain data holder for one step: its index, content, description, title and last-step flag.
 */
package com.dravoro.base.business.common.bean;

public class ProcessBean {
    public int index;
    public String content;
    public String desc;
    public String title;
    public boolean isLast;
}
