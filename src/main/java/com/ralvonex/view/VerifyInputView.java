/*
 * Input widget with two modes that share one inflated layout: mode 1 shows a MaterialEditText with
 * a prompt line, and any other value shows a VerifyCodeView with its own prompt line. verifyMode
 * picks the visible layout in updateViews and decides which source getVerifyInputText reads. It
 * also gates which of the two registered callbacks forwards events to EditInputListener.
 * setVerifyPromptText waits for layout with post, then splits a prompt that is too wide between
 * the mode's prompt view and promptMoreText.
 */
package com.ralvonex.view;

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

import androidx.annotation.Nullable;

import com.dravoro.R;
import com.dravoro.base_library.views.VerifyCodeView;
import com.rengwuxian.materialedittext.MaterialEditText;

public class VerifyInputView extends LinearLayout {

    /**
     * Read from the first attribute of the VerifyInputView styleable, defaulting to 1. Only 1 is
     * ever tested, so every other value behaves as code mode.
     */
    private int verifyMode = 1; //验证模式 editText输入 = 1, 验证码输入模式 = 2

    private LinearLayout inputLayout, verifyCodeLayout; //editText输入情况线性布局， 验证码输入布局
    private MaterialEditText editText;
    private TextView promptText; //editText输入的提示语
    private TextView verifyCodePromptText, promptMoreText; //验证码模式下的提示语, 以及超出屏幕宽度后剩余未显示的文字

    private VerifyCodeView verifyCodeView; //自定义验证码显示类
    private int verifyCodeNumber = 3; //需要显示的位数

    private String verifyPromptText = ""; //提示语
    private EditInputListener inputListener;
    private TextWatcher textWatcher;

    public VerifyInputView(Context context) {
        this(context, null);
    }

    public VerifyInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerifyInputView);
        // The mode has to be read before initView, because initView ends with updateViews, which
        // uses it to choose the visible layout.
        verifyMode = typedArray.getInt(0, 1);
        typedArray.recycle();
        initView(context);
    }

    /**
     * 获取输入的内容值
     *
     * @return
     */
    public String getVerifyInputText() {
        // Edit-text input is trimmed; the code view's string is returned exactly as that view
        // provides it.
        if (verifyMode == 1) {
            return editText.getText().toString().trim();
        } else {
            return verifyCodeView.getCodeContentString();
        }
    }

    /**
     * 设置输入框的监听事件
     *
     * @param inputListener
     */
    public void setEditInputListener(EditInputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * 设置提示语的文字大小
     *
     * @param dimen
     */
    public void setEtVerifyPromptTextSize(int dimen) {
        promptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen);
        verifyCodePromptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen);
        promptMoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen);
    }

    /**
     * 设置验证码位数
     *
     * @param verifyCodeNumber
     */
    public void setVerifyCodeNumber(int verifyCodeNumber) {
        this.verifyCodeNumber = verifyCodeNumber;
        // The count is forwarded straight to VerifyCodeView; changing the field alone does not
        // change what is displayed.
        verifyCodeView.setVerifyCodeNumber(this.verifyCodeNumber);
    }

    /**
     * 设置显示到验证码界面的键盘类型
     *
     * @param inputType
     */
    public void setVerifyCodeViewInputType(int inputType) {
        verifyCodeView.setEditTextInputType(inputType);
    }

    /**
     * 设置显示模式
     *
     * @param verifyMode
     */
    public void setVerifyMode(int verifyMode) {
        this.verifyMode = verifyMode;
        // updateViews also registers the text watcher and code callback again. Both read
        // verifyMode when they fire, so switching modes also switches which input reports to the
        // listener.
        updateViews();
    }

    /**
     * 设置提示语
     *
     * @param verifyPromptText
     */
    public void setVerifyPromptText(String verifyPromptText) {
        // An empty or null prompt returns early and leaves the previous prompt and layout
        // untouched.
        if (TextUtils.isEmpty(verifyPromptText)) {
            return;
        }
        this.verifyPromptText = verifyPromptText;
        updateViews();

        if (verifyMode == 1) {
            // Posted so the width is read after layout has run; before layout the measured width
            // can still be zero.
            post(new Runnable() {
                @Override
                public void run() {
                    int promptMeasureWidth = promptText.getMeasuredWidth(); // 提示语显示的view宽度
                    int promptTextLength = VerifyInputView.this.verifyPromptText.length(); //提示语字符串长度
                    float everyCharWidth = promptText.getPaint().measureText(VerifyInputView.this.verifyPromptText); //提示语文字的总宽度

                    //如果文字总长度大于 textview的宽度则分开显示，否则正常显示
                    if (everyCharWidth > promptMeasureWidth) {
                        promptMoreText.setVisibility(View.VISIBLE);
                        // The cut point assumes characters of equal width: the fraction of text
                        // that fits, times the character count, minus 2 as margin, never below 0.
                        // Dividing the int width by the float text width keeps the ratio
                        // fractional. For a 300 px view, 400 px of text and 20 characters this
                        // gives 15 - 2 = 13, so characters 0 to 12 stay here and 13 to 19 go to
                        // promptMoreText.
                        int promptTextIndex = Math.max(0, (int)(promptMeasureWidth / everyCharWidth * promptTextLength) - 2); //需要显示在第一行的文字长度，再减去2个字符
                        promptText.setText(VerifyInputView.this.verifyPromptText.substring(0, promptTextIndex));
                        promptMoreText.setText(VerifyInputView.this.verifyPromptText.substring(promptTextIndex, promptTextLength));
                    } else {
                        promptMoreText.setVisibility(View.GONE);
                        promptText.setText(VerifyInputView.this.verifyPromptText);
                    }
                }
            });
        } else {
            // Same split as the edit-text branch, applied to the code-mode prompt view;
            // promptMoreText is shared by both modes.
            post(new Runnable() {
                @Override
                public void run() {
                    int promptMeasureWidth = verifyCodePromptText.getMeasuredWidth(); // 提示语显示的view宽度
                    int promptTextLength = VerifyInputView.this.verifyPromptText.length(); //提示语字符串长度
                    float everyCharWidth = verifyCodePromptText.getPaint().measureText(VerifyInputView.this.verifyPromptText); //提示语文字的总宽度

                    //如果文字总长度大于 textview的宽度则分开显示，否则正常显示
                    if (everyCharWidth > promptMeasureWidth) {
                        promptMoreText.setVisibility(View.VISIBLE);
                        int promptTextIndex = Math.max(0, (int)(promptMeasureWidth / everyCharWidth * promptTextLength) - 2); //需要显示在第一行的文字长度，再减去2个字符
                        verifyCodePromptText.setText(VerifyInputView.this.verifyPromptText.substring(0, promptTextIndex));
                        promptMoreText.setText(VerifyInputView.this.verifyPromptText.substring(promptTextIndex, promptTextLength));
                    } else {
                        promptMoreText.setVisibility(View.GONE);
                        verifyCodePromptText.setText(VerifyInputView.this.verifyPromptText);
                    }
                }
            });
        }
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        // Inflated with attachToRoot true, so every child is looked up under this view. All fields
        // must be bound before updateViews touches them.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_verify_input, this, true);
        inputLayout = contentView.findViewById(R.id.etInputLl);
        editText = contentView.findViewById(R.id.materialEditText);
        promptText = contentView.findViewById(R.id.etVerifyPromptTv);
        verifyCodeLayout = contentView.findViewById(R.id.verifyInputLl);
        verifyCodeView = contentView.findViewById(R.id.verifyCodeView);
        verifyCodePromptText = contentView.findViewById(R.id.verifyCodeViewPromptTv);
        promptMoreText = contentView.findViewById(R.id.verifyPromptMoreTv);

        updateViews();
    }

    /**
     * Called from initView, setVerifyMode and setVerifyPromptText. Each call sets which of the two
     * layouts is visible and registers both input callbacks again.
     */
    private void updateViews() {
        if (verifyMode == 1) {
            inputLayout.setVisibility(VISIBLE);
            verifyCodeLayout.setVisibility(GONE);
        } else {
            inputLayout.setVisibility(GONE);
            verifyCodeLayout.setVisibility(VISIBLE);
        }

        // The watcher of an earlier call is removed, so each edit fires inputListener once.
        if (textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
        }
        editText.addTextChangedListener(textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // On every edit in mode 1, reports true while the trimmed text is non-empty and
                // false otherwise.
                if (verifyMode == 1 && inputListener != null) {
                    if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                        inputListener.inputListener(true);
                    } else {
                        inputListener.inputListener(false);
                    }
                }
            }
        });

        verifyCodeView.setInputCallbackListener(new VerifyCodeView.InputCallbackListener() {
            @Override
            public void inputFinish(boolean finish) {
                // Only in mode 2, the listener receives verifyCodeView.isInputFinished() read at
                // that moment rather than the callback's own argument.
                if (verifyMode == 2 && inputListener != null) {
                    inputListener.inputListener(verifyCodeView.isInputFinished());
                }
            }
        });
    }


    /**
     * One callback serves both modes. In mode 1 the flag means the field is non-empty; in mode 2
     * it means the code view reports its input finished.
     */
    public interface EditInputListener {
        void inputListener(boolean isInputFinish);
    }

}
