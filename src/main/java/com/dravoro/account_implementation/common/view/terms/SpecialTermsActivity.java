/*
 * Shows the pending terms held by TermsManager and returns RESULT_OK once every required term is
 * agreed, storing the agreed ids in TermsManager. The back arrow returns RESULT_CANCELED. The
 * confirm button's enabled state follows the checkboxes, and onSureClick checks the required terms
 * again before accepting.
 */
package com.dravoro.account_implementation.common.view.terms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.dravoro.account_implementation.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.widget.terms_view.SpecialTermsView;
import com.dravoro.base.business.widget.terms_view.TermsManager;
import com.dravoro.base_library.views.DravoroTitleView;

public class SpecialTermsActivity extends BaseActivity {

    public static final int REQUEST_CODE_SPECIAL_TERMS = 22;
    private ConstraintLayout termsRootLayout;
    private SpecialTermsView termsView;
    private FrameLayout sureLayout;
    private DravoroTitleView titleView;
    private TextView sureButton;

    /**
     * Returns false without opening anything when TermsManager holds no terms, so the caller can
     * go on directly. Otherwise the result arrives in the caller's onActivityResult with code 22.
     */
    public static boolean startForResult(Activity activity) {
        if (!TermsManager.getInstance().isTermsEmpty()) {
            activity.startActivityForResult(new Intent(activity, SpecialTermsActivity.class), REQUEST_CODE_SPECIAL_TERMS);
            return true;
        }
        return false;
    }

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
                // When every term is optional, confirm is always enabled. Otherwise it is enabled
                // while at least one term is checked, so onSureClick must still verify that the
                // required terms are agreed.
                if (SpecialTermsView.isAllUnRequiredTerms()){//当全部条款为非必选时，时点亮此按钮点击状态，否则为必选有一个可点当时，保持此有一个可点状态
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
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_confirm_terms);
        termsRootLayout = (ConstraintLayout) findViewById(R.id.terms_root_layout);
        termsView = (SpecialTermsView) findViewById(R.id.ctv_content);
        sureLayout = (FrameLayout) findViewById(R.id.sure_layout);
        titleView = (DravoroTitleView) findViewById(R.id.tv_title);
        sureButton = (TextView) findViewById(R.id.sure_button);
        // The initial state depends on whether the required terms already count as agreed when the
        // view is created.
        sureLayout.setEnabled(termsView.isAgreedAllRequiredTerms());
        sureButton.setClickable(termsView.isAgreedAllRequiredTerms());
    }


    /**
     * The button can be clickable with only some required terms checked. This method accepts only
     * when all required terms are agreed and shows a snackbar otherwise.
     */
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
