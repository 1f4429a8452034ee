// Stand-in for the customer-service chat SDK's protocol response: collected messages were removed (how many).
package com.qiyukf;

public class CollectRemoveResponse extends ProtocolResponse {
    protected int count;

    public int getCount() {
        return count;
    }
}
