// Stand-in for the ExoPlayer 2 API the app calls: nothing is cached, so nothing is evicted.
package com.google.android.exoplayer2.upstream.cache;

public class LeastRecentlyUsedCacheEvictor {
    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
    }
}
