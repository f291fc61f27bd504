/*
 * One extra-information option: its display name and whether it is selected.
 */
package com.ralvonex.bean;

/**
 * 额外需要收集的信息的数据模型类
 */

public class ExtraInfoBean {
    public String itemName;
    public boolean isSelected;
}
