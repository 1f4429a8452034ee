/*
 * Wraps a message, status code and typed data; success means status exactly 200.
 */
package com.lanlevio.buyup.rxretrofit;

/**
 * 接口返回结果封装
 */
public class BaseResponse<T> {
    public String message;
    public int status;
    public T data;

    public boolean isSuccess(){
        if (status == 200){
            return true;
        }
        return false;
    }
}
