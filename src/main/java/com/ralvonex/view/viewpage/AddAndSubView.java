/*
 * Builds a horizontal quantity stepper in code: a number text, a minus button and a plus button,
 * each in its own weighted container inside one inner row. The constructor runs setupViews, which
 * sizes, creates, lays out, attaches and wires the views in a fixed order. Both buttons share one
 * listener class that tells them apart by tag and computes the next count from maxNum and
 * ignoreLimit. BeforeNumChangeListener can veto that count; otherwise the text and num are updated
 * and OnNumChangeListener is notified. setNum changes the count from outside without the veto or
 * limits, and the size setters store values that applySizes reapplies.
 */
package com.ralvonex.view.viewpage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.order.PriceListBean;

public class AddAndSubView extends LinearLayout {

    /**
     * Starting point for button steps; getNum instead parses the displayed text.
     */
    public int num;
    /**
     * Stored by setNum and handed back unchanged to both listeners.
     */
    public PriceListBean.Price price;

    public interface OnNumChangeListener {
        void onNumChange(View view, int num, PriceListBean.Price price);
    }

    public OnNumChangeListener numChangeListener;

    /**
     * Returning false from beforeNumChange cancels a button change, leaving text and num as they
     * were.
     */
    public interface BeforeNumChangeListener {
        boolean beforeNumChange(View view, int num, PriceListBean.Price price);
    }

    public BeforeNumChangeListener beforeNumChangeListener;

    public TextView numberText;
    public Button subButton, addButton;

    /**
     * Together with ignoreLimit, decides how the buttons step, as traced in OnButtonClickListener.
     */
    public int maxNum;

    public boolean ignoreLimit;

    /**
     * -1 marks a size as unset; applySizes skips unset values or gives them a default.
     */
    public int editLayoutWidth, editLayoutHeight, editMinimumHeight, editHeight, editMinWidth, editMinHeight; //设置数量布局宽高、编辑框的高度等
    public Typeface typeface;
    public LinearLayout container, addContainer, subContainer, inputContainer;

    public AddAndSubView(Context context) {
        this(context, null, 0);
    }

    public Context context;

    public AddAndSubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddAndSubView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Assigned before setupViews because createViews and layoutViews build views and convert
        // dips from this field.
        this.context = context;
        // Set before setupViews so createViews shows 0.
        num = 0;
        setupViews();
    }

    /**
     * Order matters: resetSizes runs first because layoutViews calls applySizes, which reads the
     * size fields, and layoutViews must follow createViews so the views exist. setDrawable clears
     * the button texts, so the plus and minus signs are set again afterwards.
     */
    public final void setupViews() {
        typeface = FontFacade.get45STypeface();
        resetSizes();
        createViews();
        layoutViews();
        addViews();
        bindListeners();
        // setDrawable gives its first drawable to subButton and its second to addButton, so minus
        // gets the sub style and plus the add style.
        setDrawable(getResources().getDrawable(R.drawable.buttonlinesubstyle), getResources().getDrawable(R.drawable.buttonlineaddstyle));
        addButton.setText("+");
        subButton.setText("-");
    }

    /**
     * Sets the limit rules read by later button clicks; it does not change the current count or
     * text.
     */
    public void init(boolean ignoreLimit, int maxNum) {
        this.ignoreLimit = ignoreLimit;
        this.maxNum = maxNum;
    }

    public final void resetSizes() {
        editLayoutWidth = -1;
        editLayoutHeight = -1; //设置数量布局宽高、编辑框的高度等
        editMinWidth = -1;
        editMinimumHeight = -1;
        editMinHeight = -1;
        editHeight = -1;
    }

    public final void createViews() {
        container = new LinearLayout(context);
        inputContainer = new LinearLayout(context);
        subContainer = new LinearLayout(context);
        addContainer = new LinearLayout(context);
        addButton = new Button(context);
        subButton = new Button(context);
        numberText = new TextView(context);
        addButton.setText("+");
        subButton.setText("-");
        // The tags, not the texts, identify the buttons in OnButtonClickListener, so clearing the
        // texts later does not affect clicks.
        addButton.setTag("+");
        subButton.setTag("-");
        numberText.setInputType(InputType.TYPE_CLASS_NUMBER);
        numberText.setText(String.valueOf(num));
        numberText.setTextColor(getResources().getColor(R.color.discovertitle));
        numberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        subButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        addButton.setGravity(Gravity.CENTER);
        subButton.setGravity(Gravity.CENTER);
        numberText.setTypeface(typeface);
        addButton.setTypeface(typeface);
        subButton.setTypeface(typeface);
    }

    /**
     * Index order places the number first, then minus, then plus, left to right in the horizontal
     * row.
     */
    public final void addViews() {
        container.addView(inputContainer, 0);
        container.addView(subContainer, 1);
        container.addView(addContainer, 2);
        inputContainer.addView(numberText);
        subContainer.addView(subButton);
        addContainer.addView(addButton);
        addView(container);
    }

    public int getNum() {
        if (numberText.getText().toString() != null) {
            // Parses the displayed text rather than returning num, so it reflects whatever text is
            // shown.
            return StringUtils.convertToInt(numberText.getText().toString(), 0);
        }
        return 0;
    }

    /**
     * Must run only after numberText has LinearLayout.LayoutParams, because the height and width
     * branches cast them; layoutViews sets those before its call.
     */
    public final void applySizes() {

        //如果未设置文本框最小宽度，则用默认。
        if (editMinWidth < 0) {
            // An unset minimum width defaults to 80 dp rounded to pixels, so after the first call
            // editMinWidth is no longer negative.
            editMinWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, context
                    .getResources().getDisplayMetrics()));
        }
        numberText.setMinimumWidth(editMinWidth);

        if (editHeight > 0) {
            //如果最小高度设置了，且比设置的高度大，则以最小高度为准
            if (editMinHeight >= 0 && editMinHeight > editHeight) {
                editHeight = editMinHeight;
            }
            numberText.setHeight(editHeight);
        }

        if (editLayoutHeight > 0) {
            // Same raise rule for the layout height: a minimum of 90 over a layout height of 50
            // yields 90.
            if (editMinimumHeight > 0 && editMinimumHeight > editLayoutHeight) {
                editLayoutHeight = editMinimumHeight;
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) numberText.getLayoutParams();
            params.height = editLayoutHeight;
            numberText.setLayoutParams(params);
        }

        if (editLayoutWidth > 0) {
            // Because editMinWidth holds at least the 80 dp default here, a narrower layout width
            // is widened to it; at density 2, 100 px becomes 160 px.
            if (editMinWidth > 0 && editMinWidth > editLayoutWidth) {
                editLayoutWidth = editMinWidth;
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) numberText.getLayoutParams();
            params.width = editLayoutWidth;
            numberText.setLayoutParams(params);
        }
    }

    public final void bindListeners() {
        // Two separate listener instances; each reads the clicked view's tag, so either one
        // handles either button.
        addButton.setOnClickListener(new OnButtonClickListener());
        subButton.setOnClickListener(new OnButtonClickListener());
    }

    /**
     * Clearing the texts leaves only the background images on the buttons.
     */
    public void setButtonBgResource(int atb, int str) {

        addButton.setBackgroundResource(atb);
        subButton.setBackgroundResource(str);

        addButton.setText("");
        subButton.setText("");
    }

    /**
     * Both colors share the same RGB value; the disabled one has alpha 0x66, about 40 percent
     * opacity.
     */
    public int enabledColor = Color.rgb(0xff, 0x57, 0x22);
    public int disabledColor = Color.argb(0x66, 0xff, 0x57, 0x22);

    /**
     * 更新按钮状态
     */
    public void updateButtonStyle(boolean addbtnUseable, boolean subBtnUseable) {
        updateAddBtnStyle(addbtnUseable);
        updateSubBtnStyle(subBtnUseable);
    }

    /**
     * 更新减按钮状态
     */
    public void updateSubBtnStyle(boolean useable) {
        if (useable) {
            subButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonlinesubstyle));

            subButton.setTextColor(enabledColor);
        } else {
            subButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonlinesubstyle_unuseable));

            subButton.setTextColor(disabledColor);
        }
    }

    /**
     * 更新加按钮状态
     */
    public void updateAddBtnStyle(boolean useable) {

        if (useable) {
            addButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonlineaddstyle));

            addButton.setTextColor(enabledColor);
        } else {
            addButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonlineaddstyle_unuseable));

            addButton.setTextColor(disabledColor);
        }
    }

    public void setButtonBgColor(int atb, int str) {
        addButton.setBackgroundColor(atb);
        subButton.setBackgroundColor(str);
    }

    /**
     * The first drawable goes to subButton and the second to addButton; both button texts are then
     * cleared.
     */
    public void setDrawable(Drawable atb, Drawable str) {
        addButton.setBackgroundDrawable(str);

        subButton .setBackgroundDrawable(atb);

        addButton.setText("");
        subButton.setText("");
    }


    /**
     * Each of these size setters stores its value and reruns applySizes, which reapplies all
     * stored sizes, not only the new one.
     */
    public void setEditTextHeight(int height) {

        editHeight = height;
        applySizes();
    }


    /**
     * 设置编辑距离的布局高度
     */
    public void setEditTextLayoutHeight(int height) {
        editLayoutHeight = height;
        applySizes();
    }

    public void setEditTextLayoutWidth(int width) {
        editLayoutWidth = width;
        applySizes();
    }

    /**
     * 设置编辑框得最小高度
     */
    public void setEditTextMinHeight(int height) {

        // Non-positive values are ignored; this setter does not call applySizes, so the stored
        // minimum raises editHeight only on the next applySizes call.
        if (height > 0) {
            editMinHeight = height;
            numberText.setMinHeight(height);
        }
    }

    /**
     * 设置编辑框的最小高度
     */
    public void setEditTextMinimumHeight(int height) {

        // Same pattern; the stored value raises editLayoutHeight on the next applySizes call.
        if (height > 0) {
            editMinimumHeight = height;
            numberText.setMinimumHeight(height);
        }
    }

    /**
     * 设置编辑距离得最小宽度
     */

    public void setEditTextMinimumWidth(int width) {
        // The stored width also raises editLayoutWidth on the next applySizes call.
        if (width > 0) {
            editMinWidth = width;
            numberText.setMinimumWidth(width);
        }

    }

    public void setNum(int n, PriceListBean.Price price) {
        // num and price always update, but the text and the change callback only when the shown
        // text differs; with "3" shown, setNum(3, p) stays silent. No veto or maxNum rule applies
        // here.
        num = n;
        this.price = price;
        if (!TextUtils.equals(String.valueOf(n), numberText.getText().toString())) {
            numberText.setText(String.valueOf(n));
            if (numChangeListener != null) {
                numChangeListener.onNumChange(this, num, price);
            }
        }
    }

    public void setNumTextColor(int color) {
        numberText.setTextColor(color);
    }

    public void setBeforeNumChangeListener(BeforeNumChangeListener beforeNumChangeListener) {
        this.beforeNumChangeListener = beforeNumChangeListener;
    }

    public void setOnNumChangeListener(OnNumChangeListener numChangeListener) {
        this.numChangeListener = numChangeListener;
    }

    public final void layoutViews() {

        // Each view gets its own params object, so later width and weight changes touch only that view.
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addButton.setLayoutParams(params);
        numberText.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        numberText.setGravity(Gravity.CENTER);
        numberText.setBackgroundColor(getResources().getColor(R.color.windows_bg));

        // Called only after numberText received LinearLayout params above, since applySizes casts
        // them.
        applySizes();

        LinearLayout.LayoutParams paramss = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A negative right margin of 1 dp lets the minus button extend one dp past its container's
        // right edge.
        paramss.setMargins(0, 0, -CommonUtil.dip2px(context, 1), 0);
        subButton.setLayoutParams(paramss);

        // Each of the three containers has weight 1, so spare width is split equally among them.
        params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.gravity = Gravity.CENTER;
        inputContainer.setLayoutParams(params);
        inputContainer.setFocusable(true);
        inputContainer.setFocusableInTouchMode(true);

        params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.gravity = Gravity.CENTER;
        subContainer.setLayoutParams(params);

        params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.gravity = Gravity.CENTER;
        addContainer.setLayoutParams(params);

        // The inner row fills this view and lays its containers out horizontally.
        params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.gravity = Gravity.CENTER;

        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.HORIZONTAL);

    }

    /**
     * 点击事件
     */
    public class OnButtonClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {

            // An empty text resets to 0 without asking or notifying either listener, and the
            // clicked step is dropped.
            if(TextUtils.isEmpty(numberText.getText().toString())){
                //编辑框为空时，数量重置为 0
                num = 0;
                numberText.setText("0");
                return;
            }

            if (v.getTag().equals("+")) {
                // With limits on and maxNum 3, a click from 0 gives 3; from 3 or above it adds
                // one, so 3 becomes 4.
                int count = num;
                if (!ignoreLimit && num < maxNum) {
                    //有数量限制且未达到该值时，直接设为该值
                    count = maxNum;
                } else {
                    count = count + 1;
                }
                // The before listener sees the proposed count first; only when it is absent or
                // returns true do the text, num and change callback follow.
                if (beforeNumChangeListener == null || beforeNumChangeListener.beforeNumChange(AddAndSubView.this, count, price)) {
                    numberText.setText(String.valueOf(count));
                    num = count;
                    if (numChangeListener != null) {
                        numChangeListener.onNumChange(AddAndSubView.this, num, price);
                    }
                }
            } else if (v.getTag().equals("-")) {
                int count = num;
                // With limits on, a click at exactly maxNum above 1 drops to 0, for example 3 to
                // 0; otherwise it subtracts one with no lower bound here, so 0 becomes -1 unless
                // the before listener refuses.
                if (!ignoreLimit && num == maxNum && maxNum > 1) {
                    count = 0;
                } else {
                    count = count - 1;
                }
                if (beforeNumChangeListener == null || beforeNumChangeListener.beforeNumChange(AddAndSubView.this, count, price)) {
                    numberText.setText(String.valueOf(count));
                    num = count;
                    if (numChangeListener != null) {
                        numChangeListener.onNumChange(AddAndSubView.this, num, price);
                    }
                }
            }


        }
    }
}
