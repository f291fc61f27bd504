/*
 * Builds a page header that shows a title, subtitle and search field above either a muted looping
 * short video or a rotating banner slideshow. bindDataOnView picks the mode: when the short video,
 * full video and cover URLs are all present it starts the player, otherwise it shows a cover image
 * and, if banners exist, schedules bannerRunnable. The slideshow runs as a loop through the shared
 * handler: bannerRunnable loads the next image into one of two stacked ImageViews, its
 * CrossFadeListener calls fadeBanner, and fadeBanner crossfades and posts bannerRunnable again.
 * stopAnimal breaks that loop, stopPlayer pauses playback, and releasePlayer frees the player for
 * good.
 */
package com.ralvonex.view.discovery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.dravoro.R;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.mixpanel.MixpanelTracker;
import com.ralvonex.bean.HomeBean;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;

import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.image.ImageLoadingListener;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.video.VideoCache;

import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * The owner must call setLastShowBannerUrl before bindDataOnView for the fallback cover to count,
 * then drives playback with startPlayer, stopPlayer and releasePlayer and stops the slideshow with
 * stopAnimal.
 */
public class DiscoveryHeaderView extends ConstraintLayout {

    private AutofitTextView nameView, subnameView;
    private TextView searchView;

    /**
     * Position of the next banner to show. It grows without bound and is taken modulo the list
     * size, and getCoverUrl sets it to 1 when banner 0 is already used as the cover.
     */
    private int bannerIndex = 0;
    private List<String> bannerImages;
    // Raised by stopAnimal, so a banner load that finishes after the stop does not restart the loop.
    private int bannerRound = 0;

    private View.OnClickListener clickListener;
    /**
     * Fallback cover URL, which getCoverUrl uses only while a disk-cached copy exists.
     */
    private String lastShowBannerUrl;
    /**
     * Direction of the next zoom: false zooms 1.0 to 1.1 and true zooms back. scaleAnimation flips
     * it after each start.
     */
    private boolean scaleFlag = false;

    /**
     * The two stacked image views swap these roles on each slide: the new image loads into
     * currentImage, which then fades in over nextImage.
     */
    private ImageView currentImage, nextImage;
    private ImageView coverImage, topImage;

    private PlayerView playerView;
    private SimpleExoPlayer player;

    private LinearLayout fullVideoLayout;
    private TextView fullVideoText;

    private String shortVideoUrl;
    private String videoUrl;
    private String videoCoverUrl;

    private AnimatorListenerAdapter animatorListener;

    /**
     * Bound to the looper of the thread that constructs the view. It carries both the banner loop
     * and the delayed playback start, and stopAnimal removes them together.
     */
    private Handler handler = new Handler();

    /**
     * Set on the first startPlayer call so the source is prepared and the state listener added
     * only once. Later calls just resume.
     */
    private boolean playerPrepared = false;

    public DiscoveryHeaderView(Context context) {
        this(context, null);
    }

    public DiscoveryHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoveryHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_discovery_header, this, true);
        this.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(0, 0, 0, 0);
        findView();
        initListeners();
    }

    private void initListeners() {
        // Each time a fade-in ends, the next zoom starts, so the zoom reverses direction once per
        // slide.
        animatorListener = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                scaleAnimation();
            }
        };
        // Clicks on the search field go to the listener given to setOnClickListener, if one is
        // set.
        searchView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

        // Opens the full-length video_url rather than the short looping clip, after logging the
        // click to both trackers.
        fullVideoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GaEventTracker.pushEvent("Home Screen",
                        "Homepage Top Video Watch Full Video Clicked");

                MixpanelTracker.track("Homepage Top Video Watch Full Video Clicked");
                //开启video player
                ExperienceStarter.startVideoPlayer(v.getContext(), videoUrl);
            }
        });
    }

    /**
     * Starts the crossfade whether the image loaded or failed, so a broken URL does not stall the
     * loop. round is captured from bannerRound when the listener is created; a mismatch means
     * stopAnimal ran since then, so the callback does nothing.
     */
    private class CrossFadeListener implements ImageLoadingListener {

        private ImageView currentView;
        private ImageView nextView;
        private final int round = bannerRound;

        public CrossFadeListener(ImageView currentView, ImageView nextView) {
            this.nextView = nextView;
            this.currentView = currentView;
        }

        @Override
        public void onLoadingComplete(String imageUri, Bitmap loadedImage) {
            if (round == bannerRound) fadeBanner(currentView, nextView);
        }

        @Override
        public void onLoadingFailed(String imageUri, String failReason) {
            if (round == bannerRound) fadeBanner(currentView, nextView);
        }

        @Override
        public void onLoadingStarted(String imageUri) {
        }

        @Override
        public void onLoadingCancelled(String imageUri) {
        }
    }
    /**
     * Swaps the roles of the two views, then loads the next banner into the view that will fade
     * in. Example with three banners and bannerIndex 1: banners 1, 2, 0 and then 1 follow, because
     * the index is taken modulo 3. fadeBanner posts the next run once the load ends.
     */
    private Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentImage == coverImage) {
                currentImage = topImage;
                nextImage = coverImage;
            } else {
                currentImage = coverImage;
                nextImage = topImage;
            }
            ImageLoaderWrapper.displayImage(bannerImages.get(bannerIndex % bannerImages.size()),
                    currentImage,
                    new CrossFadeListener(currentImage, nextImage));
            bannerIndex++;
        }
    };


    /**
     * Looks up the inflated children and creates the player. It must run after inflate and before
     * initListeners, which uses searchView and fullVideoLayout.
     */
    private void findView() {
        topImage = findViewById(R.id.dis_iv_top);
        nameView = findViewById(R.id.dis_tv_name);
        nameView.setTypeface(FontFacade.get65STypeface());
        subnameView = findViewById(R.id.dis_tv_subname);
        searchView = findViewById(R.id.search_click);
        subnameView.setTypeface(FontFacade.get45STypeface());
        coverImage = findViewById(R.id.dis_iv_cover);
        fullVideoLayout = findViewById(R.id.dis_ll_full_video);
        fullVideoText = findViewById(R.id.dis_tv_full_video);
        initPlayer();
    }

    /**
     * Chooses the first image shown: the first banner when it is already in the disk cache or
     * defaultImageRes is negative, else the last shown banner if cached, else the built-in
     * drawable. Example: banners [a, b, c] with a cached returns a and sets bannerIndex to 1, so
     * the slideshow starts at b.
     */
    private String getCoverUrl(HomeBean.mResult result, int defaultImageRes) {
        if (result.banner_images != null && result.banner_images.size() > 0 && (ImageLoaderWrapper.getDiskCacheFile(result.banner_images.get(0)) != null || defaultImageRes < 0)) {
            // 从API获取到Cover
            bannerIndex = 1;
            return result.banner_images.get(0);
        } else if (!TextUtils.isEmpty(lastShowBannerUrl) && ImageLoaderWrapper.getDiskCacheFile(lastShowBannerUrl) != null) {
            // 使用上次的Cover
            return lastShowBannerUrl;
        } else {
            // 使用内置封面
            return "drawable://" + defaultImageRes;
        }
    }

    /**
     * Reads go through a CacheDataSourceFactory over the shared VideoCache, so cached data is
     * served from it. Network reads use the default data source with a user agent from
     * Util.getUserAgent.
     */
    private MediaSource createMediaSource2(String url) {
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "dravoro"));
        CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(VideoCache.getInstance(), dataSourceFactory);
        return new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(url));
    }


    /**
     * Video mode needs all three URLs; if any one is null or empty, banner mode is used.
     */
    private boolean hasVideo() {
        return !TextUtils.isEmpty(shortVideoUrl) &&
                !TextUtils.isEmpty(videoUrl) &&
                !TextUtils.isEmpty(videoCoverUrl);
    }

    /**
     * Muted and looping a single item. It is created in the constructor, so player stays non-null
     * until releasePlayer.
     */
    private void initPlayer() {
        player = new SimpleExoPlayer.Builder(getContext()).build();
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setVolume(0f);
        playerView = findViewById(R.id.dis_player);
        playerView.setPlayer(player);
    }

    /**
     * Fades nextView out and currentView in over one second, and the listener on the fade-in
     * starts the next zoom when it ends. The next slide is posted ten seconds after the fade
     * starts, so a slide lasts ten seconds plus the next image's load time.
     */
    private void fadeBanner(ImageView currentView, ImageView nextView) {
        if (animatorListener == null) {
            return;
        }
        try {
            ObjectAnimator.ofFloat(nextView, "alpha", 1.0f, 0.0f).setDuration(1000).start();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(currentView, "alpha", 0.0f, 1.0f).setDuration(1000);
            objectAnimator.addListener(animatorListener);
            objectAnimator.start();

            handler.postDelayed(bannerRunnable, 10000);
        } catch (Exception e) {
        }
    }

    /**
     * Zooms both image views over eight seconds, between 1.0 and 1.1 in the direction scaleFlag
     * gives. Both animators share the same holders, so the two views stay in step.
     */
    private void scaleAnimation() {

        float start, end;

        if (scaleFlag){
            start = 1.1f;
            end = 1.0f;
        } else {
            start = 1.0f;
            end = 1.1f;
        }

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", start, end);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", start, end);
        ObjectAnimator.ofPropertyValuesHolder(topImage, pvhX, pvhY).setDuration(8000).start();
        ObjectAnimator.ofPropertyValuesHolder(coverImage, pvhX, pvhY).setDuration(8000).start();

        scaleFlag = !scaleFlag;

    }

    /**
     * A null result leaves the view unchanged. For the hint, whitespace-only search_tips such as "
     * " trims to empty and falls back to the default hint string.
     */
    public void bindDataOnView(HomeBean.mResult result, int defaultImageRes) {
        if (result == null) {
            return;
        }

        shortVideoUrl = result.short_video_url;
        videoUrl = result.video_url;
        videoCoverUrl = result.video_cover_img_url;

        nameView.setText(result.name);
        subnameView.setText(result.subname);

        fullVideoText.setText(result.video_button_content);

        if (!TextUtils.isEmpty(result.search_tips) && !TextUtils.isEmpty(result.search_tips.trim())) {
            searchView.setHint(result.search_tips);
        } else {
            searchView.setHint(getContext().getString(R.string.searchf_etv_hint));
        }

        // In video mode the top image is hidden, and coverImage shows the video cover until
        // playback starts.
        if (hasVideo()) {
            startPlayer();
            playerView.setVisibility(VISIBLE);
            fullVideoLayout.setVisibility(VISIBLE);
            topImage.setVisibility(INVISIBLE);
        } else {
            // The first image goes into coverImage with no listener, so it gets no fade. The loop
            // starts only when banners exist: the first slide comes ten seconds later and the
            // first zoom starts at once.
            currentImage = coverImage;
            nextImage = topImage;
            ImageLoaderWrapper.displayImage(getCoverUrl(result, defaultImageRes), currentImage);

            if (result.banner_images != null && result.banner_images.size() > 0) {
                bannerImages = result.banner_images;
                handler.postDelayed(bannerRunnable, 10000);
                scaleAnimation();
            }
            fullVideoLayout.setVisibility(INVISIBLE);
            playerView.setVisibility(INVISIBLE);
            topImage.setVisibility(VISIBLE);
        }
    }

    /**
     * After release, player is null, so startPlayer, stopPlayer and a pending playback task all do
     * nothing.
     */
    public void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public void setLastShowBannerUrl(String lastShowBannerUrl) {
        this.lastShowBannerUrl = lastShowBannerUrl;
    }

    /**
     * The listener is stored, and only the search field forwards clicks to it. super is not
     * called, so taps elsewhere on the header do not reach it.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    /**
     * Does nothing without all three video URLs or after releasePlayer. The first call prepares
     * the short clip paused and waits for the ready state; any later call, such as one after
     * stopPlayer, resumes playback at once.
     */
    public void startPlayer() {
        if (!hasVideo()) return;
        if (player == null) return;

        // The video cover is loaded into coverImage on every call, and the delayed task scheduled
        // from the first ready callback hides it.
        ImageLoaderWrapper.displayImage(videoCoverUrl, coverImage);

        if (!playerPrepared) {
            player.prepare(createMediaSource2(shortVideoUrl));
            playerPrepared = true;

            player.setPlayWhenReady(false);
            player.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Playback starts 2000 ms after the player first becomes ready, and the cover
                    // is hidden at the same moment. Once the cover is hidden, a later ready
                    // callback, such as the one stopPlayer causes, posts nothing. The player is
                    // checked again inside the delayed task because releasePlayer may run during
                    // the delay.
                    if (playbackState == Player.STATE_READY && coverImage.getVisibility() == VISIBLE) {
                        if (player != null) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (player != null) {
                                        coverImage.setVisibility(INVISIBLE);
                                        player.setPlayWhenReady(true);
                                    }
                                }
                            }, 2000);
                        }
                    }
                }
            });
        } else {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Clears every pending task on the handler, both the banner loop and a delayed playback start.
     * It also raises bannerRound so image loads still in flight do not post the loop again. Fade
     * and zoom animators already running are not cancelled.
     */
    public void stopAnimal() {
        handler.removeCallbacksAndMessages(null);
        bannerRound++;
    }

    /**
     * Pauses without releasing and keeps the prepared source, so a later startPlayer resumes it.
     */
    public void stopPlayer() {
        try {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        } catch (Exception e) {
        }
    }
}
