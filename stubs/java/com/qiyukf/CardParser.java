// Stand-in for the customer-service chat SDK's A2UI card parser. The card format and renderer are the SDK's own and are
// not here, so every card fails to parse and its message shows no card.
package com.qiyukf;

import org.json.JSONObject;

public final class CardParser {
    private CardParser() {
    }

    public static ParseResult parse(JSONObject cardMsg, long sessionId, String taskType) {
        return ParseResult.failure(cardMsg == null ? "no card" : "no A2UI card parser in this build");
    }
}
