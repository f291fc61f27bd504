/*
 * Wraps an EditText, which must be the first child declared in XML, and in onFinishInflate adds
 * two icons at its end: a password visibility toggle pinned to this layout's end and a clear
 * button placed on the toggle's start side. Two XML booleans, read in the constructor, decide
 * which icons may appear. A text watcher then shows each enabled icon only while the field has
 * text, and sets the field's end padding to leave room for the visible icons. The toggle switches
 * the field between masked and plain text. Both icons report taps through an optional listener.
 */
package com.dravoro.widget;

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

import com.dravoro.base_platform.util.DisplayExtendsKt;

public class EditTextInputLayout extends ConstraintLayout {
    public EditTextInputLayout(Context context) {
        this(context, null);
    }

    /**
     * Callbacks fired after a tap has been handled; onTogglePasswordClicked receives the new
     * state, which is true when the text is now shown in plain form.
     */
    public interface InputOperationListener {
        void onTogglePasswordClicked(boolean isShowPassword);

        void onClearTextClicked();
    }

    private InputOperationListener mInputOperationListener;
    private EditText mInputEt;
    private ImageView mTogglePasswordIv;
    private ImageView mClearIv;
    /**
     * Flags read from the togglePassword and clearText attributes, both defaulting to false. They
     * control icon visibility and padding in the text watcher, but the click handlers do not check
     * them.
     */
    private boolean mtogglePasswordEnable;
    private boolean mclearTextEnable;
    /**
     * End padding reserved for each visible icon, 44dp converted to pixels. The text watcher sets
     * one width when one icon is enabled and two widths (88dp) when both are.
     */
    private int mEndIconWidth;

    /**
     * False means the text is masked. It is flipped only in the toggle click handler, after the
     * transformation and icon have been updated from the old value.
     */
    private boolean mIsShowPwd = false;

    public EditTextInputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.dravoro.widget.R.styleable.EditTextInputLayout);
        mtogglePasswordEnable = typedArray.getBoolean(R.styleable.EditTextInputLayout_togglePassword,false);
        mclearTextEnable = typedArray.getBoolean(R.styleable.EditTextInputLayout_clearText,false);
        typedArray.recycle();
        mEndIconWidth = DisplayExtendsKt.getDp(44);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The EditText must be child 0; any other view there aborts inflation with a
        // RuntimeException. The icons are added after it, so index 0 stays the field.
        if (EditText.class.isAssignableFrom(getChildAt(0).getClass())) {
            mInputEt = (EditText) getChildAt(0);
        } else {
            throw new RuntimeException("必须含有一个EditText类型子View");
        }
        mTogglePasswordIv = new ImageView(getContext());
        // The clear icon's constraint refers to this id, so it must be set before the clear icon's
        // params are built.
        mTogglePasswordIv.setId(R.id.editTextInputLayoutToggleIv);
        Constraints.LayoutParams layoutToggleParams = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Uses this layout's own id as the constraint target, which places the toggle at the end,
        // centered vertically.
        layoutToggleParams.endToEnd = getId();
        layoutToggleParams.topToTop = getId();
        layoutToggleParams.bottomToBottom = getId();
        layoutToggleParams.rightMargin = DisplayExtendsKt.getDp(8);
        mTogglePasswordIv.setLayoutParams(layoutToggleParams);
        addView(mTogglePasswordIv);
        mClearIv = new ImageView(getContext());
        Constraints.LayoutParams layoutClearParams = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Anchoring to the toggle's start keeps the clear icon next to it on the start side.
        layoutClearParams.endToStart = R.id.editTextInputLayoutToggleIv;
        layoutClearParams.topToTop = getId();
        layoutClearParams.bottomToBottom = getId();
        layoutClearParams.rightMargin = DisplayExtendsKt.getDp(8);
        mClearIv.setLayoutParams(layoutClearParams);
        mClearIv.setImageResource(R.drawable.icon_search_clear);
        addView(mClearIv);

        // Must run after mInputEt and both icons are assigned, because it attaches listeners to
        // all three.
        initView();
    }

    /**
     * 设置是否启用清理按钮
     *
     * @param enable
     */
    public void setClearEnable(boolean enable) {
        // Only stores the flag; the clear icon's visibility and the padding change on the next
        // text change.
        mclearTextEnable=enable;
    }

    /**
     * 设置清理按钮可见性
     *
     * @param visibility
     */

    public void setClearVisibility(int visibility) {
        // Overrides visibility directly; the next text change recomputes it from the flag and the
        // text.
        mClearIv.setVisibility(visibility);
    }

    private void initView() {

        mTogglePasswordIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the state before flipping: masked text becomes plain through
                // HideReturnsTransformationMethod, and plain text becomes masked again.
                if (!mIsShowPwd) {
                    mInputEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mInputEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mInputEt.requestFocus();
                // Focuses the field and puts the cursor after the last character.
                mInputEt.setSelection(mInputEt.getText().length());
                // The icon is chosen from the old state: leaving masked (false) shows
                // visibility_on, and leaving plain shows visibility_off.
                mTogglePasswordIv.setImageResource(mIsShowPwd ? R.drawable.icon_signup_visibility_off :
                        R.drawable.icon_signup_visibility_on);
                mIsShowPwd = !mIsShowPwd;
                if (mInputOperationListener != null) {
                    mInputOperationListener.onTogglePasswordClicked(mIsShowPwd);
                }
            }
        });

        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each icon is visible only while its flag is on and the field has text, so an
                // empty field hides both.
                if (!TextUtils.isEmpty(mInputEt.getText().toString())&&mclearTextEnable) {
                    mClearIv.setVisibility(VISIBLE);
                } else {
                    mClearIv.setVisibility(GONE);
                }

                if (!TextUtils.isEmpty(mInputEt.getText().toString())&&mtogglePasswordEnable) {
                    mTogglePasswordIv.setVisibility(VISIBLE);
                } else {
                    mTogglePasswordIv.setVisibility(GONE);
                }

                // End padding follows the enabled icons: both enabled gives 2 × mEndIconWidth,
                // exactly one gives mEndIconWidth, and none gives 0. Empty text always resets it
                // to 0. Left, top and bottom padding are kept.
                if (!TextUtils.isEmpty(mInputEt.getText().toString())) {
                    if (mclearTextEnable&&mtogglePasswordEnable){
                        mInputEt.setPadding(mInputEt.getPaddingLeft(),mInputEt.getPaddingTop(),
                                mEndIconWidth*2,mInputEt.getPaddingBottom());
                    }
                    else if (!mclearTextEnable&&!mtogglePasswordEnable){
                        mInputEt.setPadding(mInputEt.getPaddingLeft(),mInputEt.getPaddingTop(),
                                0,mInputEt.getPaddingBottom());
                    }
                    else {
                        mInputEt.setPadding(mInputEt.getPaddingLeft(),mInputEt.getPaddingTop(),
                                mEndIconWidth,mInputEt.getPaddingBottom());
                    }
                }else {
                    mInputEt.setPadding(mInputEt.getPaddingLeft(),mInputEt.getPaddingTop(),
                            0,mInputEt.getPaddingBottom());
                }
            }
        });

        // The clear icon starts hidden until a text change leaves text in the field.
        mClearIv.setVisibility(GONE);
        mClearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides both icons and resets the
                // end padding to 0.
                mInputEt.setText("");
                mInputEt.requestFocus();

                if (mInputOperationListener != null) {
                    mInputOperationListener.onClearTextClicked();
                }
            }
        });

        // Applies the XML flag to the field's starting masking and to the toggle icon.
        setTogglePasswordEnable(mtogglePasswordEnable);
    }

    public void setInputOperationListener(InputOperationListener input_listener) {
        this.mInputOperationListener = input_listener;
    }

    /**
     * Hides the toggle until text arrives and sets the starting mode: masked with visibility_off
     * when enabled, plain with visibility_on otherwise. mIsShowPwd is left false in both cases.
     */
    private void setTogglePasswordEnable(boolean enable) {
        mtogglePasswordEnable=enable;
        mTogglePasswordIv.setVisibility(GONE);
        if (mtogglePasswordEnable) {
            mInputEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mTogglePasswordIv.setImageResource(R.drawable.icon_signup_visibility_off);
        } else {
            mInputEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mTogglePasswordIv.setImageResource(R.drawable.icon_signup_visibility_on);
        }
    }

}
