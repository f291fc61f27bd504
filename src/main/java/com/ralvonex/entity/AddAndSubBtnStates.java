/*
 * Keeps the add and subtract button state for each price type, keyed by the price string.
 * Alongside it sits the set of price types still in stock and whether the selected count has
 * reached the package maximum.
 */
package com.ralvonex.entity;

import java.util.HashMap;
import java.util.HashSet;

public class AddAndSubBtnStates {

    public AddAndSubBtnStates() {
        onStockPriceList = new HashSet<>();
        isOnPackageMax = false;
        btnStateMap = new HashMap<>();
    }
    /**
     * 可以购买的价格类型（有库存）
     */
    public HashSet<String> onStockPriceList;
    /**
     * 是否选择的张数达到 package 的最大值
     */
    public boolean isOnPackageMax;
    /**
     * 每种价格对应的加减按钮状态
     */
    public HashMap<String, BtnStates> btnStateMap;


    /**
     * 单个价格对应的加减按钮状态
     */
    public static class BtnStates {
        /**
         * 初始状态：
         * 加：可用
         * 减：可用
         * 必须必选增加增加减少文案：不显示
         */
        public boolean addBtnEnable = true;
        public boolean subBtnEnable = true;
        public boolean showMustSelectLeast = false;
        /**
         * The constructor assigns the same values as these field initializers, so every new
         * BtnStates starts with both buttons enabled, no must-select hint and a count of zero.
         */
        public int count = 0;

        public BtnStates() {
            addBtnEnable = true;
            subBtnEnable = true;
            showMustSelectLeast = false;
            count = 0;
        }
    }
}
