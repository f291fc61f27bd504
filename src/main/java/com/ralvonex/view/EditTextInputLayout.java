/*
 * ConstraintLayout that wraps its first child, which must be an EditText. It adds a
 * password-visibility toggle icon at its end and a clear icon just left of that. The constructor
 * reads the two enabling flags, then onFinishInflate creates both icons and calls initListeners. A
 * TextWatcher shows each enabled icon only while text is present, and widens the EditText's end
 * padding so text does not run under the icons. Clicks on the icons change the field and notify an
 * optional InputOperationListener.
 */
package com.ralvonex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;

import com.dravoro.R;

import com.dravoro.base.business.util.CommonUtil;

/**
 * 通用型带Right操作按钮属性的自定义布局, 使用约束
 */
public class EditTextInputLayout extends ConstraintLayout {

    /**
     * Both flags are read in the constructor by raw styleable index (1 and 0), so they depend on
     * the attribute order in R.styleable.EditTextInputLayout.
     */
    private boolean togglePasswordEnabled;
    private boolean clearEnabled;

    private EditText inputEditText;
    private ImageView togglePasswordIv;
    private ImageView clearIv;

    private InputOperationListener operationListener;

    /**
     * 44dp in pixels. It is the width of each icon and the unit of the EditText's end padding.
     */
    private int iconSize;

    /**
     * Starts false, matching the masked state that setTogglePasswordEnable applies when the toggle
     * is enabled.
     */
    private boolean passwordVisible;

    public EditTextInputLayout(Context context) {
        this(context, null);
    }

    public EditTextInputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextInputLayout);
        togglePasswordEnabled = typedArray.getBoolean(1, false);
        clearEnabled = typedArray.getBoolean(0, false);
        typedArray.recycle();

        iconSize = CommonUtil.dip2px(getContext(), 44.0F);
    }

    /**
     * Runs only from initListeners, after the icons exist. The toggle starts hidden until text
     * appears. When disabled, HideReturnsTransformationMethod replaces any password masking, so
     * the text shows in plain form.
     */
    private void setTogglePasswordEnable(boolean enabled) {
        this.togglePasswordEnabled = enabled;
        togglePasswordIv.setVisibility(GONE);
        if (togglePasswordEnabled) {
            inputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            togglePasswordIv.setImageResource(R.drawable.icon_signup_visibility_off);
        } else {
            inputEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            togglePasswordIv.setImageResource(R.drawable.icon_signup_visibility_on);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //解析View
        if (!(EditText.class.isAssignableFrom(getChildAt(0).getClass()))) {
            throw new RuntimeException("必须含有一个EditText类型子View");
        }
        inputEditText = (EditText) getChildAt(0);
        togglePasswordIv = new ImageView(getContext());
        // The id lets the clear icon constrain its end to the toggle's start.
        togglePasswordIv.setId(R.id.editTextInputLayoutToggleIv);
        LayoutParams tipLayoutParams = new Constraints.LayoutParams(iconSize, LayoutParams.WRAP_CONTENT);
        tipLayoutParams.endToEnd = getId();
        tipLayoutParams.topToTop = getId();
        tipLayoutParams.bottomToBottom = getId();
        togglePasswordIv.setLayoutParams(tipLayoutParams);
        addView(togglePasswordIv);

        clearIv = new ImageView(getContext());
        LayoutParams clearLayoutParams = new Constraints.LayoutParams(iconSize, LayoutParams.WRAP_CONTENT);
        clearLayoutParams.endToStart = R.id.editTextInputLayoutToggleIv;
        clearLayoutParams.topToTop = getId();
        clearLayoutParams.bottomToBottom = getId();
        clearIv.setLayoutParams(clearLayoutParams);
        clearIv.setImageResource(R.drawable.icon_search_clear);
        addView(clearIv);

        // Must run after both icons are added, because the listeners and setTogglePasswordEnable
        // use them.
        initListeners();
    }

    /**
     * 初始化点击事件
     */
    private void initListeners() {
        togglePasswordIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state before the flip decides the new mask. The cursor is moved to the end
                // after the transformation changes, and the listener receives the new state.
                if (!passwordVisible) {
                    inputEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    inputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                inputEditText.requestFocus();
                inputEditText.setSelection(inputEditText.getText().length());
                togglePasswordIv.setImageResource(passwordVisible ? R.drawable.icon_signup_visibility_off : R.drawable.icon_signup_visibility_on);
                passwordVisible = !passwordVisible;
                if (operationListener != null) {
                    operationListener.onTogglePasswordClicked(passwordVisible);
                }
            }
        });

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text placed in the EditText before the watcher is added fires no event, so the
                // icons stay hidden until the text next changes.
                if (!TextUtils.isEmpty(inputEditText.getText().toString()) && clearEnabled) {
                    clearIv.setVisibility(VISIBLE);
                } else {
                    clearIv.setVisibility(GONE);
                }

                if (!TextUtils.isEmpty(inputEditText.getText().toString()) && togglePasswordEnabled) {
                    togglePasswordIv.setVisibility(VISIBLE);
                } else {
                    togglePasswordIv.setVisibility(GONE);
                }

                if (!TextUtils.isEmpty(inputEditText.getText().toString())) {
                    if (clearEnabled && togglePasswordEnabled) {
                        // Example at density 2: iconSize is 88px, so both icons give 176px end
                        // padding, one icon gives 88px, and none or empty text gives 0. Only the
                        // end padding changes; the other sides keep their current values.
                        inputEditText.setPadding(inputEditText.getPaddingLeft(), inputEditText.getPaddingTop(), 2 * iconSize, inputEditText.getPaddingBottom());
                    } else if (!clearEnabled && !togglePasswordEnabled) {
                        inputEditText.setPadding(inputEditText.getPaddingLeft(), inputEditText.getPaddingTop(), 0, inputEditText.getPaddingBottom());
                    } else {
                        inputEditText.setPadding(inputEditText.getPaddingLeft(), inputEditText.getPaddingTop(), iconSize, inputEditText.getPaddingBottom());
                    }
                } else {
                    inputEditText.setPadding(inputEditText.getPaddingLeft(), inputEditText.getPaddingTop(), 0, inputEditText.getPaddingBottom());
                }
            }
        });

        clearIv.setVisibility(GONE);
        clearIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires afterTextChanged, which hides both icons and resets the end
                // padding to 0.
                inputEditText.setText("");
                inputEditText.requestFocus();
                if (operationListener != null) {
                    operationListener.onClearTextClicked();
                }
            }
        });

        // Applies the starting mask and icon from the flag read in the constructor.
        setTogglePasswordEnable(togglePasswordEnabled);
    }

    /**
     * 设置输入操作事件监听
     * @param operationListener 操作监听
     */
    public void setInputOperationListener(InputOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public interface InputOperationListener {
        /**
         * 切换密码是否可见的点击回调
         * @param isVisible 是否可见
         */
        void onTogglePasswordClicked(boolean isVisible);

        /**
         * 清除输入框操作
         */
        void onClearTextClicked();
    }


}
