// Stand-in for the customer-service chat SDK's parse result: a value or an error message.
package com.qiyukf;

public class ParseResult {
    private final Object value;
    private final String errorMessage;

    private ParseResult(Object value, String errorMessage) {
        this.value = value;
        this.errorMessage = errorMessage;
    }

    public static ParseResult failure(String errorMessage) {
        return new ParseResult(null, errorMessage);
    }

    public boolean isSuccess() {
        return errorMessage == null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Object getValue() {
        return value;
    }
}
