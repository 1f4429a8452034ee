// Stand-in for the markdown parser's text scanner: a position in a text that moves forward.
package com.qiyukf;

public class Scanner {
    private final String text;
    private int index;

    public Scanner(String text) {
        this.text = text;
    }

    public Position getPosition() {
        return new Position(index);
    }

    /** 跳过当前位置起连续的 c, 返回个数 */
    public int countChar(char c) {
        int start = index;
        while (index < text.length() && text.charAt(index) == c) {
            index++;
        }
        return index - start;
    }

    /** 移到下一个 c 之前, 返回跳过的字符数; 没有 c 时移到末尾, 返回 -1 */
    public int matchChar(char c) {
        int found = text.indexOf(c, index);
        if (found < 0) {
            index = text.length();
            return -1;
        }
        int skipped = found - index;
        index = found;
        return skipped;
    }

    public Segment getSegment(Position start, Position end) {
        return new Segment(text.substring(start.index, end.index));
    }
}
