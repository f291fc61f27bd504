/*
 * Floating notice banner with two horizontal states chosen by its translationX. Expanded, it shows
 * one notice at a time; collapsed, it is shifted right by 80% of the screen width and shows only
 * the notice count. setExpandText supplies the list and draws the state that matches the current
 * position. A tap either opens the notice page or runs the expand animation. While the view is
 * attached and expanded with more than one notice, a background scheduler advances currentIndex
 * every three seconds and posts a slide-up text swap to the UI thread.
 */
package com.ralvonex.view.floatingView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dravoro.base.business.bg_service.float_notice.bean.UserFloatNotice;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.activity.notice_web.NoticeWebActivity;
import com.ralvonex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FloatingNotityView extends RelativeLayout {

    private TextView contentText;
    /**
     * Set only by setExpandText. getAllNoticesLinks copies the content beans in the same order, so
     * currentIndex also indexes that copy.
     */
    private List<UserFloatNotice.ResultBean> notices;

    private ImageView arrowView;
    //屏幕尺寸
    private int screenWidth, screenHeight;
    /**
     * Fraction of the screen width used as the collapsed translationX; on a 1080 px wide screen
     * the collapsed view is shifted 864 px right.
     */
    public static final float WIDTH_RATIO_COLLAPSE_X = 0.8f;

    private static final String TAG =  FloatingNotityView.class.getSimpleName();

    private ScheduledExecutorService scheduler;
    private int currentIndex = 0; //通知当前索引

    private LinearLayout  container;
    /**
     * Set while an expand or collapse sequence runs and cleared only in its final end listener, so
     * taps and repeated calls cannot start a second sequence part way through.
     */
    private boolean animating = false;
    /**
     * Read only by setExpandText, where it forces the collapsed position on every call, even if
     * the view has been expanded since.
     */
    private boolean startCollapsed  = false;


    public FloatingNotityView(Context context,boolean collapsed) {
        this(context, null);
        startCollapsed = collapsed;
    }

    public FloatingNotityView(Context context,  @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingNotityView(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_float_notice_bulletin,this);
        container = findViewById(R.id.ll_float_notice);
        contentText =  findViewById(R.id.tv_float_notice);
        arrowView = findViewById(R.id.iv_right_arrow);
        screenWidth = ScreenUtil.getScreenWidth(context);
        screenHeight = ScreenUtil.getScreenHeight(context);

        setOnClickListener(v -> onNoticeClicked(v));
    }

    private void onNoticeClicked(View v) {
        // Expanded taps open NoticeWebActivity with all notice contents and the index on screen.
        // Collapsed taps expand the view, and startExpandAnim ignores them while another animation
        // runs.
        if (isExpand()) {
            LogUtil.i(TAG, "跳转页面");
            NoticeWebActivity.start(v.getContext(), getAllNoticesLinks(), currentIndex);
        } else {
            LogUtil.i(TAG, "展开通知");
            startExpandAnim();
        }
    }


    private void showCollapsedState() {
        if (notices == null || container == null) return;
        contentText.setMinLines(1);
        contentText.setText( String.valueOf( notices.size() ) );
        contentText.setTextColor( ContextCompat.getColor( container.getContext(), R.color.activity_card_rating ) );
        container.setBackgroundResource(R.drawable.float_notice_collapse_bg);
    }

    private void showCurrentNotice() {
        if (notices == null || notices.size() == 0) return;

        // currentIndex stays below notices.size(); setExpandText resets it when a shorter list
        // replaces the old one.
        UserFloatNotice.ContentBean contentBean = notices.get(currentIndex).content;

        CharSequence content = contentBean.title;
        // A counter prefix is added only when there are several notices: index 1 of 3 gives "(2/3)
        // " before the title, coloured by splicNoticeContent.
        if (notices.size() > 1) {
            content = splicNoticeContent( "(" + (currentIndex + 1) + "/" + notices.size() + ") ", contentBean.title);
        }
        contentText.setText(content);
        // The arrow is shown only when the current notice has a non-empty url.
        int resId = (TextUtils.isEmpty(contentBean.url) ? View.GONE : View.VISIBLE);
        arrowView.setVisibility(resId);

    }

    private void showExpandedState() {
        if (notices == null || container == null) return;
        showCurrentNotice();
        contentText.setMinLines(2);
        contentText.setTextColor( ContextCompat.getColor( container.getContext(), R.color.white ) );
        container.setBackgroundResource(R.drawable.float_notice_expand_bg);
    }

    private void startAutoScroll() {
        ExecutorService oldScheduler = scheduler;
        if (oldScheduler != null) {
            oldScheduler.shutdownNow();
            scheduler = null;
        }
        // A single thread runs the task first after 3000 ms and then every 3000 ms. The task runs
        // off the UI thread, so it hands every view change to post.
        scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "mIndex = " + currentIndex + ", mAllNotices.size = " + notices.size());
                // The task shuts its own scheduler down when there is nothing to rotate or the
                // view is not expanded. startExpandAnim starts scrolling again once an expand
                // finishes.
                if (notices == null || notices.size() <= 1 || !isExpand()) {
                    scheduler.shutdownNow();
                    return;
                }
                // The index update and the animation are both posted to the UI thread, in that
                // order, so showCurrentNotice reads the advanced index.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (notices == null) return;
                        // Wraps around: with 3 notices the index goes 0, 1, 2, 0.
                        if (currentIndex >= notices.size() - 1) {
                            currentIndex = 0;
                        } else {
                            currentIndex ++;
                        }
                    }
                });
                scrollToNextNotice();
            }
        }, 3000, 3000, TimeUnit.MILLISECONDS);
    }

    private void stopAutoScroll() {
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
    }

    private void scrollToNextNotice() {
        post(new Runnable() {
            @Override
            public void run() {
                // Only the text moves. It slides up 100 px in 150 ms, the next notice is drawn
                // when that ends, and then it slides in from 100 px below back to 0.
                startTranslationYAnim(0f,-100).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        showCurrentNotice();
                        startTranslationYAnim(100,0);
                    }
                });
            }
        });
    }

    @NonNull
    public ArrayList<UserFloatNotice.ContentBean> getAllNoticesLinks() {
        // Null notices give a new empty list, so callers never receive null.
        if(notices == null)return new ArrayList<>();
        ArrayList<UserFloatNotice.ContentBean> allNotices = new ArrayList<>();
        for (UserFloatNotice.ResultBean notice : notices) {
            allNotices.add(notice.content);
        }
        return allNotices;
    }

    public boolean isExpand(){
        // Position decides the state. On a 1080 px screen, translationX below 540 counts as
        // expanded, so both the collapsed offset of 864 and the off-screen 1080 count as
        // collapsed.
        return getTranslationX() < screenWidth / 2 ;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Scrolling starts on every attach; if the view is collapsed, the first tick after three
        // seconds shuts the scheduler down again.
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    public void setExpandText(List<UserFloatNotice.ResultBean> allNotices) {
        this.notices = allNotices;
        // The index is kept while it is still in range, so a refresh with a list of the same or
        // greater length does not jump back to the first notice.
        if (allNotices == null || currentIndex >= allNotices.size()) {
            currentIndex = 0;
        }
        if(startCollapsed){
            setTranslationX( (int) (screenWidth * WIDTH_RATIO_COLLAPSE_X) );
            showCollapsedState();
        }
        else if (isExpand()) {
            showExpandedState();
        }else{
            showCollapsedState();
        }
    }

    public SpannableStringBuilder splicNoticeContent(String index, String content) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(index);
        ssb.append(content);
        int color = ContextCompat.getColor( container.getContext(), R.color.activity_card_rating );
        // Only the prefix characters are coloured; the end-inclusive flag makes text inserted
        // right at the prefix's end take the colour too.
        ssb.setSpan( new ForegroundColorSpan( color ), 0, index.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE );
        return ssb;
    }

    public void startCollapseAnim(){
        // Runs only from the expanded position and not during another animation. Afterwards, auto
        // scrolling stays stopped until an expand or a reattach starts it.
        if(!isExpand())return;
        if(animating)return;
        animating = true;
        // Rotation stops first so that no text swap runs during the sequence. The slide to the
        // right edge then begins after a 2000 ms delay.
        stopAutoScroll();
        //1.先往右移
        startTranslationXAnim(true,0, screenWidth)
                .addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // While off screen, the view is raised by 8% of the screen height, for
                        // example 153.6 px on a 1920 px tall screen, before it slides back to the
                        // collapsed offset.
                        setTranslationY(-0.08f*screenHeight);
                        showCollapsedState();

                        startTranslationXAnim(screenWidth, (int) (screenWidth * WIDTH_RATIO_COLLAPSE_X))
                                .addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animating = false;
                            }
                        });
                    }
                });
    }

    /**
     * Ignored while animating; unlike startCollapseAnim it has no expanded guard. It slides out
     * to the right edge, shows the expanded content, then slides in to 0.
     */
    public void startExpandAnim(){
        if(animating)return;
        animating = true;
        stopAutoScroll();
        startTranslationXAnim( (int) (screenWidth * WIDTH_RATIO_COLLAPSE_X), screenWidth)
                .addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Undoes the vertical offset that the collapse applied, before the view
                        // slides back in.
                        setTranslationY(0);
                        showExpandedState();
                        startTranslationXAnim(screenWidth,0)
                                .addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        animating = false;
                                        startAutoScroll();
                                    }
                                });

                    }
                });
    }

    public ObjectAnimator startTranslationXAnim(float... values){
         return startTranslationXAnim(false,values);
    }

    public ObjectAnimator startTranslationYAnim(float... values){
        ObjectAnimator translation = ObjectAnimator.ofFloat(contentText,"TranslationY",values);
        translation.setDuration( 150 );
        translation.start();
        return translation;
    }

    public ObjectAnimator startTranslationXAnim(boolean showDelay,float... values){
        // Animators are started before they are returned, so callers attach their end listeners to
        // one that is already running.
        ObjectAnimator translation = ObjectAnimator.ofFloat(this,"TranslationX",values);
        translation.setDuration( 175 );
        if(showDelay)translation.setStartDelay(2000);
        translation.start();
        return translation;
    }
}
