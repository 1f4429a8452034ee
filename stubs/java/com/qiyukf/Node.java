// Stand-in for the markdown parser's node base (used by the chat SDK's rich text): a node knows its parent and
// takes a visitor.
package com.qiyukf;

public abstract class Node {
    private Node parent;

    public abstract void accept(Visitor visitor);

    public Node getParent() {
        return parent;
    }

    protected void setParent(Node parent) {
        this.parent = parent;
    }
}
