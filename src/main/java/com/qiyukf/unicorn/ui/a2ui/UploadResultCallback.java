/*
 * Converts an upload result into a URL or null and hands it to the upload session through the
 * session's mainHandler.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.os.Handler;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.nimlib.sdk.msg.attachment.FileAttachment;
import com.qiyukf.unicorn.R;

class UploadResultCallback extends RequestCallbackWrapper<FileAttachment> {
    final A2uiUploadSession owner;
    final A2uiUploadSession.UploadItem target;

    UploadResultCallback(A2uiUploadSession owner, A2uiUploadSession.UploadItem target) {
        this.owner = owner;
        this.target = target;
    }

    public void onUploaded(int code, FileAttachment fileAttachment) {
        // Only code 200 with an attachment yields its URL; any other code, or a missing
        // attachment, gives null. access$7300 receives the upload-failed string resource alongside
        // the URL.
        String url = code == 200 && fileAttachment != null ? fileAttachment.getUrl() : null;
        Handler handler = this.owner.mainHandler;
        A2uiUploadSession.UploadItem uploadItem = this.target;
        handler.post(() -> A2uiUploadSession.access$7300(this.owner, uploadItem, url, R.string.ysf_a2ui_upload_failed));
    }

    @Override // com.qiyukf.nimlib.sdk.RequestCallbackWrapper, com.qiyukf.nimlib.sdk.RequestCallback
    public void onResult(int code, FileAttachment fileAttachment, Throwable throwable) {
        // The throwable is not read, so the outcome is judged only by the code and the attachment.
        onUploaded(code, fileAttachment);
    }
}
