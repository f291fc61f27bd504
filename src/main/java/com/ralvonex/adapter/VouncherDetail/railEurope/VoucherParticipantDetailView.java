/*
 * Compound view showing one title and content pair from a voucher participant's details, with an
 * optional divider underneath. The constructor inflates the layout into itself, forces full width,
 * wrap-content height and vertical stacking, then caches the three child views that setContent
 * writes to.
 */
package com.ralvonex.adapter.VouncherDetail.railEurope;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvonex.R;

public class VoucherParticipantDetailView extends LinearLayout {
    public TextView titleText;
    public TextView contentText;
    public View bottomLine;

    public VoucherParticipantDetailView(Context context) {
        this(context, null);
    }

    public VoucherParticipantDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoucherParticipantDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this view and initViews
        // can find them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.view_voucher_participant_detail, this, true);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        initViews();
    }

    /**
     * Must run after the inflate, otherwise the three fields stay null and setContent throws.
     */
    public final void initViews() {
        titleText = findViewById(R.id.title_text_tv);
        contentText = findViewById(R.id.content_text_tv);
        bottomLine = findViewById(R.id.bottom_line);
    }

    public void setContent(String title, String content) {
        setContent(title, content, true);
    }

    public void setContent(String title, String content, boolean isShowLine) {
        titleText.setText(title);
        contentText.setText(content);
        // GONE rather than INVISIBLE, so a hidden divider takes no vertical space.
        bottomLine.setVisibility(isShowLine ? VISIBLE : GONE);
    }
}
