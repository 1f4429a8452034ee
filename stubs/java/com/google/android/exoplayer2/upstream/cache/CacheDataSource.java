// Stand-in for the ExoPlayer 2 API the app calls: a data source reading through a cache; nothing is read.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

public class CacheDataSource implements DataSource {
    public static final int FLAG_BLOCK_ON_CACHE = 1;
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 1 << 1;

    public CacheDataSource(SimpleCache cache, DataSource upstream, DataSource cacheReadDataSource,
                           CacheDataSink cacheWriteDataSink, int flags, EventListener eventListener) {
    }

    public interface EventListener {
    }
}
