// Stand-in for the markdown parser's inline parser: parses one inline element at the scanner's position.
package com.qiyukf;

public interface InlineParser {
    InlineResult parse(ParserContext context);
}
