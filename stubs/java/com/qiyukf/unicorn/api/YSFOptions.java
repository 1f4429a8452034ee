// Stand-in for the customer-service chat SDK's options (defaults; the app sets none).
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.event.SDKEvents;

public class YSFOptions {
    public boolean isMixSDK;
    public boolean isUseSAF;
    public OnMapClickListener onMapClickListener;
    public UICustomization uiCustomization;
    public SDKEvents sdkEvents;
}
