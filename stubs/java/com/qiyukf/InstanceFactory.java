// Stand-in for the customer-service chat SDK's service container factory: makes one instance.
package com.qiyukf;

public interface InstanceFactory {
    Object call();
}
