// Stand-in for the markdown parser's piece of the scanned text.
package com.qiyukf;

public final class Segment {
    private final String text;

    Segment(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
