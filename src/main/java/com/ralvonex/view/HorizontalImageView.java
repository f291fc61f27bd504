/*
 * Shows a row of images in a horizontally paging ScrollViewPager inside a RecyclerView item,
 * choosing page width and pager height by how many images there are. bindDataOnView is the entry
 * point: it hides both title views, installs a DestinationAdapter over the list, makes the item
 * wrap its content and then sizes the pager. The adapter inflates one page per image on first use,
 * keeps it in a per-position cache, and adds it to or removes it from the pager as it scrolls.
 * Tapping a page opens ImageGalleryActivity over the whole list at that position.
 */
package com.ralvonex.view;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2.ResultBean.UsageImage;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.view.imagegallery.Image;
import com.ralvonex.view.imagegallery.ImageGalleryActivity;
import com.ralvonex.view.viewpage.ScrollViewPager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class HorizontalImageView extends RelativeLayout {

    private KTextView mTvLeftTitle;
    private KTextView mTvRightTitle;
    private ScrollViewPager mViewpager;

    public HorizontalImageView(Context context) {
        this(context, null);
    }

    public HorizontalImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_horizontal_image, this, true);
        this.setBackgroundDrawable(getResources().getDrawable(R.drawable.activity_info_bg));
        mTvLeftTitle = (KTextView) findViewById(R.id.groups_tv_left_title);
        mTvRightTitle = (KTextView) findViewById(R.id.groups_tv_right_title);
        mViewpager = (ScrollViewPager) findViewById(R.id.viewpager);
        // An 8 dp gap between pages, added to the fractional page widths that getPageWidth
        // returns.
        mViewpager.setPageMargin(CommonUtil.dip2px(context, 8));
    }


    /**
     * Sets the pager height in three cases that match getPageWidth. With one image, the height is
     * the screen width divided by 2.1, so 1080 px gives 514. With two, it is half of the screen
     * width minus a 40 dp padding; if that padding is 120 px, 1080 gives 480. The cast needs the
     * pager's layout params to be RelativeLayout ones.
     */
    private void calculateViewpagerHeight(Context mContext, List<UsageImage> usageImages) {
        if (usageImages.size() == 1) {
            int mScreenWidth = ScreenUtil.getScreenWidth(mContext);
            int screenPadding = CommonUtil.dip2px(mContext, 40);
            double mImageWidth = mScreenWidth - screenPadding;
            double mImageHeight = mScreenWidth / 2.1;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewpager.getLayoutParams();
            layoutParams.height = (int) mImageHeight;
            mViewpager.setLayoutParams(layoutParams);
        } else if (usageImages.size() == 2) {
            int mScreenWidth = ScreenUtil.getScreenWidth(mContext);
            int screenPadding = CommonUtil.dip2px(mContext, 40);
            double mImageWidth = (mScreenWidth - screenPadding) / 2.0f;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewpager.getLayoutParams();
            layoutParams.height = (int) mImageWidth;
            mViewpager.setLayoutParams(layoutParams);
        } else {
            int mScreenWidth = ScreenUtil.getScreenWidth(mContext);
            int screenPadding = CommonUtil.dip2px(mContext, 32);
            double mImageWidth = (mScreenWidth - screenPadding) / 2.1;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewpager.getLayoutParams();
            layoutParams.height = (int) mImageWidth;
            mViewpager.setLayoutParams(layoutParams);
        }
    }

    /**
     * Call this only once the view is a RecyclerView child with layout params set, since those
     * params are cast to RecyclerView.LayoutParams; otherwise the cast or the null params throw.
     */
    public void bindDataOnView(List<UsageImage> mUsageImages) {
        mTvLeftTitle.setVisibility(View.GONE);
        mTvRightTitle.setVisibility(View.GONE);
        mViewpager.setAdapter(new DestinationAdapter(mUsageImages));
        // Keeps up to four pages on each side of the current one attached instead of destroyed.
        mViewpager.setOffscreenPageLimit(4);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.getLayoutParams();
        layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        this.setLayoutParams(layoutParams);
        calculateViewpagerHeight(getContext(), mUsageImages);

    }

    /**
     * Pager adapter whose pages are created once per position and kept in cacheView, so a page
     * destroyed by scrolling is added back rather than inflated again.
     */
    private class DestinationAdapter extends PagerAdapter {

        private List<UsageImage> mUsageImages;
        private SparseArray<View> cacheView;
        private ViewGroup containerTemp;
        public DestinationAdapter(List<UsageImage> usageImages) {
            mUsageImages = usageImages;
            cacheView = new SparseArray<View>(mUsageImages.size());
        }

        @Override
        public int getCount() {

            return mUsageImages == null || mUsageImages.size() == 0 ? 0 : mUsageImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            if (containerTemp == null) {
                containerTemp = container;
            }

            // A cached page was removed from its container in destroyItem, so adding it again
            // below is allowed. Inflating with a null parent leaves a new page unattached until
            // addView.
            View view = cacheView.get(position);
            if (null == view) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_horizontal_image, null);
                RoundedImageView cityImage = (RoundedImageView) view.findViewById(R.id.city_image_bg);
                AutofitTextView cityName = (AutofitTextView) view.findViewById(R.id.city_name_tv);
                LinearLayout descLayout = (LinearLayout) view.findViewById(R.id.image_desc_layout);
                TextView click = (TextView) view.findViewById(R.id.cityview_tx_shadow);
                UsageImage usageImage = mUsageImages.get(position);
                if (!TextUtils.isEmpty(usageImage.image_alt)) {
                    descLayout.setVisibility(VISIBLE);
                    cityName.setText(usageImage.image_alt);
                } else {
                    descLayout.setVisibility(GONE);
                }
                // The thumbnail path is a fixed base plus image_url. getImage builds the gallery
                // path for the same file from a different fixed base.
                ImageLoader.getInstance().displayImage("http://res.image-host.example/image/upload/c_fill,w_300,h_300/activities/"
                        + usageImage.image_url, cityImage);


                LogUtil.d("DestinationAdapter", position + "");
                click.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the whole list, converted to gallery images, with the tapped
                        // position, so the gallery opens on this image and can page through the
                        // rest.
                        ImageGalleryActivity.show(getContext(), getImage(mUsageImages), position, 2);
                    }
                });
                cacheView.put(position, view);
            }
            container.addView(view);
            return view;
        }

        /**
         * Builds one Image per entry in list order, so gallery indices match pager positions.
         * image_alt becomes the title and image_desc the description.
         */
        private ArrayList<Image> getImage(List<UsageImage> list) {
            ArrayList<Image> lists = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Image image = new Image();
                image.image_url = "http://res.image-host.example/image/upload/q_85/c_scale,w_800/activities/" + list.get(i).image_url;
                image.image_desc = list.get(i).image_desc;
                image.image_title = list.get(i).image_alt;
                lists.add(image);
            }
            return lists;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Only detaches the page; it stays in cacheView for reuse.
            container.removeView((View) object);
        }


        /**
         * Fraction of the pager width each page takes. A single image fills the pager, two split
         * it in half, and three or more take 0.47 each, a little under half.
         */
        @Override
        public float getPageWidth(int position) {
            float pageWidth = 0.47f;
            if (mUsageImages.size() == 1) {
                pageWidth = 1f;
            } else if (mUsageImages.size() == 2) {
                pageWidth = 0.5f;
            }
            return pageWidth;
        }
    }
}
