/*
 * Carries a single languageType value and has no behavior.
 */
package com.ralvonex.modules.activity_detail.common.event;

public class MenuLanguageType {

    /**
     * 详情页用户选择当前的展示是英文还是本地
     * 1 -》 英文
     * 2 -》 本地
     */
    public int languageType;
}
