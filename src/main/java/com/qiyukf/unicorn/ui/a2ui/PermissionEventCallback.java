/*
 * Receives the outcome of the media picker fragment's photo-permission request event. If the event
 * is intercepted, a no-permission toast is shown and the picker is dismissed. Each of the other
 * three outcomes continues through access$4600 with the same event base and entry, so an error or
 * an unhandled event proceeds exactly like a success.
 */
package com.qiyukf.unicorn.ui.a2ui;

import com.qiyukf.ToastUtil;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

class PermissionEventCallback implements EventCallback {
    final A2uiMediaPickerFragment fragment;
    final UnicornEventBase base;
    final RequestPermissionEventEntry entry;

    PermissionEventCallback(A2uiMediaPickerFragment fragment, UnicornEventBase base, RequestPermissionEventEntry entry) {
        this.fragment = fragment;
        this.base = base;
        this.entry = entry;
    }

    @Override // com.qiyukf.unicorn.api.event.EventCallback
    public void onInterceptEvent() {
        ToastUtil.showToast(R.string.ysf_no_permission_photo);
        this.fragment.dismiss();
    }

    @Override // com.qiyukf.unicorn.api.event.EventCallback
    public void onNotPorcessEvent() {
        A2uiMediaPickerFragment.access$4600(this.fragment, this.base, this.entry);
    }

    @Override // com.qiyukf.unicorn.api.event.EventCallback
    public void onPorcessEventError() {
        A2uiMediaPickerFragment.access$4600(this.fragment, this.base, this.entry);
    }

    @Override // com.qiyukf.unicorn.api.event.EventCallback
    public void onProcessEventSuccess(Object obj) {
        // The result object is not read; success takes the same path as the other non-intercept
        // outcomes.
        A2uiMediaPickerFragment.access$4600(this.fragment, this.base, this.entry);
    }
}
