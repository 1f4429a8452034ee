// Stand-in for the markdown parser's plain text node.
package com.qiyukf;

public class TextNode extends LeafNode {
    private final String literal;

    public TextNode(String literal) {
        this.literal = literal;
    }

    public String getLiteral() {
        return literal;
    }
}
