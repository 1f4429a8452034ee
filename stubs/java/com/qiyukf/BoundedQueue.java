// Stand-in for the customer-service chat SDK's bounded queue: keeps the latest values, dropping the oldest past its
// capacity.
package com.qiyukf;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class BoundedQueue<T> {
    private final int capacity;
    private final ArrayDeque<T> items = new ArrayDeque<>();

    public BoundedQueue(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void add(T item) {
        if (items.size() >= capacity) {
            items.pollFirst();
        }
        items.addLast(item);
    }

    /** 从旧到新的副本 (ArrayList) */
    public synchronized List<T> toList() {
        return new ArrayList<>(items);
    }

    public synchronized void clear() {
        items.clear();
    }
}
