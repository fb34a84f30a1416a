/*
 * Wraps another container so that a component reaches only what its own dependencies declare. The
 * constructor splits the declared interfaces into those wanted as direct instances and those
 * wanted as providers. get and getProvider each check their own set and either forward to the
 * wrapped container or throw IllegalArgumentException.
 */
package com.google.firebase.components;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Implements a {@link ComponentContainer} which restricts access based on the {@link Dependency}
 * specification.
 */
public final class ScopedComponentContainer implements ComponentContainer {

    private final Set<Class<?>> instanceTypes;
    private final Set<Class<?>> providerTypes;
    private final ComponentContainer delegate;

    /**
     * Creates a Scoped Component Container from Dependency Set
     *
     * @param dependencySet dependency set
     * @param container real component container
     */
    public ScopedComponentContainer(Iterable<Dependency> dependencySet,
                                    ComponentContainer container) {
        Set<Class<?>> instanceSet = new HashSet<>();
        Set<Class<?>> providerSet = new HashSet<>();
        // An interface declared only as a provider dependency cannot be fetched with get, and one
        // declared only as a direct instance cannot be fetched with getProvider.
        for (Dependency dependency: dependencySet) {
            if (dependency.isDirectInstance()) {
                instanceSet.add(dependency.getInterface());
            } else {
                providerSet.add(dependency.getInterface());
            }
        }

        // Both sets are fixed here, so the allowed scope cannot change after construction.
        instanceTypes = Collections.unmodifiableSet(instanceSet);
        providerTypes = Collections.unmodifiableSet(providerSet);
        delegate = container;
    }

    @Override
    public final <T> T get(Class<T> interfaceClazz) {

        // check if allowed
        if (!instanceTypes.contains(interfaceClazz)) {
            throw new IllegalArgumentException(
                    String.format("Requesting %s is not allowed.", interfaceClazz)
            );
        } else {
            return delegate.get(interfaceClazz);
        }

    }

    @Override
    public final <T> com.google.firebase.inject.Provider<T> getProvider(Class<T> interfaceClazz) {
        // check if allowed
        if (!(providerTypes.contains(interfaceClazz))) {
            throw new IllegalArgumentException(
                    String.format("Requesting Provider<%s> is not allowed.", interfaceClazz)
            );
        } else {
            return delegate.getProvider(interfaceClazz);
        }
    }
}
