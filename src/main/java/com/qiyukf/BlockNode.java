package com.qiyukf;

/**
 * Abstract node for block nodes, whose parent must also be a block node.
 */
public abstract class BlockNode extends Node {
    /**
     * @return the parent node
     */
    @Override
    public Node getParent() {
        // Cast is safe by the setParent rule unless the parent is still null.
        return (BlockNode) super.getParent();
    }

    @Override
    protected void setParent(Node parent) {
        // Rejecting inline parents keeps every block's ancestor chain made of blocks, which
        // getBlockParent relies on.
        if (parent instanceof BlockNode) {
            super.setParent(parent);
        } else {
            throw new IllegalArgumentException("Parent of block must also be block (can not be inline)");
        }
    }

    public BlockNode getBlockParent() {
        return (BlockNode) super.getParent();
    }
}
