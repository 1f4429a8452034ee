// Stand-in for the customer-service chat SDK's model: the action of a bot product tab (read through @JsonField; no fields are used here).
package com.qiyukf.unicorn.protocol.attach.model;

import com.qiyukf.JsonModel;

public class BotProductActionBean implements JsonModel {
}
