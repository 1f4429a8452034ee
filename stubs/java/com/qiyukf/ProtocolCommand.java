// Stand-in for the customer-service chat SDK's annotation: the service and commands a ProtocolResponse class reads.
package com.qiyukf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtocolCommand {
    byte service();

    String[] command();
}
