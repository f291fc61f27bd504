/*
 * Compound input view, inflated from a layout, that holds two panels: a plain text field and a
 * code-entry view. The mode comes from the verifyMode attribute or setVerifyMode, and only the
 * matching panel is visible. Both inputs report to one InputListener, and each reports only while
 * its own mode is active. A prompt text is shown under the active panel. After layout, it is
 * measured and split between the panel's prompt view and a shared overflow view when it is wider
 * than the prompt view.
 */
package com.dravoro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.dravoro.base_library.views.VerifyCodeView;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * 验证输入控件：普通编辑框或验证码输入
 */

public class VerifyInputView extends LinearLayout {

    /**
     * Allowed values for setVerifyMode. Any other value falls into the code-entry branch of
     * setViewAccordingMode.
     */
    @IntDef({VerifyMode.MODE_EDIT_TEXT, VerifyMode.MODE_VERIFY_CODE})
    public @interface VerifyMode {
        int MODE_EDIT_TEXT = 1;
        int MODE_VERIFY_CODE = 2;
    }

    public interface InputListener {
        void inputListener(boolean isInputFinished);
    }

    /**
     * Edit mode is used when no attribute or setter picks another mode.
     */
    private int mVerifyMode = VerifyMode.MODE_EDIT_TEXT;
    private int mCodeNumber = 3;//验证码位数
    private String mVerifyPromptText = "";
    private LinearLayout mEtInputLl;
    private MaterialEditText mMaterialEditText;
    private TextView mEtVerifyPromptTv;
    private LinearLayout mVerifyInputLl;
    private VerifyCodeView mVerifyCodeView;
    private TextView mVerifyCodeViewPromptTv;
    private TextView mVerifyPromptMoreTv;

    /**
     * Receives completion state from whichever input is active. While it is null, nothing is
     * reported.
     */
    private InputListener mInputListener;
    /**
     * Kept so that the previous watcher can be removed before a new one is added on each mode
     * change.
     */
    private TextWatcher mTextWatcher;

    /**
     * Passing null attributes leaves the mode at edit-text mode.
     */
    public VerifyInputView(Context context) {
        this(context, null);
    }

    public VerifyInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The attributes are read and recycled before inflation, so setViewAccordingMode already
        // sees the configured mode.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerifyInputView);
        mVerifyMode = ta.getInt(R.styleable.VerifyInputView_verifyMode, VerifyMode.MODE_EDIT_TEXT);
        ta.recycle();
        initView(context);
    }

    /**
     * 初始化View
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // With attachToRoot set to true, inflate returns this view, so the lookups below search
        // this view's own children.
        View mainView = LayoutInflater.from(context).inflate(R.layout.view_verify_input, this, true);
        mEtInputLl = (LinearLayout) mainView.findViewById(R.id.etInputLl);
        mMaterialEditText = (MaterialEditText) mainView.findViewById(R.id.materialEditText);
        mEtVerifyPromptTv = (TextView) mainView.findViewById(R.id.etVerifyPromptTv);
        mVerifyInputLl = (LinearLayout) mainView.findViewById(R.id.verifyInputLl);
        mVerifyCodeView = (VerifyCodeView) mainView.findViewById(R.id.verifyCodeView);
        mVerifyCodeViewPromptTv = (TextView) mainView.findViewById(R.id.verifyCodeViewPromptTv);
        mVerifyPromptMoreTv = (TextView) mainView.findViewById(R.id.verifyPromptMoreTv);
        //根据模式不同设置相应View
        setViewAccordingMode();
    }

    /**
     * 根据模式不同设置相应View
     */
    private void setViewAccordingMode() {
        // Only value 1 shows the text field; every other value shows the code panel.
        if (mVerifyMode == VerifyMode.MODE_EDIT_TEXT) {
            mEtInputLl.setVisibility(View.VISIBLE);
            mVerifyInputLl.setVisibility(View.GONE);
        } else {
            mEtInputLl.setVisibility(View.GONE);
            mVerifyInputLl.setVisibility(View.VISIBLE);
        }
        //编辑框
        if (mTextWatcher != null) {
            mMaterialEditText.removeTextChangedListener(mTextWatcher);
        }
        mMaterialEditText.addTextChangedListener(mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reports true when the trimmed text is non-empty. Input made only of spaces
                // reports false.
                if (mVerifyMode == VerifyMode.MODE_EDIT_TEXT && mInputListener != null) {
                    if (!TextUtils.isEmpty(mMaterialEditText.getText().toString().trim())) {
                        mInputListener.inputListener(true);
                    } else {
                        mInputListener.inputListener(false);
                    }
                }
            }
        });
        //验证码
        mVerifyCodeView.setInputCallbackListener(new VerifyCodeView.InputCallbackListener() {
            @Override
            public void inputFinish(boolean isInputFinished) {
                if (mVerifyMode == VerifyMode.MODE_VERIFY_CODE && mInputListener != null) {
                    mInputListener.inputListener(mVerifyCodeView.isInputFinished());
                }
            }
        });
    }

    /**
     * 获取当前输入的文本内容
     *
     * @return 当前输入的文本内容
     */
    public String getVerifyInputText() {
        // In edit mode, leading and trailing whitespace is dropped. The code panel's string is
        // returned as the view gives it.
        if (mVerifyMode == VerifyMode.MODE_EDIT_TEXT) {
            return mMaterialEditText.getText().toString().trim();
        } else {
            return mVerifyCodeView.getCodeContentString();
        }
    }

    /**
     * The listener can be set at any time, because both callbacks read the field when they fire.
     */
    public void setEditInputListener(InputListener inputListener) {
        mInputListener = inputListener;
    }

    /**
     * 设置提示文本的文字大小
     *
     * @param textSize 文字大小（px）
     */
    public void setEtVerifyPromptTextSize(int textSize) {
        // The size is in pixels, and it is applied to both panels' prompt views and the shared
        // overflow view.
        mEtVerifyPromptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mVerifyCodeViewPromptTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mVerifyPromptMoreTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * 设置验证码位数
     *
     * @param codeNumber 验证码位数
     */
    public void setVerifyCodeNumber(int codeNumber) {
        mCodeNumber = codeNumber;
        // The count is stored here and passed on to the code view, which handles the actual digit
        // count.
        mVerifyCodeView.setVerifyCodeNumber(codeNumber);
    }

    /**
     * 设置验证码View的输入类型
     *
     * @param inputType EditText的输入类型
     */
    public void setVerifyCodeViewInputType(int inputType) {
        mVerifyCodeView.setEditTextInputType(inputType);
    }

    /**
     * 设置验证的模式
     *
     * @param verifyMode 验证模式
     */
    public void setVerifyMode(@VerifyMode int verifyMode) {
        this.mVerifyMode = verifyMode;
        // Rebuilds visibility and the listeners. A prompt text that is already shown is not
        // recalculated for the new mode.
        setViewAccordingMode();
    }

    /**
     * 设置提示文本
     *
     * @param verifyPromptText 提示文本
     */
    public void setVerifyPromptText(String verifyPromptText) {
        // Null or empty text is ignored, and the previous prompt stays.
        if (TextUtils.isEmpty(verifyPromptText)) {
            return;
        }
        mVerifyPromptText = verifyPromptText;
        //根据模式不同设置相应View
        setViewAccordingMode();
        if (mVerifyMode == VerifyMode.MODE_EDIT_TEXT) {
            // Posting waits until after layout, so getMeasuredWidth returns the real width. The
            // runnable reads mVerifyPromptText when it runs, so it uses the latest value.
            this.post(new Runnable() {
                @Override
                public void run() {
                    calPromptTextWidth(mEtVerifyPromptTv.getMeasuredWidth(),
                            mVerifyPromptText.length(), mEtVerifyPromptTv.getPaint().measureText(mVerifyPromptText),
                            mEtVerifyPromptTv, mVerifyPromptText);
                }
            });
        } else {
            this.post(new Runnable() {
                @Override
                public void run() {
                    calPromptTextWidth(mVerifyCodeViewPromptTv.getMeasuredWidth(),
                            mVerifyPromptText.length(), mVerifyCodeViewPromptTv.getPaint().measureText(mVerifyPromptText),
                            mVerifyCodeViewPromptTv, mVerifyPromptText);
                }
            });
        }
    }

    /**
     * 计算文字所占宽度
     *
     * @param promptViewWidth 整个提示文本控件的宽度
     * @param textCharNumber  字符个数
     * @param textWidth       字符串的宽度
     * @param textView        要设置的textView
     * @param promptText      主要编辑文本
     */
    private void calPromptTextWidth(int promptViewWidth, int textCharNumber, float textWidth,
                                    TextView textView, String promptText) {
        // The split uses the share of the width that fits and assumes all characters are equally
        // wide, then removes two more characters. For example, a view 200px wide, text 300px wide
        // and 30 characters gives (200/300)*30 = 20, minus 2 = 18. The first 18 characters go in
        // textView and the remaining 12 in the overflow view. Math.max keeps the index at zero or
        // above.
        if (textWidth > promptViewWidth) {//如果字符宽度大于显示的宽度
            //显示更多文本view
            mVerifyPromptMoreTv.setVisibility(View.VISIBLE);
            //根据比例切段
            int mainTextLength = Math.max(0, (int) ((promptViewWidth / textWidth) * textCharNumber) - 2);
            textView.setText(promptText.substring(0, mainTextLength));
            mVerifyPromptMoreTv.setText(promptText.substring(mainTextLength, textCharNumber));
        } else {
            //不显示更多文本view
            mVerifyPromptMoreTv.setVisibility(View.GONE);
            // The overflow view is hidden whenever the whole text fits.
            textView.setText(promptText);
        }
    }
}
