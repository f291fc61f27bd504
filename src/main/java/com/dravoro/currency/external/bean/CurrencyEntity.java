/*
 * Holds one currency's key, symbol, name and recommend flag; getNameAndSymbol gives e.g. "Euro |
 * EUR".
 */
package com.dravoro.currency.external.bean;

public class CurrencyEntity {
    //货币标记
    public String currencyKey;

    //货币缩写
    public String currencySymbol;

    //是否推荐
    public boolean isRecommend;

    //货币名称
    public String currencyName;

    public String getNameAndSymbol() {
        return currencyName + " | " + currencySymbol;
    }
}
