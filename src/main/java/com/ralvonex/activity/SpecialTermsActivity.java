/*
 * Lets the user agree to the special terms held in SpecialTermsCache and returns RESULT_OK or
 * RESULT_CANCELED to the caller. The confirm control's enabled state follows the checkboxes.
 * Confirming still requires every required term to be agreed, and only then are the chosen term
 * ids stored back in the cache.
 */
package com.ralvonex.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.dravoro.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.data.SpecialTermsCache;
import com.ralvonex.view.SpecialTermsView;

public class SpecialTermsActivity extends BaseActivity {

    private DravoroTitleView titleView;
    private SpecialTermsView termsView;
    private ConstraintLayout rootLayout;

    private FrameLayout sureLayout;
    private TextView sureButton;
    public static final int REQUEST_CODE_SPECIAL_TERMS = 22;

    /**
     * Returns false without starting anything when the cache has no terms, so the caller can
     * continue directly; results come back under REQUEST_CODE_SPECIAL_TERMS.
     */
    public static boolean startForResult(Activity activity){
        if(!SpecialTermsCache.getInstance().isTermsEmpty()) {
            activity.startActivityForResult(new Intent(activity, SpecialTermsActivity.class), REQUEST_CODE_SPECIAL_TERMS);
            return true;
        }else {
            return false;
        }
    }

    @Override
    protected void bindEvent() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        termsView.setOnItemClickListener(new SpecialTermsView.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // When no term is required the button is always enabled. Otherwise it is enabled
                // as soon as any term is checked, and onSureClick makes the final required-terms
                // check.
                if(SpecialTermsView.isAllUnRequiredTerms()){
                    sureLayout.setEnabled(true);
                    sureButton.setClickable(true);
                }else {
                    sureLayout.setEnabled(termsView.isExistChecked());
                    sureButton.setClickable(termsView.isExistChecked());
                }
            }
        });
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_confirm_terms);
        rootLayout = findViewById(R.id.terms_root_layout);
        termsView = findViewById(R.id.ctv_content);
        sureLayout = findViewById(R.id.sure_layout);
        titleView = findViewById(R.id.tv_title);
        sureButton = findViewById(R.id.sure_button);

        // Initial state: enabled only if the required terms are already agreed.
        sureLayout.setEnabled(termsView.isAgreedAllRequiredTerms());
        sureButton.setClickable(termsView.isAgreedAllRequiredTerms());
    }

    public void onSureClick(View view){
        if(termsView.isAgreedAllRequiredTerms()){
            //记录勾选的terms ids
            SpecialTermsCache.getInstance().setAllAgreeTermsIds(termsView.getTermsIds());
            setResult(Activity.RESULT_OK);
            finish();
        }else {
            // Reached when confirm is pressed with a required term unchecked; the screen stays
            // open.
            Snackbar.make(rootLayout, R.string.accept_terms, Snackbar.LENGTH_SHORT).show();
        }
    }
}
