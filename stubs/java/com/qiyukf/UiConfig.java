// Stand-in for the customer-service chat SDK's UI configuration from the server (compared by identity only).
package com.qiyukf;

public class UiConfig {
}
