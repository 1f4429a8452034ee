// Stand-in for the markdown parser's position in the scanned text.
package com.qiyukf;

public final class Position {
    final int index;

    Position(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
