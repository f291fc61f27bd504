/*
 * Puts a ViewPager and a row of dot indicators into a RelativeLayout and rebuilds the pager
 * whenever the data or the loop and see-more settings change. rebuild() turns the per-model views
 * into the pager's page list, adding copies of the last and first pages around them when looping
 * or a trailing see-more page when not, then fills pages through the BannerAdapter, binds clicks,
 * resets the dots and restarts auto play. A page change listener keeps the dots on the data index,
 * jumps silently from a copy to its real page once scrolling stops, and sends the see-more page
 * back to the last real page. Auto play is a self-posting Runnable stopped while touched, hidden
 * or detached.
 */
package com.dravoro.base_library.views.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravoro.base_library.R;
import com.dravoro.base_library.databinding.ViewKbannerSeeMoreBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图片轮播：每个数据一页（默认页面布局 bga_banner_item_image，即 {@link CommonBannerItemView}），
 * 由 {@link BannerAdapter} 填充；支持无限循环、自动播放、指示点、宽高比和末尾"查看更多"页。
 * XML 中写在 KBanner 里的子 View 显示在轮播之上。
 */
public class KBanner extends RelativeLayout {

    /** 填充一页. */
    public interface BannerAdapter<V extends View, M> {
        /**
         * position is the data index, so a loop copy gets the same model and index as the page it
         * copies.
         */
        void fillBannerItem(KBanner banner, V itemView, @Nullable M model, int position);
    }

    public interface Adapter<V extends View, M> extends BannerAdapter<V, M> {
    }

    /** 点击一页. */
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(KBanner banner, V itemView, @Nullable M model, int position);
    }

    public interface OnBannerItemClickListener<V extends View, M> extends Delegate<V, M> {
    }

    /** 滑过最后一页时回调. */
    public interface SeeMoreListener {
        void onSeeMore();
    }

    public interface OnSeeMoreListener extends SeeMoreListener {
    }

    private static final int DEFAULT_AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mPointContainer;

    /**
     * One page view per model, in model order; replaced by setData and reused across rebuilds.
     */
    private final List<View> mViews = new ArrayList<>();
    /** Pages shown by the pager: with looping, a copy of the last page first and of the first page last. */
    private final List<View> mPages = new ArrayList<>();
    /**
     * A copy of the caller's list, never null; its indexes match mViews.
     */
    private List<?> mModels = Collections.emptyList();
    @LayoutRes
    private int mItemLayoutResId = R.layout.bga_banner_item_image;

    private BannerAdapter mAdapter;
    private Delegate mDelegate;
    private SeeMoreListener mSeeMoreListener;
    private boolean mShowSeeMoreView;
    private boolean mInfiniteScroll = true;
    private boolean mAutoPlayAble = true;
    private int mAutoPlayInterval = DEFAULT_AUTO_PLAY_INTERVAL;
    private float mAspectRatio;

    /**
     * Set by rebuild(): looping needs infinite scroll and at least two pages; the see-more page
     * needs it switched on, no looping and at least one page.
     */
    private boolean mLooping;
    private boolean mHasSeeMorePage;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Without looping the task wraps from the last data page to the first, so it never
            // lands on the see-more page; with looping it moves onto the trailing copy and the
            // idle handler jumps to the real first page.
            int next = mViewPager.getCurrentItem() + 1;
            if (!mLooping && next >= mViews.size()) {
                next = 0;
            }
            mViewPager.setCurrentItem(next, true);
            // Reposts itself, so one start keeps it running until stopAutoPlay removes it.
            postDelayed(this, mAutoPlayInterval);
        }
    };

    public KBanner(Context context) {
        this(context, null);
    }

    public KBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        // Index 0 keeps the pager beneath the dots and any views declared inside KBanner in XML.
        addView(mViewPager, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mPointContainer = new LinearLayout(context);
        mPointContainer.setOrientation(LinearLayout.HORIZONTAL);
        mPointContainer.setGravity(Gravity.CENTER);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        pointParams.addRule(CENTER_HORIZONTAL);
        pointParams.bottomMargin = (int) KBannerUtil.dp2px(context, 10);
        // Dots sit centred at the bottom, 10 dp up; updatePointContainerBottomMargin changes that
        // margin.
        addView(mPointContainer, 1, pointParams);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The see-more page is always the last entry of mPages.
                if (mHasSeeMorePage && position == mPages.size() - 1) {
                    // The trailing page only asks for more; the pager goes back to the last image.
                    if (mSeeMoreListener != null) {
                        mSeeMoreListener.onSeeMore();
                    }
                    mViewPager.setCurrentItem(mViews.size() - 1, true);
                    return;
                }
                // Example with three models looping: pager position 4, the copy of the first page,
                // selects dot 0.
                updatePoints(realPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Jumping only when idle avoids cutting a running scroll. Example with three
                // models: pages are [copy of 3, 1, 2, 3, copy of 1]; resting on 0 jumps to 3,
                // resting on 4 jumps to 1, both without animation.
                if (state == ViewPager.SCROLL_STATE_IDLE && mLooping) {
                    int current = mViewPager.getCurrentItem();
                    if (current == 0) {
                        mViewPager.setCurrentItem(mViews.size(), false);
                    } else if (current == mPages.size() - 1) {
                        mViewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public void setAdapter(BannerAdapter adapter) {
        mAdapter = adapter;
        // Before any setData there are no pages, so nothing is filled until rebuild runs.
        fillPages();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
        bindClicks();
    }

    public void setSeeMoreDelegate(SeeMoreListener listener) {
        mSeeMoreListener = listener;
    }

    public void setShowSeeMoreView(boolean show) {
        if (mShowSeeMoreView != show) {
            mShowSeeMoreView = show;
            // Rebuilds only on a real change, since a rebuild replaces the pager adapter and
            // returns to the first page.
            rebuild();
        }
    }

    public void setInfiniteScroll(boolean infiniteScroll) {
        if (mInfiniteScroll != infiniteScroll) {
            mInfiniteScroll = infiniteScroll;
            rebuild();
        }
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
        // Passing false also cancels a pending step, because startAutoPlay always removes the task
        // first.
        startAutoPlay();
    }

    public void setAutoPlay(boolean autoPlay) {
        setAutoPlayAble(autoPlay);
    }

    public void setAutoPlayInterval(int interval) {
        mAutoPlayInterval = interval;
        // A pending step is dropped and the next one is posted after the full new interval.
        startAutoPlay();
    }

    /**
     * Width / height; the height follows the measured width. 0 leaves the height to the layout.
     */
    public void setAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    public void updatePointContainerBottomMargin(int bottomMargin) {
        LayoutParams params = (LayoutParams) mPointContainer.getLayoutParams();
        params.bottomMargin = bottomMargin;
        mPointContainer.setLayoutParams(params);
    }

    /**
     * One page per model, each inflated from the default page layout.
     */
    public void setData(List<?> models, @Nullable List<String> tips) {
        setData(R.layout.bga_banner_item_image, models, tips);
    }

    /**
     * One page per model, each inflated from {@code layoutResId}. Tips are not shown.
     */
    public void setData(@LayoutRes int layoutResId, List<?> models, @Nullable List<String> tips) {
        mItemLayoutResId = layoutResId;
        // The list is copied, so later changes by the caller do not reach the banner; null gives a
        // banner with no pages.
        mModels = models == null ? Collections.emptyList() : new ArrayList<>(models);
        mViews.clear();
        for (int i = 0; i < mModels.size(); i++) {
            mViews.add(inflateItem());
        }
        rebuild();
    }

    /**
     * The pages of the current data, in data order.
     */
    public List<View> getViews() {
        return mViews;
    }

    private View inflateItem() {
        // Inflated against the pager for its layout params but not attached; the pager adapter
        // attaches pages.
        return LayoutInflater.from(getContext()).inflate(mItemLayoutResId, mViewPager, false);
    }

    private void rebuild() {
        stopAutoPlay();
        mPages.clear();
        int count = mViews.size();
        // Example: one model never loops and shows no dots; an empty list with see-more enabled
        // gets no see-more page.
        mLooping = mInfiniteScroll && count > 1;
        mHasSeeMorePage = mShowSeeMoreView && !mLooping && count > 0;
        if (mLooping) {
            // The copies are separate views, since one view cannot sit at two pager positions;
            // fillPages gives them the last and first models.
            mPages.add(inflateItem());
            mPages.addAll(mViews);
            mPages.add(inflateItem());
        } else {
            mPages.addAll(mViews);
        }
        if (mHasSeeMorePage) {
            mPages.add(ViewKbannerSeeMoreBinding.inflate(LayoutInflater.from(getContext()), mViewPager, false).getRoot());
        }
        fillPages();
        bindClicks();
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = mPages.get(position);
                // Page views are reused across adapters, so a page still held by another parent is
                // detached first; adding a view that already has a parent throws.
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Starts on the first real page, which is position 1 when looping because 0 holds the copy
        // of the last.
        mViewPager.setCurrentItem(mLooping ? 1 : 0, false);
        buildPoints(count);
        updatePoints(0);
        startAutoPlay();
    }

    /** Data index of a pager position. */
    private int realPosition(int pagePosition) {
        int count = mViews.size();
        if (count == 0) {
            return 0;
        }
        if (!mLooping) {
            // Without looping, the see-more page at position count maps to the last data index.
            return Math.min(pagePosition, count - 1);
        }
        // Looping shifts positions by one for the leading copy. Example with three models: 0 → 2,
        // 1 → 0, 3 → 2, 4 → 0.
        return (pagePosition - 1 + count) % count;
    }

    private int pageCountWithoutSeeMore() {
        // The see-more page has no model, so filling and click binding stop before it.
        return mHasSeeMorePage ? mPages.size() - 1 : mPages.size();
    }

    @SuppressWarnings("unchecked")
    private void fillPages() {
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < pageCountWithoutSeeMore(); i++) {
            int position = realPosition(i);
            if (position < mModels.size()) {
                mAdapter.fillBannerItem(this, mPages.get(i), mModels.get(position), position);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void bindClicks() {
        if (mDelegate == null) {
            return;
        }
        for (int i = 0; i < pageCountWithoutSeeMore(); i++) {
            final int position = realPosition(i);
            if (position >= mModels.size()) {
                continue;
            }
            mPages.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        // position is fixed per page when bound, so a loop copy reports the same
                        // model and index as the page it copies.
                        mDelegate.onBannerItemClick(KBanner.this, v, mModels.get(position), position);
                    }
                }
            });
        }
    }

    private void buildPoints(int count) {
        mPointContainer.removeAllViews();
        // A single page or none shows no dots.
        if (count <= 1) {
            return;
        }
        int size = (int) KBannerUtil.dp2px(getContext(), 6);
        int margin = (int) KBannerUtil.dp2px(getContext(), 3);
        for (int i = 0; i < count; i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            point.setBackground(dot);
            mPointContainer.addView(point, params);
        }
    }

    private void updatePoints(int selected) {
        for (int i = 0; i < mPointContainer.getChildCount(); i++) {
            GradientDrawable dot = (GradientDrawable) mPointContainer.getChildAt(i).getBackground();
            // The selected dot is opaque white, the others semi-transparent white.
            dot.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
        }
    }

    private void startAutoPlay() {
        stopAutoPlay();
        // Also needs more than one page and an attached view; onAttachedToWindow retries once
        // attached.
        if (mAutoPlayAble && mViews.size() > 1 && isAttachedToWindow()) {
            postDelayed(mAutoPlayTask, mAutoPlayInterval);
        }
    }

    private void stopAutoPlay() {
        removeCallbacks(mAutoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No automatic page change while the user holds the banner.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Restarting posts a full new interval, so the first automatic step comes one
                // interval after the finger lifts.
                startAutoPlay();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any visibility other than VISIBLE stops auto play; VISIBLE starts it, subject to the
        // checks in startAutoPlay.
        if (visibility == VISIBLE) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mAspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 1080 px with ratio 2 gives an exact height of 540 px; a ratio of 0 or
            // less keeps the parent's height spec.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / mAspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
