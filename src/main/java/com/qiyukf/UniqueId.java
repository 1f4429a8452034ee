/*
 * Identifier built around a string name, which IdGenerator supplies when none is given. Two
 * instances are equal only when they are of the exact same class and have equal names. The hash
 * depends only on the name, so equal instances hash alike.
 */
package com.qiyukf;

import java.util.Arrays;

public abstract class UniqueId<ServiceKeeper extends com.qiyukf.ServiceKeeper> implements Identifiable<ServiceKeeper> {

    private String name;

    public UniqueId() {
        this(IdGenerator.newId());
    }

    public UniqueId(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UniqueId that = (UniqueId) o;
        return ObjectUtils.areEqual(name, that.name);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{name});
    }

    @Override
    public String toString() {
        return "UniqueId{" + name + "}";
    }
}
