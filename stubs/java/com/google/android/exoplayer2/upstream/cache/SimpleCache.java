// Stand-in for the ExoPlayer 2 API the app calls: a media cache over a folder; nothing is written.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public class SimpleCache {
    public SimpleCache(File cacheDir, LeastRecentlyUsedCacheEvictor evictor) {
    }
}
