/*
 * Shows the things-to-do home in a bottom-to-top dialog-style screen and passes the title from the
 * launch intent to TTDHomeFragmentPreA. The fragment is added once, and a recreated activity
 * reuses the one the manager restored.
 */
package com.ralvonex.modules.pre_activity.thingsToDo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;

/**
 * Things to do 首页，以弹框形式展示
 */
public class TTDHomeActivityPreA extends BaseAnimBottomToUpActivity {

    public static final String DATA_TITLENAME = "data_title_name";
    TTDHomeFragmentPreA fragment;
    String titleName;

    public static void actionStart(Context context, String title) {
        context.startActivity(getTTDDialogIntent(context, title));
    }

    /**
     * CLEAR_TOP clears the activities above an existing instance in the task. The title may be
     * null, and the fragment then receives null.
     */
    public static Intent getTTDDialogIntent(Context context, String title) {
        Intent intent = new Intent(context, TTDHomeActivityPreA.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("start_as_dialog", true);
        intent.putExtra(DATA_TITLENAME, title);
        return intent;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        titleName = getIntent().getStringExtra(DATA_TITLENAME);
        setContentView(R.layout.dialog_things_to_do_entrance_bottom);

        // On first launch this lookup is null. After recreation the container already holds the
        // restored fragment, so returning here avoids adding a second one.
        fragment = (TTDHomeFragmentPreA) getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        if (fragment != null) {
            return;
        }
        fragment = TTDHomeFragmentPreA.getInstance(titleName);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The fragment is added with an empty tag only when no restored fragment is already in the
        // container.
        transaction.add(R.id.fragment_content, fragment, "");
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }
}
