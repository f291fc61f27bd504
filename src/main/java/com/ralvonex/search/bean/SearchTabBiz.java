/*
 * Display model for one destination tab on the search results page. The static factory
 * searchTabBiz fills every field: it copies the selection flag and type, then derives tabText and
 * tabName from the type.
 */
package com.ralvonex.search.bean;

import android.content.Context;

import androidx.annotation.IntDef;

import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 功能描述：搜索结果页 目的地返回结果选择的的存放实体Biz
 */
public class SearchTabBiz  {

    @IntDef({SELECTED_TAB_TYPE_CITY, SELECTED_TAB_TYPE_COUNTRY, SELECTED_TAB_TYPE_OTHER, SELECTED_TAB_TYPE_COUNTRY_IN_CITY, SELECTED_TAB_TYPE_COUNTRY_IN_COUNTRY, SELECTED_TAB_TYPE_COUNTRY_IN_HOME})
    @Retention(RetentionPolicy.SOURCE)
    public  @interface SelectedTabType { }
    /**
     * Types 1 and 2 format the passed text into a template string, type 3 uses a fixed string, and
     * 4 to 6 show the passed text as it is.
     */
    public static final int SELECTED_TAB_TYPE_CITY              = 1;//城市
    public static final int SELECTED_TAB_TYPE_COUNTRY           = 2;//国家
    public static final int SELECTED_TAB_TYPE_OTHER             = 3;//其他
    public static final int SELECTED_TAB_TYPE_COUNTRY_IN_CITY   = 4;//城市 中包含的国家
    public static final int SELECTED_TAB_TYPE_COUNTRY_IN_COUNTRY= 5;//国家 中包含的国家
    public static final int SELECTED_TAB_TYPE_COUNTRY_IN_HOME   = 6;//首页 中包含的国家

    public String tabName; // 最终显示的 结果展示名
    public String tabText; // 页面传入值
    public boolean isTabSelect;
    public @SelectedTabType int tabSelectedType;    // 国家/城市

    /**
     * 根据传入类型 拼接 显示名称
     * @param searchText 页面显示name
     * @param different 枚举类型
     * @param isSelect 是否选中
     * @return
     */
    public static SearchTabBiz searchTabBiz (Context context, String searchText, @SelectedTabType int different, boolean isSelect) {
        SearchTabBiz model = new SearchTabBiz();
        model.isTabSelect = isSelect;
        model.tabSelectedType = different;
        // City and country tabs pass searchText as the value for the "Country/City" placeholder of
        // search_destinations_only; both fields get the resulting string.
        if (different == SearchTabBiz.SELECTED_TAB_TYPE_CITY || different == SearchTabBiz.SELECTED_TAB_TYPE_COUNTRY) {

            model.tabText = model.tabName = StringUtils.getStringByPlaceHolder(
                    context,
                    R.string.search_destinations_only,
                    new String[] {"Country/City"},
                    new String[] {searchText});

        } else if (different == SELECTED_TAB_TYPE_OTHER) {

            model.tabText = context.getString(R.string.search_destinations_other);
            model.tabName = context.getString(R.string.search_destinations_other);

        } else {
            // Any other type, 4, 5 and 6 included, shows the text unchanged, so searchText "Japan"
            // gives "Japan" in both fields.
            model.tabText = model.tabName = searchText;
        }

        return model;
    }
}
