// Stand-in for the markdown parser's inline code node: the code text.
package com.qiyukf;

public class CodeNode extends LeafNode {
    private String literal;

    public String getLiteral() {
        return literal;
    }

    public void setLiteral(String literal) {
        this.literal = literal;
    }
}
