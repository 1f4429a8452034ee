// Stand-in for the ExoPlayer 2 API the app calls: no media is decoded.
package com.google.android.exoplayer2.source;

public interface MediaSource {
    void releaseSource(SourceInfoRefreshListener listener);

    interface SourceInfoRefreshListener {
    }
}
