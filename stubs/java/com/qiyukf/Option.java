// Stand-in for the customer-service chat SDK's A2UI option: a label and the value it stands for.
package com.qiyukf;

public class Option {
    private final String label;
    private final String value;

    public Option(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
