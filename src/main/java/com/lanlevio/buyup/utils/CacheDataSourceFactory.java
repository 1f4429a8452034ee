/*
 * Builds ExoPlayer data sources that read media through a disk cache on external storage and go to
 * the network on a miss. The constructor prepares one upstream factory whose HTTP sources carry
 * the app's user agent and share one bandwidth meter. createDataSource lazily creates a single
 * process-wide SimpleCache and wraps a fresh upstream source in a CacheDataSource over it. Because
 * the cache is static, the maxCacheSize of whichever factory first calls createDataSource sets the
 * eviction limit for the rest of the process, while maxFileSize applies per factory instance.
 */
package com.lanlevio.buyup.utils;

import android.content.Context;
import android.os.Environment;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.lanlevio.buyup.R;

import java.io.File;

/**
 * Data source factory that caches media on external storage.
 */
public class CacheDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final DefaultDataSourceFactory defaultDatasourceFactory;
    private final long maxFileSize, maxCacheSize;
    /**
     * Static, so it is shared by every instance of this factory; it is created and checked only
     * under the class lock in createDataSource.
     */
    private static SimpleCache simpleCache;

    public CacheDataSourceFactory(Context context, long maxCacheSize, long maxFileSize) {
        super();
        this.context = context;
        this.maxCacheSize = maxCacheSize;
        this.maxFileSize = maxFileSize;
        String userAgent = Util.getUserAgent(context,context.getString(R.string.app_name));
        // One meter goes to both the default factory and the HTTP factory, so both report into the
        // same bandwidth estimate.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        defaultDatasourceFactory = new DefaultDataSourceFactory(this.context,
                bandwidthMeter,
                new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter));
    }

    @Override
    public DataSource createDataSource() {
        // The evictor and SimpleCache are built once over the folder, and every data source
        // returned shares that single cache instance on that directory.
        synchronized (CacheDataSourceFactory.class) {
            if (simpleCache == null) {
                LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
                //存缓存地址
                String path = Environment.getExternalStorageDirectory().getPath();
                // Resolves to buyup/media under the external storage root.
                File file = new File(path + "/buyup/", "media");
                simpleCache = new SimpleCache(file, evictor);
            }
        }
        // Cached bytes are read through FileDataSource, misses go to the upstream source, and
        // downloaded data is written through CacheDataSink, which splits cache files at
        // maxFileSize bytes. FLAG_BLOCK_ON_CACHE makes a read wait while the same cached content
        // is locked, and FLAG_IGNORE_CACHE_ON_ERROR bypasses the cache after a cache error.
        return new CacheDataSource(simpleCache, defaultDatasourceFactory.createDataSource(),
                new FileDataSource(), new CacheDataSink(simpleCache, maxFileSize),
                CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
    }

}
