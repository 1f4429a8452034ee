// Stand-in for the customer-service chat SDK's parsed A2UI card: document, binding data, form values and flags.
package com.qiyukf;

import org.json.JSONObject;

public class ParsedCard {
    private final String cardId;
    private final String cardType;
    private final A2uiDocument document;
    private final JSONObject bindingData;
    private final FormValues formValues;
    private final boolean readOnly;

    public ParsedCard(String cardId, String cardType, A2uiDocument document, JSONObject bindingData,
                      FormValues formValues, boolean readOnly) {
        this.cardId = cardId;
        this.cardType = cardType;
        this.document = document;
        this.bindingData = bindingData;
        this.formValues = formValues;
        this.readOnly = readOnly;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public A2uiDocument getDocument() {
        return document;
    }

    public JSONObject getBindingData() {
        return bindingData;
    }

    public FormValues getFormValues() {
        return formValues;
    }

    public boolean isReadOnly() {
        return readOnly;
    }
}
