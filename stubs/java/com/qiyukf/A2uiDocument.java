// Stand-in for the customer-service chat SDK's parsed A2UI card document: its root component.
package com.qiyukf;

public class A2uiDocument {
    private final A2uiComponent root;

    public A2uiDocument(A2uiComponent root) {
        this.root = root;
    }

    public A2uiComponent getRoot() {
        return root;
    }
}
