/*
 * Opens a things-to-do list page and hosts a single ThingsToDoFragment in a fixed container.
 * Launch data comes from router page-start params, where getTreeIds joins the l0–l3 ids into shown
 * and hidden tree id lists. It can also come from plain extras set by start and getStartIntent.
 * initView fills the fields from one source, and initData passes them all to the fragment unless
 * one survived recreation.
 */
package com.ralvonex.modules.category.things_to_do.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.router.util.ParamsUtilsKt;
import com.ralvonex.R;

import java.util.Map;

/**
 * TTD Activity , 主要是用来填充Fragment
 */
@KPageRouter(
        pageUrl = {"dravoro-native://consume_platform/city_ttd", "dravoro-native://consume_platform/country_ttd", "dravoro-native://consume_platform/ttd_list"},
        interceptors = ThingsToDoInterceptor.class)
public class ThingsToDoActivity extends BaseActivity {
    // Intent extra keys for the start methods. initView reads them when the page was opened
    // without page start params.
    public static final String SRC_ID = "src_location_id";
    public static final String SRC_TYPE = "search_from_type";
    public static final String FRONT_TREE_IDS = "front_tree_ids";
    public static final String UN_SHOW_FRONT_TREE_IDS = "un_show_front_tree_ids";
    public static final String NSW_DEEPLINK_TAG = "nsw_deeplink_tag";
    public static final String SRV_DEEPLINK_TAG = "srv_deeplink_tag";
    public static final String SRC_TEMPLATE_ID = "src_template_id";
    public static final String SRC_TAGS_ID = "src_tags_id";

    public String locationId;
    public String templateIds;
    public String tagIds;
    public String frontTreeIds;
    public String unShowFrontTreeIds;
    public String srvDeeplinkTag;
    public String nswDeeplinkTag;
    public int mSrcType;
    // Fills the tree ids with empty strings and both deeplink tags with null; the (String) casts
    // select the String overload of putExtra.
    public static void start(Context context, int from_type, String locationId, String templateIds, String tagIds) {
        Intent intent = new Intent(context, ThingsToDoActivity.class);
        intent.putExtra(SRC_ID, locationId);
        intent.putExtra(SRC_TYPE, from_type);
        intent.putExtra(SRC_TEMPLATE_ID, templateIds);
        intent.putExtra(SRC_TAGS_ID, tagIds);
        intent.putExtra(FRONT_TREE_IDS, "");
        intent.putExtra(UN_SHOW_FRONT_TREE_IDS, "");
        intent.putExtra(SRV_DEEPLINK_TAG, (String) null);
        intent.putExtra(NSW_DEEPLINK_TAG, (String) null);
        context.startActivity(intent);
    }

    // Same extras as start but with every value supplied, and the Intent is returned for the
    // caller to launch.
    public static Intent getStartIntent(Context context, int from_type, String locationId, String templateIds, String tagIds, String frontTreeIds, String unShowFrontTreeIds, String srv_deeplink_tag, String nsw_deeplink_tag) {
        Intent intent = new Intent(context, ThingsToDoActivity.class);
        intent.putExtra(SRC_ID, locationId);
        intent.putExtra(SRC_TYPE, from_type);
        intent.putExtra(SRC_TEMPLATE_ID, templateIds);
        intent.putExtra(SRC_TAGS_ID, tagIds);
        intent.putExtra(FRONT_TREE_IDS, frontTreeIds);
        intent.putExtra(UN_SHOW_FRONT_TREE_IDS, unShowFrontTreeIds);
        intent.putExtra(SRV_DEEPLINK_TAG, srv_deeplink_tag);
        intent.putExtra(NSW_DEEPLINK_TAG, nsw_deeplink_tag);
        return intent;
    }

    public BaseFragment fragment = null;
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_fragment);
        Map<String, Object> params = ParamsUtilsKt.getPageStartParams(getIntent());
        // Each lookup has a default, so a missing param yields an empty string, or 1 for the
        // source type.
        locationId = ParamsUtilsKt.stringValueOfKey(params, "location_id", "");
        mSrcType = ParamsUtilsKt.intValueOfKey(params, "search_from_type", 1);
        templateIds = ParamsUtilsKt.stringValueOfKey(params, "template_ids", "");
        tagIds = ParamsUtilsKt.stringValueOfKey(params, "tag_ids", "");
        String l0id = ParamsUtilsKt.stringValueOfKey(params, "l0id", "");
        String l1id = ParamsUtilsKt.stringValueOfKey(params, "l1id", "");
        String l2id = ParamsUtilsKt.stringValueOfKey(params, "l2id", "");
        String l3id = ParamsUtilsKt.stringValueOfKey(params, "l3id", "");
        // l1id and l2id form the shown tree ids and l0id and l3id the hidden ones; for example
        // l1id "12" with an empty l2id gives "12".
        this.frontTreeIds = getTreeIds(l1id, l2id);
        this.unShowFrontTreeIds = getTreeIds(l0id, l3id);
        this.srvDeeplinkTag = ParamsUtilsKt.stringValueOfKey(params, "srv_tag", "");
        this.nswDeeplinkTag = ParamsUtilsKt.stringValueOfKey(params, "nsw_tag", "");
        // start and getStartIntent pass plain extras under the keys above, not page start params.
        Bundle extras = getIntent().getExtras();
        // Extras replace the param values only when there are no page start params.
        // Bundle.getString returns the default for a missing key or a stored null, so the null
        // tags put by start become empty strings.
        if (params.isEmpty() && extras != null) {
            locationId = extras.getString(SRC_ID, "");
            mSrcType = extras.getInt(SRC_TYPE, 1);
            templateIds = extras.getString(SRC_TEMPLATE_ID, "");
            tagIds = extras.getString(SRC_TAGS_ID, "");
            this.frontTreeIds = extras.getString(FRONT_TREE_IDS, "");
            this.unShowFrontTreeIds = extras.getString(UN_SHOW_FRONT_TREE_IDS, "");
            this.srvDeeplinkTag = extras.getString(SRV_DEEPLINK_TAG, "");
            this.nswDeeplinkTag = extras.getString(NSW_DEEPLINK_TAG, "");
        }
    }

    @Override
    public void initData() {
        // After recreation the fragment manager already holds a fragment in the container, so it
        // is reused instead of adding a second one on top.
        androidx.fragment.app.Fragment restored = getSupportFragmentManager().findFragmentById(R.id.activity_load_fragment);
        if (restored instanceof BaseFragment) {
            fragment = (BaseFragment) restored;
            return;
        }
        // Built with first argument 0, where MergeTabActivity passes 1.
        fragment = ThingsToDoFragment.getInstance(0,
                mSrcType,
                locationId,
                templateIds,
                tagIds,
                frontTreeIds,
                unShowFrontTreeIds,
                srvDeeplinkTag,
                nswDeeplinkTag);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Added with an empty tag; initData finds it again by container id, not by tag.
        transaction.add(R.id.activity_load_fragment, fragment, "");
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void bindEvent() {

    }

    // Joins the two ids with a comma, skipping empty ones: each non-empty id gets a trailing comma
    // and the last comma is cut off. Example: "5" and "9" build "5,9," and then "5,9"; "" and "9"
    // give "9"; two empty ids give "".
    public final String getTreeIds(String frontTop, String frontEnd) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(frontTop)) {
            sb.append(frontTop);
            sb.append(",");
        }
        if (!TextUtils.isEmpty(frontEnd)) {
            sb.append(frontEnd);
            sb.append(",");
        }

        String ids = sb.toString();
        if (!ids.isEmpty()) {
            // sb.length() equals ids.length() here, so this drops exactly the final comma.
            ids = ids.substring(0, sb.length() - 1);
        }

        return ids;
    }


    @Override
    public String getGaScreenName() {
        // 1 maps to the destination list, 2 to the country list and 0 to the category list; any
        // other type reports an empty name.
        if (mSrcType == 1) {
            return ScreenConstant.DESTINATION_ACTIVITY_LIST_PAGE_PAGE;
        } else if (mSrcType == 2) {
            return ScreenConstant.COUNTRY_ACTIVITY_LIST_PAGE;
        } else if (mSrcType == 0) {
            return ScreenConstant.CATEGORY_ACTIVITY_LIST_PAGE;
        }
        return "";
    }

}
