/*
 * Wraps the activity_picture_play_audio layout in a holder with final references to its
 * FrameLayout root, a SeekBar and six TextViews. The inflate overloads inflate the layout and pass
 * the root to bind. bind looks up the seven children by id in a fixed order, throws naming the
 * first absent one, and otherwise builds the holder. Nothing here listens to or updates these
 * views; the holder only exposes them.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ActivityPicturePlayAudioBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Typed as SeekBar, so the view with id musicSeekBar must be a SeekBar, or bind throws
     * ClassCastException on the assignment.
     */
    @NonNull
    public final SeekBar musicSeekBar;

    @NonNull
    public final TextView tvMusicStatus;

    @NonNull
    public final TextView tvMusicTime;

    @NonNull
    public final TextView tvMusicTotal;

    @NonNull
    public final TextView tvPlayPause;

    @NonNull
    public final TextView tvQuit;

    @NonNull
    public final TextView tvStop;

    public ActivityPicturePlayAudioBinding(@NonNull FrameLayout rootView,
                                           @NonNull SeekBar musicSeekBar, @NonNull TextView tvMusicStatus,
                                           @NonNull TextView tvMusicTime, @NonNull TextView tvMusicTotal,
                                           @NonNull TextView tvPlayPause, @NonNull TextView tvQuit,
                                           @NonNull TextView tvStop) {
        this.rootView = rootView;
        this.musicSeekBar = musicSeekBar;
        this.tvMusicStatus = tvMusicStatus;
        this.tvMusicTime = tvMusicTime;
        this.tvMusicTotal = tvMusicTotal;
        this.tvPlayPause = tvPlayPause;
        this.tvQuit = tvQuit;
        this.tvStop = tvStop;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPicturePlayAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller adds getRoot to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPicturePlayAudioBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is false so that inflate returns the layout root for bind rather than the
        // parent; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_picture_play_audio, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPicturePlayAudioBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a break leaves it holding the id that could not be found.
        int id;
        // Any break exits this block to the throw; the return inside runs only when all seven
        // lookups succeed.
        missingId:
        {
            id = R.id.musicSeekBar;
            SeekBar musicSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (musicSeekBar == null) {
                break missingId;
            }

            id = R.id.tv_musicStatus;
            TextView tvMusicStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicStatus == null) {
                break missingId;
            }

            id = R.id.tv_musicTime;
            TextView tvMusicTime = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTime == null) {
                break missingId;
            }

            id = R.id.tv_musicTotal;
            TextView tvMusicTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTotal == null) {
                break missingId;
            }

            id = R.id.tv_PlayPause;
            TextView tvPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayPause == null) {
                break missingId;
            }

            id = R.id.tv_Quit;
            TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
            if (tvQuit == null) {
                break missingId;
            }

            id = R.id.tv_Stop;
            TextView tvStop = ViewBindings.findChildViewById(rootView, id);
            if (tvStop == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a FrameLayout.
            return new ActivityPicturePlayAudioBinding((FrameLayout) rootView, musicSeekBar,
                    tvMusicStatus, tvMusicTime, tvMusicTotal, tvPlayPause, tvQuit, tvStop);
        }
        // For example, if tv_Stop is the only absent view, the six earlier lookups succeed, id
        // holds R.id.tv_Stop, and the message ends with a name of the form package:id/tv_Stop;
        // when several views are absent, only the first in order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
