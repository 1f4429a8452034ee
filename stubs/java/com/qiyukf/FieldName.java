// Stand-in for the customer-service chat SDK's request mapping annotation: the key a field is sent under
// (YsfAttachmentBase.fromAttachObject / toJson).
package com.qiyukf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldName {
    String value();
}
