/*
 * Gathers components from every registrar plus those passed directly, orders them by their
 * direct-instance dependencies, and maps each provided interface to a ComponentProvider. The
 * constructor builds one graph node per component keyed by interface and sorts the nodes
 * topologically, rejecting duplicate providers and cycles. It then reverses the sorted order,
 * creates the providers, and finally rejects required dependencies that nothing provides.
 * Afterwards getProvider reads the providers map, get goes through ContainerHelper, and
 * initializeEagerComponents walks the stored order.
 */
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores and initializes all components.
 */
public final class ComponentRuntime implements ComponentContainer {

    /**
     * Components in the reversed sort order, unmodifiable; initializeEagerComponents iterates them
     * in this order.
     */
    private final List<Component<?>> components;
    private final Map<Class<?>, ComponentProvider<?>> providers = new HashMap();

    /**
     * Creates a Component Runtime
     *
     * @param componentRegistrar ComponentRegistrars
     * @param componentRest rest of Components
     */
    public ComponentRuntime(final Iterable<ComponentRegistrar> componentRegistrar,
                            Component<?>... componentRest) {

        final List<Component<?>> componentList = new ArrayList();
        for (ComponentRegistrar register : componentRegistrar) {
            List<Component<?>> componentList2 = register.getComponents();
            componentList.addAll(componentList2);
        }
        Collections.addAll(componentList, componentRest);
        // our list is ready


        // build nodes and interface mapping
        Map<Class<?>, ComponentNode> interfaceComponentHashMap = new HashMap(componentList.size());
        for (Component<?> component : componentList) {
            ComponentNode node = new ComponentNode(component);
            Set<Class<?>> providedInterfaces = component.getProvidedInterfaces();

            for (Class<?> providedInterface : providedInterfaces) {
                // put returns the node already stored for the interface, so if two components both
                // list the same interface, the second one ends construction with
                // IllegalArgumentException.
                ComponentNode componentNode = interfaceComponentHashMap.put(providedInterface, node);
                if (componentNode != null) {
                    String format = String.format(
                            "Multiple components provide %s.",
                            providedInterface);
                    throw new IllegalArgumentException(format);
                }
            }

        }

        // build edges
        for (ComponentNode componentNode : interfaceComponentHashMap.values()) {
            Component<?> component = componentNode.getComponent();

            Set<Dependency> dependencies = component.getDependencies();
            for (Dependency dependency : dependencies) {
                // Only direct-instance dependencies become edges. Provider dependencies, and
                // interfaces that no component provides, add no edge, so they never take part in
                // the cycle check.
                if (dependency.isDirectInstance()) {
                    Class<?> dependencyInterface = dependency.getInterface();
                    ComponentNode lookupNode = interfaceComponentHashMap.get(dependencyInterface);
                    if (lookupNode != null) {
                        componentNode.addDependency(lookupNode);
                        lookupNode.addDependent(componentNode);
                    }
                }
            }
        }

        // topological sort
        Set<ComponentNode> allComponentNodes = new HashSet(interfaceComponentHashMap.values());
        Set<ComponentNode> newlyAllowedNodes = new HashSet();

        // Kahn-style sort: it starts from nodes that report no unresolved dependencies. Each
        // emitted node is removed from its dependents, and any dependent left with none joins the
        // ready set.
        for (ComponentNode componentNode2 : allComponentNodes) {
            if (componentNode2.hasNoUnresolvedDependencies()) {
                newlyAllowedNodes.add(componentNode2);
            }
        }

        List<Component<?>> topologicallyInitializedComponents = new ArrayList();

        while (!newlyAllowedNodes.isEmpty()) {

            // The next node is taken in HashSet iteration order, so the order among nodes that are
            // ready at the same time is unspecified.
            ComponentNode iterNode = newlyAllowedNodes.iterator().next();
            newlyAllowedNodes.remove(iterNode);
            topologicallyInitializedComponents.add(iterNode.getComponent());


            Set<ComponentNode> dependents = iterNode.getDependents();

            for (ComponentNode dependent : dependents) {
                dependent.removeDependency(iterNode);
                if (dependent.hasNoUnresolvedDependencies()) {
                    newlyAllowedNodes.add(dependent);
                }
            }
        }

        // Fewer emitted components than collected ones means some nodes never became ready. Those
        // not reporting isDeferred are listed in the CircularDependencyException.
        if (topologicallyInitializedComponents.size() != componentList.size()) {

            List<Component<?>> unsatisfiedComponents = new ArrayList<>();

            for (ComponentNode node : allComponentNodes) {
                if (!node.hasNoUnresolvedDependencies() && !node.isDeferred()) {
                    unsatisfiedComponents.add(node.getComponent());
                }
            }

            CircularDependencyException exception = new CircularDependencyException
                    (unsatisfiedComponents);
            throw exception;
        }

        // set up components in correct order
        Collections.reverse(topologicallyInitializedComponents);
        components = Collections.unmodifiableList(topologicallyInitializedComponents);

        final int componentListSize = components.size();

        for (int componentPosition = 0; componentPosition < componentListSize; ++componentPosition) {
            Component<?> component = components.get(componentPosition);
            // One provider per component, shared by all its interfaces; the scoped container lets
            // the factory reach only the dependencies the component declared.
            ComponentProvider<?> provider = new ComponentProvider<>(
                    component.getFactory(),
                    new ScopedComponentContainer(component.getDependencies(), this));

            Set<Class<?>> exposedInterfacesSet = component.getProvidedInterfaces();
            for (Class<?> exposedInterface: exposedInterfacesSet) {
                providers.put(exposedInterface, provider);
            }

        }

        // validate dependencies
        final int componentSize = components.size();
        for (int componentPosition = 0; componentPosition < componentSize; ++componentPosition) {
            Component<?> component = components.get(componentPosition);
            Set<Dependency> dependencies = component.getDependencies();

            for (Dependency dependency : dependencies) {
                // Optional dependencies may stay unprovided, but a required one whose interface
                // has no provider stops construction with MissingDependencyException.
                boolean requesting = dependency.isRequired() &&
                        !providers.containsKey(dependency.getInterface());
                if (requesting) {
                    String format = String.format(
                            "Unsatisfied dependency for component %s: %s",
                            component,
                            dependency.getInterface());

                    throw new MissingDependencyException(format);
                }
            }

        }

    }

    @Override
    public final Object get(Class clazz) {
        return ContainerHelper.get(this, clazz);
    }


    /**
     * Initialize eager singletons
     * @param notNull if true, components that are eager only when flagged are initialized too
     */
    public final void initializeEagerComponents(boolean notNull) {
        for (Component<?> component : components) {
            // && binds tighter than ||, so always-eager components are requested whatever the
            // flag, and flag-eager ones only when notNull is true. Fetching the first provided
            // interface is enough because all of a component's interfaces share one provider.
            if (component.isAlwaysEager() || component.isEagerWhenFlagged() && notNull) {
                get(component.getProvidedInterfaces().iterator().next());
            }
        }
    }

    /**
     * Provide specific provider
     * @param interfaceClazz interface class
     * @param <T> Object Type
     * @return Provider
     */
    @Override
    public final <T> com.google.firebase.inject.Provider<T> getProvider(Class<T> interfaceClazz) {
        // Map.get yields null for an interface no component provides; the unchecked cast is needed
        // because the map holds providers of wildcard type.
        Preconditions.checkNotNull(interfaceClazz, "Null interface requested.");
        return (com.google.firebase.inject.Provider<T>) providers.get(interfaceClazz);
    }
}
