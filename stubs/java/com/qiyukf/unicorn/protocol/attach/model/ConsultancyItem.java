// Stand-in for the customer-service chat SDK's model: one consultancy scope entry (read through @JsonField; no fields are used here).
package com.qiyukf.unicorn.protocol.attach.model;

import com.qiyukf.JsonModel;

public class ConsultancyItem implements JsonModel {
}
