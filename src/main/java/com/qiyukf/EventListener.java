/*
 * Callback receiving a parent Node, an event type and string attribute pairs.
 */
package com.qiyukf;

import java.util.Map;

public interface EventListener {
    void onEvent(Node parent,String eventType, Map<String, String> attributes);
}
