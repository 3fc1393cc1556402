/*
 * Plays video with an android.media.MediaPlayer. setRender adds a TextureView or SurfaceView whose
 * callbacks store its surface and hand it to any current player. setVideoPath releases the old
 * player, creates a new one, attaches a surface that already exists and prepares asynchronously,
 * so the two calls work in either order. currentState moves from IDLE to PREPARING, then PREPARED,
 * PLAYING, PAUSED or COMPLETED, or to ERROR. isInPlaybackState gates every call into the player,
 * and start or seekTo requests made too early are stored and replayed in onPrepared. Listeners get
 * playerHandle, never the MediaPlayer.
 */
package com.torteren.ymm.util.ijkplay.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A video view: an android.media.MediaPlayer drawing on a TextureView (or a SurfaceView) inside
 * this FrameLayout. Calls made before the video is prepared (seekTo, start) are kept and applied
 * once it is. Times are in ms.
 */
public class IjkVideoView extends FrameLayout {
    /**
     * The only value setRender tests for; any other value gives a SurfaceView.
     */
    public static final int RENDER_TEXTURE_VIEW = 2;

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    /** Handed to the listeners in place of the player. */
    private final IMediaPlayer playerHandle = new IMediaPlayer() {
    };

    private MediaPlayer mediaPlayer;
    private View renderView;
    private Surface surface;
    private SurfaceHolder surfaceHolder;
    private int currentState = STATE_IDLE;
    /**
     * Set by every start(); cleared by pause, stopPlayback, completion and error; read in
     * onPrepared.
     */
    private boolean startWhenPrepared;
    /**
     * 0 means no pending seek, so an early seekTo(0) is not kept; a newly prepared player starts
     * at 0 anyway.
     */
    private int seekWhenPrepared;
    private int bufferPercentage;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts a new surface in the view: a TextureView for RENDER_TEXTURE_VIEW, else a SurfaceView.
     */
    public void setRender(int render) {
        // The old surface is detached and released first, so no picture shows until the new view's
        // callback delivers a surface.
        if (renderView != null) {
            removeView(renderView);
            releaseSurface();
        }
        if (render == RENDER_TEXTURE_VIEW) {
            TextureView textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                    // If no player exists yet, setVideoPath attaches this surface when it creates
                    // one.
                    surface = new Surface(texture);
                    if (mediaPlayer != null) {
                        mediaPlayer.setSurface(surface);
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                    releaseSurface();
                    // Returning true lets the TextureView release the SurfaceTexture itself, since
                    // releaseSurface has already dropped the Surface built on it.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                }
            });
            renderView = textureView;
        } else {
            SurfaceView surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    surfaceHolder = holder;
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplay(holder);
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    releaseSurface();
                }
            });
            renderView = surfaceView;
        }
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Opens the video at path (a file path or URL) and starts preparing it.
     */
    public void setVideoPath(String path) {
        // Frees any previous player first, so the view holds at most one MediaPlayer.
        release();
        // startWhenPrepared is not reset here, so a start() called before this path still plays
        // the new video once it is prepared.
        seekWhenPrepared = 0;
        bufferPercentage = 0;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The state is set before the listener runs, so the listener's calls to
                // getDuration or seekTo already reach the player.
                currentState = STATE_PREPARED;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(playerHandle);
                }
                // Pending requests are applied after the listener. For example, seekTo(5000) and
                // then start() while preparing lead here to a seek to 5000 and playback.
                if (seekWhenPrepared != 0) {
                    seekTo(seekWhenPrepared);
                }
                if (startWhenPrepared) {
                    start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                currentState = STATE_COMPLETED;
                startWhenPrepared = false;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(playerHandle);
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                bufferPercentage = percent;
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                currentState = STATE_ERROR;
                startWhenPrepared = false;
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            }
        });
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        } else if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(path));
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (IOException | RuntimeException e) {
            // setDataSource or prepareAsync failed; every playback call is now a no-op until the
            // next setVideoPath.
            currentState = STATE_ERROR;
        }
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        // Recorded even when playback began just now, so a later setVideoPath starts on its own
        // unless pause or stopPlayback clears this.
        startWhenPrepared = true;
    }

    public void pause() {
        // A paused or completed player is left as it is, but the pending start is cancelled either
        // way.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        startWhenPrepared = false;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            // Applied at once, so the stored seek is dropped; otherwise only the latest request is
            // kept.
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    /**
     * Length in ms, 0 until prepared.
     */
    public int getDuration() {
        // Before prepare the player is not queried, and 0 comes back.
        return isInPlaybackState() ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getBufferPercentage() {
        // Gives the last reported percentage even while preparing, and 0 once the player has been
        // released.
        return mediaPlayer != null ? bufferPercentage : 0;
    }

    /**
     * Stops and frees the player; a new setVideoPath is needed to play again.
     */
    public void stopPlayback() {
        release();
        startWhenPrepared = false;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    private boolean isInPlaybackState() {
        // Only PREPARED, PLAYING, PAUSED and COMPLETED pass; calling into the player in the other
        // states is not allowed by MediaPlayer.
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Set even when no player existed, so every release leaves the view IDLE.
        currentState = STATE_IDLE;
    }

    private void releaseSurface() {
        if (mediaPlayer != null) {
            // The player is detached before the Surface is released, so it never draws into a
            // released surface.
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        surfaceHolder = null;
    }
}
