// Stand-in for the markdown parser's node visitor.
package com.qiyukf;

public interface Visitor {
    void visit(Node node);
}
