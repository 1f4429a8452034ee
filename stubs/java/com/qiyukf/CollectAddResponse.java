// Stand-in for the customer-service chat SDK's protocol response: a message was collected (its record).
package com.qiyukf;

public class CollectAddResponse extends ProtocolResponse {
    protected CollectInfo collectInfo;

    public CollectInfo getCollectInfo() {
        return collectInfo;
    }
}
