// Stand-in for the ExoPlayer 2 API the app calls: no media is decoded. It keeps the position and play flag it
// is given; prepare() reports loading and the buffering state, which it never leaves, as nothing is decoded.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
    /** C.TIME_UNSET */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int windowIndex;
    private long positionMs;
    private int state = STATE_IDLE;

    SimpleExoPlayer() {
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        state = STATE_BUFFERING;
        for (EventListener l : listeners) {
            l.onLoadingChanged(true);
            l.onPlayerStateChanged(playWhenReady, state);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        // The window index and position are stored unchecked; ExoPlayer throws
        // IllegalSeekPositionException for a negative window index or one past the timeline.
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    @Override
    public long getDuration() {
        // Always TIME_UNSET here; ExoPlayer gives the media's length once it is known.
        return TIME_UNSET;
    }

    @Override
    public long getCurrentPosition() {
        return positionMs;
    }

    @Override
    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    @Override
    public void release() {
        state = STATE_IDLE;
        listeners.clear();
    }
}
