// Stand-in for the customer-service chat SDK's marker interface: an object sent as JSON through its @FieldName fields.
package com.qiyukf;

public interface AttachObject {
}
