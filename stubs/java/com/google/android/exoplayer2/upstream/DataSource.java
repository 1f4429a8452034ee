// Stand-in for the ExoPlayer 2 API the app calls: a source of media bytes; nothing is read.
package com.google.android.exoplayer2.upstream;

/**
 * Unlike ExoPlayer's DataSource, this declares no open, read or close.
 */
public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }
}
