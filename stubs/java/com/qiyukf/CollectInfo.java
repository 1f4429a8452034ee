// Stand-in for the customer-service chat SDK's collected (favourite) message record.
package com.qiyukf;

public class CollectInfo {
    public long id;
}
