package com.qiyukf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注释{@link ProtocolResponse}服务类型及命令类型的自定义注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CommandAnnotation {

    // 服务类型
    byte service();

    // 命令类型
    String[] command();
}
