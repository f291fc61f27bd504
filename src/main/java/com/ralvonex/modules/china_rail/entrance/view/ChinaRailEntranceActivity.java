/*
 * Hosts the China rail entrance fragment in a single container and forwards activity results to
 * it. initView inflates the layout. initData then reuses a fragment the manager already restored
 * into fragment_content, or adds a new one. onActivityResult passes every result on to whichever
 * fragment contentFragment holds.
 */
package com.ralvonex.modules.china_rail.entrance.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.R;
import com.ralvonex.base.BaseActivity;

public class ChinaRailEntranceActivity extends BaseActivity {

    ChinaRailEntracneFragment contentFragment;

    @Override
    protected String getGaScreenName() {
        //用来统计埋点数据，目前没有埋点，需要埋点时，按照格式来
        // ga-整个system-二级目录（规范） + 标题表示不同（英文则使用下划线）
        // 例如, ga-activity-screen-outlet_detail
        return super.getGaScreenName();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_china_rail_base_fragmemt);
        initFragment();
    }

    @Override
    protected void bindEvent() {

    }

    private void initFragment() {
        contentFragment = ChinaRailEntracneFragment.getInstance(0);
    }

    @Override
    protected void initData() {
        // A new fragment is added only when the fragment manager has not already restored one.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        // Reusing the restored fragment avoids stacking a second copy on top of it after the
        // activity is recreated, for example on rotation.
        if (restored instanceof ChinaRailEntracneFragment) {
            contentFragment = (ChinaRailEntracneFragment) restored;
            return;
        }
        contentFragment = new ChinaRailEntracneFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_content, contentFragment);
        transaction.commit();
    }

    /**
     * 如果直接调用了 startActivityForResult，请重写此处的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // contentFragment is assigned in initData, so this forwarding relies on initData having
        // run; it passes on every request code unfiltered.
        contentFragment.onActivityResult(requestCode, resultCode, data);
    }
}
