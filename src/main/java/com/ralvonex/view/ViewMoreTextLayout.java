/*
 * Wraps a LineNotifyTextView with a "more" link: the text view reports through onExceedLine
 * whether its content exceeds the line limit, which shows or hides the link. Tapping the link
 * calls the optional listener, expands the text and hides the link; setText hides the whole layout
 * for blank text.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvonex.R;

public class ViewMoreTextLayout extends ConstraintLayout implements LineNotifyTextView.ExceedListener {

    public TextView mViewMoreTv;
    public LineNotifyTextView mPackageNameTv;
    public ClickMoreListener clickMoreListener;

    public interface ClickMoreListener{
        void onClick();
    }

    public ViewMoreTextLayout(Context context) {
        this(context, null);
    }

    public ViewMoreTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewMoreTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_more_text_view, this, true);
        findView();
    }

    private void findView() {
        mPackageNameTv = findViewById(R.id.activity_spec_tv);
        mViewMoreTv = findViewById(R.id.view_more_tv);
        // Label is "..." followed by a localized string.
        mViewMoreTv.setText("..." + getContext().getString(R.string.more_text_5_14));
        mViewMoreTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickMoreListener){
                    clickMoreListener.onClick();
                }
                // The link hides after expanding and shows again only when the text view next
                // reports an overflow.
                mPackageNameTv.expand();
                mViewMoreTv.setVisibility(GONE);
            }
        });
        // Registering this layout lets the text view drive the link's visibility.
        mPackageNameTv.setExceedListener(this);
    }

    @Override
    public void onExceedLine(boolean exceed) {
        mViewMoreTv.setVisibility(exceed ? View.VISIBLE : View.GONE);
    }

    /**
     *  @param text 文本
     * @param maxLineCount 最大行数
     * @param showAll 是否一直展开
     */
    public void setText(String text, int maxLineCount, boolean showAll) {
        // Null, empty or whitespace-only text such as "   " hides the layout and leaves the
        // previous content in the text view; the empty check comes first so trim is never called
        // on null.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // maxLineCount and showAll are passed to LineNotifyTextView unchanged.
            mPackageNameTv.setTextContent(text, maxLineCount, showAll);
        }
    }

    public void setClickMoreListener(ClickMoreListener clickMoreListener){
        this.clickMoreListener = clickMoreListener;
    }

}
