// Stand-in for the customer-service chat SDK's form option: id, label, type and entry id.
package com.qiyukf;

import java.io.Serializable;

public class FormOptionItem implements Serializable {
    private String id;
    private String label;
    private int type;
    private String entryId;

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }
}
