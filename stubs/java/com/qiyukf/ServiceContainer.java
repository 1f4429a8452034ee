// Stand-in for the customer-service chat SDK's service container (type only).
package com.qiyukf;

public class ServiceContainer {
}
