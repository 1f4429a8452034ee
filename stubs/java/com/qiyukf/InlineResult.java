// Stand-in for the markdown parser's inline result: the node made and where parsing goes on.
package com.qiyukf;

public class InlineResult {
    private final Node node;
    private final Position position;

    public InlineResult(Node node, Position position) {
        this.node = node;
        this.position = position;
    }

    public Node getNode() {
        return node;
    }

    public Position getPosition() {
        return position;
    }
}
