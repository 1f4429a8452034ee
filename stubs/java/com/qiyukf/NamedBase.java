// Stand-in for the customer-service chat SDK's name-identity base. In this tree that base is UniqueId (same
// constructors), so NamedBase only passes them on.
package com.qiyukf;

public abstract class NamedBase extends UniqueId<ServiceKeeper> {

    public NamedBase() {
        super();
    }

    public NamedBase(String name) {
        super(name);
    }
}
