// Stand-in for the customer-service chat SDK's protocol response: one page of collected messages and the total.
package com.qiyukf;

import java.util.ArrayList;

public class CollectSyncResponse extends ProtocolResponse {
    protected ArrayList<CollectInfo> collectInfoList = new ArrayList<>();
    protected int total;

    public ArrayList<CollectInfo> getCollectInfoList() {
        return collectInfoList;
    }

    public int getTotal() {
        return total;
    }
}
