/*
 * Adds a bottom entry animation at start and a matching exit animation on finish;
 * overridePendingTransition follows super.finish so it applies to the closing transition.
 */
package com.ralvonex.base;

import android.os.Bundle;

import com.dravoro.R;

/**
 * 从底部进入退出动画效果的Activity
 */
public abstract class BaseAnimBottomToUpActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.login_open_enter_anim, R.anim.activity_nothing_anim);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.login_close_exit_anim);
    }
}
