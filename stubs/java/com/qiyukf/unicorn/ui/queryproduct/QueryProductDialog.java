// Stand-in for the chat SDK's product query dialog. Its product list comes from the chat service, which is not here,
// so the dialog shows nothing of its own.
package com.qiyukf.unicorn.ui.queryproduct;

import android.app.Dialog;
import android.content.Context;

import com.qiyukf.unicorn.protocol.attach.notification.QueryProductRequestAttachment;

public class QueryProductDialog extends Dialog {
    private final QueryProductRequestAttachment request;

    public QueryProductDialog(Context context, QueryProductRequestAttachment request) {
        super(context);
        this.request = request;
    }
}
