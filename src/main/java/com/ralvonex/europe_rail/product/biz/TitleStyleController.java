/*
 * Restyles a title bar and a depart/return guide post according to how far a list has scrolled.
 * Callers pass the list's LinearLayoutManager to changeSelectDepartureStyle or
 * changeSelectReturnStyle. Each method measures how far item 0 has moved and picks one of three
 * looks: an orange-state look with white text, a white-backed look with black text fading in, or a
 * fully opaque white look with the shadow line shown. The two methods differ only in which step
 * the guide post highlights. The threshold fields are set once in the constructor and never
 * change.
 */
package com.ralvonex.europe_rail.product.biz;

import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.dravoro.base_library.utils.ColorUtils;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;

/**
 * 标题类 的颜色重设样式
 */
public class TitleStyleController {

    /**
     * These are color strings for Color.parseColor in #AARRGGBB or #RRGGBB form. The 61 prefix
     * gives a translucent white, and the de prefix gives a mostly opaque black.
     */
    public static final String WHITE_TEXT_SELECTED      = "#FFFFFF"; //白色的字体  选中
    public static final String WHITE_TEXT_UNSELECTED    = "#61FFFFFF";//白色的字体  没有选中
    public static final String BLACK_LINE_SELECTED      = "#de000000";//黑色的线 选中
    public static final String BLACK_LINE_UNSELECTED    = "#e0e0e0";//黑色的线 没有选中

    public static final String WHITE_LINE_SELECTED      = "#FFFFFF";//白色的线 选中
    public static final String WHITE_LINE_UNSELECTED    = "#61FFFFFF";//白色的线 没有选中
    public static final String BLACK_SELECTED           = "#de000000";
    public static final String BLACK_UNSELECTED         = "#61000000";
    public static final String ORANGE                   = "#ff793a";

    private Context mContext;
    private DravoroTitleView mTitleView;
    private View mGuidePostView;


    private TextView mDepartTagTv;
    private TextView mDepartDescTv;
    private TextView mReturnDescTv;
    private TextView mReturnTagTv;
    private View mCenterLineView;
    /**
     * Scroll distance in pixels beyond which the title is fully shown, derived from 48 dp.
     */
    private int mTitleShowThreshold;
    private View mShadowLineView;
    /**
     * Half of mTitleShowThreshold, the point where the styling switches from the orange look to
     * the white look.
     */
    private int mHalfTitleShowThreshold;

    /**
     * 标题相关View
     * @param titleView
     * @param guidePostView
     * @param departTagTv
     * @param departDescTv
     * @param returnDescTv
     * @param centerLineView
     */
    public TitleStyleController(Context context, DravoroTitleView titleView, View guidePostView,
                                TextView departTagTv, TextView departDescTv, TextView returnDescTv, TextView returnTagTv, View centerLineView, View shadowLineView) {
        mContext = context;
        mTitleView = titleView;
        mGuidePostView = guidePostView;
        mDepartTagTv = departTagTv;
        mDepartDescTv = departDescTv;
        mReturnDescTv = returnDescTv;
        mReturnTagTv = returnTagTv;
        mCenterLineView = centerLineView;
        // Pixel value of 48 dp from CommonUtil.dip2px, for example 96 on a screen where it doubles
        // dp values.
        mTitleShowThreshold = CommonUtil.dip2px(context,48);
        mShadowLineView = shadowLineView;
        // Shifting right by one halves the threshold and rounds down, so 96 gives 48 and 97 also
        // gives 48.
        mHalfTitleShowThreshold = mTitleShowThreshold >> 1;
    }

    public void changeSelectReturnStyle(LinearLayoutManager manager, Context context) {
        //RecyclerView 的View滚动了相当于title的高度就消失，隐藏size的标题栏提示
        if (manager.findFirstVisibleItemPosition() > 0) {

            // Item 0 is no longer the first visible item, so the title is forced fully visible.
            setTitleStyleWhilePosterGuideBgWhite(context, 1.0f);
            setGuidePostOnSelectReturnWithBgWhite(1.0f);
            mShadowLineView.setVisibility(View.VISIBLE);
        } else {
            // Item 0 may not be laid out (for example with an empty list); the offset is then 0.
            // Otherwise its negative top gives the distance scrolled.
            View firstView = manager.findViewByPosition(0);
            int offset = firstView == null ? 0 : Math.abs(firstView.getTop());
            // Example with a threshold of 96 and a half of 48: an offset of 100 lands here at full
            // opacity, 60 takes the white branch with alpha 0.625, and 30 takes the orange branch
            // with alpha 0.3125.
            if (offset > mTitleShowThreshold) {

                setTitleStyleWhilePosterGuideBgWhite(context, 1.0f);
                setGuidePostOnSelectReturnWithBgWhite(1.0f);
                mShadowLineView.setVisibility(View.VISIBLE);

            } else if (offset > mHalfTitleShowThreshold) {

                // Alpha here is above 0.5, because offset exceeds half the threshold even when the
                // threshold is odd, and it is at most 1.0.
                float alpha = offset / (float)(mTitleShowThreshold);
                setTitleStyleWhilePosterGuideBgWhite(context, alpha);
                setGuidePostOnSelectReturnWithBgWhite(alpha);
                mShadowLineView.setVisibility(View.INVISIBLE);
            } else {

                // Offset is at most half the threshold here, so alpha runs from 0 at the top of
                // the list up to about 0.5.
                float alpha = offset / (float)(mTitleShowThreshold);
                setTitleStyleWhilePosterGuideBgOrange(context, alpha);
                setGuidePostOnSelectReturnWithBgOrange(alpha);
                // The shadow line is visible only in the fully scrolled states.
                mShadowLineView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Same three-state logic as changeSelectReturnStyle, except that the guide post highlights the
     * departure step.
     */
    public void changeSelectDepartureStyle(LinearLayoutManager manager, Context context) {
        //RecyclerView 的View滚动了相当于title的高度就消失，隐藏size的标题栏提示
        if (manager.findFirstVisibleItemPosition() > 0) {

            setTitleStyleWhilePosterGuideBgWhite(context, 1.0f);
            setGuidePostOnSelectDepartureWithBgWhite(1.0f);
            mShadowLineView.setVisibility(View.VISIBLE);

        } else {
            // An empty list reports no first visible position, so it reaches this branch, gets an
            // offset of 0 and ends in the orange look with alpha 0.
            View firstView = manager.findViewByPosition(0);
            int offset = firstView == null ? 0 : Math.abs(firstView.getTop());
            if (offset > mTitleShowThreshold) {

                setTitleStyleWhilePosterGuideBgWhite(context, 1.0f);
                setGuidePostOnSelectDepartureWithBgWhite(1.0f);
                mShadowLineView.setVisibility(View.VISIBLE);

            } else if (offset > mHalfTitleShowThreshold) {

                float alpha = offset / (float)(mTitleShowThreshold);
                setTitleStyleWhilePosterGuideBgWhite(context, alpha);
                setGuidePostOnSelectDepartureWithBgWhite(alpha);
                mShadowLineView.setVisibility(View.INVISIBLE);
            } else {

                float alpha = offset / (float)(mTitleShowThreshold);
                setTitleStyleWhilePosterGuideBgOrange(context, alpha);
                setGuidePostOnSelectDepartureWithBgOrange(alpha);
                mShadowLineView.setVisibility(View.INVISIBLE);
            }



        }
    }

    /**
     * title样式在 海报指南背景是白色的
     */
    private void setTitleStyleWhilePosterGuideBgWhite(Context context, float alpha) {
        // Alpha fades the whole title view, including its text and back icon.
        mTitleView.setAlpha(alpha);
        mTitleView.setTitleColor(ContextCompat.getColor(context,R.color.bt_black_87));
        mTitleView.setLeftImg(R.drawable.back_black);
    }

    /**
     * title样式在 海报指南背景是橙色的
     */
    private void setTitleStyleWhilePosterGuideBgOrange(Context context, float alpha) {
        mTitleView.setAlpha(alpha);
        mTitleView.setTitleColor(ContextCompat.getColor(context,R.color.white));
        mTitleView.setLeftImg(R.drawable.back_android);
    }

    /**
     * 选择出发  КpostGuide的样式
     *
     * @param alpha
     */
    private void setGuidePostOnSelectDepartureWithBgWhite(float alpha) {
        // The background gets the scroll alpha with all three color channels at 1.0. The text and
        // tag colors below switch at once rather than fading.
        mGuidePostView.setBackgroundColor(ColorUtils.argb(alpha, 1.0f, 1.0f, 1.0f));
        mDepartTagTv.setTextColor(Color.WHITE);
        mDepartTagTv.setBackgroundResource(R.drawable.bg_europe_rail_guide_post_circle_black_selected);
        mDepartDescTv.setTextColor(Color.parseColor(BLACK_SELECTED));
        mCenterLineView.setBackgroundColor(Color.parseColor(BLACK_LINE_UNSELECTED));
        mReturnTagTv.setTextColor(Color.WHITE);
        mReturnTagTv.setBackgroundResource(R.drawable.bg_europe_rail_guide_post_circle_black);
        mReturnDescTv.setTextColor(Color.parseColor(BLACK_UNSELECTED));
    }

    /**
     * 选择出发  КpostGuide的样式
     *
     * @param alpha
     */
    private void setGuidePostOnSelectDepartureWithBgOrange(float alpha) {
        // In the orange state alpha is at most about 0.5, so the background stays partly
        // transparent, and the tags switch to orange text on the white circle drawables.
        mGuidePostView.setBackgroundColor(ColorUtils.argb(alpha, 1.0f, 1.0f, 1.0f));
        mDepartTagTv.setTextColor(Color.parseColor(ORANGE));
        mDepartTagTv.setBackgroundResource(R.drawable.bg_europe_rail_guide_post_circle_white_selected);
        mDepartDescTv.setTextColor(Color.parseColor(WHITE_TEXT_SELECTED));
        mCenterLineView.setBackgroundColor(Color.parseColor(WHITE_LINE_UNSELECTED));
        mReturnTagTv.setTextColor(Color.parseColor(ORANGE));
        mReturnTagTv.setBackgroundResource(R.drawable.bg_europe_rail_guide_post_circle_white);
        mReturnDescTv.setTextColor(Color.parseColor(WHITE_TEXT_UNSELECTED));
    }


    /**
     * 选择返程  КpostGuide的样式
     *
     * @param alpha
     */
    private void setGuidePostOnSelectReturnWithBgWhite(float alpha) {
        // Mirror of the departure version: the return tag, return text and center line get the
        // selected colors, and the departure side is dimmed.
        mGuidePostView.setBackgroundColor(ColorUtils.argb(alpha, 1.0f, 1.0f, 1.0f));
        mDepartTagTv.setTextColor(Color.WHITE);
        mDepartTagTv.setBackgroundResource(R.drawable.bg_europe_rail_guide_post_circle_black);
        mDepartDescTv.setTextColor(Color.parseColor(BLACK_UNSELECTED));
        mCenterLineView.setBackgroundColor(Color.parseColor(BLACK_SELECTED));
        mReturnTagTv.setTextColor(Color.WHITE);
        mReturnTagTv.setBackgroundResource(R.drawable.bg_europe_rail_guide_post_circle_black_selected);
        mReturnDescTv.setTextColor(Color.parseColor(BLACK_SELECTED));
    }

    /**
     * 选择返程  КpostGuide的样式
     *
     * @param alpha
     */
    private void setGuidePostOnSelectReturnWithBgOrange(float alpha) {
        // Orange-state counterpart of the return highlight, using the white selected drawables and
        // translucent white for the departure side.
        mGuidePostView.setBackgroundColor(ColorUtils.argb(alpha, 1.0f, 1.0f, 1.0f));
        mDepartTagTv.setTextColor(Color.parseColor(ORANGE));
        mDepartTagTv.setBackgroundResource(R.drawable.bg_europe_rail_guide_post_circle_white);
        mDepartDescTv.setTextColor(Color.parseColor(WHITE_TEXT_UNSELECTED));
        mCenterLineView.setBackgroundColor(Color.parseColor(WHITE_LINE_SELECTED));
        mReturnTagTv.setTextColor(Color.parseColor(ORANGE));
        mReturnTagTv.setBackgroundResource(R.drawable.bg_europe_rail_guide_post_circle_white_selected);
        mReturnDescTv.setTextColor(Color.parseColor(WHITE_TEXT_SELECTED));
    }




}
