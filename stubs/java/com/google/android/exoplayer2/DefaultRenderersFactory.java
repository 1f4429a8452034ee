// Stand-in for the ExoPlayer 2 API the app calls: no media is decoded, so there are no renderers.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
