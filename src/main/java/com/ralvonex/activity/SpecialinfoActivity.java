/*
 * Edits a list of extra-info entries: initData takes the entries, a list position and a cart id
 * from the Intent and binds them into OtherInfoListView, which handles input and validation.
 * Saving from the right title button checks the input and, if it passes, returns the entries with
 * RESULT_OK along with the unchanged position and cart id so the caller can match them. Backing
 * out after any input asks for confirmation and then finishes without a result. The frozen flag
 * goes to the list view and disables the save button.
 */
package com.ralvonex.activity;

import android.content.Intent;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;
import com.ralvonex.base.BaseAnimBottomToUpActivity;
import com.ralvonex.bean.OtherInfoShowEntity;
import com.ralvonex.modules.pay.view.OtherInfoListView;

import java.io.Serializable;
import java.util.List;

public class SpecialinfoActivity extends BaseAnimBottomToUpActivity {

    public static final String INTENT_DATA_IS_FROZEN = "intent_data_is_frozen";
    public static final String INTENT_DATA_OTHERINFO = "intent_data_otherinfo";
    public static final String INTENT_DATA_OTHERINFO_POSITION = "intent_data_otherinfo_position";
    public static final String INTENT_DATA_SHOPPING_CARD_ID = "intent_data_shopping_card_id";

    public static final int OTHERINFO_TYPEFLAG_TXT = 0;
    public static final int OTHERINFO_TYPEFLAG_DATE = 1;
    public static final int OTHERINFO_TYPEFLAG_LIST = 2;
    public static final int OTHERINFO_TYPEFLAG_TIME = 3;// 时间类型
    public static final int OTHERINFO_TYPEFLAG_CHECK = 5;

    private DravoroTitleView mTitleView; // 标题栏
    private EditText mEtvFocouse; // 用于收回焦点
    private OtherInfoListView mOtherInfoListView; // 其他信息选项

    private String mShoppingCardId; // 购物车id
    private List<OtherInfoShowEntity> mOtherInfo; // 其他信息
    private int mPosition; // 传入的位置，用来回传选中的值
    private boolean mIsFrozen;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_specialinfo);
        mTitleView = (DravoroTitleView) findViewById(R.id.specinfo_ktv_title);
        mEtvFocouse = (EditText) findViewById(R.id.specinfo_etv_focus);
        mOtherInfoListView = (OtherInfoListView) findViewById(R.id.specinfo_otherinfos);
        // The hidden EditText takes focus at start, so no list input field is focused when the
        // screen opens.
        mEtvFocouse.setFocusable(true);
        mEtvFocouse.setFocusableInTouchMode(true);
        mEtvFocouse.requestFocus();
    }

    @Override
    protected void initData() {
        mShoppingCardId = getIntent().getStringExtra(INTENT_DATA_SHOPPING_CARD_ID);
        // Unchecked cast of the Serializable extra; it is null if the caller sent no list.
        mOtherInfo = (List<OtherInfoShowEntity>) getIntent().getSerializableExtra(INTENT_DATA_OTHERINFO);
        // Defaults to -1 when no position was passed; saveAndExit returns it unchanged.
        mPosition = getIntent().getIntExtra(INTENT_DATA_OTHERINFO_POSITION, -1);
        mIsFrozen = getIntent().getBooleanExtra(INTENT_DATA_IS_FROZEN, false);

        mOtherInfoListView.bindDataOnView(mOtherInfo, mIsFrozen, this);

        if (mIsFrozen) {
            mTitleView.setRightTvEnable(false);
        }
    }

    @Override
    protected void bindEvent() {
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenUtil.hideSoftInput(SpecialinfoActivity.this);
                // Focus moves off the field being edited before checkInput runs.
                mEtvFocouse.setFocusable(true);
                mEtvFocouse.setFocusableInTouchMode(true);
                mEtvFocouse.requestFocus();
                // When checkInput fails nothing else happens and the screen stays open.
                if (mOtherInfoListView.checkInput()) {
                    saveAndExit();
                }
            }
        });
    }

    /**
     * 退出提示对话框
     */
    private void showExitDialog() {
        new DravoroMaterialDialog.Builder(this).title(R.string.other_info_exit_title).content(R.string.other_info_exit_message)
                .negativeButton(getString(R.string.other_info_exit_cancle), null)
                .positiveButton(getString(R.string.other_info_exit_sure), new DravoroMaterialDialog.OperationButtonListener() {
            @Override
            public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                // Confirming drops the input: finish runs without setResult, so the caller gets
                // RESULT_CANCELED.
                finish();
            }
        }).titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface()).build().show();
    }

    @Override
    public void onBackPressed() {
        // A form with no input closes at once through the normal back handling.
        if (mOtherInfoListView.haveInputAnything()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 保存填写的信息并退出
     */
    private void saveAndExit() {
        ScreenUtil.hideSoftInput(SpecialinfoActivity.this);
        // The field is replaced with the list the view returns, which is cast to Serializable for
        // the Intent.
        mOtherInfo = mOtherInfoListView.getInputData();
        Intent intentdata = new Intent();
        intentdata.putExtra(INTENT_DATA_OTHERINFO, (Serializable) mOtherInfo);
        intentdata.putExtra(INTENT_DATA_OTHERINFO_POSITION, mPosition);
        intentdata.putExtra(INTENT_DATA_SHOPPING_CARD_ID, mShoppingCardId);
        SpecialinfoActivity.this.setResult(RESULT_OK, intentdata);
        finish();
    }
}
