// Stand-in for the ExoPlayer 2 API the app calls: nothing is transferred, so nothing is measured.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
