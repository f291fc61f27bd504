/*
 * Shows the pending special terms on one screen and reports back to the caller through an activity
 * result. startForResult opens it only when TermsManager holds terms. initView finds the views and
 * sets the confirm button's first state, and bindEvent keeps that state in step with each item
 * tap; bindEvent uses those views, so they must be assigned first. onSureClick either saves the
 * agreed term ids to TermsManager and returns RESULT_OK, or shows a hint, while the title's left
 * button returns RESULT_CANCELED.
 */
package com.dravoro.account_implementation.common.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.widget.terms_view.TermsManager;
import com.dravoro.base.business.widget.terms_view.SpecialTermsView;
import com.dravoro.base_library.views.DravoroTitleView;

import com.dravoro.account_implementation.R;

public class SpecialTermsActivity extends BaseActivity {
    /**
     * Passed to startActivityForResult, so the caller's onActivityResult gets this value back as
     * its requestCode.
     */
    public static final int REQUEST_CODE_SPECIAL_TERMS = 22;

    /**
     * Returns false without starting anything when TermsManager has no terms, so the caller has to
     * carry on by itself in that case; true means a result will arrive later under
     * REQUEST_CODE_SPECIAL_TERMS.
     */
    public static boolean startForResult(Activity activity) {
        if (!TermsManager.getInstance().isTermsEmpty()) {
            activity.startActivityForResult(new Intent(activity, SpecialTermsActivity.class), REQUEST_CODE_SPECIAL_TERMS);
            return true;
        }
        return false;
    }

    private ConstraintLayout termsRootLayout;
    private SpecialTermsView termsView;
    private FrameLayout sureLayout;
    private DravoroTitleView titleView;
    private TextView sureButton;

    @Override
    protected void bindEvent() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        termsView.setOnItemClickListener(new SpecialTermsView.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // When every term is optional, a static check on SpecialTermsView rather than on
                // this instance, the button is always usable. Otherwise it follows isExistChecked,
                // which is a different test from the one onSureClick makes, so an enabled button
                // can still end in the hint instead of a result.
                if (SpecialTermsView.isAllUnRequiredTerms()) {
                    sureLayout.setEnabled(true);
                    sureButton.setClickable(true);
                } else {
                    sureLayout.setEnabled(termsView.isExistChecked());
                    sureButton.setClickable(termsView.isExistChecked());
                }
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_confirm_terms);
        termsRootLayout = (ConstraintLayout) findViewById(R.id.terms_root_layout);
        termsView = (SpecialTermsView) findViewById(R.id.ctv_content);
        sureLayout = (FrameLayout) findViewById(R.id.sure_layout);
        titleView = (DravoroTitleView) findViewById(R.id.tv_title);
        sureButton = (TextView) findViewById(R.id.sure_button);

        // The starting state uses the same all-required test that onSureClick applies before
        // accepting.
        sureLayout.setEnabled(termsView.isAgreedAllRequiredTerms());
        sureButton.setClickable(termsView.isAgreedAllRequiredTerms());
    }

    @Override
    protected void initData() {
    }

    public void onSureClick(View view) {
        if (termsView.isAgreedAllRequiredTerms()) {
            TermsManager.getInstance().setAllAgreeTermsIds(termsView.getTermsIds());
            setResult(RESULT_OK);
            finish();
        } else {
            Snackbar.make(termsRootLayout, R.string.accept_terms, Snackbar.LENGTH_SHORT).show();
        }
    }
}
