/*
 * Plays a video from a URL in a VideoView with custom controls: a tap-toggled control bar that
 * hides itself after two seconds, a seek bar scaled 0 to 100, elapsed and total time labels, a
 * mute button and a retry panel shown on playback errors. initView must run before initData and
 * bindEvent, because both use the views it looks up, and the volume button wired in bindEvent
 * needs the AudioManager that initData assigns. Two self-reposting tasks on controlHandler refresh
 * the seek bar every 500 ms and the time labels every second, and onDestroy clears them. Pausing
 * the screen, unplugging a headset and switching to network state 1 all pause playback through
 * togglePlayPause, and playStarted separates the first load from later pause and resume toggles.
 */
package com.ralvonex.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.views.KTextView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.network.monitor.NetworkChangedListener;
import com.dravoro.network.monitor.NetworkStatusMonitor;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.router.util.ParamsUtilsKt;
import com.ralvonex.R;
import com.ralvonex.utils.NetUtil;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;
import java.util.Map;

@KPageRouter(pageUrl = "dravoro-native://common/video_player")
public class VideoActivity extends BaseActivity {
    public static final String TAG = VideoActivity.class.getSimpleName();
    public RelativeLayout backLayout;
    public ImageButton playButton;
    public SeekBar seekBar;
    public KTextView totalTimeText, nowTimeText;
    public RelativeLayout videoContainer;
    public LinearLayout controlLayout;
    public VideoView videoView;
    /**
     * Parsed again by each startPlayback call, so a retry reloads the same source.
     */
    public String videoUrl;
    /**
     * Set to true only by progressUpdater and to false only by exitPlayback; the play and pause
     * decisions read isVideoPlaying instead.
     */
    public boolean playing;// 是否正在播放；
    /**
     * Last nonzero playback position in milliseconds, recorded by progressUpdater; retry and
     * onRestart resume from it.
     */
    public int savedPosition = 0;
    /**
     * Filled in onPrepared; while either size is zero, adjustVideoAspect returns without resizing.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;

    @Override
    public boolean isNeedChangeStatusBar() {
        return false;
    }

    /**
     * Bound to the looper of the thread that constructs the activity, so the delayed network check
     * runs there whatever thread the monitor calls back on.
     */
    public Handler uiHandler = new Handler();
    /**
     * -1 until onCreate stores the current state, so a later callback opens the dialog only if the
     * state differs from that baseline.
     */
    public int netState = -1;

    public NetworkChangedListener networkListener = new NetworkChangedListener() {
        @Override
        public void onAvailable(@NotNull Network network) {
            // The state is read 500 ms after the callback, and onNetworkStateChanged decides
            // whether it counts as a change.
            uiHandler.postDelayed(() -> onNetworkStateChanged(NetUtil.getNetState(VideoActivity.this)), 500);
        }
    };

    /**
     * Repeated reports of the same state are ignored. On a change to state 1 (the mobile network
     * case, according to the dialog text), playback is paused if it is playing and the dialog
     * offers to toggle it. Cancel leaves the paused state as it is.
     */
    public final void onNetworkStateChanged(int newState) {
        if (netState == newState) {
            return;
        }
        if (newState == 1) {
            if (isVideoPlaying()) {
                togglePlayPause();
            }
            MaterialDialog dialog = new DravoroMaterialDialog.Builder(this)
                    .content(getString(R.string.video_net_change_to_mobile))
                    .positiveButton(getString(R.string.video_net_change_to_mobile_play), (dialog1, which) -> {
                        // Resumes the video paused above; if the user had paused it before the
                        // switch, this starts it as well.
                        togglePlayPause();
                    }).negativeButton(getString(R.string.video_net_change_to_mobile_cancle), null)
                    .build();
            dialog.show();
        }
        // Recording the state after the dialog means later callbacks for the same state show no
        // second dialog.
        netState = newState;
    }

    public LinearLayout failLayout;
    public TextView tryAgainView;
    public View overlayView;
    public ProgressBar progressBar;
    // 耳机状态监听
    public BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 蓝牙耳机连接状态
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // The adapter is asked for the current headset profile state instead of reading
                // the broadcast's extras; 0 is STATE_DISCONNECTED, and any other state counts as
                // plugged.
                if (BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothHeadset.HEADSET) == 0) {
                    onHeadsetUnplugged();
                } else {
                    onHeadsetPlugged();
                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action) && intent.hasExtra("state")) {// 耳机插拔
                // Per the ACTION_HEADSET_PLUG extras, 0 means unplugged; the hasExtra check skips
                // broadcasts that carry no state.
                int state = intent.getIntExtra("state", 0);
                if (state == 0) {
                    onHeadsetUnplugged();
                } else {
                    onHeadsetPlugged();
                }
            }
        }
    };
    public ImageView backOffButton;
    public AudioManager audioManager;
    public VolumeChangeReceiver volumeReceiver;
    public Button volumeButton;

    /**
     * Shared by four views and dispatched by view id; the container tap only toggles the controls
     * while the video plays.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.rl_video) {
                toggleControls();

            } else if (id == R.id.imbtn_play) {
                togglePlayback();
            } else if (id == R.id.ivbackoff) {
                exitPlayback();
            } else if (id == R.id.try_again_click) {
                // Restarts from the saved position and shows the spinner, which onPrepared or a
                // nonzero seek bar progress hides again.
                startPlayback(savedPosition);
                failLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Posted 2000 ms after the controls are shown; togglePlayPause and toggleControls cancel it
     * when the controls must stay up or are already hidden.
     */
    public Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            controlLayout.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            backLayout.setVisibility(View.GONE);
            overlayView.setVisibility(View.GONE);
        }
    };
    /**
     * Holds the progress, time and hide tasks, so the single removeCallbacksAndMessages(null) in
     * onDestroy stops all of them.
     */
    public Handler controlHandler = new Handler();
    /**
     * False until togglePlayback's first startPlayback; completion resets it before the activity
     * finishes.
     */
    public boolean playStarted = false;
    /**
     * Each run reposts itself, so one post keeps a 500 ms loop going until controlHandler is
     * cleared.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                playing = true;
                if (playing) {
                    int curPlayPosition = videoView.getCurrentPosition();
                    // Integer percentage, for example 30000 ms of 120000 ms gives 30000 * 100 /
                    // 120000 = 25.
                    int progress = curPlayPosition * 100 / videoView.getDuration();
                    seekBar.setProgress(progress);
                    controlHandler.postDelayed(progressUpdater, 500);

                    // A reading of 0, as right after the URI is loaded, does not overwrite the
                    // resume point.
                    if (curPlayPosition != 0) {
                        savedPosition = curPlayPosition;
                    }
                    LogUtil.d(TAG, "curPlayPosition:" + savedPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Repeats every second, like progressUpdater, until onDestroy clears controlHandler.
     */
    public Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            int curTime = videoView.getCurrentPosition();
            int totalTime = videoView.getDuration();
            nowTimeText.setText(formatProgress(curTime));
            totalTimeText.setText(formatProgress(totalTime));
            controlHandler.postDelayed(timeUpdater, 1000);
        }
    };

    /**
     * Zero or negative times, such as a duration that is not yet known, show "00:00"; 75000 ms
     * shows "01:15".
     */
    public final String formatProgress(int curTime) {
        return curTime > 0 ? formatDuration(curTime) : "00:00";
    }

    /**
     * For example, 3725000 ms gives 3725000 / 60000 = 62 minutes and 3725 % 60 = 5 seconds, so
     * "62:05".
     */
    public final String formatDuration(long millis) {
        try {
            // Total minutes and seconds are computed from the milliseconds directly, so times of
            // an hour or longer do not wrap and the default time zone plays no part.
            return String.format(Locale.US, "%02d:%02d", millis / 60000, (millis / 1000) % 60);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses go through exitPlayback, which stops a playing video and finishes the
        // activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                exitPlayback();
            }
        });
        // Baseline for onNetworkStateChanged's comparison, taken before the listener is
        // registered.
        netState = NetUtil.getNetState(this);
        NetworkStatusMonitor.getInstance().addNetworkChangedListener(networkListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controlHandler.removeCallbacksAndMessages(null);
        // Both receivers are registered in bindEvent, so they are unregistered here.
        unregisterReceiver(volumeReceiver);
        unregisterReceiver(headsetReceiver);
        NetworkStatusMonitor.getInstance().removeNetworkChangedListener(networkListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses playback if the video is playing; a paused video stays paused.
        if (isVideoPlaying()) {
            togglePlayPause();
        }

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads the URI and seeks to savedPosition, but only when the view reports that it is
        // playing.
        if (isVideoPlaying()) {
            startPlayback(savedPosition);
        }
    }

    @Override
    public void bindEvent() {
        videoContainer.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        backOffButton.setOnClickListener(clickListener);

        tryAgainView.setOnClickListener(clickListener);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps the 0 to 100 progress back to milliseconds, for example 25 of a 120000 ms
                // video gives 30000; the seek is applied only while playing.
                int curTime = (seekBar.getProgress() * videoView.getDuration() / 100);
                if (videoView != null && videoView.isPlaying()) {
                    videoView.seekTo(curTime);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is set only by progressUpdater, so the spinner stays up while playback
                // is under 1%, for example below 1200 ms of a 120000 ms video.
                if (progress > 0) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        volumeReceiver = new VolumeChangeReceiver();
        // The volume broadcast action is matched by its string, and VolumeChangeReceiver checks
        // the same string.
        IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(volumeReceiver, filter);
        volumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mutes when any volume is set, otherwise restores a third of the maximum, for
                // example 5 of 15; the icon updates through VolumeChangeReceiver rather than here.
                if (getCurrentVolume() > 0) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, getMaxVolume() / 3, 0);
                }
            }
        });

        // Both wired and Bluetooth headset actions go to headsetReceiver.
        IntentFilter headFilter = new IntentFilter();
        headFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        headFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        // Flag 2 is Context.RECEIVER_EXPORTED (API 33+); androidx core 1.6 has no ContextCompat.registerReceiver.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(headsetReceiver, headFilter, 2);
        } else {
            registerReceiver(headsetReceiver, headFilter);
        }
    }

    /**
     * Both volume helpers read the music stream, the one the mute button and the headset cap
     * change.
     */
    public final int getCurrentVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public final int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Pausing is skipped when nothing plays, so an unplug never starts playback.
     */
    public final void onHeadsetUnplugged() {
        if (isVideoPlaying()) {
            togglePlayPause();
        }
        LogUtil.d(TAG, "拔出耳机");
    }

    public final void onHeadsetPlugged() {
        int maxVolume = getMaxVolume();
        int currentVolume = getCurrentVolume();
        // Caps the volume at a third of the maximum, for example with a maximum of 15 a current 10
        // drops to 5, while a current 4 is left as it is.
        int targetVolume = maxVolume / 3;
        if (currentVolume > targetVolume) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
        }

        LogUtil.d(TAG, "插上耳机");
    }

    @Override
    public void initData() {
        // When the start parameters have no "video_url" or it is empty, a built-in URL is used
        // instead.
        Map<String, Object> params = ParamsUtilsKt.getPageStartParams(getIntent());
        videoUrl = ParamsUtilsKt.stringValueOfKey(params, "video_url", null);
        if (TextUtils.isEmpty(videoUrl)) {
            videoUrl = "http://media.example/video/upload/v1453954602/Travel_-_Discover_Amazing_Things_to_Do_accgft.mp4";
        }
        // playStarted is still false here, so this loads the video from position 0.
        togglePlayback();

        // Assigned after playback starts but before updateVolumeIcon, which reads the stream
        // volume through it.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        updateVolumeIcon();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_video);

        videoView = (VideoView) findViewById(R.id.my_video);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        controlLayout = (LinearLayout) findViewById(R.id.ll_control);
        failLayout = (LinearLayout) findViewById(R.id.fail_layout);
        videoContainer = (RelativeLayout) findViewById(R.id.rl_video);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        playButton = (ImageButton) findViewById(R.id.imbtn_play);
        totalTimeText = (KTextView) findViewById(R.id.totaltime);
        nowTimeText = (KTextView) findViewById(R.id.nowtime);
        tryAgainView = (TextView) findViewById(R.id.try_again_click);
        backOffButton = (ImageView) findViewById(R.id.ivbackoff);
        overlayView = findViewById(R.id.my_view);
        progressBar = (ProgressBar) findViewById(R.id.my_progressbar);
        volumeButton = (Button) findViewById(R.id.video_btn_volume);
        // Stays hidden until the error listener shows it.
        failLayout.setVisibility(View.GONE);
    }

    /**
     * Stops only a playing video; a paused or failed one is just finished.
     */
    private void exitPlayback() {
        if (this.isVideoPlaying()) {
            videoView.stopPlayback();
            playing = false;
        }
        finish();
    }

    public final boolean isVideoPlaying() {
        // Null-safe, so callers may use it before initView has run.
        return videoView != null && videoView.isPlaying();
    }

    /**
     * Does nothing while paused, where togglePlayPause keeps the controls showing; showing them
     * schedules the 2000 ms hide, and hiding them cancels any pending hide.
     */
    public final void toggleControls() {
        if (isVideoPlaying()) {
            if (controlLayout.getVisibility() == View.VISIBLE) {
                controlLayout.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                backLayout.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
                controlHandler.removeCallbacks(hideControlsTask);
            } else {
                controlLayout.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                backLayout.setVisibility(View.VISIBLE);
                overlayView.setVisibility(View.VISIBLE);
                controlHandler.postDelayed(hideControlsTask, 2000);
            }
        }
    }

    /**
     * start is called before seekTo, and the listeners are set again on each call, including
     * retries.
     */
    public final void startPlayback(int start) {
        Uri uri = Uri.parse(videoUrl);
        videoView.setVideoURI(uri);
        videoView.start();
        videoView.seekTo(start);
        seekBar.setMax(100);
        controlHandler.postDelayed(progressUpdater, 500);
        controlHandler.postDelayed(timeUpdater, 1000);
        // Reaching the end closes the player after resetting playStarted.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setVisibility(View.VISIBLE);
                backLayout.setVisibility(View.VISIBLE);
                overlayView.setVisibility(View.VISIBLE);
                playButton.setBackgroundResource(R.drawable.videl_oval);
                playStarted = false;
                finish();
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The video size is known only once prepared, so the aspect fit happens here.
                progressBar.setVisibility(View.GONE);
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                adjustVideoAspect();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progressBar.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                backLayout.setVisibility(View.VISIBLE);
                overlayView.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.VISIBLE);
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener, which would finish the activity.
                return true;
            }
        });
    }

    /**
     * Fits the video to the container width, and falls back to the container height when that
     * would be too tall; for a 1920x1080 container and a 1080x1920 video, 1920 * 1920 / 1080 =
     * 3413 exceeds 1080, so the size becomes 607x1080.
     */
    public final void adjustVideoAspect() {
        if (videoWidth <= 0 || videoHeight <= 0 || videoContainer == null || videoView == null) {
            return;
        }
        int containerWidth = videoContainer.getWidth();
        int containerHeight = videoContainer.getHeight();
        if (containerWidth <= 0 || containerHeight <= 0) {
            return;
        }
        int targetWidth = containerWidth;
        int targetHeight = containerWidth * videoHeight / videoWidth;
        if (targetHeight > containerHeight) {
            targetHeight = containerHeight;
            targetWidth = containerHeight * videoWidth / videoHeight;
        }
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        // Layout params are set only on a real change, which avoids a layout pass on each call.
        if (layoutParams.width != targetWidth || layoutParams.height != targetHeight) {
            layoutParams.width = targetWidth;
            layoutParams.height = targetHeight;
            videoView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoContainer != null) {
            // Posted so it runs after the container is laid out with its new size; measuring right
            // away could read the old width and height.
            videoContainer.post(() -> adjustVideoAspect());
        }
    }

    /**
     * Pausing keeps the controls up with no hide scheduled, and resuming shows them and schedules
     * the 2000 ms hide.
     */
    private void togglePlayPause() {
        if (isVideoPlaying()) {
            playButton.setBackgroundResource(R.drawable.video_play);
            videoView.pause();
            if (controlLayout.getVisibility() == View.VISIBLE) {
                controlHandler.removeCallbacks(hideControlsTask);
            } else {
                controlLayout.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                backLayout.setVisibility(View.VISIBLE);
                overlayView.setVisibility(View.VISIBLE);
                controlHandler.removeCallbacks(hideControlsTask);
            }
        } else {
            playButton.setBackgroundResource(R.drawable.video_stop);
            videoView.start();
            if (controlLayout.getVisibility() == View.VISIBLE) {
                controlHandler.postDelayed(hideControlsTask, 2000);
            } else {
                controlLayout.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                backLayout.setVisibility(View.VISIBLE);
                overlayView.setVisibility(View.VISIBLE);
                controlHandler.postDelayed(hideControlsTask, 2000);
            }
        }
    }

    /**
     * The first call loads and starts the video, and each later call pauses or resumes through
     * togglePlayPause.
     */
    public final void togglePlayback() {
        if (!this.playStarted) {
            startPlayback(0);
            playButton.setBackgroundResource(R.drawable.video_stop);
            playStarted = true;

            // The spinner shows until onPrepared or the seek bar progress hides it, and every
            // control is hidden during loading.
            progressBar.setVisibility(View.VISIBLE);
            controlLayout.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            backLayout.setVisibility(View.GONE);
            overlayView.setVisibility(View.GONE);
            failLayout.setVisibility(View.GONE);
        } else {
            togglePlayPause();
        }
    }

    /**
     * Inner class, so it can call updateVolumeIcon on the activity.
     */
    public class VolumeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "android.media.VOLUME_CHANGED_ACTION")) {
                updateVolumeIcon();
            }
        }
    }

    /**
     * Any volume below 1 shows the closed icon, and any other value shows the open one.
     */
    public final void updateVolumeIcon() {
        int currentVolume = getCurrentVolume();
        LogUtil.d(TAG, "当前音量：" + currentVolume);
        if (currentVolume < 1) {
            volumeButton.setBackgroundResource(R.drawable.icon_volume_close);
        } else {
            volumeButton.setBackgroundResource(R.drawable.icon_volume_open);
        }
    }
}
