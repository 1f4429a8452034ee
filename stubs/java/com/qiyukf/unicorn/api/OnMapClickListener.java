// Stand-in for the customer-service chat SDK's hook for the app's own map screen.
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnMapClickListener {
    void onMapClick(Context context, MapLocation location);
}
