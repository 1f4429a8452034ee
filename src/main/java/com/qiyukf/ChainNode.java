/*
 * Node of a doubly linked chain. Each node holds prev and next links, a shared context, and two
 * flags that mark whether it takes part in forward or backward lookups. The find methods skip
 * nodes whose flag is off and build a fresh handler from the node they find.
 */
package com.qiyukf;

/**
 * 双向链表节点
 */
public abstract class ChainNode {
    /**
     * Volatile, so a link changed by one thread is seen by lookups running on another.
     */
    volatile ChainNode prev;
    volatile ChainNode next;
    protected ChainContext context;

    private boolean forwardFlag;
    private boolean backwardFlag;

    public ChainNode(ChainContext ctx, boolean forward, boolean backward) {
        this.context = ctx;
        this.forwardFlag = forward;
        this.backwardFlag = backward;
    }

    public abstract NodeHandler newHandler();

    public ChainConfig getConfig() {
        return context.getConfig();
    }

    public ChainNode getNext() {
        return next;
    }

    /**
     * Starts at the node after this one and never returns this node itself. Nodes whose forward
     * flag is off are skipped, and null is returned at the end of the chain.
     */
    public ChainNode findNextFlagged() {
        ChainNode current = this;
        do {
            current = current.next;
            if (current == null) {
                return null;
            }
        } while (!current.forwardFlag);
        return current;
    }

    public InboundHandler findNextInbound() {
        ChainNode node = findNextFlagged();
        if (node == null) {
            return null;
        }
        // A new handler is built on every lookup. A forward-flagged node must produce an
        // InboundHandler, or this cast fails.
        return (InboundHandler) node.newHandler();
    }

    /**
     * Mirror of findNextFlagged: it walks prev links and matches on the backward flag.
     */
    public ChainNode findPrev() {
        ChainNode current = this;
        do {
            current = current.prev;
            if (current == null) {
                return null;
            }
        } while (!current.backwardFlag);
        return current;
    }

    public OutboundHandler findPrevOutbound() {
        ChainNode node = findPrev();
        if (node == null) {
            return null;
        }
        return (OutboundHandler) node.newHandler();
    }
}
