/*
 * Full-screen image pager on a black background, opened through the router path
 * "imageGallery/view". The static show overloads pack images, start position, sort type, the
 * description flag and a template id into an ImageGalleryStartParam. onCreate runs initView,
 * initData and then bindEvent, in that order because each step uses views or fields set by the
 * step before. initData creates one ImageGalleryFragment per image, which ImageAdapter serves to
 * the pager. bindEvent keeps the title, description, counter and analytics events in step with the
 * selected page, and showDescribe fades the overlay and close button.
 */
package com.ralvonex.view.imagegallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvonex.view.imagegallery.Image;
import com.dravoro.base.business.common.start_params.ImageGalleryStartParam;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.R;
import com.ralvonex.biz.GTMBiz;
import com.sankuai.waimai.router.annotation.RouterUri;

import java.util.ArrayList;
import java.util.List;

@RouterUri(path = "imageGallery/view")
public class ImageGalleryActivity extends FragmentActivity {

    /**
     * Raw list of Image taken from the start parameter. It stays null when none arrived, and
     * onCreate then skips bindEvent.
     */
    public ArrayList images;
    public HackyProblematicViewPager mViewPager;
    public RelativeLayout imageDescLayout;
    public TextView descTv;
    public TextView imageCountTv;
    public TextView titleTv;
    public int mType;               //  图片序列
    public int mCurPosition;        //  当前位置
    public int mTemplateId;         //  模板id, 用于GA统计用

    public ImageView closeImage;

    /**
     * Pager fragments built in initData, index-matched with images.
     */
    public List fragments;

    /**
     * Gallery-wide switch. When false, the description block stays hidden whatever the images
     * contain.
     */
    public boolean showDesc = true;

    /**
     * Fade duration in milliseconds for the description block and the close button.
     */
    private static final long DESCRIBE_ANIM_DURATION = 300;

    /**
     * Reused for the "current/total" counter text and cleared before each rebuild.
     */
    public StringBuilder countText = new StringBuilder();

    /**
     * Opens the gallery at position over images; sortType selects the analytics slide event (see
     * mType), templateId is the GA template id (-1 when none).
     */
    public static void show(Context context, ArrayList<Image> images, int position, int sortType, boolean showDesc, int templateId) {
        KRouter.get().startPage(StartPageConfig.with(context, "imageGallery/view")
                .startParam(new ImageGalleryStartParam(images, position, sortType, showDesc, templateId))
                .enterAnim(R.anim.activity_image_gallery_enter)
                .exitAnim(0)
                .build());
    }

    /**
     * Same as the full overload with descriptions shown.
     */
    public static void show(Context context, ArrayList<Image> images, int position, int sortType, int templateId) {
        show(context, images, position, sortType, true, templateId);
    }

    /**
     * Descriptions shown and no template id (-1).
     */
    public static void show(Context context, ArrayList<Image> images, int position, int sortType) {
        show(context, images, position, sortType, true, -1);
    }

    /**
     * A gallery of the single image.
     */
    public static void show(Context context, Image image, int sortType) {
        // Wraps the single image in a list opened at index 0.
        ArrayList<Image> images = new ArrayList<>();
        images.add(image);
        show(context, images, 0, sortType, true, -1);
    }

    /**
     * Static accessor used by the animator listeners in showDescribe to reach the description
     * block.
     */
    public static RelativeLayout getImageDescLayout(ImageGalleryActivity activity) {
        return activity.imageDescLayout;
    }

    /**
     * Static accessor used by the animator listeners in showDescribe to reach the close button.
     */
    public static ImageView getCloseImage(ImageGalleryActivity activity) {
        return activity.closeImage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only on API level 26 is the orientation left unspecified. Every other level locks the
        // screen to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_image_gallery);
        initView();
        initData();
        // initData may already have called finish(). Returning here keeps bindEvent from reading a
        // null image list.
        if (images == null) {
            return;
        }
        bindEvent();

    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied on every finish. The matching enter animation is set by
        // show through the router.
        overridePendingTransition(0, R.anim.activity_image_gallery_exit);
    }

    public void initView() {
        mViewPager = ((HackyProblematicViewPager) findViewById(R.id.vp_image));
        View rootView = findViewById(R.id.root);
        imageDescLayout = (RelativeLayout) findViewById(R.id.image_desc_layout);
        closeImage = (ImageView) findViewById(R.id.close_image);
        descTv = (TextView) findViewById(R.id.desc_tv);
        imageCountTv = (TextView) findViewById(R.id.image_count_desc);
        titleTv = (TextView) findViewById(R.id.title_tv);
        rootView.setBackgroundColor(0xFF000000);

    }

    public void bindEvent() {

        // The pager's position was set in initData before the listener below is attached, so
        // onPageSelected never fires for the first page. onFirstOpen fills in that page's texts
        // instead.
        onFirstOpen();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int pos) {
                Image image = (Image) (images.get(pos));
                titleTv.setText(image.image_title);
                descTv.setText(image.image_desc);

                // Sort type 1 and 2 each push their own slide event under the template's category.
                // Any other value pushes nothing.
                if (1 == mType) {
                    GTMUtils.pushEvent(GTMBiz.getActivityCategory(mTemplateId), "What To Expect Photo Slided");
                } else if (2 == mType) {
                    GTMUtils.pushEvent(GTMBiz.getActivityCategory(mTemplateId), "How To Use Photo Slided");
                }
                // The builder is cleared, then rebuilt as position+1 over the total. For example,
                // selecting index 2 of 5 images shows "3/5".
                countText.delete(0, countText.length());
                imageCountTv.setText(countText.append(pos + 1).append("/").append(images.size()));

                // The description block shows only when showDesc is set and the image has a
                // description.
                showDescLayout(image.image_desc);
            }

            public void onPageScrollStateChanged(int i) {
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageGalleryActivity.this.finish();
            }
        });

    }

    public void initData() {
        // finish() only schedules the close, so a missing image list must also end this method; a
        // missing start parameter leaves images null.
        ImageGalleryStartParam startParam = (ImageGalleryStartParam) KRouter.get().getStartParam(getIntent());
        // Copies every launch option into fields. mCurPosition is used as a list index later, so
        // it must lie within images.
        if (startParam != null) {
            images = startParam.getImages();
            mType = startParam.getSortType();
            mCurPosition = startParam.getInitialShowPosition();
            showDesc = startParam.isShowDesc();
            mTemplateId = startParam.getTemplateId();
        } else {
            finish();
        }
        if (images == null) {
            finish();
            return;
        }
        // The counter is set before the pager exists. For example, opening at index 0 of 4 images
        // shows "1/4".
        countText.delete(0, countText.length());
        imageCountTv.setText(countText.append(mCurPosition + 1).append("/").append(images.size()));
        fragments = new ArrayList<>();
        // Each fragment gets its image URL and index as arguments under "image_url" and
        // "position".
        for (int i = 0; i < images.size(); i++) {
            Fragment fragment = new ImageGalleryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("image_url", ((Image) images.get(i)).image_url);
            bundle.putInt("position", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        ImageAdapter adapter = new ImageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // Jumps straight to the requested start page. An index out of range would already have
        // failed in the counter step above.
        mViewPager.setCurrentItem(mCurPosition);

        // onFirstOpen runs afterwards in bindEvent and applies the same showDesc rule to the
        // first image.
        imageDescLayout.setVisibility(showDesc ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the title and description of the initially selected image.
     */
    public void onFirstOpen() {
        // ArrayList.get throws IndexOutOfBoundsException if the start position is outside the
        // list.
        Image image = (Image) (images.get(mCurPosition));
        titleTv.setText(image.image_title);
        descTv.setText(image.image_desc);
        showDescLayout(image.image_desc);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name is reported on every resume, not just the first open.
        GTMUtils.pushScreenName(ScreenConstant.PHOTO_PAGE);
    }

    public void showDescLayout(String descText) {
        // Hides the block when the gallery turns descriptions off or the text is null or empty,
        // and shows it otherwise.
        if (!showDesc || TextUtils.isEmpty(descText)) {
            imageDescLayout.setVisibility(View.GONE);
        } else {
            imageDescLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fades the description block and the close button in (isShow) or out; a page tap toggles it.
     * The description block only comes back when this gallery shows descriptions and the current
     * image has one (as showDescLayout decides).
     */
    public void showDescribe(boolean isShow) {
        if (isShow) {
            // Reads the description already set on descTv for the current page, so the block fades
            // in only when showDescLayout would also show it.
            if (showDesc && !TextUtils.isEmpty(descTv.getText())) {
                ObjectAnimator descAnimator = ObjectAnimator.ofFloat(imageDescLayout, "alpha", 0f, 1f);
                descAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(final Animator animator) {
                        // Made visible when the fade starts so the alpha change can be seen, since
                        // the block may still be GONE.
                        ImageGalleryActivity.getImageDescLayout(ImageGalleryActivity.this).setVisibility(View.VISIBLE);
                    }
                });
                descAnimator.setDuration(DESCRIBE_ANIM_DURATION).start();
            }
            ObjectAnimator closeAnimator = ObjectAnimator.ofFloat(closeImage, "alpha", 0f, 1f);
            closeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(final Animator animator) {
                    ImageGalleryActivity.getCloseImage(ImageGalleryActivity.this).setVisibility(View.VISIBLE);
                }
            });
            closeAnimator.setDuration(DESCRIBE_ANIM_DURATION).start();
        } else {
            // Fades out only what is showing, so an already hidden description block is not
            // animated.
            if (imageDescLayout.getVisibility() == View.VISIBLE) {
                ObjectAnimator descAnimator = ObjectAnimator.ofFloat(imageDescLayout, "alpha", 1f, 0f);
                descAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animator) {
                        // Set to GONE only after the fade ends, so the block disappears smoothly
                        // instead of vanishing at once.
                        ImageGalleryActivity.getImageDescLayout(ImageGalleryActivity.this).setVisibility(View.GONE);
                    }
                });
                descAnimator.setDuration(DESCRIBE_ANIM_DURATION).start();
            }
            ObjectAnimator closeAnimator = ObjectAnimator.ofFloat(closeImage, "alpha", 1f, 0f);
            closeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animator) {
                    ImageGalleryActivity.getCloseImage(ImageGalleryActivity.this).setVisibility(View.GONE);
                }
            });
            closeAnimator.setDuration(DESCRIBE_ANIM_DURATION).start();
        }
    }

    /**
     * Serves the prebuilt fragments by index. The page count equals the image count, which matches
     * the fragment list's size.
     */
    public class ImageAdapter extends FragmentPagerAdapter {
        public ImageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }
    }

}
