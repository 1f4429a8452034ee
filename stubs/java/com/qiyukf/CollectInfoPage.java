// Stand-in for the customer-service chat SDK's page of collected messages: the total and this page's records.
package com.qiyukf;

import java.util.List;

public class CollectInfoPage {
    public final int total;
    public final List<CollectInfo> items;

    public CollectInfoPage(int total, List<CollectInfo> items) {
        this.total = total;
        this.items = items;
    }
}
