/*
 * Wraps a factory so that each instance it produces, which must be a ServiceKeeper, is attached to
 * the owning container and initialised before it is returned.
 */
package com.qiyukf;

class InitCallable implements InstanceFactory {
    final ServiceContainer owner;

    final InstanceFactory delegate;

    InitCallable(ServiceContainer owner, InstanceFactory delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public Object call() {
        ServiceKeeper keeper = (ServiceKeeper) this.delegate.call();
        keeper.attach(this.owner);
        keeper.init();
        return keeper;
    }
}
