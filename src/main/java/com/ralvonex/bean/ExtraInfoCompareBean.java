/*
 * Wraps an ExtraInfoBean with an integer sort key used to order the options.
 */
package com.ralvonex.bean;

/**
 * 额外需要收集的信息，并带有顺序的数据模型类
 */

public class ExtraInfoCompareBean {
    public ExtraInfoBean mExtraInfoBean;
    public int sort;

}
