// Stand-in for the customer-service chat SDK's protocol response: a collected message was changed (its record).
package com.qiyukf;

public class CollectUpdateResponse extends ProtocolResponse {
    protected CollectInfo collectInfo;

    public CollectInfo getCollectInfo() {
        return collectInfo;
    }
}
