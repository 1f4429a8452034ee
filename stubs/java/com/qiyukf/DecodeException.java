// Stand-in for the customer-service chat SDK's error for a frame that can't be read.
package com.qiyukf;

public class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }
}
