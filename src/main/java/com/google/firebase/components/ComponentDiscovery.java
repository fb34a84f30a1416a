/*
 * Turns class names supplied by a RegistrarNameSource, by default a ManifestRegistrarNameSource,
 * into ComponentRegistrar objects. discoverComponents asks the source for names using the stored
 * context. instantiateRegistrars then loads each class and builds it through its no-argument
 * constructor.
 */
package com.google.firebase.components;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Discovers and instantiates component registrars.
 */
public final class ComponentDiscovery {

    private static final String TAG = "ComponentDiscovery";

    private final Context context;
    private final RegistrarNameSource registrarNameSource;

    public ComponentDiscovery(Context context) {
        this(context, new ManifestRegistrarNameSource());
    }

    /**
     * Private constructor that takes the name source as a parameter; in this class only the public
     * constructor calls it.
     */
    private ComponentDiscovery(Context context, RegistrarNameSource registrarNameSource) {
        this.context = context;
        this.registrarNameSource = registrarNameSource;
    }


    /**
     * Names are processed in order and the result keeps that order. A name whose class is missing,
     * is not a ComponentRegistrar or cannot be built is logged as a warning and dropped, so the
     * list may be shorter than the input or empty.
     */
    private static List<ComponentRegistrar> instantiateRegistrars(List<String> list) {
        ArrayList<ComponentRegistrar> arrayList = new ArrayList<>();
        for (String className : list) {
            try {
                Class<?> clazz = Class.forName(className);

                // Checked before construction so that a class of another type is never
                // instantiated.
                boolean isAssignableFrom = ComponentRegistrar.class.isAssignableFrom(clazz);
                if (!isAssignableFrom) {
                    Log.w(TAG, String.format(
                            "Class %s is not an instance of %s",
                            className,
                            "com.google.firebase.components.ComponentRegistrar"));
                    continue;
                }

                // Class.newInstance needs an accessible no-argument constructor; without one, it
                // raises the exceptions caught below.
                ComponentRegistrar componentRegistrar = (ComponentRegistrar) clazz.newInstance();
                arrayList.add(componentRegistrar);

            } catch (ClassNotFoundException e) {
                Log.w(TAG, String.format("Class %s is not an found.", className), e);
            } catch (IllegalAccessException e) {
                Log.w(TAG, String.format("Could not instantiate %s.", className), e);
            } catch (InstantiationException e) {
                Log.w(TAG, String.format("Could not instantiate %s.", className), e);
            }

        }

        return arrayList;
    }

    /**
     * Returns the component registrars whose class names the registrar name source provides.
     */
    public final List<ComponentRegistrar> discoverComponents() {
        // instantiate and return the named component registrars
        return instantiateRegistrars(registrarNameSource.getRegistrarNames(context));
    }
}
