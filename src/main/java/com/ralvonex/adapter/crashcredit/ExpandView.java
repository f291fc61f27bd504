/*
 * A collapsible FAQ row: setData binds one CashWalletBean.Question to an inflated title, body,
 * arrow and two divider lines. A click flips the question's expand flag, tells the listener, then
 * runs openView or closeView. Those animate the row height with animators from
 * ViewHolderAnimator.ofItemViewHeight, turn the arrow and fade the body. Both height animators are
 * built on first use and reused afterwards, and a timed lock on mHandler drops clicks while an
 * animation runs.
 */
package com.ralvonex.adapter.crashcredit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravoro.R;
import com.ralvonex.bean.CashWalletBean;
import com.ralvonex.utils.ViewHolderAnimator;

public class ExpandView extends ConstraintLayout {
    View topLineView;
    View bottomLineView;
    TextView titleView;
    TextView clickView;
    TextView contentView;
    ImageView arrowView;
    private Animation layoutAnimation;
    public Animator mOpenAnimator;
    public Animator mCloseAnimator;
    /**
     * Set after each click and cleared on mHandler once the platform's short animation time has
     * passed; while true, clicks return early.
     */
    private boolean clickLocked=false;
    public Handler mHandler;
    public void closeView(){
        // Collapses the body: the height animator runs while the body fades from 1 to 0 and the
        // arrow turns back, and the listener hides the body when the height animation ends or is
        // cancelled.
        final View finalContentView = contentView;
        if (mCloseAnimator == null) {
            // The body is GONE only while the close animator is built, then visible again so the
            // fade below can be seen until the listener hides it.
            contentView.setVisibility(View.GONE);
            mCloseAnimator = ViewHolderAnimator.ofItemViewHeight(ExpandView.this);
            finalContentView.setVisibility(View.VISIBLE);
            // The listener is added once, together with the animator, so toggles do not stack it.
            mCloseAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    finalContentView.setVisibility(View.GONE);
                    finalContentView.setAlpha(0f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    finalContentView.setVisibility(View.GONE);
                    finalContentView.setAlpha(0f);
                }

            });
        }
        // With one value, ObjectAnimator starts from the arrow's current rotationX, so the arrow
        // returns to 0 from wherever openView left it.
        ObjectAnimator arrowAnimator=ObjectAnimator.ofFloat(arrowView,"rotationX",0f);
        ObjectAnimator contentAnimator=ObjectAnimator.ofFloat(finalContentView,"alpha",1f,0f);
        contentAnimator.start();
        arrowAnimator.start();
        mCloseAnimator.start();
    }

    /**
     * 点击时展开内容
     */
    public void openView(){
        // Expands the body: it becomes visible at once but stays at alpha 0, its state after
        // findView or a close, until the height animation ends and the listener fades it to 1.
        final View finalContentView = contentView;
        finalContentView.setVisibility(VISIBLE);
        if (mOpenAnimator == null) {
            mOpenAnimator = ViewHolderAnimator.ofItemViewHeight(ExpandView.this);
            mOpenAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ObjectAnimator.ofFloat(finalContentView, View.ALPHA, 1).start();
                }
            });
        }
        // Turns the arrow from 0 to 180 degrees about the X axis; closeView turns it back.
        ObjectAnimator arrowAnimator=ObjectAnimator.ofFloat(arrowView,"rotationX",0f,180f);
        arrowAnimator.start();
        mOpenAnimator.start();
    }

    private void findView(){
        topLineView=findViewById(R.id.top_line_view);
        bottomLineView=findViewById(R.id.bottom_line_view);
        titleView=findViewById(R.id.content_title_tv);
        clickView=findViewById(R.id.item_click_view);
        contentView=findViewById(R.id.expand_content_tv);
        contentView.setAlpha(0);
        arrowView=findViewById(R.id.right_arrow);
    }

    public ExpandView(Context context) {
        this(context,null);
    }

    /**
     * The listener may be null. The click handler writes faq.expand itself, so the bean holds the
     * open state that the next setData call restores.
     */
    public void setData(final CashWalletBean.Question faq, final OnExpandClickListener listener){
        topLineView.setVisibility(faq.showTopLine? VISIBLE:INVISIBLE);
        bottomLineView.setVisibility(faq.showBottomLine?VISIBLE:INVISIBLE);
        titleView.setText(faq.title);
        contentView.setText(faq.content);
        // Visibility follows faq.expand here; shown content is made opaque, since it starts at
        // alpha 0 and a close leaves it there.
        contentView.setVisibility(faq.expand?VISIBLE:GONE);
        if (faq.expand) {
            contentView.setAlpha(1f);
        }
        clickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickLocked){
                    return;
                }
                if(faq.expand){
                    faq.expand=false;
                    if(listener!=null){
                        // The listener gets the new state before any animation starts.
                        listener.onClick(faq.expand);
                    }
                    closeView();
                }else{
                    faq.expand=true;
                    if(listener!=null){
                        listener.onClick(faq.expand);
                    }
                    openView();
                }
                // Example: a click at time 0 locks the row, and a second click before the short
                // animation time has passed is ignored, so an open and a close never start
                // together.
                clickLocked=true;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickLocked=false;
                    }
                },getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));
            }
        });
    }

    @Override
    public void setLayoutAnimationListener(Animation.AnimationListener listener) {
        layoutAnimation.setAnimationListener(listener);
    }

    public ExpandView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ExpandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Handler() binds to the looper of the constructing thread, which runs the unlock
        // runnable.
        mHandler =new Handler();
        this.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        // With attachToRoot true the layout's views become children of this view; findView has to
        // run after this or its lookups find nothing.
        LayoutInflater.from(context).inflate(R.layout.model_cash_credit_faq,this,true);
        findView();
    }
    public  interface OnExpandClickListener{
        public void onClick(boolean expand);
    }
}
