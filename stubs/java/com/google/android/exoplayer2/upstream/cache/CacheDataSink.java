// Stand-in for the ExoPlayer 2 API the app calls: the cache writer; nothing is written.
package com.google.android.exoplayer2.upstream.cache;

public class CacheDataSink {
    public CacheDataSink(SimpleCache cache, long maxCacheFileSize) {
    }
}
