/*
 * Parses a backtick code span. It counts the opening run of backticks, then looks for a closing
 * run of exactly the same length. If one is found, the content becomes a CodeNode. If none is
 * found, the opening backticks are returned as plain text and parsing resumes right after them.
 */
package com.qiyukf;

public class InlineCodeParser implements InlineParser {

    @Override
    public InlineResult parse(ParserContext context) {
        Scanner scanner = ((ParserContextImpl) context).getScanner();
        Position openStart = scanner.getPosition();
        int backtickCount = scanner.countChar('`');
        // Content starts here, just after the opening run.
        Position closeStart = scanner.getPosition();
        // A closing run of a different length counts as content. For example, with an opening of
        // two backticks, a single backtick inside the span does not close it.
        while (scanner.matchChar('`') > 0) {
            Position codeEnd = scanner.getPosition();
            if (scanner.countChar('`') == backtickCount) {
                CodeNode codeNode = new CodeNode();
                // Line breaks inside the span become spaces.
                String literal = scanner.getSegment(closeStart, codeEnd).getText()
                        .replace('\n', ' ');
                // strip one surrounding space unless the content is all spaces
                if (literal.length() >= 3 && literal.charAt(0) == ' '
                        && literal.charAt(literal.length() - 1) == ' '
                        && StringUtils.countChar(' ', literal, 0, literal.length()) != literal.length()) {
                    literal = literal.substring(1, literal.length() - 1);
                }
                codeNode.setLiteral(literal);

                Position endResult = scanner.getPosition();
                return new InlineResult(codeNode, endResult);
            }
        }

        // The position returned is closeStart, so the text after the opening backticks is parsed
        // again as normal inline text.
        Segment unparsed = scanner.getSegment(openStart, closeStart);
        TextNode textNode = new TextNode(unparsed.getText());
        return new InlineResult(textNode, closeStart);
    }
}
