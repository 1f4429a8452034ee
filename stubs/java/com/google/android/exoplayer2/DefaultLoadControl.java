// Stand-in for the ExoPlayer 2 API the app calls: no media is decoded, so nothing is buffered.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
