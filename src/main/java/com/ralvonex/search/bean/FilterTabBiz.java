/*
 * Turns the checked state of tree-list nodes into filter chips, counts and comma-joined id
 * strings, and applies chip removals back to those nodes. It handles two trees: destinations,
 * whose node beans are SearchResultBean ranges, countries and cities, and categories, whose beans
 * are FrontendTreeChildren. A checked country or root stands for its whole subtree, so a checked
 * leaf is reported on its own only when its parent is unchecked. The notifyDetel methods uncheck
 * nodes in place, after which the chip and count methods can be run again on the same list.
 */
package com.ralvonex.search.bean;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.dravoro.widget.treelist.Node;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：搜索结果页 筛选 选择的的存放实体Biz
 */
public class FilterTabBiz {

    /**
     * NATURE tells which tree a chip came from: the category methods set NATURE_CATEGORIES, and
     * the destination methods set NATURE_DESTINATION.
     */
    @IntDef({NATURE_CITY, NATURE_CATEGORIES})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NATURE { }
    public static final int NATURE_CITY = 0;    // 城市
    public static final int NATURE_CATEGORIES = 1;  // 多级分类
    public static final int NATURE_DESTINATION = 2; // 目的地

    /**
     * idType records which kind of id the id field holds. notifyDetelNodeList branches on template
     * versus tag, and notifyDetelNodeDestinationList branches on country versus city, so a chip
     * must keep the idType it was built with.
     */
    @IntDef({ID_TPYE_TEMPLATE, ID_TPYE_TAG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface IdTpye { }
    public static final int ID_TPYE_TEMPLATE = 0;    // template_id
    public static final int ID_TPYE_TAG      = 1;    // tag_id
    public static final int ID_TPYE_COUNTRY  = 3;    // country_id
    public static final int ID_TPYE_CITY     = 4;    // city_id
    /**
     * Prefixes that nodeDestinationsIds writes before each country id and each city id.
     */
    public static final String COUNTRY = "country_";
    public static final String CITY = "city_";

    /**
     * Id as text, made with String.valueOf from the bean's int id; removal matches nodes by
     * comparing that same text form.
     */
    public String id;
    public String name;
    public @NATURE int nature;
    public @IdTpye int idType;

    /**
     * 获取上层目的地 国家 + 城市
     * @return
     */
    public static String nodeDestinationsIds( String cityIds, String countryIds) {
        // Prefixes every id in each comma list and puts countries before cities. For example,
        // cityIds "5,6" with countryIds "1,2" gives "country_1,country_2,city_5,city_6", and only
        // cityIds "5" gives "city_5". Null or empty input on both sides gives an empty string. The
        // separating comma is added only when a country part was written, so no leading comma
        // appears.
        StringBuilder ids = new StringBuilder();
        if (!TextUtils.isEmpty(countryIds)) {
            ids.append(COUNTRY).append(countryIds.replaceAll(",",",country_"));
        }
        if (!TextUtils.isEmpty(cityIds)) {
            if (!TextUtils.isEmpty(ids)) {
                ids.append(",");
            }
            ids.append(CITY).append(cityIds.replaceAll(",",",city_"));
        }
        return ids.toString();
    }

    /**
     * 获取选择的目的地 国家/城市 数目
     * @param notifyDetelNodeList
     * @return
     */
    public static int nodeDestinationToCount(List<Node> notifyDetelNodeList) {
        // Counts selections the way nodeDestinationToTab lists them: a checked country counts once
        // however many of its cities are checked, and a checked leaf city counts only under an
        // unchecked parent. For example, country A checked with two checked cities, plus checked
        // city b1 under unchecked country B, gives 2. A null or empty list gives 0.
        int count = 0;
        if (notifyDetelNodeList == null || notifyDetelNodeList.size() == 0) {
            return count;
        }
        for (Node node : notifyDetelNodeList) {
            if (!node.isChecked()) {
                continue;
            }
            if (node.bean instanceof SearchResultBean.RangesCountriesBean || (node.isLeaf() && node.getParent() != null && !node.getParent().isChecked() && node.bean instanceof SearchResultBean.RangesCitiesBean)) {
                count++;
            }
        }

        return count;
    }

    public static String nodeDestinationsToCountryIds(List<Node> notifyDetelNodeList) {
        // Joins the country_id of each checked country node in list order and drops the trailing
        // comma. Ids 1 and 2 give "1,2", and no checked country gives an empty string. The list is
        // iterated without a null check, so it must be non-null.
        StringBuffer countryId = new StringBuffer();
        for (Node country : notifyDetelNodeList){
            if (!country.isChecked()){
                continue;
            }
            if (country.bean instanceof SearchResultBean.RangesCountriesBean){
                countryId.append(((SearchResultBean.RangesCountriesBean) country.bean).country_id).append(",");
            }
        }
        if (countryId.length() > 0){
            countryId.deleteCharAt(countryId.length()-1);
            return countryId.toString();
        }
        return "";
    }

    public static String nodeDestinationsToCityIds(List<Node> notifyDetelNodeList) {
        // Joins the city_id of each checked non-root city node, including cities whose country is
        // also checked, unlike nodeDestinationsToCityIdsWithOutCountryChecked.
        StringBuffer cityId = new StringBuffer();
        for (Node country : notifyDetelNodeList){
            if (!country.isChecked() || country.isRoot()){
                continue;
            }
            if (country.bean instanceof SearchResultBean.RangesCitiesBean){
                cityId.append(((SearchResultBean.RangesCitiesBean) country.bean).city_id).append(",");
            }
        }
        if (cityId.length() > 0){
            cityId.deleteCharAt(cityId.length()-1);
            return cityId.toString();
        }
        return "";
    }

    public static String nodeDestinationsToCityIdsWithOutCountryChecked(List<Node> notifyDetelNodeList) {
        // Keeps only checked leaf cities whose parent is unchecked, the same cities that the chip
        // and count methods report. For example, country A checked with city a1 checked, plus city
        // b1 checked under unchecked country B, gives only b1's id.
        StringBuffer cityId = new StringBuffer();
        for (Node country : notifyDetelNodeList){
            if (!country.isChecked() || country.isRoot() || !(country.isLeaf() && country.getParent() != null && !country.getParent().isChecked())){
                continue;
            }
            if (country.bean instanceof SearchResultBean.RangesCitiesBean){
                cityId.append(((SearchResultBean.RangesCitiesBean) country.bean).city_id).append(",");
            }
        }
        if (cityId.length() > 0){
            cityId.deleteCharAt(cityId.length()-1);
            return cityId.toString();
        }
        return "";
    }

    /**
     * 获取选择的目的地 国家/城市 数据
     * @param notifyDetelNodeList
     * @return
     */
    public static List<FilterTabBiz> nodeDestinationToTab(List<Node> notifyDetelNodeList) {

        // Uses the same selection rule as nodeDestinationToCount, so the chip count equals that
        // count. Countries get ID_TPYE_COUNTRY and cities get ID_TPYE_CITY, the two values that
        // removal branches on. Null or empty input gives an empty list.
        List<FilterTabBiz> tabBizList = new ArrayList<>();
        if (notifyDetelNodeList == null || notifyDetelNodeList.isEmpty()) {
            return tabBizList;
        }

        for (Node node : notifyDetelNodeList) {
            if (!node.isChecked()) {
                continue;
            }

            if (node.bean instanceof SearchResultBean.RangesCountriesBean) {
                FilterTabBiz tabBiz = new FilterTabBiz();
                tabBiz.id = String.valueOf(((SearchResultBean.RangesCountriesBean) node.bean).country_id);
                tabBiz.name = ((SearchResultBean.RangesCountriesBean) node.bean).country_name;
                tabBiz.nature = FilterTabBiz.NATURE_DESTINATION;
                tabBiz.idType = FilterTabBiz.ID_TPYE_COUNTRY;
                tabBizList.add(tabBiz);
                continue;
            }

            if (node.isLeaf() && node.getParent() != null && !node.getParent().isChecked()) {
                if (node.bean instanceof SearchResultBean.RangesCitiesBean) {
                    FilterTabBiz tabBiz = new FilterTabBiz();
                    tabBiz.id = String.valueOf(((SearchResultBean.RangesCitiesBean) node.bean).city_id);
                    tabBiz.name = ((SearchResultBean.RangesCitiesBean) node.bean).city_name;
                    tabBiz.nature = FilterTabBiz.NATURE_DESTINATION;
                    tabBiz.idType = FilterTabBiz.ID_TPYE_CITY;
                    tabBizList.add(tabBiz);
                }
            }
        }
        return tabBizList;
    }

    /**
     * 传递移除事件 到NodeList
     * @param list
     * @param event
     * @return
     */
    public static List<Node> notifyDetelNodeDestinationList(List<Node> list, DelectedEvent event) {
        // Changes the given nodes in place and returns the same list. With delectAll set, every
        // node is unchecked. Otherwise event.filterTabBean must be set, and an idType other than
        // country or city leaves the list unchanged.
        if (event.delectAll) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setChecked(false);
            }
        } else {
            int type = event.filterTabBean.idType;
            if (type == FilterTabBiz.ID_TPYE_COUNTRY) {
                for (int i = 0; i < list.size(); i++) {
                    // Every range-level node is unchecked on any single removal, whichever range
                    // held the removed entry.
                    if (list.get(i).bean instanceof SearchResultBean.RangesBean) {
                        list.get(i).setChecked(false);
                    }
                    // Removing a country also unchecks its direct children, so none of its cities
                    // can resurface as a separate chip.
                    if (list.get(i).bean instanceof SearchResultBean.RangesCountriesBean && String.valueOf(((SearchResultBean.RangesCountriesBean) list.get(i).bean).country_id).equals(event.filterTabBean.id)) {
                        list.get(i).setChecked(false);
                        List<Node> childrenList = list.get(i).getChildren();
                        for (int j = 0; j < childrenList.size(); j++) {
                            childrenList.get(j).setChecked(false);
                        }
                    }
                }
            } else if (type == FilterTabBiz.ID_TPYE_CITY) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).bean instanceof SearchResultBean.RangesBean) {
                        list.get(i).setChecked(false);
                    }
                    // A removed city is unchecked alone; its country and sibling cities keep their
                    // state.
                    if (list.get(i).bean instanceof SearchResultBean.RangesCitiesBean && String.valueOf(((SearchResultBean.RangesCitiesBean) list.get(i).bean).city_id).equals(event.filterTabBean.id)) {
                        list.get(i).setChecked(false);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 传递移除事件 到NodeList
     * @param list
     * @param event
     * @return
     */
    public static List<Node> notifyDetelNodeList(List<Node> list, DelectedEvent event) {
        // Same in-place contract for the category tree: a template removal unchecks the matching
        // node and its direct children, and a tag removal unchecks only the matching node. Every
        // node whose id matches is cleared, so duplicate ids are all affected.
        if (event.delectAll) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setChecked(false);
            }
        } else {
            int type = event.filterTabBean.idType;
            if (type == FilterTabBiz.ID_TPYE_TEMPLATE) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).bean instanceof SearchResultBean.FrontendTreeChildren && String.valueOf(((SearchResultBean.FrontendTreeChildren) list.get(i).bean).id).equals(event.filterTabBean.id)) {
                        list.get(i).setChecked(false);
                        List<Node> childrenList = list.get(i).getChildren();
                        for (int j = 0; j < childrenList.size(); j++) {
                            childrenList.get(j).setChecked(false);
                        }
                    }
                }
            } else if (type == FilterTabBiz.ID_TPYE_TAG) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).bean instanceof SearchResultBean.FrontendTreeChildren && String.valueOf(((SearchResultBean.FrontendTreeChildren) list.get(i).bean).id).equals(event.filterTabBean.id)) {
                        list.get(i).setChecked(false);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 获取选择的筛选 多级分类数据
     * @param notifyDetelNodeList
     * @return
     */
    public static List<FilterTabBiz> nodeFilterToTab(List<Node> notifyDetelNodeList) {
        // A checked root with a FrontendTreeChildren bean becomes a template chip, and a checked
        // leaf under an unchecked parent becomes a tag chip. Other checked nodes yield nothing.
        // The leaf branch casts without a type check, so every leaf bean must be a
        // FrontendTreeChildren, and the list must be non-null.
        List<FilterTabBiz> tabBizList = new ArrayList<>();

        for (Node node : notifyDetelNodeList) {
            if (!node.isChecked()) {
                continue;
            }
            // 根结点
            if (node.isRoot() && node.bean instanceof SearchResultBean.FrontendTreeChildren ) {
                FilterTabBiz tabBiz = new FilterTabBiz();
                tabBiz.id = String.valueOf(((SearchResultBean.FrontendTreeChildren) node.bean).id);
                tabBiz.name = ((SearchResultBean.FrontendTreeChildren) node.bean).name;
                tabBiz.nature = FilterTabBiz.NATURE_CATEGORIES;
                tabBiz.idType = FilterTabBiz.ID_TPYE_TEMPLATE;
                tabBizList.add(tabBiz);
                continue;
            }
            if (node.isLeaf() && node.getParent() != null && !node.getParent().isChecked()) {
                FilterTabBiz tabBiz = new FilterTabBiz();
                tabBiz.id = String.valueOf(((SearchResultBean.FrontendTreeChildren) node.bean).id);
                tabBiz.name = ((SearchResultBean.FrontendTreeChildren) node.bean).name;
                tabBiz.nature = FilterTabBiz.NATURE_CATEGORIES;
                tabBiz.idType = FilterTabBiz.ID_TPYE_TAG;
                tabBizList.add(tabBiz);
            }
        }
        return tabBizList;
    }


    public static String getCheckedFrontTreeIds(List<Node> list) {
        // Two passes put every checked root id before the qualifying leaf ids, whatever the list
        // order. For example, checked root 10 plus checked leaf 21 under an unchecked parent gives
        // "10,21". No match gives an empty string.
        StringBuffer ids = new StringBuffer();
        for (Node node : list) {
            if (node.isChecked() && node.isRoot()) {
                ids.append(((SearchResultBean.FrontendTreeChildren) node.bean).id).append(",");
            }
        }
        for (Node node : list) {
            if (node.isChecked() && !node.isRoot() && (node.isLeaf() && node.getParent() != null && !node.getParent().isChecked())) {
                ids.append(((SearchResultBean.FrontendTreeChildren) node.bean).id).append(",");
            }
        }
        if (ids.length() > 0) {
            //去除最后的逗号
            ids.deleteCharAt(ids.length() - 1);
            return ids.toString();
        }
        return "";
    }

    /**
     * 获取选择的筛选 多级分类数目
     * @param notifyDetelNodeList
     * @return
     */
    public static int nodeFilterToCount(List<Node> notifyDetelNodeList) {
        // Agrees with nodeFilterToTab, except that a checked root counts whatever its bean type.
        // Null or empty input gives 0.
        int count = 0;
        if (notifyDetelNodeList == null || notifyDetelNodeList.size() == 0) {
            return count;
        }

        for (Node node : notifyDetelNodeList) {
            if (!node.isChecked()) {
                continue;
            }
            if (node.isRoot() || (!node.isRoot() && (node.isLeaf() && node.getParent() != null && !node.getParent().isChecked()))) {
                count++;
            }
        }
        return count;
    }

}
