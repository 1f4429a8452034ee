// Stand-in for the customer-service chat SDK's named-identity interface.
package com.qiyukf;

public interface Identifiable<T> {
    String getName();
}
