/*
 * Handles a tap on the attachment picker for the AnnexPickHelper it holds, choosing between a
 * storage access framework chooser and an in-app media picker according to the SDK options.
 * Without SAF, it first checks for storage or media access. When that access is missing, a
 * host-supplied event handler may run before permissions are requested. Either picker is limited
 * to the slots left out of six and reports back with request code 17.
 */
package com.qiyukf;

import android.content.Intent;
import android.view.View;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;
import com.qiyukf.unicorn.mediaselect.Matisse;
import com.qiyukf.unicorn.mediaselect.MimeType;

import java.util.Arrays;
import java.util.List;

class PhotoPickClickListener implements View.OnClickListener {

    final AnnexPickHelper host;

    PhotoPickClickListener(AnnexPickHelper helper) {
        host = helper;
    }

    @Override
    public void onClick(View v) {
        if (UnicornCore.getOptions().isUseSAF) {
            // A host-supplied annex selector takes priority over the system chooser, and the
            // position listener is told which helper was clicked before the selector opens.
            if (host.annexSelector != null) {
                host.positionListener.clickPosition(host);
                // 最多可选 6 个附件
                host.annexSelector.jumpSelectAnnexActivity(6 - host.annexList.size());
                return;
            }
            Intent s = PickIntentFactory.createImagePickIntent(false);
            Intent getImageByChooser = new Intent(Intent.ACTION_CHOOSER);
            getImageByChooser.putExtra(Intent.EXTRA_INTENT, s);
            // Starting from the fragment delivers the result to the fragment's onActivityResult;
            // the activity is used only when no fragment is set.
            if (host.fragment != null) {
                host.fragment.startActivityForResult(getImageByChooser, 17);
            } else {
                host.activity.startActivityForResult(getImageByChooser, 17);
            }
        } else {
            if (!PermissionChecker.getInstance().hasStorageAccess(host.activity) && !PermissionChecker.getInstance().hasMediaAccess(host.activity)) {
                // The permission request goes ahead directly when no event factory is configured
                // or photo permissions are already granted.
                if (UnicornCore.getOptions().sdkEvents == null
                        || UnicornCore.getOptions().sdkEvents.eventProcessFactory == null || PermissionUtils.hasPermissions(host.activity, PermissionGroups.PHOTO_PERMISSIONS)) {
                    AnnexPickHelper.requestPermission(host,null,null);
                    return;
                }
                final UnicornEventBase eventBase = UnicornCore.getOptions().sdkEvents.eventProcessFactory.eventOf(5);
                if (eventBase != null) {
                    List<String> permissionList = Arrays.asList(PermissionGroups.PHOTO_PERMISSIONS);
                    final RequestPermissionEventEntry entry = new RequestPermissionEventEntry();
                    entry.setScenesType(0);
                    entry.setPermissionList(permissionList);
                    // Success, not-processed and error all continue to the permission request with
                    // the event and the entry; only interception stops it and shows a toast
                    // instead.
                    eventBase.onEvent(entry, host.activity, new EventCallback() {
                        @Override
                        public void onProcessEventSuccess(Object obj) {
                            AnnexPickHelper.requestPermission(host, eventBase, entry);
                        }

                        @Override
                        public void onNotPorcessEvent() {
                            AnnexPickHelper.requestPermission(host, eventBase, entry);
                        }

                        @Override
                        public void onInterceptEvent() {
                            ToastUtil.showToast(R.string.ysf_no_permission_photo);
                        }

                        @Override
                        public void onPorcessEventError() {
                            AnnexPickHelper.requestPermission(host, eventBase, entry);
                        }
                    });
                    return;
                }
                // No handler exists for this event, so permissions are requested directly.
                AnnexPickHelper.requestPermission(host,null,null);
                return;
            }
            if (host.annexSelector != null) {
                host.positionListener.clickPosition(host);
                host.annexSelector.jumpSelectAnnexActivity(6 - host.annexList.size());
                return;
            }
            // Example: with two attachments already chosen, up to four more can be picked, across
            // all MIME types.
            Matisse.startSelectMediaFile(host.activity, MimeType.ofAll(), 6 - host.annexList.size(), 17);
        }
    }
}
