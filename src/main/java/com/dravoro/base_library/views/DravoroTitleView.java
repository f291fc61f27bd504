/*
 * A title bar that inflates its layout into itself, binds the child views, and then applies its
 * XML attributes through the same public setters that callers use later. The background colour is
 * kept as separate red, green and blue channels and combined with mAlpha in initTitleBg, so both
 * setAlpha and setBgColor repaint the content area. Once a background drawable has been set,
 * neither of them changes the visible background any more. Scroll positions come in through
 * onContentScrollDy, which passes the raw values and a 0 to 1 percent, worked out from the begin
 * and end heights, to whichever listeners are registered. The title block and the search text shut
 * each other out: setting one hides the other.
 */
package com.dravoro.base_library.views;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.dravoro.base_library.R;
import com.dravoro.base_platform.util.DisplayExtendsKt;
import com.dravoro.tracker.external.KTracker;

/**
 * 类外实现：滑动时标题栏透明度渐变
 * 1、如果想营造渐变的效果 可以先init一次在setAlpha
 * 2、存在返回键 和 按钮
 * 3、有子标题,处于可以切换的状态
 * 此处清空 是指 不显示
 */
@SuppressWarnings("unused")
public class DravoroTitleView extends LinearLayout {

    /**
     * GONE rather than INVISIBLE, so neighbouring views take back the space; the show counterparts
     * only flip visibility and leave the existing text or image as it was.
     */
    public void dismissRightTitle() {
        mTvRight.setVisibility(GONE);
    }

    public void showRightTitle() {
        mTvRight.setVisibility(VISIBLE);
    }

    public void showRight2Title() {
        mTvRight2.setVisibility(VISIBLE);
    }

    public void dismissRight2Title() {
        mTvRight2.setVisibility(GONE);
    }

    public void dismissRightImg() {
        mBtnRight.setVisibility(GONE);
    }

    public void showRightImg() {
        mBtnRight.setVisibility(VISIBLE);
    }

    public void setRightTvClickListener(OnClickListener onClickListener) {
        mTvRight.setOnClickListener(onClickListener);
    }

    public void setRight2TvClickListener(OnClickListener onClickListener) {
        mTvRight2.setOnClickListener(onClickListener);
    }

    /**
     * Both clickable and enabled are switched so a disabled view ignores taps, and the text colour
     * moves between the dark and gray resources so the state can be seen.
     */
    public void setRightTvEnable(boolean canClick) {
        mTvRight.setClickable(canClick);
        mTvRight.setEnabled(canClick);
        if (canClick)
            mTvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.use_coupon_dark_text_color));
        else
            mTvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.use_coupon_gray_text_color));

    }

    /**
     * Same as setRightTvEnable, but the disabled colour comes from a different resource
     * (calendar_unuseful) than the first right text uses.
     */
    public void setRight2TvEnable(boolean canClick) {
        mTvRight2.setClickable(canClick);
        mTvRight2.setEnabled(canClick);
        if (canClick)
            mTvRight2.setTextColor(ContextCompat.getColor(getContext(), R.color.use_coupon_dark_text_color));
        else
            mTvRight2.setTextColor(ContextCompat.getColor(getContext(), R.color.calendar_unuseful));

    }


    private static final String TAG = "DravoroTitleView";

    /**
     * Default for getResourceId in the constructor; the image setters treat it as "hide this
     * button", so an image attribute left out of the XML hides its button.
     */
    private static final int EMPTY_RESOURCE_ID = -1;


    /**
     * 是否设置了背景图：如果设置了图片 会导致颜色无法变化
     */
    private boolean mIsSetBgDrawable = false;


    /**
     * 透明度
     */
    private float mAlpha = 1;

    /**
     * 背景颜色的RGB值
     */
    private int mBgColorBlue, mBgColorRed, mBgColorGreen;

    /**
     * 标题栏内容区域
     */
    private LinearLayout mLlContent;

    /**
     * 标题
     */
    private TextView mTvName;

    /**
     * 子标题
     */
    private TextView mTvSubname;

    /**
     * 搜索
     */
    private TextView mTvSearch;

    /**
     * 左键
     */
    private DravoroTitleButton mBtnLeft;

    /**
     * 左侧页面关闭按钮
     */
    private ImageButton mPageCloseBtn;

    /**
     * 左侧空出的区域
     */
    private View mLeftSpace;

    /**
     * 右键
     */
    private ImageButton mBtnRight;
    /**
     * 右键
     */
    private ImageButton mBtnRight2;

    /**
     * 右键
     */
    private ImageButton mBtnRight3;

    /**
     * 下方阴影
     */
    private View mShadow;

    /**
     * 右键文字
     */
    private TextView mTvRight;
    /**
     * 右键文字
     */
    private TextView mTvRight2;

    /**
     * 标题和子标题的包围
     */
    private TableLayout mTlTitleName;

    /**
     * 开始监听scroll变化的高度
     */
    private int mContentBeginChangeHeight = 0;

    /**
     * 完全切换到titlebar变化的高度
     */
    private int mContentEndChangeHeight = 0;

    /**
     * scroll距离变化percent
     */
    private OnContentScrollPercent mOnContentScrollPercent;

    /**
     * 子标题旁边的下拉标志
     */
    private ImageView mImvPullDownIcon;

    /**
     * 购物车入口（布局里的 activity_shopping_cart）
     */
    private View mShoppingCartView;

    /**
     * 滑动百分比变化的监听
     */
    public interface OnContentScrollPercent {
        /**
         * percent is the 0 to 1 value from getScrollPercent; mDy is passed through unchanged from
         * onContentScrollDy.
         */
        void onContentScrollPercent(DravoroTitleView titleView, float percent, int mDy);
    }


    public DravoroTitleView(Context context) {
        this(context, null);
    }

    public DravoroTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: the layout is inflated with attachToRoot true so that initViews can find
     * the children, and initViews must run before any setter because every setter dereferences the
     * bound fields. With null attrs nothing is applied from code: the RGB fields stay 0, so a
     * later setAlpha alone would paint black at that alpha.
     */
    public DravoroTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        KTracker.trackModule(this, "TopNavigation");

        final LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.view_normal_title, this, true);
        initViews();
        setOrientation(VERTICAL);

        if (attrs != null) {//添加属性
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.DravoroTitleView);

            // getString gives null for a missing attribute, and the text setters ignore null or
            // empty text, so the views keep whatever the layout declared.
            setTitleName(a.getString(R.styleable.DravoroTitleView_titleName));

            setTitleRight(a.getString(R.styleable.DravoroTitleView_titleRight));
            setTitleRight2(a.getString(R.styleable.DravoroTitleView_titleRight2));
            setSubtitleName(a.getString(R.styleable.DravoroTitleView_subtitleName));

            // A missing image attribute yields EMPTY_RESOURCE_ID, which hides the button, so the
            // left button is gone unless leftImg is given.
            setLeftImg(a.getResourceId(R.styleable.DravoroTitleView_leftImg, EMPTY_RESOURCE_ID));
            setLeftPageCloseImg(a.getResourceId(R.styleable.DravoroTitleView_leftPageCloseImg, EMPTY_RESOURCE_ID));//设置左侧圆圈X
            setRightImg(a.getResourceId(R.styleable.DravoroTitleView_rightImg, EMPTY_RESOURCE_ID));
            setRightImg2(a.getResourceId(R.styleable.DravoroTitleView_rightImg2, EMPTY_RESOURCE_ID));
            setRightImg3(a.getResourceId(R.styleable.DravoroTitleView_rightImg3, EMPTY_RESOURCE_ID));

            // This must come after setTitleName, because showPulldownIcon only shows the icon when
            // the title is already visible.
            final boolean showPulldownIcon = a.getBoolean(R.styleable.DravoroTitleView_showPulldownIcon, false);
            if (showPulldownIcon) {
                showPulldownIcon();
            }

            // 0 shows the shadow, 1 hides it but keeps its space, and any other value removes it
            // from the layout.
            final int shadowStyle = a.getInt(R.styleable.DravoroTitleView_shadow, 0/* 0 visible, 1 invisible, 其他 gone*/);
            if (shadowStyle == 0) {
                setShadowVisible();
            } else if (shadowStyle == 1) {
                setShadowInvisible();
            } else {
                setShadowGone();
            }

            // The channels must be stored before setAlpha below, because setAlpha repaints from
            // them; the alpha byte of this colour is dropped, and mAlpha is used instead.
            getBgRGBColor(a.getColor(R.styleable.DravoroTitleView_bgColor,
                    getResources().getColor(R.color.white)));
            mAlpha = a.getFloat(R.styleable.DravoroTitleView_alpha, 1);
            setAlpha(mAlpha);
            // This runs last, so a drawable replaces the colour just painted and sets the flag
            // that blocks later colour and alpha repaints.
            Drawable bgDrawable = a.getDrawable(R.styleable.DravoroTitleView_bgDrawable);
            if (bgDrawable != null) {
                setBgDrawable(bgDrawable);
            }
            // The TypedArray is recycled only after every attribute has been read.
            a.recycle();
        }
    }


    /**
     * 初始化基本视图
     */
    private void initViews() {
        mBtnLeft = (DravoroTitleButton) findViewById(R.id.title_btn_left);
        mPageCloseBtn = (ImageButton) findViewById(R.id.page_close_btn);
        mLeftSpace = findViewById(R.id.title_left_space);
        // The default back action finishes the host only when the context is itself an Activity;
        // otherwise a tap does nothing. setLeftClickListener replaces this listener.
        mBtnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    activity.finish();
                }
            }
        });
        // When the left button reports GONE, the left spacer is shown so the title keeps its
        // inset; for any other visibility the spacer is removed.
        mBtnLeft.setOnVisibilityChangeListener(new DravoroTitleButton.OnVisibilityChangeListener() {
            @Override
            public void onVisibilityChangeListener(int visibility) {
                if (visibility == GONE)
                    getLeftSpace(DravoroTitleView.this).setVisibility(VISIBLE);
                else
                    getLeftSpace(DravoroTitleView.this).setVisibility(GONE);
            }
        });
        mLlContent = (LinearLayout) findViewById(R.id.title_ll_content);
        mBtnRight = (ImageButton) findViewById(R.id.title_btn_right);
        mTvName = (TextView) findViewById(R.id.title_tv_name);
        mTvRight = (TextView) findViewById(R.id.title_tv_right);
        mShadow = findViewById(R.id.title_shaodow);
        mBtnRight2 = (ImageButton) findViewById(R.id.title_btn_right2);
        mBtnRight3 = (ImageButton) findViewById(R.id.title_btn_right3);
        mTvSubname = (TextView) findViewById(R.id.title_tv_subname);
        mTvSearch = (TextView) findViewById(R.id.title_tv_search);
        KTracker.trackItem(mTvSearch, "SearchInput");
        mTlTitleName = (TableLayout) findViewById(R.id.title_tl_name_subname);
        mImvPullDownIcon = (ImageView) findViewById(R.id.title_imv_pulldown);
        mTvRight2 = (TextView) findViewById(R.id.title_tv_right2);
        mShoppingCartView = findViewById(R.id.activity_shopping_cart);
    }

    /**
     * 下拉标志动画（翻转180 度）
     */
    public void animalPulldown() {
        // Each call builds a new animator that always starts at 0, so calling it twice in a row
        // snaps back before flipping; revertPulldown continues from 180 to 360, which looks the
        // same as 0.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(mImvPullDownIcon, "rotationX", 0.0f, 180f);
        animator.setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        animator.start();
    }

    /**
     * 上拉标志动画
     */
    public void revertPulldown() {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(mImvPullDownIcon, "rotationX", 180f, 360f);
        animator.setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        animator.start();
    }

    /**
     * 获取rgb颜色
     *
     * @param color color属性
     */
    private void getBgRGBColor(int color) {
        // Only the colour channels are kept, so any alpha in color is ignored.
        mBgColorBlue = Color.blue(color);
        mBgColorRed = Color.red(color);
        mBgColorGreen = Color.green(color);
    }


    /**
     * 获取放滚动距离计算百分比
     *
     * @param scrollY 滚动距离
     */
    private float getScrollPercent(int scrollY) {

        // Negative heights are clamped and written back into the fields, so the correction lasts
        // across later calls.
        if (mContentBeginChangeHeight < 0) {
            mContentBeginChangeHeight = 0;
        }

        if (mContentEndChangeHeight < 0) {
            mContentEndChangeHeight = 0;
        }

        // An end of 0 or an end below begin makes the percent always 1. When begin equals a
        // nonzero end, the checks below return 1 or 0 before any division, so nothing is divided
        // by zero.
        if ((mContentEndChangeHeight == 0)
                || (mContentEndChangeHeight < mContentBeginChangeHeight)) {//参数设置错误默认为高度变化百分比为1,不变化
            return 1;
        }

        if (scrollY >= mContentEndChangeHeight) {
            return 1;
        } else if (scrollY <= mContentBeginChangeHeight) {
            return 0;
        } else {
            // Linear between begin and end; with begin 100 and end 300, scrollY 200 gives 100/200
            // = 0.5, scrollY 50 gives 0, and scrollY 350 gives 1.
            return (float) (scrollY - mContentBeginChangeHeight) /
                    (mContentEndChangeHeight - mContentBeginChangeHeight);
        }
    }


    /**
     * 返回透明度
     */
    @Override
    public float getAlpha() {
        // Returns the stored background alpha rather than the View's own alpha, since the setAlpha
        // override below never calls super.
        return mAlpha;
    }


    /**
     * 设置titleview底色
     */
    private void initTitleBg() {
        // With mAlpha 0.5 the alpha byte is (int) 127.5 = 127; when a drawable was set, the colour
        // is skipped entirely.
        if (!mIsSetBgDrawable)
            mLlContent.setBackgroundColor(Color.argb((int) (255 * mAlpha), mBgColorRed, mBgColorGreen, mBgColorBlue));
    }

    /**
     * 滑动距离变化的监听.
     */
    public interface OnContentScrollDy {
        void onContentScrollDy(DravoroTitleView titleView, int dscx, int dy);
    }

    /**
     * 返回titleview子标题
     */
    public TextView getSubTvName() {
        return mTvSubname;
    }

    /**
     * 返回标题文字
     */
    public String getTitleName() {
        return mTvName.getText().toString();
    }

    /**
     * 返回标题TextView
     */
    public TextView getTvName() {
        return mTvName;
    }


    /**
     * 设置TitleName
     */
    public void setTitleName(@Nullable CharSequence titleName) {
        // Null or empty text is ignored, so this cannot clear a title; non-empty text shows the
        // title block and hides the search text.
        if (!TextUtils.isEmpty(titleName)) {
            mTlTitleName.setVisibility(VISIBLE);
            mTvName.setVisibility(VISIBLE);
            mTvName.setText(titleName);
            if (mTvSearch.getVisibility() != GONE) {
                mTvSearch.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置TitleName
     */
    public void setTitleName(@StringRes int resourceID) {
        // Any failure looking up the string is swallowed, leaving the title unchanged.
        try {
            setTitleName(getContext().getResources().getString(resourceID));
        } catch (Exception e) {

        }
    }


    /**
     * 设置TitleRight
     */
    public void setTitleRight(String titleRight) {
        // Like setTitleName, empty text leaves the current text and visibility as they were.
        if (!TextUtils.isEmpty(titleRight)) {
            mTvRight.setVisibility(VISIBLE);
            mTvRight.setText(titleRight);
        }
    }

    /**
     * 设置TitleRight2
     */
    public void setTitleRight2(String titleRight) {
        if (!TextUtils.isEmpty(titleRight)) {
            mTvRight2.setVisibility(VISIBLE);
            mTvRight2.setText(titleRight);
        }
    }

    /**
     * 设置Background
     */
    public void setRight2Background(int resid) {
        mTvRight2.setBackgroundResource(resid);
    }

    /**
     * 设置TitleRight
     */
    public void setTitleRight(@StringRes int resourceID) {
        try {
            setTitleRight(getContext().getResources().getString(resourceID));
        } catch (Exception e) {

        }
    }


    /**
     * 设置搜索内容
     */
    public void setSearchText(String searchString) {
        // The reverse of setTitleName: non-empty search text hides the title and subtitle block.
        if (!TextUtils.isEmpty(searchString)) {
            mTvSearch.setVisibility(VISIBLE);
            mTvSearch.setText(searchString);
            if (mTlTitleName.getVisibility() != GONE) {
                mTlTitleName.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置搜索内容
     */
    public void setSearchText(@StringRes int resourceID) {
        try {
            setSearchText(getContext().getResources().getString(resourceID));
        } catch (Exception e) {

        }
    }

    /**
     * 设置搜索内容颜色
     */
    public void setSearchTextColor(@ColorInt int color) {
        mTvSearch.setTextColor(color);
    }


    /**
     * 设置SubtitleName
     */
    public void setSubtitleName(String subtitleName) {
        // This shows the shared title block too and hides the search text, just as setTitleName
        // does.
        if (!TextUtils.isEmpty(subtitleName)) {
            mTlTitleName.setVisibility(VISIBLE);
            mTvSubname.setVisibility(VISIBLE);
            mTvSubname.setText(subtitleName);
            if (mTvSearch.getVisibility() != GONE) {
                mTvSearch.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置SubtitleName
     */
    public void setSubtitleName(@StringRes int resourceID) {
        try {
            setSubtitleName(getContext().getResources().getString(resourceID));
        } catch (Exception e) {

        }
    }


    /**
     * 设置TitleName颜色
     */
    public void setTitleColor(@ColorInt int color) {
        mTvName.setTextColor(color);
    }

    /**
     * 设置TitleRight颜色
     */
    public void setTitleRightTextColor(@ColorInt int color) {
        mTvRight.setTextColor(color);
    }


    /**
     * 左侧按钮设置
     */

    public void setLeftClickListener(OnClickListener onClickListener) {
        mBtnLeft.setOnClickListener(onClickListener);
    }

    public void setLeftImg(Bitmap bitmap) {
        mBtnLeft.setVisibility(VISIBLE);
        mBtnLeft.setImageBitmap(bitmap);
    }

    public void setLeftImg(Drawable drawable) {
        mBtnLeft.setVisibility(VISIBLE);
        mBtnLeft.setImageDrawable(drawable);
    }

    /**
     * EMPTY_RESOURCE_ID hides the button, and an id that fails to load also hides it rather than
     * leaving a stale image visible.
     */
    public void setLeftImg(@DrawableRes int resourceID) {
        if (resourceID == EMPTY_RESOURCE_ID) {
            mBtnLeft.setVisibility(GONE);
        } else {
            try {
                mBtnLeft.setImageResource(resourceID);
                mBtnLeft.setVisibility(VISIBLE);
            } catch (Exception e) {
                mBtnLeft.setVisibility(GONE);
            }
        }
    }

    /**
     * Unlike the other id-based image setters, a valid id only sets the image and leaves
     * visibility as the layout has it.
     */
    public void setLeftPageCloseImg(@DrawableRes int resourceID) {
        if (resourceID == EMPTY_RESOURCE_ID) {
            mPageCloseBtn.setVisibility(GONE);
        } else {
            try {
                mPageCloseBtn.setImageResource(resourceID);
            } catch (Exception e) {

            }
        }
    }


    /**
     * 右侧按钮设置
     */
    public void setRightImgClickListener(OnClickListener onClickListener) {
        mBtnRight.setOnClickListener(onClickListener);
    }

    public void setRight2ImgClickListener(OnClickListener onClickListener) {
        mBtnRight2.setOnClickListener(onClickListener);
    }

    public void setRight3ImgClickListener(OnClickListener onClickListener) {
        mBtnRight3.setOnClickListener(onClickListener);
    }

    public void setRightImg(Bitmap bitmap) {
        mBtnRight.setVisibility(VISIBLE);
        mBtnRight.setImageBitmap(bitmap);
    }

    public void setRightImg(Drawable drawable) {
        mBtnRight.setVisibility(VISIBLE);
        mBtnRight.setImageDrawable(drawable);
    }

    public void setRightImg(@DrawableRes int resourceID) {
        if (resourceID == EMPTY_RESOURCE_ID) {
            mBtnRight.setVisibility(GONE);
        } else {
            try {
                mBtnRight.setImageResource(resourceID);
                mBtnRight.setVisibility(VISIBLE);
            } catch (Exception e) {
                mBtnRight.setVisibility(GONE);
            }
        }
    }

    public void setRightImg2(@DrawableRes int resourceID) {
        if (resourceID == EMPTY_RESOURCE_ID) {
            mBtnRight2.setVisibility(GONE);
        } else {
            try {
                mBtnRight2.setImageResource(resourceID);
                mBtnRight2.setVisibility(VISIBLE);
            } catch (Exception e) {
                mBtnRight2.setVisibility(GONE);
            }
        }
    }

    public void setRightImg3(@DrawableRes int resourceID) {
        if (resourceID == EMPTY_RESOURCE_ID) {
            mBtnRight3.setVisibility(GONE);
        } else {
            try {
                mBtnRight3.setImageResource(resourceID);
                mBtnRight3.setVisibility(VISIBLE);
            } catch (Exception e) {
                mBtnRight3.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置标题栏的背景
     *
     * @param bgDrawable 背景Drawable
     */
    public void setBgDrawable(Drawable bgDrawable) {
        // No method in this class clears this flag, so after any drawable setBgColor and setAlpha
        // still update the fields but no longer repaint.
        mIsSetBgDrawable = true;
        mLlContent.setBackground(bgDrawable);
    }


    /**
     * 设置标题栏的背景
     *
     * @param bgDrawableRes 背景Drawable资源
     */
    public void setBgDrawableRes(@DrawableRes int bgDrawableRes) {
        try {
            // Lookup failures are swallowed, and then the flag stays unset.
            setBgDrawable(getResources().getDrawable(bgDrawableRes));
        } catch (Exception e) {

        }
    }

    /**
     * 设置标题栏的背景
     *
     * @param bgColor 背景颜色
     */
    public void setBgColor(int bgColor) {
        // The alpha byte of bgColor is replaced by the current mAlpha during the repaint.
        getBgRGBColor(bgColor);
        initTitleBg();
    }


    /**
     * 设置标题栏的背影颜色
     *
     * @param bgColorRes 背景颜色
     */
    public void setBgColorRes(@ColorRes int bgColorRes) {
        // Same as setBgColor, but an id that cannot be resolved leaves the stored channels and
        // background unchanged.
        try {
            final int bgColor = getResources().getColor(bgColorRes);
            getBgRGBColor(bgColor);
            initTitleBg();
        } catch (Exception e) {
        }
    }


    /**
     * 设置开始变化的滚动距离，与setContentEndChangeHeight配合计算滚动百分比：
     * 滚动距离小于begin时为0，大于end时为1，之间时由0-1均匀分布；
     * end为0或小于begin时百分比始终为1
     */
    public void setContentBeginChangeHeight(int beginChangeHeight) {
        mContentBeginChangeHeight = beginChangeHeight;
    }


    /**
     * This pairs with setContentBeginChangeHeight; while it stays 0, every reported percent is 1.
     */
    public void setContentEndChangeHeight(int endChangeHeight) {
        mContentEndChangeHeight = endChangeHeight;
    }


    /**
     * 滚动百分比的监听
     */
    public void setOnContentScrollPercent(OnContentScrollPercent onContentScrollPercent) {
        mOnContentScrollPercent = onContentScrollPercent;
    }

    /**
     * 设置标题栏背景的透明度
     *
     * @param alpha 透明度
     */
    @Override
    public void setAlpha(float alpha) {
        //限制在0到1之间
        if (alpha < 0.0f) {
            alpha = 0.0f;
        }
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }
        // Values are clamped first, for example 1.4 becomes 1 and -0.2 becomes 0. View.setAlpha is
        // never called, so text and buttons keep their opacity and only the background alpha
        // changes.
        mAlpha = alpha;
        initTitleBg();
    }

    /**
     * 标题栏内容区域
     */
    public LinearLayout getLlContent() {
        return mLlContent;
    }

    /**
     * 左侧Btn
     */
    public ImageButton getLeftImageBtn() {
        return mBtnLeft;
    }

    /**
     * 左侧页面关闭的Btn
     */
    public ImageButton getLeftPageCloseImageBtn() {
        return mPageCloseBtn;
    }

    /**
     * 右侧Btn
     */
    public ImageButton getRightImageBtn() {
        return mBtnRight;
    }

    public ImageButton getRight2ImageBtn() {
        return mBtnRight2;
    }

    public ImageButton getRight3ImageBtn() {
        return mBtnRight3;
    }


    /**
     * 右侧Btn
     */
    public TextView getRightTitleTv() {
        return mTvRight;
    }

    public void showTitle() {
        mTlTitleName.setVisibility(VISIBLE);
    }

    public void hidenTitle() {
        // If the search text is already gone, the title becomes INVISIBLE so the bar keeps its
        // layout; otherwise it is removed so the search text takes the space.
        if (mTvSearch.getVisibility() == GONE) {
            mTlTitleName.setVisibility(INVISIBLE);
        } else {
            mTlTitleName.setVisibility(GONE);
        }
    }

    public void hidenSearch() {
        // The mirror of hidenTitle: the search text keeps its space only when the title block is
        // already gone.
        if (mTlTitleName.getVisibility() == GONE) {
            mTvSearch.setVisibility(INVISIBLE);
        } else {
            mTvSearch.setVisibility(GONE);
        }
    }

    /**
     * 滚动dy监听
     */
    private OnContentScrollDy mOnContentScrollDy;


    /**
     * 之下显示阴影
     */
    public void setShadowVisible() {
        mShadow.setVisibility(VISIBLE);
    }

    /**
     * 之下无阴影(占位)
     */
    public void setShadowInvisible() {
        mShadow.setVisibility(INVISIBLE);
    }

    /**
     * 之下无阴影(不占位)
     */
    public void setShadowGone() {
        mShadow.setVisibility(GONE);
    }

    /**
     * 下方阴影 (title_shaodow)
     */
    public View getShadowView() {
        return mShadow;
    }

    /**
     * 设置标题栏按钮的可点击状态
     */
    public void setLeftBtnClickable(boolean isClickable) {
        mBtnLeft.setClickable(isClickable);
    }

    /**
     * 设置标题、子标题和下拉标志的点击事件
     */
    public void setTitleClickListener(OnClickListener onClickListener) {
        // One listener is shared by the title, the subtitle and the pull-down icon, so the caller
        // cannot tell from the callback which of them was tapped unless it checks the view
        // argument.
        mTvName.setOnClickListener(onClickListener);
        mTvSubname.setOnClickListener(onClickListener);
        mImvPullDownIcon.setOnClickListener(onClickListener);
    }

    /**
     * 让子标题旁边的下拉标志显示
     */
    public void showPulldownIcon() {
        // The icon is shown only when the title is visible at the time of the call, so the title
        // must be set first.
        if (mTvName.getVisibility() == View.VISIBLE) {
            mImvPullDownIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 滚动距离的监听
     */
    public void setOnContentScrollDy(OnContentScrollDy onContentScrollDy) {
        mOnContentScrollDy = onContentScrollDy;
    }


    /**
     * Each listener is optional and called separately; the percent is computed only when a percent
     * listener is registered.
     */
    public void onContentScrollDy(int scrollY, int mDy) {
        if (mOnContentScrollDy != null) {
            mOnContentScrollDy.onContentScrollDy(DravoroTitleView.this, scrollY, mDy);
        }

        if (mOnContentScrollPercent != null) {
            mOnContentScrollPercent.onContentScrollPercent(DravoroTitleView.this,
                    getScrollPercent(scrollY), mDy);
        }
    }

    /**
     * 获取左侧空白
     */
    public static View getLeftSpace(DravoroTitleView dravoroTitleView) {
        // This static accessor is how the anonymous visibility listener in initViews reaches the
        // private spacer.
        return dravoroTitleView.mLeftSpace;
    }

    /**
     * 搜索框的点击事件
     */
    public void setSearchClickListener(OnClickListener onClickListener) {
        mTvSearch.setOnClickListener(onClickListener);
    }

    /**
     * 购物车入口；DravoroTitleViewWithShoppingCart 返回替换上去的 ShoppingCartView
     */
    public View getShoppingcartView() {
        return mShoppingCartView;
    }

    /**
     * 显示购物车入口
     */
    public void showShoppingcartView() {
        // The getter is used instead of the field, so an override of getShoppingcartView decides
        // which view becomes visible.
        getShoppingcartView().setVisibility(VISIBLE);
    }

    public void setSearchLeftDrawable(@DrawableRes int resourceID) {
        // The drawable goes on the start side, so right-to-left layouts put it on the right; the
        // zeros clear the other three drawables.
        mTvSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(resourceID, 0, 0, 0);
        mTvSearch.setCompoundDrawablePadding(DisplayExtendsKt.getDp(18));
    }

}
