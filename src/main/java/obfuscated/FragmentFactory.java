/*
 * Resolves fragment class names to Class objects through a static cache keyed first by class
 * loader and then by name, and wraps lookup failures in Fragment.InstantiationException;
 * subclasses supply instantiate.
 */
package obfuscated;

import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.Fragment;

public abstract class FragmentFactory
{
    public static final SimpleArrayMap<ClassLoader, SimpleArrayMap<String, Class<?>>> classCache = new SimpleArrayMap();

    public static Class<?> loadClass(ClassLoader cl, String className) throws ClassNotFoundException
    {
        // A loader seen for the first time gets an empty inner map, so later lookups with it hit
        // the cache.
        SimpleArrayMap<String, Class<?>> classMap = classCache.getOrDefault(cl, null);

        if (classMap == null)
        {
            classMap = new SimpleArrayMap();
            classCache.put(cl, classMap);
        }

        Class<?> clazz = classMap.getOrDefault(className, null);

        if (clazz == null)
        {
            // The false argument loads the class without running its static initializers; only
            // successful loads are cached, so a missing name is looked up again on each call.
            clazz = Class.forName(className, false, cl);
            classMap.put(className, clazz);
        }

        return clazz;
    }

    public static Class<?> loadFragmentClass(ClassLoader cl, String className)
    {
        try
        {
            return FragmentFactory.loadClass(cl, className);
        }
        catch (ClassNotFoundException e)
        {
            throw new Fragment.InstantiationException("Unable to instantiate fragment " + className + ": make sure class name exists", e);
        }
        catch (ClassCastException e)
        {
            throw new Fragment.InstantiationException("Unable to instantiate fragment " + className + ": make sure class is a valid subclass of Fragment", e);
        }
    }

    public abstract Fragment instantiate(String className);
}
