// Stand-in for the ExoPlayer 2 API the app calls: a data source over a local file; nothing is read.
package com.google.android.exoplayer2.upstream;

public class FileDataSource implements DataSource {
}
