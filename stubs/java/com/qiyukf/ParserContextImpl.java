// Stand-in for the markdown parser's inline parsing context: the scanner over the text being parsed.
package com.qiyukf;

public class ParserContextImpl implements ParserContext {
    private final Scanner scanner;

    public ParserContextImpl(Scanner scanner) {
        this.scanner = scanner;
    }

    public Scanner getScanner() {
        return scanner;
    }
}
