/*
 * Concrete NamedBase offering a no-argument constructor and one taking a name.
 */
package com.qiyukf;

public class DefaultUniqueId extends NamedBase {

    public DefaultUniqueId() {}

    public DefaultUniqueId(String name) {
        super(name);
    }
}
