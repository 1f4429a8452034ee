// Stand-in for the customer-service chat SDK's UI customisation: message text size (sp) and extra line spacing (dp).
package com.qiyukf.unicorn.api;

public class UICustomization {
    public float textMsgSize;
    public float textMsgLineSpacingExtra;
}
