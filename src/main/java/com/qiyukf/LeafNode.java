/*
 * Node whose accept hands itself to the visitor's visit method.
 */
package com.qiyukf;

public class LeafNode extends Node {

    @Override
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
