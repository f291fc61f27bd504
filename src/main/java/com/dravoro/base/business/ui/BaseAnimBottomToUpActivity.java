/*
 * Activity base that slides in with the login open animation when created and leaves with the
 * login close exit animation when finished.
 */
package com.dravoro.base.business.ui;

import android.os.Bundle;

import com.dravoro.base.business.R;

@Deprecated
public abstract class BaseAnimBottomToUpActivity extends BaseActivity {

    @Override
    public void finish() {
        super.finish();
        // Applied right after finish so it replaces the default closing transition; the screen
        // underneath gets no enter animation.
        overridePendingTransition(0, R.anim.login_close_exit_anim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.login_open_enter_anim, R.anim.activity_nothing_anim);
        super.onCreate(savedInstanceState);
    }
}
