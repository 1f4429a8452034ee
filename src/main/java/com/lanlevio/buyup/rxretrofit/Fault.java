/*
 * Unchecked exception carrying a numeric error code alongside its message, read back through
 * getErrorCode.
 */
package com.lanlevio.buyup.rxretrofit;

public class Fault extends RuntimeException {


    private int errorCode;

    public Fault(int errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public int getErrorCode(){
        return errorCode;
    }

}
