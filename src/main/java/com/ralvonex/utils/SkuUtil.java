package com.ralvonex.utils;

import android.text.TextUtils;

import com.ralvonex.net.netbeans.order.ActivityPackagesBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * SKU helpers of the package-selection dialogs.
 */
public class SkuUtil {

    /**
     * Groups the packages by every combination of their spec attribute ids: for each package, each
     * non-empty subset of its spec_attr_id, sorted ascending and joined by ';' (ids 7 and 3 give "3;7"),
     * maps to the packages that carry all of those attributes. The dialogs look up their current
     * selection the same way to find which packages (and whether any in stock) still match.
     */
    public static HashMap<String, HashSet<ActivityPackagesBean.Package>> skuCollection(List<ActivityPackagesBean.Package> packages) {
        HashMap<String, HashSet<ActivityPackagesBean.Package>> result = new HashMap<>();
        if (packages == null) {
            return result;
        }
        for (ActivityPackagesBean.Package pkg : packages) {
            if (pkg == null || pkg.spec_attr_id == null || pkg.spec_attr_id.isEmpty()) {
                continue;
            }
            List<Integer> attrIds = new ArrayList<>(pkg.spec_attr_id);
            Collections.sort(attrIds);
            int size = attrIds.size();
            for (long mask = 1; mask < (1L << size); mask++) {
                List<Integer> subset = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    if ((mask & (1L << i)) != 0) {
                        subset.add(attrIds.get(i));
                    }
                }
                String key = TextUtils.join(";", subset);
                HashSet<ActivityPackagesBean.Package> set = result.get(key);
                if (set == null) {
                    set = new HashSet<>();
                    result.put(key, set);
                }
                set.add(pkg);
            }
        }
        return result;
    }
}
