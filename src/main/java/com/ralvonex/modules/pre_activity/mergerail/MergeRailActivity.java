/*
 * Shows a bottom-to-top rail screen whose horizontal tab strip is built from the
 * VerticalEntranceBean list in the launch intent. initView sets up the strip. initData then reads
 * the list, attaches MergeRailTabAdapter and opens the first item's tab. Each item's type is
 * mapped to a tag id: ids 6 and 7 open the item's deep link and finish the screen, and any other
 * id goes to showTab, which swaps fragments in one container. currentTabIndex and the fragments
 * array are the shared state, and they are saved and rebuilt by tag across recreation.
 */
package com.ralvonex.modules.pre_activity.mergerail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.ralvonex.adapter.fiveTemplate.SecondLevelSelectView;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.fragment.JRPassSearchFragment;
import com.ralvonex.modules.pre_activity.mergerail.mapper.MergeRailTypeMapper;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.deeplink.DeepLinkManager;

import java.io.Serializable;
import java.util.List;

/**
 * Rail 标签页：部分标签跳转深链，其余显示原生页面
 */
public class MergeRailActivity extends BaseAnimBottomToUpActivity {

    /**
     * Null or empty when the intent carried no menu; initData then builds no adapter and shows no
     * tab.
     */
    List<VerticalEntranceBean> tabMenuItems;

    MergeRailTabAdapter tabAdapter;

    /**
     * Restore lookup tags for fragments[0..4]; showTab adds fragments under these tags, so these
     * lookups find them again after recreation.
     */
    private static final String[] TAB_TAGS = {"TAB_TTD", "TAB_WIFI", "TAB_OURRAIL", "TAB_JRPASS", "TAB_FNB"};
    /**
     * Tab fragments indexed by tag id. getTabFragment fills slots lazily and
     * customRestoreInstanceState refills slots 0 to 4; every other slot stays null.
     */
    private BaseFragment[] fragments = new BaseFragment[8];

    public static void actionStart(Context context, List<VerticalEntranceBean> tabMenuItems) {
        Intent intent = getMergeRailIntent(context, tabMenuItems);
        context.startActivity(intent);
    }

    /**
     * Tag id of the tab last passed to showTab, which is the one hidden on the next switch.
     */
    private int currentTabIndex = 0;

    /**
     * Hides the current tab's fragment if it is added, then shows the target if it is already
     * added or adds it under its TAB_TAGS tag, all in one transaction. Reselecting the visible tab
     * returns before commit, so nothing changes. On a fresh start slot 0 is empty, so nothing is
     * hidden. When the target is not yet added, tagType must index TAB_TAGS.
     */
    private void showTab(int tagType) {
        BaseFragment toShow = getTabFragment(tagType);
        BaseFragment toHide = getTabFragment(currentTabIndex);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (toHide != null && toHide.isAdded()) {
            if (toShow == toHide) {
                return;
            }
            transaction.hide(toHide);
        }
        if (toShow.isAdded()) {
            transaction.show(toShow);
        } else {
            transaction.add(R.id.activity_merge_tab_fly, toShow, TAB_TAGS[tagType]);
        }
        transaction.commitAllowingStateLoss();
        currentTabIndex = tagType;
    }


    /**
     * 按需创建对应标签的fragment
     */
    private BaseFragment getTabFragment(int tagType) {
        // For tag 2 the first request builds a JRPassSearchFragment and logs the page view once;
        // later calls, and any other tag, return the slot as it is.
        if (fragments[tagType] == null) {
            switch (tagType) {
                case 2:
                    fragments[tagType] = JRPassSearchFragment.getInstance(null, null);
                    MixpanelUtil.trackPreActivityPage("Homepage", "JRpass");
                    break;
            }
        }
        return fragments[tagType];
    }


    RecyclerView tabRecyclerView;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing instance in the task. The
     * list is cast to Serializable, so the caller's List implementation must be Serializable or a
     * ClassCastException is thrown.
     */
    public static Intent getMergeRailIntent(Context context, List<VerticalEntranceBean> tabMenuItems) {
        Intent intent = new Intent(context, MergeRailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key_tab_menu", (Serializable) tabMenuItems);
        intent.putExtra("start_as_dialog", true);
        return intent;
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        // Unchecked cast of the list written by getMergeRailIntent; tabRecyclerView must already
        // be set by initView before the adapter is attached below.
        tabMenuItems = (List<VerticalEntranceBean>) getIntent().getSerializableExtra("key_tab_menu");
        if (tabMenuItems == null || tabMenuItems.size() <= 0) {
            return;
        } else {
            tabAdapter = new MergeRailTabAdapter(this, tabMenuItems, new MergeRailTabAdapter.OnSelectListener() {
                @Override
                public void onSelectListener(int position, SecondLevelSelectView menuItemView) {
                    // Tag ids 6 and 7 use a deep link instead of a native tab. For example, an
                    // item that maps to 7 opens its deep_link, finishes the screen and is logged
                    // as VIETNAM Rail.
                    if (MergeRailTypeMapper.typeToTagId(tabMenuItems.get(position).type) == 6) {
                        DeepLinkManager.newInstance(MergeRailActivity.this).linkTo(tabMenuItems.get(position).deep_link);
                        MergeRailActivity.this.finish();
                        GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "TW Rail");
                        MixpanelUtil.trackPreActivityPage("Homepage", "TW Rail");
                    } else if (MergeRailTypeMapper.typeToTagId(tabMenuItems.get(position).type) == 7) {
                        DeepLinkManager.newInstance(MergeRailActivity.this).linkTo(tabMenuItems.get(position).deep_link);
                        MergeRailActivity.this.finish();
                        GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "VIETNAM Rail");
                        MixpanelUtil.trackPreActivityPage("Homepage", "VIETNAM Rail");
                    } else {
                        showTab(MergeRailTypeMapper.typeToTagId(tabMenuItems.get(position).type));
                    }
                    GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "Rail Tag Switched");
                }
            });
            tabRecyclerView.setAdapter(tabAdapter);
            showTab(MergeRailTypeMapper.typeToTagId(tabMenuItems.get(0).type));
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_merge_rail);
        tabRecyclerView = (RecyclerView) findViewById(R.id.activity_merge_tabs_recyclerview);
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while tag 3 is current, and they go to the fragment cached in
        // slot 3.
        if (currentTabIndex == 3) {
            fragments[3].onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void customRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentTabIndex = savedInstanceState.getInt("key_saved_tab_index", 0);
            //恢复页面栈中的fragment引用
            for (int i = 0; i < TAB_TAGS.length; i++) {
                // These references let showTab hide or reuse the fragments the manager recreated,
                // rather than adding new copies over them.
                fragments[i] = (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAB_TAGS[i]);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super, so the index goes into the same bundle as the saved fragment
        // state.
        outState.putInt("key_saved_tab_index", currentTabIndex);
        super.onSaveInstanceState(outState);
    }

}
