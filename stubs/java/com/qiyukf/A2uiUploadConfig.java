// Stand-in for the customer-service chat SDK's A2UI upload settings: how many files a field takes.
package com.qiyukf;

public class A2uiUploadConfig {
    public int maxCount = 9;
}
