/*
 * Method annotation kept at runtime that names a response format; JSON and XML are the provided
 * values, and it defaults to an empty string.
 */
package com.lanlevio.buyup.rxretrofit;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 响应返回数据的格式（JSON或XML）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ResponseFormat {

    public static final String JSON = "json";
    public static final String XML = "xml";

    String value() default "";

}
