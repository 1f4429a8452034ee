/*
 * Represents a card notification whose body is the JSON object cardMsg, along with a session id, a
 * task type and a sendProToRobot int read from JSON. The setters write UI state straight into
 * cardMsg: form values, a readonly flag and a submitting marker. That state therefore travels with
 * the card object, and isSubmitting reads the marker back. Per-field error text and upload
 * sessions are kept in two insertion-ordered maps outside the JSON. Each cardMsg mutator does
 * nothing when cardMsg is null.
 */
package com.qiyukf.unicorn.protocol.attach.notification;

import com.qiyukf.JsonField;
import com.qiyukf.JsonUtils;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;
import com.qiyukf.unicorn.ui.a2ui.A2uiUploadSession;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@CmdId(126)
public final class A2uiCardAttachment extends YsfAttachmentBase {

    @JsonField("cardMsg")
    private JSONObject cardMsg;

    @JsonField("sendProToRobot")
    private int sendProToRobot;

    @JsonField("sessionId")
    private long sessionId;
    @JsonField("taskType")
    private String taskType;

    /**
     * The getters return these live maps rather than copies, so callers add and remove entries
     * directly. LinkedHashMap keeps them in insertion order.
     */
    private final Map<String, String> fieldErrors = new LinkedHashMap<>();
    private final Map<String, A2uiUploadSession> uploadSessions = new LinkedHashMap<>();

    public JSONObject getCardMsg() {
        return cardMsg;
    }

    @Override
    public String getContent() {
        // Falls back to a fixed literal when no context is available, so a summary string is
        // returned either way.
        if (UnicornCore.getContext() != null) {
            return UnicornCore.getContext().getString(R.string.ysf_msg_notify_card);
        }
        return "[A2UI Card]";
    }

    public Map<String, String> getFieldErrors() {
        return fieldErrors;
    }

    public int getSendProToRobot() {
        return sendProToRobot;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getTaskType() {
        return taskType;
    }

    public Map<String, A2uiUploadSession> getUploadSessions() {
        return uploadSessions;
    }

    /**
     * The method returns true only when the key exists, is not JSON null, and reads as true.
     */
    public boolean isSubmitting() {
        return cardMsg != null && cardMsg.has("submitting") && !cardMsg.isNull("submitting")
                && JsonUtils.getBoolean(cardMsg, "submitting");
    }

    public void setFormValues(JSONObject values) {
        if (cardMsg == null) {
            return;
        }
        // A null argument becomes an empty object, so formValues always ends up holding a
        // JSONObject. The checked JSONException from put is swallowed, so the method never throws.
        if (values == null) {
            values = new JSONObject();
        }
        try {
            cardMsg.put("formValues", values);
        } catch (JSONException ignored) {
        }
    }

    public void setReadOnly(boolean readOnly) {
        if (cardMsg != null) {
            try {
                cardMsg.put("readonly", readOnly);
            } catch (JSONException ignored) {
            }
        }
    }

    public void setSubmitting(boolean submitting) {
        if (cardMsg == null) {
            return;
        }
        // True stores the key, while false removes it instead of storing false. After a reset,
        // isSubmitting returns false through its has() check.
        if (submitting) {
            try {
                cardMsg.put("submitting", true);
            } catch (JSONException ignored) {
            }
        } else {
            cardMsg.remove("submitting");
        }
    }
}
