/*
 * Builds throwaway BlockNodes to check that setParent rejects an inline TextNode and keeps the old
 * parent, then runs InlineCodeParser over Scanner input and checks the CodeNode literal, or the
 * TextNode fallback, and the index where parsing stops.
 */
package com.qiyukf;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Markdown pieces of the rich text: a block's parent must be a block; inline code spans. */
public class MarkdownNodesTest {

    private static BlockNode block() {
        return new BlockNode() {
            @Override
            public void accept(Visitor visitor) {
                visitor.visit(this);
            }
        };
    }

    @Test
    public void blockNodesOnlyHangUnderBlocks() {
        BlockNode parent = block();
        BlockNode child = block();
        child.setParent(parent);
        assertSame(parent, child.getBlockParent());
        try {
            child.setParent(new TextNode("inline"));
            fail("an inline parent was accepted");
        } catch (IllegalArgumentException expected) {
            assertSame(parent, child.getParent());
        }
    }

    @Test
    public void codeSpansNeedAClosingRunOfTheSameLength() {
        // The opener is two backticks, so the lone one inside is literal; one space on each side
        // is stripped and parsing stops at index 9, just past the closing pair.
        InlineResult code = new InlineCodeParser().parse(new ParserContextImpl(new Scanner("`` a`b ``rest")));
        assertEquals("a`b", ((CodeNode) code.getNode()).getLiteral());
        assertEquals(9, code.getPosition().getIndex());

        InlineResult spaces = new InlineCodeParser().parse(new ParserContextImpl(new Scanner("`   `")));
        assertEquals("   ", ((CodeNode) spaces.getNode()).getLiteral());

        // No closing pair exists, so only the opener becomes text and the position is 2.
        InlineResult open = new InlineCodeParser().parse(new ParserContextImpl(new Scanner("``code`")));
        assertTrue(open.getNode() instanceof TextNode);
        assertEquals("``", ((TextNode) open.getNode()).getLiteral());
        assertEquals(2, open.getPosition().getIndex());
    }
}
