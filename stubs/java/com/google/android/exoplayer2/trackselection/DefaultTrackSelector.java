// Stand-in for the ExoPlayer 2 API the app calls: no media is decoded, so there are no tracks to select.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
