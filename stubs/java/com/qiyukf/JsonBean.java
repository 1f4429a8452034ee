// Stand-in for the customer-service chat SDK's marker interface: a nested bean read through its @JsonField fields.
package com.qiyukf;

public interface JsonBean {
}
