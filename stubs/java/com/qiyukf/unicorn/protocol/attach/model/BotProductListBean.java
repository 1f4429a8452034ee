// Stand-in for the customer-service chat SDK's model: one product of a bot product tab (read through @JsonField; no fields are used here).
package com.qiyukf.unicorn.protocol.attach.model;

import com.qiyukf.JsonModel;

public class BotProductListBean implements JsonModel {
}
