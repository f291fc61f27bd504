package com.ralvonex.modules.booking_module.view.widget.sku;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralvonex.net.netbeans.booking.SkuEntity;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.ralvonex.utils.SkuUtil;
import com.ralvonex.view.dialog.SkuDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Selection state of SkuView_V2, with the rules of the booking page's SkuDialog: groups ordered by
 * spec level (child i of the view's group container is group i), one selected attribute id per
 * group (SkuView_V2.EMPTY_SELECTED_ATTR_ID = none), packages looked up by the sorted ";"-joined
 * attribute ids (SkuUtil.skuCollection), and extra-info choices keyed "packageId,infoId".
 * Status: 0 normal, 1 selected, 2 unshotted (no package in stock with it), 3 date unavailable
 * (every package with it is out of stock on the picked date).
 */
public class SkuSelectionManager {

    private final List<SkuEntity> skuList;
    private final List<List<Integer>> skuLevels;
    private final List<Integer> remainingSkuIds;
    private final HashMap<String, HashSet<ActivityPackagesBean.Package>> skuCollection;
    private final LinearLayout skuListContent;

    private int[] selectedAttrs;
    // Selection before the last resetSelectAttrs, read by getStatusKeepAttributes.
    private int[] lastSelectedAttrs;
    private HashSet<String> outStockPackages = new HashSet<>();
    private HashSet<Integer> unavailableAttrIds = new HashSet<>();
    private final HashMap<String, Integer> otherInfoSelections = new HashMap<>();

    public SkuSelectionManager(List<SkuEntity> skuEntities, List<List<Integer>> skuLevels,
                               List<ActivityPackagesBean.Package> packages, LinearLayout skuListContent) {
        List<SkuEntity> ordered = SkuDialog.getRearrangeSkuList(skuLevels, skuEntities);
        this.skuList = ordered == null ? new ArrayList<>() : ordered;
        this.skuLevels = skuLevels;
        this.remainingSkuIds = SkuDialog.computeRemainingSkuIds(skuLevels, this.skuList);
        this.skuCollection = SkuUtil.skuCollection(packages);
        this.skuListContent = skuListContent;
        selectedAttrs = emptySelection();
        lastSelectedAttrs = selectedAttrs.clone();
    }

    private int[] emptySelection() {
        int[] attrs = new int[skuList.size()];
        for (int i = 0; i < attrs.length; i++) {
            attrs[i] = SkuView_V2.EMPTY_SELECTED_ATTR_ID;
        }
        return attrs;
    }

    /**
     * spec: the selection to show (copied; a null or wrongly sized array leaves it empty);
     * outStock: packages sold out on the picked date (null = none).
     */
    public void updateData(int[] spec, HashSet<String> outStock) {
        selectedAttrs = spec != null && spec.length == skuList.size() ? spec.clone() : emptySelection();
        outStockPackages = outStock == null ? new HashSet<>() : outStock;
        unavailableAttrIds = new HashSet<>();
        if (outStockPackages.isEmpty()) {
            return;
        }
        for (SkuEntity entity : skuList) {
            if (entity.attr == null) continue;
            for (SkuEntity.SkuAttr attr : entity.attr) {
                HashSet<ActivityPackagesBean.Package> packages = skuCollection.get(String.valueOf(attr.id));
                if (packages != null && !packages.isEmpty() && !hasStock(packages)) {
                    unavailableAttrIds.add(attr.id);
                }
            }
        }
    }

    private boolean hasStock(HashSet<ActivityPackagesBean.Package> packages) {
        for (ActivityPackagesBean.Package pkg : packages) {
            if (!outStockPackages.contains(pkg.package_id)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public SkuEntity getSkuInfoByIndex(int index) {
        return index >= 0 && index < skuList.size() ? skuList.get(index) : null;
    }

    public int getSkuGroupNumber() {
        return skuList.size();
    }

    public int[] getSelectAttributeArray() {
        return selectedAttrs;
    }

    public void updateSelectedAttributesArray(int index, int attrId) {
        if (index >= 0 && index < selectedAttrs.length) {
            selectedAttrs[index] = attrId;
        }
    }

    public void resetSelectAttrs() {
        lastSelectedAttrs = selectedAttrs.clone();
        selectedAttrs = emptySelection();
    }

    public int getSkuStatus(int index, int attrId) {
        if (selectedAttrs[index] == attrId) {
            return 1;
        }
        if (unavailableAttrIds.contains(attrId)) {
            return 3;
        }
        HashSet<ActivityPackagesBean.Package> packages = skuCollection.get(combinationWith(selectedAttrs, index, attrId));
        return packages == null || packages.isEmpty() || !hasStock(packages) ? 2 : 0;
    }

    private static String combinationWith(int[] attrs, int index, int attrId) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < attrs.length; i++) {
            if (i == index) {
                ids.add(attrId);
            } else if (attrs[i] != SkuView_V2.EMPTY_SELECTED_ATTR_ID) {
                ids.add(attrs[i]);
            }
        }
        Collections.sort(ids);
        return TextUtils.join(";", ids);
    }

    public String currentSelectedAttributeCombination() {
        return combinationWith(selectedAttrs, -1, SkuView_V2.EMPTY_SELECTED_ATTR_ID);
    }

    @Nullable
    public HashSet<ActivityPackagesBean.Package> getSkuCombinationPackages(String combination) {
        return skuCollection.get(combination);
    }

    public boolean isAllAttrsSelected() {
        for (int attr : selectedAttrs) {
            if (attr == SkuView_V2.EMPTY_SELECTED_ATTR_ID) return false;
        }
        return true;
    }

    /**
     * Of the selection before the last reset: the picks (group index -> attribute id) that, added
     * one by one, still form an in-stock package together with attrId (SkuDialog's rule).
     */
    public SparseIntArray getStatusKeepAttributes(int attrId) {
        SparseIntArray result = new SparseIntArray();
        List<Integer> kept = new ArrayList<>();
        for (int i = 0; i < lastSelectedAttrs.length; i++) {
            if (lastSelectedAttrs[i] == SkuView_V2.EMPTY_SELECTED_ATTR_ID) continue;
            List<Integer> ids = new ArrayList<>(kept);
            ids.add(lastSelectedAttrs[i]);
            ids.add(attrId);
            Collections.sort(ids);
            HashSet<ActivityPackagesBean.Package> packages = skuCollection.get(TextUtils.join(";", ids));
            if (packages != null && hasStock(packages)) {
                kept.add(lastSelectedAttrs[i]);
                result.put(i, lastSelectedAttrs[i]);
            }
        }
        return result;
    }

    /**
     * Selects the only attribute of each shown group that has one.
     */
    public void autoSelectSingleAttrs() {
        int count = Math.min(skuListContent.getChildCount(), skuList.size());
        for (int i = 0; i < count; i++) {
            SkuEntity entity = skuList.get(i);
            if (entity.attr != null && entity.attr.size() == 1) {
                selectedAttrs[i] = entity.attr.get(0).id;
            }
        }
    }

    /**
     * Every shown group (tagged child) has a selection.
     */
    public boolean isCurShowAttrsAllSelected() {
        for (int i = 0; i < skuListContent.getChildCount() && i < selectedAttrs.length; i++) {
            if (skuListContent.getChildAt(i).getTag() != null && selectedAttrs[i] == SkuView_V2.EMPTY_SELECTED_ATTR_ID) {
                return false;
            }
        }
        return true;
    }

    /**
     * Indexes of the groups to show next: the first level when none is shown, after level k level
     * k+1, after the last level the groups in no level (all of them at once when there are no levels).
     */
    public List<Integer> getNextShowSkuIndexes() {
        int count = skuListContent.getChildCount();
        if (skuLevels == null || skuLevels.isEmpty()) {
            return count < 1 ? toIndexList(remainingSkuIds) : new ArrayList<>();
        }
        if (count < 1) {
            return toIndexList(skuLevels.get(0));
        }
        for (int i = count - 1; i >= 0; i--) {
            Object tag = skuListContent.getChildAt(i).getTag();
            if (!(tag instanceof Integer)) continue;
            int skuId = (Integer) tag;
            int level = -1;
            for (int l = 0; l < skuLevels.size(); l++) {
                if (skuLevels.get(l).contains(skuId)) {
                    level = l;
                    break;
                }
            }
            if (level == skuLevels.size() - 1) {
                return toIndexList(remainingSkuIds);
            }
            if (level < 0) {
                return remainingSkuIds.contains(skuId) ? new ArrayList<>() : toIndexList(skuLevels.get(0));
            }
            return toIndexList(skuLevels.get(level + 1));
        }
        return new ArrayList<>();
    }

    private List<Integer> toIndexList(List<Integer> skuIds) {
        List<Integer> result = new ArrayList<>();
        if (skuIds == null) return result;
        for (int skuId : skuIds) {
            for (int i = 0; i < skuList.size(); i++) {
                if (skuList.get(i).id == skuId) {
                    result.add(i);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * One group only, with more than 8 attributes: the view shows 8 and a "view more" bar.
     */
    public boolean activityIsSingleSkuAndMoreThan8() {
        return skuList.size() == 1 && skuList.get(0).attr != null && skuList.get(0).attr.size() > 8;
    }

    /**
     * Takes the package's preset extra-info answers (content = chosen hint index) unless one is chosen.
     */
    public void initialSelectedOtherInfo(String packageId, List<ActivityPackagesBean.SkuOtherInfo> otherInfo) {
        for (ActivityPackagesBean.SkuOtherInfo info : otherInfo) {
            String key = packageId + "," + info.id;
            if (!otherInfoSelections.containsKey(key) && !TextUtils.isEmpty(info.content)) {
                try {
                    otherInfoSelections.put(key, Integer.parseInt(info.content));
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    public Integer getOtherInfo(String key) {
        return otherInfoSelections.get(key);
    }

    public boolean containsOtherInfo(String key) {
        return otherInfoSelections.containsKey(key);
    }

    public void putOtherInfo(String key, int hintIndex) {
        otherInfoSelections.put(key, hintIndex);
    }

    public void clearOtherInfo() {
        otherInfoSelections.clear();
    }

    /**
     * Names of the shown groups without a selection, then of the extra infos of the selected
     * package without an answer.
     */
    public List<String> getUnSelectedSkuNames() {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < skuListContent.getChildCount() && i < selectedAttrs.length; i++) {
            if (skuListContent.getChildAt(i).getTag() != null && selectedAttrs[i] == SkuView_V2.EMPTY_SELECTED_ATTR_ID) {
                result.add(skuList.get(i).name);
            }
        }
        if (isAllAttrsSelected()) {
            HashSet<ActivityPackagesBean.Package> matched = skuCollection.get(currentSelectedAttributeCombination());
            if (matched != null && matched.size() == 1) {
                ActivityPackagesBean.Package pkg = matched.iterator().next();
                if (pkg.extra_info != null) {
                    for (ActivityPackagesBean.SkuOtherInfo info : pkg.extra_info) {
                        if (!otherInfoSelections.containsKey(pkg.package_id + "," + info.id)) {
                            result.add(info.name);
                        }
                    }
                }
            }
        }
        return result;
    }
}
