/*
 * Builds a row of single-digit code boxes, each an inflated child holding a FakeEditText and an
 * underline ImageView, styled from XML attributes. Typing moves the enabled, focused box forward:
 * a digit in one box enables and focuses the next, and the current box is disabled 120 ms later. A
 * paste of exactly the box count in digits is split across all boxes. FakeEditText turns
 * soft-keyboard backspaces into KEYCODE_DEL events, so CvvKeyListener can call delete, which
 * clears a box or steps back to the previous one. mCodeEtArray and mBottomIvArray are parallel by
 * box index, and every listener captures an index into them.
 */
package com.dravoro.base_library.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.dravoro.base_library.R;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_platform.util.DisplayExtendsKt;

import java.util.regex.Pattern;

public class VerifyCodeView extends LinearLayout {

    /**
     * Box count; it sizes both arrays and the number of inflated children, and the constructor
     * replaces this default from attributes.
     */
    private int mVerifyCodeNumber = 6;
    /**
     * Left margin in pixels between neighbouring boxes; it is also the fallback when the
     * space-between gap computes to zero or less.
     */
    private int mCodeTextSpace = 6;
    /**
     * When true, setItemSpace spreads the boxes across the measured width instead of using
     * mCodeTextSpace.
     */
    private boolean mIsSpaceBetween = false;
    private int mCodeTextColor = Color.parseColor("#de000000");
    private int mCodeTextSize = 0;
    private int mCodeTextWidth = 0;
    private int mCodeTextHeight = 0;
    private int mCodeBottomLineHeight = 0;
    private int mCodeBottomLineColor = Color.parseColor("#3d000000");
    private int mCodeBottomLineColorSelected = Color.parseColor("#8a000000");
    /**
     * Drawable resource id applied to each box; 0 keeps the null background that initView sets
     * first.
     */
    private int mCodeTextBackgroundRes = 0;
    private boolean mCodeTextIsBold = false;

    /**
     * Entry i is the text box of child i and mBottomIvArray[i] is its underline;
     * setVerifyCodeNumber rebuilds both.
     */
    private FakeEditText[] mCodeEtArray;
    private ImageView[] mBottomIvArray;
    private @Nullable InputCallbackListener mInputCallbackListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before the arrays are sized, because initView needs the count
        // and all styling values.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeView);
        mVerifyCodeNumber = a.getInt(R.styleable.VerifyCodeView_codeNumber, 6);
        mCodeTextSpace = a.getDimensionPixelSize(R.styleable.VerifyCodeView_codeTextSpace, 38);
        mIsSpaceBetween = a.getBoolean(R.styleable.VerifyCodeView_isSpaceBetween, false);
        mCodeTextColor = a.getColor(R.styleable.VerifyCodeView_codeTextColor, Color.parseColor("#de000000"));
        mCodeTextSize = a.getDimensionPixelSize(R.styleable.VerifyCodeView_codeTextSize, 40);
        // getDimensionPixelOffset truncates to whole pixels, whereas the neighbouring
        // getDimensionPixelSize calls round.
        mCodeTextWidth = a.getDimensionPixelOffset(R.styleable.VerifyCodeView_codeTextWidth, DisplayExtendsKt.getDp(36));
        mCodeTextHeight = a.getDimensionPixelSize(R.styleable.VerifyCodeView_codeTextHeight, DisplayExtendsKt.getDp(44));
        mCodeBottomLineHeight  = a.getDimensionPixelSize(R.styleable.VerifyCodeView_codeBottomLineHeight, DisplayExtendsKt.getDp(1));
        mCodeBottomLineColor = a.getColor(R.styleable.VerifyCodeView_codeBottomLineColor, Color.parseColor("#3d000000"));
        mCodeBottomLineColorSelected = a.getColor(R.styleable.VerifyCodeView_codeBottomLineColorSelected, Color.parseColor("#8a000000"));
        mCodeTextBackgroundRes = a.getResourceId(R.styleable.VerifyCodeView_codeTextBackgroundRes, 0);
        mCodeTextIsBold = a.getBoolean(R.styleable.VerifyCodeView_codeTextIsBold, false);
        a.recycle();

        // Both arrays must exist before initView, which fills them slot by slot.
        mCodeEtArray = new FakeEditText[mVerifyCodeNumber];
        mBottomIvArray = new ImageView[mVerifyCodeNumber];

        initView(getContext());

        // Excludes this view and all its boxes from autofill on API 26 and later, where the call
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < mVerifyCodeNumber; i++) {
            // Inflated without attaching, so the layout params set below replace the inflated ones
            // before addView.
            View child = LayoutInflater.from(context).inflate(R.layout.item_verify_code, this, false);
            FakeEditText et = child.findViewById(R.id.codeEt);
            ImageView iv = child.findViewById(R.id.bottomIv);
            et.setTextColor(mCodeTextColor);
            // Pixel units match mCodeTextSize, which was read with getDimensionPixelSize.
            et.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCodeTextSize);
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Cleared first so that only a configured mCodeTextBackgroundRes replaces the default
            // EditText background.
            et.setBackground(null);
            et.setIncludeFontPadding(false);
            et.setPadding(0, ScreenUtil.dip2px(context,3), 0,0);
            if (mCodeTextBackgroundRes != 0) {
                et.setBackgroundResource(mCodeTextBackgroundRes);
            }
            if (mCodeTextIsBold) {
                TextPaint tp = et.getPaint();
                tp.setFakeBoldText(mCodeTextIsBold);
            }
            // Mutates the inflated params in place, so the underline takes mCodeBottomLineHeight
            // when the child is laid out.
            iv.getLayoutParams().height = mCodeBottomLineHeight;
            LayoutParams params = new LayoutParams(mCodeTextWidth,mCodeTextHeight);
            if (i != 0) {
                params.leftMargin = mCodeTextSpace;
            } else {
                params.leftMargin = 0;
            }
            child.setLayoutParams(params);
            addView(child);
            mCodeEtArray[i] = et;
            mBottomIvArray[i] = iv;
        }
        initViewStatus();
    }

    /**
     * Box i gets a watcher that advances to i+1, while the last box gets one pointing at itself,
     * so afterTextChanged never indexes past the array. Only the first box starts enabled, focused
     * and highlighted.
     */
    private void initViewStatus() {
        for (int i = 0; i < mCodeEtArray.length; i++) {
            if (i < mCodeEtArray.length - 1) {
                mCodeEtArray[i].addTextChangedListener(new VerifyCodeTextWatcher(i, i + 1));
            } else {
                mCodeEtArray[i].addTextChangedListener(new VerifyCodeTextWatcher(i, i));
            }

            if (i == 0) {
                enableEditText(mCodeEtArray[i]); //只要第一个初始是 enabled
                mCodeEtArray[i].requestFocus();
                // Only the first box is given a length limit of the box count, so with 6 boxes a
                // pasted 123456 fits there and reaches onTextChanged to be split.
                mCodeEtArray[i].setFilters(new InputFilter[]{new InputFilter.LengthFilter(mVerifyCodeNumber)});
                mBottomIvArray[i].setBackgroundColor(mCodeBottomLineColorSelected);
            } else {
                mCodeEtArray[i].setEnabled(false);
                mBottomIvArray[i].setBackgroundColor(mCodeBottomLineColor);
                mCodeEtArray[i].setLongClickable(false);
            }
            mCodeEtArray[i].setOnKeyListener(new CvvKeyListener(i));
            mCodeEtArray[i].setOnFocusChangeListener(new FocusChangeListener(i));
        }
    }

    /**
     * Shows the cursor and the selected underline colour on the focused box, and restores both
     * when focus leaves it.
     */
    public class FocusChangeListener implements OnFocusChangeListener {

        private int mIndex ;

        public FocusChangeListener(int index) {
            mIndex = index;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                ((EditText)v).setCursorVisible(true);
                mBottomIvArray[mIndex].setBackgroundColor(mCodeBottomLineColorSelected);
            } else {
                ((EditText)v).setCursorVisible(false);
                mBottomIvArray[mIndex].setBackgroundColor(mCodeBottomLineColor);
            }
        }
    }

    /**
     * On the key-down of KEYCODE_DEL it runs delete for its own box, then returns false so the
     * event is not consumed and default handling still runs.
     */
    public class CvvKeyListener implements OnKeyListener {

        private int mCvvIndex;

        public CvvKeyListener(int index) {
            mCvvIndex = index;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                delete(mCvvIndex);
            }
            return false;
        }
    }

    /**
     * Matches digit-only strings; the empty string also matches, because the pattern allows zero
     * digits.
     */
    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Enabling and focusability are set before requesting focus, since a disabled view cannot take
     * focus.
     */
    private void enableEditText(EditText et) {
        et.setEnabled(true);
        et.setFocusable(true);
        et.requestFocus();
    }

    /**
     * Pairs a box index with the index to advance to after one character; for the last box the two
     * are equal.
     */
    public class VerifyCodeTextWatcher implements TextWatcher {
        private final int mCurIndex;
        private final int mNextIndex;

        public VerifyCodeTextWatcher(int curIndex, int nextIndex) {
            mCurIndex = curIndex;
            mNextIndex = nextIndex;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //当监测到为一次输入多个数字时，分发到各个输入框
            if (s.length() > 1 && !TextUtils.isEmpty(s)) {
                // Splitting requires exactly mVerifyCodeNumber characters, all digits. With 6
                // boxes, 123456 puts 1 in box 0 through 6 in box 5, while 12345 or 12a456 stays
                // where it was typed.
                if (s.length() == mVerifyCodeNumber && isNumeric(s.toString())) {
                    for (int i = 0; i < mCodeEtArray.length; i++) {
                        String perCode = "" + s.charAt(i);
                        enableEditText(mCodeEtArray[i]);
                        // Each setText fires that box's own watcher, so afterTextChanged runs for
                        // every box during the split, including box 0, whose text is replaced
                        // inside its own onTextChanged.
                        mCodeEtArray[i].setText(perCode);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Invisible boxes skip both the advance and the callback.
            if (mCodeEtArray[mCurIndex].getVisibility() == View.VISIBLE) {
                //按一个数字后，后一个输入框设置enable，并获取焦点
                if (s.length() == 1) {
                    // For the last box mNextIndex equals mCurIndex, so this re-enables and
                    // refocuses that same box.
                    if (mCodeEtArray[mNextIndex] != null && mCodeEtArray[mNextIndex].getVisibility() == View.VISIBLE) {
                        enableEditText(mCodeEtArray[mNextIndex]);
                        mCodeEtArray[mNextIndex].requestFocus();
                        // Puts the cursor after any text already in the next box.
                        mCodeEtArray[mNextIndex].setSelection(mCodeEtArray[mNextIndex].getText().length());
                    }
                    //当前输入框延时120毫秒设置disable
                    if (mCurIndex != mCodeEtArray.length - 1) {
                        // The last box is excluded, so it stays enabled after the final digit.
                        mCodeEtArray[mCurIndex].postDelayed(() ->
                            mCodeEtArray[mCurIndex].setEnabled(false), 120);
                    }
                }

                if (mInputCallbackListener != null && s == mCodeEtArray[mCurIndex].getText()) {
                    // Reports true only once every box holds text and this box has exactly one
                    // character, as after the last digit or a split paste. A callback for text
                    // the box no longer holds, as after a split paste, reports nothing.
                    mInputCallbackListener.inputFinish(getCodeContentString().length() == mCodeEtArray.length && s.length() == 1);
                }
            }
        }
    }

    //自定义EditText，通过InputConnection把删除操作转成KEYCODE_DEL按键事件
    public static class FakeEditText extends AppCompatEditText {

        /**
         * Time in milliseconds of the previous ACTION_DOWN, whether or not that down was
         * swallowed.
         */
        private long lastTime = 0;
        public FakeEditText(Context context) {
            this(context, null);
        }

        public FakeEditText(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
            // Wraps the framework connection so that one-character backspaces arrive as key events
            // that CvvKeyListener receives.
            InputConnection connection = super.onCreateInputConnection(outAttrs);
            return new ZanyInputConnection(connection, true);
        }

        /**
         * An ACTION_DOWN less than 500 ms after the previous one is consumed without default
         * handling. With downs at 1000 and 1300 ms the second is dropped; because lastTime still
         * updates, steady taps 300 ms apart keep being dropped. ACTION_UP calls performClick
         * before default handling.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastTime < 500) {
                        lastTime = currentTime;
                        return true;
                    }
                    lastTime = currentTime;
                    break;
                case MotionEvent.ACTION_UP:
                    performClick();
                    break;
                default:
                    break;
            }
            return super.onTouchEvent(event);
        }

        /**
         * After any selection change the cursor is collapsed to the end of the text, so no range
         * can be selected or edited mid-text.
         */
        @Override
        public void onSelectionChanged(int selStart, int selEnd) {
            super.onSelectionChanged(selStart, selEnd);
            if (getText() != null) {
                setSelection(getText().length());
            }
        }


        public class ZanyInputConnection extends InputConnectionWrapper {

            public ZanyInputConnection(InputConnection target, boolean mutable) {
                super(target, mutable);
            }
            // 调用KEYCODE_DEL删除按钮
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only a single-character delete before the cursor is converted, sent as a down
                // then up KEYCODE_DEL pair; true requires both sends to succeed. Other deletions
                // pass through unchanged.
                if (beforeLength == 1 && afterLength == 0) {
                    return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_DEL));
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        }
    }

    /**
     * A box holding one character is simply cleared. Otherwise the previous box is enabled and
     * focused, this box is disabled, and the method recurses on the previous box; box 0 is always
     * cleared. With boxes 1, 2, empty, a backspace on box 2 enables box 1 and clears its 2.
     */
    private void delete(int index) {
        if (index == 0) {
            mCodeEtArray[0].setText(null);
        } else {
            FakeEditText et = mCodeEtArray[index];
            if (et.getText().length() == 1) {
                et.setText(null);
            } else {
                enableEditText(mCodeEtArray[index - 1]);
                mCodeEtArray[index - 1].requestFocus();
                et.setEnabled(false);
                delete(index - 1);
            }
        }
    }

    public void clearAllInput() {
        for (int i = 0; i < mCodeEtArray.length; i++) {
            // Leaves only the first box enabled; each setText fires that box's watcher with empty
            // text, which advances nothing.
            mCodeEtArray[i].setEnabled(i == 0);
            mCodeEtArray[i].setText("");
        }
    }

    /**
     * Concatenates box texts in order; empty boxes add nothing, so the length is the count of
     * characters entered, not their positions.
     */
    public String getCodeContentString() {
        StringBuilder content = new StringBuilder();
        for (FakeEditText et : mCodeEtArray) {
            content.append(et.getText().toString());
        }
        return content.toString();
    }

    /**
     * Returns the first enabled box by index, or null when every box is disabled.
     */
    @Nullable
    public EditText getEnabledEditText() {
        for (FakeEditText et : mCodeEtArray) {
            if (et.isEnabled()) {
                return et;
            }
        }
        return null;
    }

    public boolean isInputFinished() {
        // Assumes every box holds at most one character. The first box's limit of the box count
        // could let a partial paste reach the total length.
        return getCodeContentString().length() == mVerifyCodeNumber;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // setItemSpace reads getMeasuredWidth, so it can only run after super.onMeasure.
        setItemSpace();
    }

    /**
     * Width left over after the boxes is shared among the gaps: 300 px with 6 boxes of 36 px gives
     * (300 - 216) / 5 = 16 px. A single box is skipped, which also avoids dividing by zero.
     */
    private void setItemSpace() {
        if (mIsSpaceBetween && 1 != mVerifyCodeNumber) {
            int space = getMeasuredWidth();
            int textWidth = mCodeTextWidth;
            int newSpace = (space - mVerifyCodeNumber * textWidth) / (mVerifyCodeNumber - 1);
            if (newSpace <= 0) {
                newSpace = mCodeTextSpace;
            }

            for (int i = 0; i < mVerifyCodeNumber; i++) {
                if (i != 0) {
                    LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
                    lp.leftMargin = newSpace;
                } else {
                    LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
                    lp.leftMargin = 0;
                }
            }
        }
    }

    public void setInputCallbackListener(@Nullable InputCallbackListener inputCallbackListener) {
        mInputCallbackListener = inputCallbackListener;
    }

    /**
     * Reaches only the current boxes; boxes rebuilt by setVerifyCodeNumber start again as
     * TYPE_CLASS_NUMBER.
     */
    public void setEditTextInputType(int inputType) {
        if (mCodeEtArray != null) {
            for (FakeEditText et : mCodeEtArray) {
                et.setInputType(inputType);
            }
        }
    }

    /**
     * Rebuilds every box and listener for the new count, discarding entered text but keeping the
     * registered callback listener. A negative count yields empty arrays and no children.
     */
    public void setVerifyCodeNumber(int verifyCodeNumber) {
        mVerifyCodeNumber = verifyCodeNumber;
        // 按新的位数重建输入框数组
        mCodeEtArray = new FakeEditText[Math.max(verifyCodeNumber, 0)];
        mBottomIvArray = new ImageView[Math.max(verifyCodeNumber, 0)];
        removeAllViews();
        initView(getContext());
    }

    /**
     * Called after each text change of a visible box while registered; the flag is computed in
     * afterTextChanged.
     */
    public interface InputCallbackListener {
        void inputFinish(boolean isAutoFill);
    }
}
