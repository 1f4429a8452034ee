// Stand-in for the customer-service chat SDK's pipeline context: the pipeline's config.
package com.qiyukf;

public class ChainContext {
    private final ChainConfig config;

    public ChainContext(ChainConfig config) {
        this.config = config;
    }

    public ChainConfig getConfig() {
        return config;
    }
}
