/*
 * A list footer that shows one of three panels (loading, failed or no more) by making one visible
 * and hiding the other two. Callers switch panels with the mode setters or with setLoadMode. A tap
 * on the failed panel calls the ReloadListener if one is set.
 */
package com.ralvonex.view;

import android.content.Context;
import androidx.annotation.IntDef;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralvonex.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoadingMoreView extends FrameLayout {

  /**
   * Source-only annotation, so lint can check that setLoadMode gets one of the three constants; it
   * does not exist at runtime.
   */
  @IntDef({MODE_LOADING, MODE_LOAD_FAILED, MODE_LOAD_NOMORE})
  @Retention(RetentionPolicy.SOURCE)
  public @interface Mode {
  }

  public static final int MODE_LOADING     = 1;
  public static final int MODE_LOAD_FAILED = 2;
  public static final int MODE_LOAD_NOMORE = 3;

  private LinearLayout mLlLoading;
  private LinearLayout mLlFailed;
  private LinearLayout mLlNoMore;
  private ReloadListener mReloadListener;

  public LoadingMoreView(Context context) {
    this(context, null);
  }

  public LoadingMoreView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LoadingMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.view_loading_more, this, true);
    mLlLoading = (LinearLayout) findViewById(R.id.loadingmore_loading);
    mLlFailed = (LinearLayout) findViewById(R.id.loadingmore_failed);
    mLlNoMore = (LinearLayout) findViewById(R.id.loadingmore_nomore);
    // Only the failed panel takes taps, and with no listener set a tap is ignored.
    mLlFailed.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mReloadListener != null) {
          mReloadListener.reload();
        }
      }
    });
  }

  public void setReloadListener(ReloadListener reloadListener) {
    this.mReloadListener = reloadListener;
  }

  public void setLoadingMode() {
    mLlNoMore.setVisibility(GONE);
    mLlFailed.setVisibility(GONE);
    mLlLoading.setVisibility(VISIBLE);
  }

  public void setLoadFailedMode() {
    mLlNoMore.setVisibility(GONE);
    mLlFailed.setVisibility(VISIBLE);
    mLlLoading.setVisibility(GONE);
  }
  public void setLoadNoMoreMode() {
    mLlNoMore.setVisibility(VISIBLE);
    mLlFailed.setVisibility(GONE);
    mLlLoading.setVisibility(GONE);
  }

  public void setLoadMode(@Mode int mode) {
    switch (mode) {
      case MODE_LOAD_FAILED:
        setLoadFailedMode();
        break;
      case MODE_LOAD_NOMORE:
        setLoadNoMoreMode();
        break;
      // MODE_LOADING and any value outside the three constants both show the loading panel.
      default:
        setLoadingMode();
    }
  }

  /**
   * Called from the failed panel's click handler each time that panel is tapped.
   */
  public interface ReloadListener {
   void reload();
  }


}
