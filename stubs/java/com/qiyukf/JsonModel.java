// Stand-in for the customer-service chat SDK's marker interface: a model read through its @JsonField fields.
package com.qiyukf;

public interface JsonModel {
}
