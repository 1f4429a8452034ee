// Stand-in for the markdown parser's inline parsing context.
package com.qiyukf;

public interface ParserContext {
}
