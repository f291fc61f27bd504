/*
 * A TextureView that owns one MediaPlayer, created with the view, and feeds it a Surface built
 * from its own SurfaceTexture while that texture exists. The player and the surface have separate
 * lifecycles: the surface comes and goes with the texture callbacks, while the player lives until
 * release(). Each public method forwards to the player through a nullable reference, so after
 * release() every call does nothing and isPlaying() reports false.
 */
package com.ralvonex.modules.ad_activity

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import java.io.FileDescriptor
import java.io.IOException

class TextureVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    private var mediaPlayer: MediaPlayer? = MediaPlayer()

    private var videoSurface: Surface? = null

    init {
        surfaceTextureListener = this
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // If a video was prepared before the texture existed, the player only gains somewhere to
        // draw at this point.
        videoSurface = Surface(surface)
        mediaPlayer?.setSurface(videoSurface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    /**
     * Returning true lets TextureView release the SurfaceTexture, per TextureView's contract.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Detaches the player before freeing the Surface so it never renders into a released one.
        mediaPlayer?.setSurface(null)
        videoSurface?.release()
        videoSurface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    fun pause() {
        mediaPlayer?.pause()
    }

    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun reset() {
        mediaPlayer?.reset()
    }

    fun seekTo(msec: Int) {
        // Errors from seeking, such as calling it in a state MediaPlayer rejects, are swallowed.
        try {
            mediaPlayer?.seekTo(msec)
        } catch (e: Exception) {
        }
    }

    fun setOnCompletionListener(onCompletionListener: MediaPlayer.OnCompletionListener?) {
        mediaPlayer?.setOnCompletionListener(onCompletionListener)
    }

    fun setOnErrorListener(onErrorListener: MediaPlayer.OnErrorListener?) {
        mediaPlayer?.setOnErrorListener(onErrorListener)
    }

    fun setOnPreparedListener(onPreparedListener: MediaPlayer.OnPreparedListener?) {
        mediaPlayer?.setOnPreparedListener(onPreparedListener)
    }

    @Throws(IOException::class)
    fun setVideoPath(videoPath: String?, onFail: ((Exception) -> Unit)? = null) {
        try {
            // reset() returns the player to its idle state, the only state in which MediaPlayer
            // accepts a new data source; prepare() then blocks until the source is ready.
            mediaPlayer?.reset()
            mediaPlayer?.setDataSource(videoPath)
            mediaPlayer?.prepare()
        } catch (e: Exception) {
            onFail?.invoke(e)
        }
    }

    @Throws(IOException::class)
    fun setVideoPath(fd: FileDescriptor?, offset: Long, length: Long) {
        mediaPlayer?.reset()
        mediaPlayer?.setDataSource(fd, offset, length)
        mediaPlayer?.prepare()
    }

    @Throws(IOException::class)
    fun setVideoURI(context: Context, uri: Uri) {
        mediaPlayer?.reset()
        mediaPlayer?.setDataSource(context, uri)
        mediaPlayer?.prepare()
    }

    fun setVolume(leftVolume: Float, rightVolume: Float) {
        mediaPlayer?.setVolume(leftVolume, rightVolume)
    }

    fun start() {
        mediaPlayer?.start()
    }

    fun stopPlayback() {
        mediaPlayer?.stop()
    }
}
