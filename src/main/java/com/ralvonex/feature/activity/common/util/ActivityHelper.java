package com.ralvonex.feature.activity.common.util;

import android.text.TextUtils;

import com.dravoro.base.business.util.CurrencyUtils;
import com.dravoro.cs_kepler.KeplerHelper;
import com.ralvonex.modules.package_detail.external.bean.SelectedPropertyBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.net.netbeans.booking.SkuEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helpers for the activity pages (ttd detail, sku booking, F&B tracking) that ActivityBiz does not hold.
 */
public final class ActivityHelper {

    /** Kepler experiment deciding how many reviews the F&B activity page shows. */
    public static final String FNB_MORE_REVIEWS_APP_EXPERIMENT = "FnB-MoreReviews-App";

    /** Card tag key of an editor's-choice (Dravoro Preferred) activity. */
    private static final String TAG_EDITOR_CHOICE = "editor_choice";

    /** Value of selectedAttrs[i] when row i has no attribute chosen. */
    private static final int UNSELECT = -1;

    private ActivityHelper() {
    }

    /**
     * The chosen attribute of each spec row as (row name, attribute name); selectedAttrs[i] is the id of the
     * attribute chosen in spec row i. Rows with nothing chosen are skipped.
     */
    public static ArrayList<SelectedPropertyBean> getSelectedProperty(int[] selectedAttrs, List<SkuEntity> spec) {
        ArrayList<SelectedPropertyBean> properties = new ArrayList<>();
        if (selectedAttrs == null || spec == null) {
            return properties;
        }
        for (int i = 0; i < selectedAttrs.length && i < spec.size(); i++) {
            SkuEntity row = spec.get(i);
            if (row == null || row.attr == null || selectedAttrs[i] == UNSELECT) {
                continue;
            }
            for (SkuEntity.SkuAttr attr : row.attr) {
                if (attr.id == selectedAttrs[i]) {
                    properties.add(new SelectedPropertyBean(row.name == null ? "" : row.name, attr.name == null ? "" : attr.name));
                    break;
                }
            }
        }
        return properties;
    }

    /** The Dravoro Preferred block shows for an editor's-choice activity. */
    public static boolean isShowDravoroPreferred(Map<String, String> cardTags) {
        return cardTags != null && cardTags.containsKey(TAG_EDITOR_CHOICE);
    }

    /** The activity's F&B cost per person in HKD ("" when it has none or no rate is known). */
    public static String getFnbCostAmountForHKD(SpecifcActivityBean2.ResultBean result) {
        if (result == null || TextUtils.isEmpty(result.fnb_cost)) {
            return "";
        }
        return CurrencyUtils.getHKDPrice(result.fnb_cost);
    }

    /** The group the user is in for the F&B more-reviews experiment ("" when not hit). */
    public static String getFnbMoreReviewsAppExperimentGroupName() {
        return KeplerHelper.getEffectExperimentGroupName(FNB_MORE_REVIEWS_APP_EXPERIMENT);
    }
}
