/*
 * Runs an auto-advancing image banner on ViewPager, with a copy of a page at each end so it loops.
 * Callers pass dot views to the constructor, set image URLs and an optional video URL with
 * setImageUrlLists, then call startRoll. startRoll builds the pages once and posts scrollRunnable
 * every 4000 ms on mHandler. The page listener jumps from the end copies to the matching real page
 * without animation and recolours the dots. Touches pause the timer and share drags with the
 * parent by direction; detaching or stoptast clears every pending callback.
 */
package com.ralvonex.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.baselibrary.utils.FontFacade;
import com.dravoro.base_library.views.MyAutoViewPagerScroller;
import com.ralvonex.R;
import com.ralvonex.activity.VideoActivity;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.ralvonex.myApp;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.utils.NetUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RollViewPager extends ViewPager {
    private static final String TAG = RollViewPager.class.getSimpleName();

    private List<View> dotsLists;
    private Context context;
    private Handler mHandler = new Handler();
    private List<String> mImageUrlLists;
    private String mVideo_url;

    private float downX;
    private float downY;

    @Override
    protected void onDetachedFromWindow() {
        // Clears scrollRunnable so it stops re-posting itself once the view leaves the window.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public RollViewPager(Context context, List<View> dotLists) {
        super(context);
        this.context = context;
        this.dotsLists = dotLists;
        initScroller();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Parent interception is blocked at the start of every gesture; the parent gets
                // the touch back only if a later move is mostly vertical.
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = ev.getX();
                downY = ev.getY();
                //手指按下时，停止自动滚动
                mHandler.removeCallbacks(scrollRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //手指离开后，重新开始自动滚动
                mHandler.removeCallbacks(scrollRunnable);
                mHandler.postDelayed(scrollRunnable, 4000);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                // If horizontal travel since the down exceeds vertical travel, the drag stays
                // here; otherwise the parent may intercept it.
                if (Math.abs(downX - moveX) > Math.abs(downY - moveY)){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    //修改viewpager切换快慢
    private void initScroller() {//利用反射修改系统Scroller时间
        try {
            Field mScroller=ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            // 问题的核心在这里，新建一个类继承自 Scroller ，此类用于设置滑动速度
            MyAutoViewPagerScroller mAutoScroller=new MyAutoViewPagerScroller(getContext(),new LinearInterpolator());
            // 将这个Scroller对象传递给ViewPager的 mScroller 属性
            mScroller.set(this, mAutoScroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    //定时切换页面
    private Runnable scrollRunnable = new Runnable() {
        // Advances one page and re-posts itself, so the banner keeps moving every 4000 ms until
        // callbacks are removed; the page listener handles the wrap past the end copy.
        @Override
        public void run() {
            //得到当前Item的位置
            int currentItem = getCurrentItem();
            //设置下一个Item的位置
            setCurrentItem(currentItem + 1);
            //继续运行，把消息放入到消息队列中，隔4s执行
            mHandler.postDelayed(scrollRunnable, 4000);
        }
    };

    /**
     * Clears every pending callback on mHandler; a later startRoll schedules auto-scrolling again.
     */
    public void stoptast() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Must run before startRoll, which reads the list. Image URLs only matter until the pages are
     * built, but mVideo_url is read when the video icon is clicked, so a later value is used.
     */
    public void setImageUrlLists(List<String> imageUrlLists, String video_url) {
        mImageUrlLists = imageUrlLists;
        mVideo_url = video_url;
    }

    private List<View> bannerItemViews;

    private boolean had_adapter = false;
    /**
     * The first call with a non-empty list builds the pages; an empty list returns before
     * anything, the timer included, is set up. Pages are [copy of last, images 0 to n-1, copy of
     * first], so 3 images give 5 pages and display starts at index 1, the first real image. Later
     * calls only restart the timer.
     */
    public void startRoll(){
        if (!had_adapter) {
            if (mImageUrlLists.isEmpty()) {
                return;
            }
            had_adapter = true;
            addOnPageChangeListener(new MyOnPageChangeListener());
            //创建实体条目
            int imageSize = mImageUrlLists.size();
            bannerItemViews = new ArrayList<View>();
            bannerItemViews.add(createBannerItemView(context, imageSize - 1));
            for (int i = 0; i < imageSize; i++) {
                View view = createBannerItemView(context, i);
                bannerItemViews.add(view);
            }
            bannerItemViews.add(createBannerItemView(context, 0));
            //设置ViewPager适配器
            ViewPagerAdapter pagerAdapter = new ViewPagerAdapter();
            setAdapter(pagerAdapter);
            setCurrentItem(1);
        }
        //首先要把之前的删除掉再开始自动轮询，否则会出现几次轮询加快轮询速度
        mHandler.removeCallbacks(scrollRunnable);
        mHandler.postDelayed(scrollRunnable, 4000);
    }

    // 改变指示器的状态
    private void changeIndicator(int currentPager) {
        //算出实际的图片的位置
        int dotsLen = dotsLists.size();
        // Maps a page index to a dot index. With 3 dots, page 1 gives 0, page 3 gives 2 and the
        // end copy at page 4 gives 3 % 3 = 0. Page 0 gives -1 in Java, so no dot is focused while
        // that copy is selected.
        int currentIndex = (currentPager - 1) % dotsLen;
        //遍历点的集合，如果图片的索引和点的索引相等，就设置焦点图片
        for (int i = 0; i < dotsLen; i++) {
            if (currentIndex == i) {
                dotsLists.get(i).setBackgroundResource(R.drawable.dot_focus);
            } else {
                dotsLists.get(i).setBackgroundResource(R.drawable.dot_normal);
            }
        }
    }

    //页面切换监听
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            //如果当前页面滚动状态闲置
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                //判断到达第一个还是最后一个，如果到达那就处理滚动，已到达与第一个(最后一个)相同位置的图片
                //得到当前位置
                int currentItem = getCurrentItem();
                //最后一个实体条目的位置(轮播图三张图片，这里数字就为3)
                int adapterCount = getAdapter().getCount() - 2;
                //判断到达第一个还是最后一个
                if (currentItem == 0) {
                    //到达第一个，要滚到到最后那张图(仅仅是图片做相应变化)
                    setCurrentItem(adapterCount,false);
                } else if (currentItem > adapterCount) {
                    //到达最后一个，要滚到第一张图
                    setCurrentItem(1,false);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            //改变点的状态
            changeIndicator(position);
        }
    }

    //轮播图适配器
    private class ViewPagerAdapter extends PagerAdapter {

        /**
         * 当itme销毁的时候
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            LogUtil.d(TAG, "destroyItem-->"+position);
            ((ViewPager) container).removeView(bannerItemViews.get(position));
        }

        /**
         * 指定位置实例化Item
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the prebuilt view for the index instead of inflating one, so a page keeps
            // its loaded image and listeners; destroyItem removes that same view.
            View view = bannerItemViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return bannerItemViews.size();
        }

        // 判断条目的返回值是否是指定的view对象
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Inflates one page and loads the image at position through ImageLoader. The video icon
     * appears only on pages built from image 0, the first real page and the end copy, and only
     * when a video URL is set.
     */
    private View createBannerItemView(final Context context, int position) {

        //创建轮播图实体条目
        View view = View.inflate(context, R.layout.viewpager_item, null);
        //找到ImageView对象

        final ImageView image = (ImageView) view.findViewById(R.id.image);
        ImageView image_video = (ImageView) view.findViewById(R.id.image_video);

        //取出图片的URL集合当中的一条,填充到image当中
        ImageLoader.getInstance().displayImage(mImageUrlLists.get(position), image);

        if (0 == position) {
            if (!TextUtils.isEmpty(mVideo_url)) {
                image_video.setVisibility(VISIBLE);
                image_video.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NetUtil state 1 asks for confirmation in a dialog before opening
                        // VideoActivity, state 2 opens it directly, state 0 shows a toast only for
                        // a logged-in user, and any other value does nothing.
                        int curNetState = NetUtil.getNetState(context);
                        if (curNetState == 1) {
                            new DravoroMaterialDialog.Builder(context).content(R.string.video_net_change_to_mobile).negativeButton(context.getString(R.string.video_net_change_to_mobile_cancle), null).positiveButton(context.getString(R.string.video_net_change_to_mobile_play), new DravoroMaterialDialog.OperationButtonListener() {
                                @Override
                                public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                                    Intent intent = new Intent(context, VideoActivity.class);
                                    // The URL is passed under the extra key
                                    // "intent_data_video_url", taken from mVideo_url at the moment
                                    // of the click.
                                    intent.putExtra("intent_data_video_url",mVideo_url);
                                    context.startActivity(intent);
                                }
                            }).titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface()).build().show();
                        } else if (curNetState == 2) {
                            Intent intent = new Intent(context, VideoActivity.class);
                            intent.putExtra("intent_data_video_url",mVideo_url);
                            context.startActivity(intent);
                        }else if (curNetState == 0 && UserKvCache.getInstance(myApp.getApplication()).isLogin()) {
                            ToastUtil.showToast(context, R.string.common_nonet_chek_setting);
                        }
                    }
                });
            }else {
                image_video.setVisibility(GONE);
            }
        }else {
            image_video.setVisibility(GONE);
        }
        return view;
    }

}
