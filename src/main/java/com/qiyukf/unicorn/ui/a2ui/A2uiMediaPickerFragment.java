/*
 * A fragment with no view, added to the host FragmentActivity to run one media pick or one preview
 * for an A2uiUploadSession, which removes itself when done. showMediaPicker and showPreview build
 * a State, and attachFragment adds the fragment synchronously. onCreate copies that pending state
 * into a ViewModel so it survives configuration changes. onStart picks the path: a preview
 * launches WatchPictureActivity, picking uses the system intent when SAF is enabled, and otherwise
 * the album picker runs after any needed photo-permission request. handlePickerResult then removes
 * items deleted in the preview, or adds picked URIs to the session, and dismisses.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.qiyukf.A2uiUploadConfig;
import com.qiyukf.MediaIntentUtil;
import com.qiyukf.MediaPermissionChecker;
import com.qiyukf.PermissionGroups;
import com.qiyukf.PermissionRequester;
import com.qiyukf.ToastUtil;
import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;
import com.qiyukf.unicorn.mediaselect.Matisse;
import com.qiyukf.unicorn.mediaselect.MimeType;
import com.qiyukf.unicorn.mediaselect.internal.entity.Item;
import com.qiyukf.unicorn.ui.activity.WatchPictureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class A2uiMediaPickerFragment extends Fragment {

    private static final String TAG = "ysf_a2ui_media_picker";

    /**
     * Registered as the fragment is constructed, because the activity-result API requires
     * registration before the fragment is created.
     */
    private final ActivityResultLauncher<Intent> pickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::handlePickerResult);

    private State state;
    /**
     * Stops onStart from entering the permission flow again while a request is pending. Unlike
     * launched, it lives on the fragment instance, not in the ViewModel.
     */
    private boolean permissionRequested;
    /** onCreate 之前由 {@link #attachFragment} 设置 */
    private State pendingState;

    /** 选择器状态，跨配置变更保留 */
    public static class State extends ViewModel {

        /**
         * Null here means the state was never set through attachFragment.
         */
        A2uiUploadSession selection;
        A2uiUploadConfig limit;
        /** 非空即预览模式 */
        ArrayList<A2uiUploadSession.UploadItem> doneItems;
        /**
         * Position of the tapped item within doneItems.
         */
        int startIndex;
        /**
         * True for history previews, which turns off deletion.
         */
        boolean readOnly;
        /**
         * Set just before any launch, so a later onStart, such as on return from the picker, does
         * not launch again.
         */
        boolean launched;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to this fragment. A recreated instance has no pendingState and
        // keeps the retained values.
        state = new ViewModelProvider(this).get(State.class);
        if (pendingState != null) {
            state.selection = pendingState.selection;
            state.limit = pendingState.limit;
            state.doneItems = pendingState.doneItems;
            state.startIndex = pendingState.startIndex;
            state.readOnly = pendingState.readOnly;
            pendingState = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        State s = state;
        A2uiUploadSession session = s.selection;
        // 状态已丢失（未经 attachFragment 设置）时直接关闭
        if (session == null) {
            dismiss();
            return;
        }
        if (s.launched || permissionRequested) {
            return;
        }
        if (s.doneItems != null) {
            // Item ids are positions in doneItems, which handlePickerResult later uses to see
            // which items survived.
            ArrayList<Item> items = new ArrayList<>();
            for (int i = 0; i < s.doneItems.size(); i++) {
                A2uiUploadSession.UploadItem d = s.doneItems.get(i);
                items.add(new Item(i, d.getMimeType(), d.getUri(), d.size, 0L));
            }
            Intent intent = new Intent(getContext(), WatchPictureActivity.class);
            intent.putParcelableArrayListExtra("WATCH_PICTURE_List_LABEL", items);
            intent.putExtra("WATCH_PICTURE_INDEX_LABEL", s.startIndex);
            // Deletion is offered only outside history and while the session still accepts
            // uploads.
            intent.putExtra("WATCH_PICTURE_ALLOW_DELETE", !s.readOnly && s.selection.canUpload());
            launchPicker(intent);
            return;
        }
        // The upload and count checks run again because the session may have changed since the
        // fragment was attached.
        if (!session.canUpload() || s.selection.items.size() >= s.limit.maxCount) {
            dismiss();
            return;
        }
        if (UnicornCore.getOptions().isUseSAF) {
            launchPicker(MediaIntentUtil.createPickIntent(false));
            return;
        }
        // Either full or partial media permission is enough for the album picker.
        if (MediaPermissionChecker.getInstance().hasMediaPermission(getActivity())
                || MediaPermissionChecker.getInstance().hasPartialMediaPermission(getActivity())) {
            launchAlbumPicker();
            return;
        }
        // Set before the asynchronous request so a restart while the dialog is showing does not
        // start a second request.
        permissionRequested = true;
        // When the host app supplies an event factory and photo permissions are missing, its event
        // for this code can run first; its callback then continues with the platform request.
        if (UnicornCore.getOptions().sdkEvents != null
                && UnicornCore.getOptions().sdkEvents.eventProcessFactory != null
                && !PermissionRequester.hasPermissions(getActivity(), PermissionGroups.PHOTO_PERMISSIONS)) {
            UnicornEventBase event = UnicornCore.getOptions().sdkEvents.eventProcessFactory.eventOf(5);
            if (event != null) {
                RequestPermissionEventEntry eventEntry = new RequestPermissionEventEntry();
                eventEntry.setScenesType(0);
                eventEntry.setPermissionList(Arrays.asList(PermissionGroups.PHOTO_PERMISSIONS));
                event.onEvent(eventEntry, getActivity(), new UnicornEventBase.UnicornEventCallback() {
                    @Override
                    public void invoke(Object response) {
                        requestPermissionThenLaunch(event, eventEntry);
                    }
                });
                return;
            }
        }
        // With no host event, the platform permission request runs directly.
        requestPermissionThenLaunch(null, null);
    }

    /** 启动 picker 活动：结果走 launcher，不走 Fragment 嵌套回调 */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        launchPicker(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        launchPicker(intent);
    }

    private void launchAlbumPicker() {
        if (!isAdded() || !state.selection.canUpload()) {
            dismiss();
            return;
        }
        // Example: maxCount 9 with 6 items gives remain 3, which caps the album selection.
        int remain = state.limit.maxCount - state.selection.items.size();
        if (remain <= 0) {
            dismiss();
            return;
        }
        try {
            Matisse.startSelectMediaFile(this, MimeType.ofAll(), remain, 1);
        } catch (Exception e) {
            AbsUnicornLog.e(TAG, "album picker launch failed", e);
            state.selection.showUploadFailed();
            dismiss();
        }
    }

    private void launchPicker(Intent intent) {
        try {
            // launched is set before launch. A launch failure shows the session's upload-failed
            // message and removes the fragment.
            state.launched = true;
            pickerLauncher.launch(intent);
        } catch (Exception e) {
            AbsUnicornLog.e(TAG, "picker activity launch failed", e);
            state.selection.showUploadFailed();
            dismiss();
        }
    }

    private void handlePickerResult(ActivityResult result) {
        State s = state;
        // Cancelled results, missing data or a detached fragment go straight to dismiss.
        if (s != null && s.selection != null
                && result.getResultCode() == Activity.RESULT_OK && result.getData() != null && getContext() != null) {
            if (s.doneItems != null) {
                Intent data = result.getData();
                if (!s.readOnly && s.selection.canUpload()) {
                    // The preview returns what is still selected. Each doneItems index missing
                    // from the returned ids was deleted; for example, three items returning ids
                    // {0, 2} remove item 1.
                    Bundle bundle = data.getBundleExtra("extra_default_bundle");
                    ArrayList<Item> selected = bundle == null
                            ? null : bundle.getParcelableArrayList("state_selection");
                    if (selected != null) {
                        HashSet<Long> ids = new HashSet<>();
                        for (Item new_selected : selected) {
                            ids.add(new_selected.id);
                        }
                        for (int i = 0; i < state.doneItems.size(); i++) {
                            if (!ids.contains((long) i)) {
                                state.selection.removeItem(state.doneItems.get(i));
                            }
                        }
                    }
                }
            } else {
                A2uiUploadSession selection = s.selection;
                Context context = getContext();
                Intent data = result.getData();
                // Matisse's result is used first. Otherwise the URIs come from ClipData for
                // multiple picks, or from the single data URI.
                List<Uri> uris = Matisse.obtainResult(data);
                if (uris == null) {
                    uris = new ArrayList<>();
                    if (data.getClipData() != null) {
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            uris.add(data.getClipData().getItemAt(i).getUri());
                        }
                    } else if (data.getData() != null) {
                        uris.add(data.getData());
                    }
                }
                selection.addFiles(context, uris, state.limit);
            }
        }
        // Reached on every result, so the fragment never outlives one pick or preview.
        dismiss();
    }

    final void dismiss() {
        // commitAllowingStateLoss lets removal run after state is saved, and the isAdded check
        // makes repeated calls do nothing.
        if (isAdded()) {
            getParentFragmentManager().beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss();
        }
    }

    static boolean showMediaPicker(Context context, A2uiUploadSession selection, A2uiUploadConfig config) {
        // Returns false without attaching when the session can't upload or is already full, so the
        // caller knows nothing opened.
        if (!selection.canUpload() || selection.items.size() >= config.maxCount) {
            return false;
        }
        State state = new State();
        state.selection = selection;
        state.limit = config;
        return attachFragment(context, state);
    }

    static boolean showPreview(Context context, A2uiUploadSession selection, A2uiUploadSession.UploadItem target, boolean fromHistory) {
        State state = new State();
        state.selection = selection;
        state.readOnly = fromHistory;
        state.doneItems = new ArrayList<>();
        // Only done items with a URI can be previewed. A target outside that list gives startIndex
        // -1, and showPreview returns false.
        for (A2uiUploadSession.UploadItem item : selection.items) {
            if ("done".equals(item.status) && item.getUri() != null) {
                state.doneItems.add(item);
            }
        }
        state.startIndex = state.doneItems.indexOf(target);
        return state.startIndex >= 0 && attachFragment(context, state);
    }

    /**
     * 借宿主 FragmentActivity 的 FragmentManager 挂载本 Fragment。
     */
    private static boolean attachFragment(Context context, State state) {
        Context current = context;
        // Context 可能被 ContextWrapper 包装
        while (current instanceof ContextWrapper && !(current instanceof FragmentActivity)) {
            current = ((ContextWrapper) current).getBaseContext();
        }
        if (!(current instanceof FragmentActivity)) {
            return false;
        }
        FragmentActivity activity = (FragmentActivity) current;
        // Refuses when the activity is finishing, its state is saved (commitNow would throw), or a
        // fragment with this tag is already present, so only one picker runs at a time.
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()
                || activity.getSupportFragmentManager().findFragmentByTag(TAG) != null) {
            return false;
        }
        A2uiMediaPickerFragment fragment = new A2uiMediaPickerFragment();
        // Set before commitNow, which runs onCreate synchronously so the state is copied into the
        // ViewModel.
        fragment.pendingState = state;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        return true;
    }

    /**
     * Static helper that forwards to requestPermissionThenLaunch for the given fragment.
     */
    static void access$4600(A2uiMediaPickerFragment fragment, UnicornEventBase event, RequestPermissionEventEntry eventEntry) {
        fragment.requestPermissionThenLaunch(event, eventEntry);
    }

    private void requestPermissionThenLaunch(UnicornEventBase event, RequestPermissionEventEntry eventEntry) {
        if (!isAdded()) {
            return;
        }
        PermissionRequester.with(getActivity())
                .permissions(PermissionGroups.PHOTO_PERMISSIONS)
                .setCallback(new PermissionRequester.Callback() {
                    @Override
                    public void onDenied() {
                        // A host event whose onDenyEvent returns true replaces the toast. The
                        // fragment is dismissed either way.
                        if (isAdded()) {
                            if (event == null || !event.onDenyEvent(getActivity(), eventEntry)) {
                                ToastUtil.showToast(R.string.ysf_no_permission_photo);
                            }
                        }
                        dismiss();
                    }

                    @Override
                    public void onGranted() {
                        // The host event is notified and the album picker starts. Dismissal is
                        // left to the picker result or to a launch failure.
                        if (isAdded()) {
                            if (event != null) {
                                event.onGrantEvent(getActivity(), eventEntry);
                            }
                            launchAlbumPicker();
                        }
                    }
                }).request();
    }
}
