// Stand-in for the Tencent LiteAV VOD player (com.tencent.rtmp, not on Maven Central): plays a URL
// with android.media.MediaPlayer into a TXCloudVideoView and reports the SDK's event codes to its
// listener on the main thread: 2013 prepared, 2009 video size (EVT_PARAM1/2), 2003 first frame,
// 2004 play begin, 2005 progress (EVT_PLAY_PROGRESS_MS, EVT_PLAY_DURATION_MS,
// EVT_PLAYABLE_DURATION_MS), 2006 end, 2007 loading, 2014 loading end, -2301 playback failed.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class TXVodPlayer {

    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;

    private static final int EVT_PLAY_BEGIN = 2004;
    private static final int EVT_PLAY_PROGRESS = 2005;
    private static final int EVT_PLAY_END = 2006;
    private static final int EVT_PLAY_LOADING = 2007;
    private static final int EVT_CHANGE_RESOLUTION = 2009;
    private static final int EVT_RCV_FIRST_I_FRAME = 2003;
    private static final int EVT_VOD_PLAY_PREPARED = 2013;
    private static final int EVT_VOD_LOADING_END = 2014;
    private static final int ERR_NET_DISCONNECT = -2301;
    private static final long NET_STATUS_INTERVAL = 2000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private TXCloudVideoView playerView;
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config = new TXVodPlayConfig();
    private boolean autoPlay = true;
    private float rate = 1.0f;
    private int renderRotation;
    private int renderMode = RENDER_MODE_ADJUST_RESOLUTION;
    private boolean prepared;
    private boolean playing;
    private int bufferedPercent;
    private int videoWidth;
    private int videoHeight;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && playing) {
                Bundle b = new Bundle();
                int duration = mediaPlayer.getDuration();
                b.putInt("EVT_PLAY_PROGRESS_MS", mediaPlayer.getCurrentPosition());
                b.putInt("EVT_PLAY_DURATION_MS", duration);
                b.putInt("EVT_PLAYABLE_DURATION_MS", duration * bufferedPercent / 100);
                notifyEvent(EVT_PLAY_PROGRESS, b);
                handler.postDelayed(this, Math.max(50, config.getProgressInterval()));
            }
        }
    };

    private final Runnable netStatusTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && listener != null) {
                // Speed, frame rate and bitrates are always 0 and CPU_USAGE is empty here, unlike
                // the SDK, which fills these keys with measured values.
                Bundle status = new Bundle();
                status.putString("CPU_USAGE", "");
                status.putInt("VIDEO_WIDTH", videoWidth);
                status.putInt("VIDEO_HEIGHT", videoHeight);
                status.putInt("NET_SPEED", 0);
                status.putInt("VIDEO_FPS", 0);
                status.putInt("AUDIO_BITRATE", 0);
                status.putInt("VIDEO_BITRATE", 0);
                listener.onNetStatus(TXVodPlayer.this, status);
                handler.postDelayed(this, NET_STATUS_INTERVAL);
            }
        }
    };

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    };

    public TXVodPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setPlayerView(TXCloudVideoView view) {
        if (playerView != null) {
            playerView.getSurfaceHolder().removeCallback(surfaceCallback);
        }
        playerView = view;
        if (view != null) {
            view.getSurfaceHolder().addCallback(surfaceCallback);
            applyRender();
        }
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config != null ? config : new TXVodPlayConfig();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setRate(float rate) {
        this.rate = rate;
        applyRate();
    }

    /** MediaPlayer picks the decoder itself; reports that the setting was taken. */
    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    /** 0, 90, 180 or 270 degrees. */
    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
        applyRender();
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
        applyRender();
    }

    /** 0 when playback was started, -1 for an empty URL, -2 when the source can't be opened. */
    public int startPlay(String playUrl) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        stopPlay(true);
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        prepared = false;
        try {
            Map<String, String> headers = config.getHeaders();
            player.setDataSource(context, Uri.parse(playUrl), headers != null ? new HashMap<>(headers) : null);
        } catch (Exception e) {
            player.release();
            mediaPlayer = null;
            return -2;
        }
        if (playerView != null && playerView.getSurfaceHolder().getSurface() != null
                && playerView.getSurfaceHolder().getSurface().isValid()) {
            player.setDisplay(playerView.getSurfaceHolder());
        }
        player.setOnPreparedListener(mp -> {
            prepared = true;
            notifyEvent(EVT_VOD_PLAY_PREPARED, new Bundle());
            applyRate();
            if (autoPlay) {
                resume();
            }
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            Bundle b = new Bundle();
            b.putInt("EVT_PARAM1", width);
            b.putInt("EVT_PARAM2", height);
            notifyEvent(EVT_CHANGE_RESOLUTION, b);
            applyRender();
        });
        player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                notifyEvent(EVT_RCV_FIRST_I_FRAME, new Bundle());
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                notifyEvent(EVT_PLAY_LOADING, new Bundle());
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                notifyEvent(EVT_VOD_LOADING_END, new Bundle());
            }
            return false;
        });
        player.setOnCompletionListener(mp -> {
            playing = false;
            handler.removeCallbacks(progressTask);
            notifyEvent(EVT_PLAY_END, new Bundle());
        });
        // Every MediaPlayer error, whatever its cause, is reported as -2301 with the raw codes in
        // EVT_MSG, unlike the SDK, where -2301 means the network connection was lost.
        player.setOnErrorListener((mp, what, extra) -> {
            playing = false;
            handler.removeCallbacks(progressTask);
            Bundle b = new Bundle();
            b.putString("EVT_MSG", "playback failed (" + what + ", " + extra + ")");
            notifyEvent(ERR_NET_DISCONNECT, b);
            return true;
        });
        player.prepareAsync();
        notifyEvent(EVT_PLAY_LOADING, new Bundle());
        handler.removeCallbacks(netStatusTask);
        handler.postDelayed(netStatusTask, NET_STATUS_INTERVAL);
        return 0;
    }

    public void pause() {
        if (mediaPlayer != null && prepared && playing) {
            mediaPlayer.pause();
            playing = false;
            handler.removeCallbacks(progressTask);
        }
    }

    public void resume() {
        if (mediaPlayer != null && prepared && !playing) {
            mediaPlayer.start();
            playing = true;
            notifyEvent(EVT_PLAY_BEGIN, new Bundle());
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
    }

    /** Seconds from the start. */
    public void seek(float time) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) (time * 1000));
        }
    }

    /**
     * The argument is ignored and the surface keeps whatever it last showed, unlike the SDK, where
     * true clears the last frame from the view.
     */
    public int stopPlay(boolean isNeedClearLastImg) {
        handler.removeCallbacks(progressTask);
        handler.removeCallbacks(netStatusTask);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // stopping an unprepared player is allowed to fail
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        playing = false;
        return 0;
    }

    private void applyRate() {
        if (mediaPlayer != null && prepared) {
            try {
                PlaybackParams params = mediaPlayer.getPlaybackParams().setSpeed(rate);
                boolean wasPlaying = playing;
                mediaPlayer.setPlaybackParams(params);
                if (!wasPlaying && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            } catch (RuntimeException ignored) {
                // some sources don't allow speed changes
            }
        }
    }

    /** Rotation turns the surface; adjust-resolution keeps the video's aspect ratio inside the view. */
    private void applyRender() {
        if (playerView == null) {
            return;
        }
        android.view.View surface = playerView.getSurfaceView();
        surface.setRotation(renderRotation);
        android.widget.FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) surface.getLayoutParams();
        int viewW = playerView.getWidth();
        int viewH = playerView.getHeight();
        if (renderMode == RENDER_MODE_ADJUST_RESOLUTION && videoWidth > 0 && videoHeight > 0 && viewW > 0 && viewH > 0) {
            float scale = Math.min((float) viewW / videoWidth, (float) viewH / videoHeight);
            lp.width = (int) (videoWidth * scale);
            lp.height = (int) (videoHeight * scale);
        } else {
            // Full-fill mode stretches the surface over the whole view, so the video's aspect
            // ratio is not kept, unlike the SDK, which scales the picture evenly to cover the view
            // and crops what overflows.
            lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        }
        surface.setLayoutParams(lp);
    }

    private void notifyEvent(final int event, final Bundle param) {
        if (!param.containsKey("EVT_MSG")) {
            param.putString("EVT_MSG", "");
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onPlayEvent(TXVodPlayer.this, event, param);
            }
        });
    }
}
