// Stand-in for the customer-service chat SDK's pipeline type: a pipeline node's handler.
package com.qiyukf;

public interface NodeHandler {
}
