/*
 * Hosts TTDDestinationFragment in a bottom-to-top dialog-style screen and passes it the current
 * selection from the launch intent. After recreation it reuses the fragment already in the
 * container.
 */
package com.ralvonex.modules.pre_activity.thingsToDo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.ralvonex.modules.category.things_to_do.envent.SelectDestinationEvent;

/**
 * 选择目的地
 */
public class TTDDestinationActivityPreA extends BaseAnimBottomToUpActivity {

    TTDDestinationFragment destinationFragment;

    /**
     * The event is passed as a Parcelable extra under the fragment's own argument key, so initView
     * can pass it straight to getInstance. A null event is allowed, and the fragment then checks
     * the all-destinations row.
     */
    public static void actionStart(Context context, SelectDestinationEvent selectDestinationEvent) {
        Intent destinationIntent = new Intent(context, TTDDestinationActivityPreA.class);
        destinationIntent.putExtra("start_as_dialog", true);
        destinationIntent.putExtra(TTDDestinationFragment.INTENT_SELECTED_DATA, selectDestinationEvent);
        context.startActivity(destinationIntent);
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        SelectDestinationEvent selectDestinationEvent = (SelectDestinationEvent) getIntent().getParcelableExtra(TTDDestinationFragment.INTENT_SELECTED_DATA);

        setContentView(R.layout.dialog_things_to_do_entrance_bottom);
        // After recreation the manager has already put the fragment back in fragment_content. This
        // branch only rebinds the field and skips adding a second copy.
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof TTDDestinationFragment) {
            destinationFragment = (TTDDestinationFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_content);
            return;
        }
        destinationFragment = TTDDestinationFragment.getInstance(selectDestinationEvent);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Added with an empty tag only when no fragment was restored after recreation.
        transaction.add(R.id.fragment_content, destinationFragment, "");
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }
}
