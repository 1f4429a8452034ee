// Stand-in for the customer-service chat SDK's pipeline config (type only).
package com.qiyukf;

public class ChainConfig {
}
