// Stand-in for the customer-service chat SDK's message template base: the template id from @TmpId and the
// template's JSON.
package com.qiyukf;

import com.qiyukf.unicorn.protocol.attach.constant.TmpId;

import org.json.JSONObject;

public abstract class TemplateBase {

    public String getTmpId() {
        TmpId tmpId = getClass().getAnnotation(TmpId.class);
        return tmpId == null ? null : tmpId.value();
    }

    public abstract JSONObject getTemplate();
}
