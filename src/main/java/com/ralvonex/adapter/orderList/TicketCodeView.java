/*
 * Inflates a two-line ticket code block, a title and a code, as a full-width, wrap-height layout
 * with a white background. The two text views are public and are filled in by callers after
 * construction. This class never sets their text.
 */
package com.ralvonex.adapter.orderList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravoro.R;

/**
 * 订单中的ticket_code view
 * TicketCodeView
 */
public class TicketCodeView extends ConstraintLayout {


    public TicketCodeView(Context context) {
        this(context,null);
    }

    public TextView mTitleTv;
    public TextView mTicketCodeTv;

    public TicketCodeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TicketCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_ticket_code,this,true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.color.white);

        findView();
    }


    /**
     * Runs after inflation so both ids can be found in view_ticket_code; a missing id leaves its
     * field null.
     */
    private void findView() {
        mTitleTv = findViewById(R.id.ticket_code_title_tv);
        mTicketCodeTv = findViewById(R.id.ticket_code_tv);
    }


}
