// Stand-in for the chat SDK's A2UI upload field state: the files of one upload field and their status. There is no
// upload service here: added files stay "uploading" until a result comes (access$7300), and a failure shows a toast.
package com.qiyukf.unicorn.ui.a2ui;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.qiyukf.A2uiUploadConfig;
import com.qiyukf.ToastUtil;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.List;

public class A2uiUploadSession {
    public final List<UploadItem> items = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public boolean canUpload() {
        return true;
    }

    public void addFiles(Context context, List<Uri> uris, A2uiUploadConfig config) {
        for (Uri uri : uris) {
            if (items.size() >= config.maxCount) {
                break;
            }
            items.add(new UploadItem(uri, context.getContentResolver().getType(uri), 0L));
        }
    }

    public void removeItem(UploadItem item) {
        items.remove(item);
    }

    public void showUploadFailed() {
        ToastUtil.showToast(R.string.ysf_a2ui_upload_failed);
    }

    /** 上传结果: url 为 null 即失败 */
    static void access$7300(A2uiUploadSession session, UploadItem item, String url, int failedResId) {
        if (url != null) {
            item.url = url;
            item.status = "done";
        } else {
            item.status = "failed";
            ToastUtil.showToast(failedResId);
        }
    }

    public static class UploadItem {
        private final Uri uri;
        private final String mimeType;
        public final long size;
        public String status = "uploading";
        public String url;

        public UploadItem(Uri uri, String mimeType, long size) {
            this.uri = uri;
            this.mimeType = mimeType;
            this.size = size;
        }

        public Uri getUri() {
            return uri;
        }

        public String getMimeType() {
            return mimeType;
        }
    }
}
