// Stand-in for the customer-service chat SDK's id generator: a random UUID without dashes.
package com.qiyukf;

import java.util.UUID;

public final class IdGenerator {
    private IdGenerator() {
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
