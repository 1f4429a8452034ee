/*
 * Holds the consultation-scope settings read from the JSON keys contents, limit, required and
 * status, plus a local flag recording whether a selection has been confirmed. The int keys
 * required and status are treated as flags that are true only when equal to 1. The limit value is
 * returned as stored.
 */
package com.qiyukf.unicorn.protocol.attach.model;

import com.qiyukf.JsonField;
import com.qiyukf.JsonModel;

import java.util.ArrayList;
import java.util.List;

public class ScopeOfConsultancyConfig implements JsonModel {

    @JsonField("contents")
    private List<ConsultancyItem> contents;

    @JsonField("limit")
    private int limit;

    @JsonField("required")
    private int required;

    @JsonField("status")
    private int status;

    /**
     * This field has no JsonField key, so it is local state changed only through its setter and
     * starts false.
     */
    private boolean hasConfirmedSelection = false;

    /**
     * Creates and stores an empty list on the first call when contents is null, so callers can
     * iterate or add to it without a null check. Later calls return that same list.
     */
    public List<ConsultancyItem> getContents() {
        if (contents == null) {
            contents = new ArrayList<>();
        }
        return contents;
    }

    public int getLimit() {
        return limit;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only a status of exactly 1 counts as enabled, so 0, 2 or any other value reads as disabled.
     */
    public boolean isEnabled() {
        return status == 1;
    }

    public boolean isHasConfirmedSelection() {
        return hasConfirmedSelection;
    }

    public boolean isRequired() {
        return required == 1;
    }

    public void setContents(List<ConsultancyItem> contents) {
        this.contents = contents;
    }

    public void setHasConfirmedSelection(boolean hasConfirmedSelection) {
        this.hasConfirmedSelection = hasConfirmedSelection;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
