/*
 * Shows a row with a show button, a code text, a description text and a copy label, and passes
 * taps on the button and the label to a single listener. The setters fill in the texts, and the
 * getters give callers the button and the copy label so they can change them further.
 */
package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvonex.R;

public class KHorizontalExpandView extends LinearLayout {

    private ImageView btnShow;
    private TextView rebateCodeView;
    private TextView rebateCodeDesView;
    private TextView copyCodeView;
    /**
     * Receives both taps; setKHorizontalExpandViewClick must supply it before the user can tap,
     * because the handlers call it directly.
     */
    private KHorizontalExpandViewListener clickListener;

    public KHorizontalExpandView(Context context) {
        this(context, null);
    }

    public KHorizontalExpandView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KHorizontalExpandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        bindClickListeners();
    }

    private void bindClickListeners() {
        // A tap on the show button is reported as onShowClock.
        btnShow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onShowClock();
            }
        });
        copyCodeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCopyClick();
            }
        });
    }

    private void initViews(Context context) {
        // Attaching to this view makes the inflated layout's views its children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_horizontal_expend,this,true);
        btnShow = (ImageView) rootView.findViewById(R.id.show_button_iv);
        rebateCodeView = (TextView) rootView.findViewById(R.id.rebate_code);
        rebateCodeDesView = (TextView) rootView.findViewById(R.id.rebate_code_des);
        copyCodeView = (TextView) rootView.findViewById(R.id.copy_code_tv);
    }

    public ImageView getBtnShow() {
        return btnShow;
    }

    public TextView getCopyCode() {
        return copyCodeView;
    }

    public void setRebateCode(String code){
        rebateCodeView.setText(code);
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setRebateCodeDes(int resId){
        rebateCodeDesView.setText(resId);
    }


    public interface KHorizontalExpandViewListener {
        void onShowClock();

        void onCopyClick();
    }


    public void setKHorizontalExpandViewClick(KHorizontalExpandViewListener kHorizontalExpandViewClick) {
        this.clickListener = kHorizontalExpandViewClick;
    }
}
