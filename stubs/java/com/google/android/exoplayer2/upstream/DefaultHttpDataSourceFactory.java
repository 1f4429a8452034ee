// Stand-in for the ExoPlayer 2 API the app calls: makes HTTP data sources; nothing is read.
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory implements DataSource.Factory {

    public DefaultHttpDataSourceFactory(String userAgent) {
    }

    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter listener) {
    }

    @Override
    public DataSource createDataSource() {
        // Empty source here, unlike ExoPlayer, which returns a DefaultHttpDataSource.
        return new DataSource() {
        };
    }
}
