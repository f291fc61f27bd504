/*
 * A vertical row for a voucher detail page that shows a title above one of two bodies: a single
 * line of plain or bold text, or a pair of tappable phone and email links. The constructor
 * inflates the layout into this view and caches its child views. After that, setData or
 * setPhoneAndEmail choose which body is visible, and setRedeemed greys every text. Both setters
 * switch the two bodies, so the last one called decides what is shown.
 */
package com.ralvonex.adapter.VouncherDetail;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravoro.base.business.widget.markdownview.action.Action;
import com.dravoro.base.business.widget.markdownview.action.NativeActionBiz;
import com.dravoro.base_library.views.ClipableTextView;
import com.ralvonex.R;

public class CommonInfoView extends LinearLayout {

    public TextView titleTv;
    public ClipableTextView contentTv;
    public ClipableTextView phoneTv;
    public ClipableTextView emailTv;
    public View customLinkLayout;
    /**
     * Kept from construction because setRedeemed reads its colours through it.
     */
    public Context context;

    public CommonInfoView(Context context) {
        this(context,null);
    }

    public CommonInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Every constructor ends here. The inflate attaches the layout's views as children of this
     * LinearLayout, so bindViews must run after it or its findViewById calls find nothing.
     */
    public CommonInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_voucher_common_info,this,true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        bindViews();
    }

    public final void bindViews() {
        titleTv = findViewById(R.id.title_tv);
        contentTv = findViewById(R.id.content_tv);
        customLinkLayout = findViewById(R.id.custom_link_layout);
        phoneTv = findViewById(R.id.phone_tv);
        emailTv = findViewById(R.id.email_tv);
    }

    /**
     * Checks for null because a layout without content_tv would leave the field unset. The other
     * setters assume it is present.
     */
    public void setContentTvTextSelectable(boolean selectable){
        if(contentTv != null){
            contentTv.setTextIsSelectable(selectable);
        }
    }


    /**
     * Shows the text body and hides the link pair. The typeface is set on both branches, so a
     * reused view does not keep bold from an earlier call.
     */
    public void setData(String title,String content,boolean bold){
        customLinkLayout.setVisibility(View.GONE);
        contentTv.setVisibility(View.VISIBLE);
        titleTv.setText(title);
        contentTv.setText(content);
        if( bold ){
            contentTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            contentTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }

    public void setNormalContent(String title, String content){
        setData(title,content,false);
    }

    /**
     * Shows the link pair instead of the text body. A tap on the phone builds "tel:" plus the
     * number, and a tap on the email builds "mailto:" plus the address. The result goes to
     * NativeActionBiz, and nothing starts when it returns null. The listeners capture the strings
     * of this call, and a later call replaces them.
     */
    public void setPhoneAndEmail(String title ,String phone, String email){
        customLinkLayout.setVisibility(View.VISIBLE);
        contentTv.setVisibility(View.GONE);
        phoneTv.setText(phone);
        emailTv.setText(email);
        titleTv.setText(title);
        phoneTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Action action = NativeActionBiz.getCallNativeIntentAction("tel:" + phone, getContext());
                if (action != null) {
                    action.actionStartIntent(getContext());
                }
            }
        });

        emailTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Action action = NativeActionBiz.getCallNativeIntentAction("mailto:" + email, getContext());
                if (action != null) {
                    action.actionStartIntent(getContext());
                }
            }
        });
    }

    /**
     * Gives all four texts the same colour resource, including whichever body is hidden, so the
     * colour holds if the body is switched later. Nothing in this class restores the earlier
     * colours.
     */
    public void setRedeemed(){
        titleTv.setTextColor(context.getResources().getColor(R.color.article_text_nickname));
        contentTv .setTextColor(context.getResources().getColor(R.color.article_text_nickname));
        phoneTv.setTextColor(context.getResources().getColor(R.color.article_text_nickname));
        emailTv.setTextColor(context.getResources().getColor(R.color.article_text_nickname));
    }




}
