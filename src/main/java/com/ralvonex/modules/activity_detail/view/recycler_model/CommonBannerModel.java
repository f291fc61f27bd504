/*
 * An Epoxy row for a full-width image banner. It can show a gallery count badge and a video play
 * overlay on the first slide. On bind, it copies the holder's views into a Holder instance and
 * runs the height reset, then the adapter and data setup, then the badge setup. After that it sets
 * the gallery click listener. The image source is either one picture shown still or a list that
 * may auto play. The banner height is four fifths of the screen width, worked out once per model
 * and cached.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.view.ViewParent;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.banner.CommonBannerItemView;
import com.dravoro.base_library.views.banner.KBanner;
import com.ralvonex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner row. Setters only store values; the banner, height, gallery count and gallery click
 * listener are applied on every bind, so a reused holder shows the values of the bound model.
 */
public class CommonBannerModel extends EpoxyModelWithHolder<CommonBannerModel.Holder> {

    /**
     * When non-empty, this single image wins over imageurls and is shown alone.
     */
    private String            image;
    private List<String>      imageurls;
    private boolean           hasVideo    = false;
    private boolean           isScroll    = false;
    private boolean           isShowGallery = false;
    private View.OnClickListener     galleryClickListener;
    private View.OnClickListener     videoClickListener;
    /**
     * A one-element list wrapping image, used as the banner data in the single-image case.
     */
    private List<String>             imageOnly;
    private int                      currentIndex;
    /**
     * A value of -1 means the height is not yet known. getImageHeight fills it on first use and
     * reuses it on later binds of this model.
     */
    private int                      mImageHeight = -1;
    /**
     * The number shown in the gallery badge. It is set only through setGalleryConut and is not
     * derived from the image list.
     */
    private int                      conut = 0;
    private       Context    context;

    public CommonBannerModel(Context context) {
        this.context = context;
    }

    public CommonBannerModel setOnlyPic(String image) {
        this.image = image;
        return this;
    }

    public CommonBannerModel setImageList(List<String> imageurls) {
        this.imageurls = imageurls;
        return this;
    }
    public CommonBannerModel setGalleryConut(int conut){
        this.conut = conut;
        return this;
    }

    public CommonBannerModel setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
        return this;
    }

    public CommonBannerModel setIsScroll(boolean isScroll) {
        this.isScroll = isScroll;
        return this;
    }

    public CommonBannerModel setGalleryClickListener(View.OnClickListener galleryClickListener) {
        this.galleryClickListener = galleryClickListener;
        return this;
    }

    public CommonBannerModel setVideoClickListener(View.OnClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
        return this;
    }

    public CommonBannerModel isShowGallery (boolean isShowGallery) {
        this.isShowGallery = isShowGallery;
        return this;
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        // Applied through a Holder tied to this model so the reused views show this model's data.
        Holder current = new Holder();
        current.kBanner = holder.kBanner;
        current.mImageCount = holder.mImageCount;
        current.mGallery = holder.mGallery;
        current.resetImageHeight();
        current.bannerInit();
        current.showGalleryView();
        // Rebound on every bind so a changed gallery listener takes effect.
        holder.mGallery.setOnClickListener(galleryClickListener);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_common_banner;
    }

    class Holder extends EpoxyHolder {

        KBanner     kBanner;
        TextView    mImageCount;
        LinearLayout mGallery;

        @Override
        protected void bindView(@NonNull View itemView) {
            kBanner         = itemView.findViewById(R.id.common_banner_cb);
            mGallery        = itemView.findViewById(R.id.banner_gallery_ll);
            mImageCount     = itemView.findViewById(R.id.banner_gallery_count_tv);
        }

        private void resetImageHeight() {
            // The banner is always the full screen width, with the cached cover height. For
            // example, a 1080 px wide screen gives a 1080 by 864 banner.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(context), getImageHeight());
            kBanner.setLayoutParams(layoutParams);
        }

        public int getImageHeight() {
            if (mImageHeight == -1) {
                mImageHeight = getCoverHeight(context);
            }
            return mImageHeight;
        }

        public int getCoverHeight(Context context) {
            // Uses integer arithmetic: 1080 * 4 = 4320, and 4320 / 5 = 864. A width of 1081 gives
            // 4324 / 5 = 864, since the remainder is dropped.
            return (ScreenUtil.getScreenWidth(context) * 4) / 5;
        }

        private void bannerInit(){
            kBanner.setAdapter(new KBanner.Adapter<CommonBannerItemView, String>() {
                @Override
                public void fillBannerItem(KBanner banner, CommonBannerItemView itemView, @Nullable String
                                           model, int position) {
                    // An item string not containing "https" is treated as a path and prefixed with
                    // the fixed image base address. A full URL is passed through unchanged.
                    ImageLoaderWrapper.displayImage(model.indexOf("https") == -1 ? "https://images.example/image/upload/q_85/c_scale,w_800/activities/" + model : model, itemView.getmImageView());

                    // Only the first slide, and only when hasVideo is set, shows the play overlay
                    // wired to videoClickListener. Every other case explicitly hides the overlay
                    // on that item view.
                    if (position == 0 && hasVideo) {
                        itemView.getmImvVideo().setVisibility(View.VISIBLE);
                        itemView.getmImvVideo().setOnClickListener(videoClickListener);
                    } else {
                        itemView.getmImvVideo().setVisibility(View.GONE);
                    }
                }
            });

            // A non-empty single image takes priority, giving a one-item banner that never auto
            // plays. When both image and imageurls are empty, no data is set, and the banner keeps
            // whatever it held before.
            if (!TextUtils.isEmpty(image)) {
                imageOnly = new ArrayList<>();
                imageOnly.add(image);
                kBanner.setAutoPlayAble(false);
                kBanner.setData(imageOnly, null);
            } else if (imageurls != null && imageurls.size() > 0) {
                // Auto play needs both isScroll and at least two images. For example, isScroll
                // true with one URL stays still, and three URLs with isScroll false also stay
                // still.
                if (!isScroll || imageurls.size() <= 1) {
                    kBanner.setAutoPlayAble(false);
                } else {
                    kBanner.setAutoPlayAble(isScroll);
                }
                kBanner.setData(imageurls, null);
            }
        }

        private void showGalleryView(){
            if(isShowGallery){
                // The count is shown as plain decimal text, so 12 becomes "12".
                mImageCount.setText(""+conut);
                mGallery.setVisibility(View.VISIBLE);
            }else{
                mGallery.setVisibility(View.GONE);
            }

        }
    }
}
