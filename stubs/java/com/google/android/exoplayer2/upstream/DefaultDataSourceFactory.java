// Stand-in for the ExoPlayer 2 API the app calls: hands out the data sources of the base factory it wraps.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    private final DataSource.Factory baseFactory;

    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter listener, DataSource.Factory baseFactory) {
        this.baseFactory = baseFactory;
    }

    @Override
    public DataSource createDataSource() {
        // Every scheme uses baseFactory, unlike in ExoPlayer.
        return baseFactory.createDataSource();
    }
}
