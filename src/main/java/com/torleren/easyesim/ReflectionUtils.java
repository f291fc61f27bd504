/*
 * Finds and invokes methods by name through reflection, taking parameter types from the runtime
 * classes of the arguments. findMethod tries four lookups in order, stopping at the first match:
 * declared methods with some wrappers mapped to primitives, declared methods with the exact
 * classes, then public methods including inherited ones in the same two forms. callMethod and
 * callStaticMethod make the match accessible and invoke it; they log any failure and return null.
 */
package com.torleren.easyesim;

import java.lang.reflect.Method;

public class ReflectionUtils {

    public static Object callMethod(Object object, String methodName, Object... args) {
        if (object == null) {
            return null;
        }

        Object result = null;
        try {
            Method method = findMethod(object.getClass(), methodName, args);
            if (method != null) {
                method.setAccessible(true);
                // The result is null both for void methods and on failure; primitive returns come
                // back boxed.
                result = method.invoke(object, args);
            }
        } catch (Exception e) {
            Logger2.logErrorWithStack("ReflectionUtils", "callMethod error: " + methodName, e);
        }
        return result;
    }

    public static Method findMethod(Class<?> clazz, String methodName, Object... args) {
        if (clazz == null) {
            return null;
        }

        // With no arguments both arrays stay null, which getDeclaredMethod and getMethod treat as
        // an empty parameter list.
        Class<?>[] argTypes = null;
        Class<?>[] objArgTypes = null;
        if (args != null && args.length > 0) {
            argTypes = new Class<?>[args.length];
            objArgTypes = new Class<?>[args.length];
            for (int i = 0; i < args.length; i++) {
                // A null argument throws NullPointerException here; the callMethod and
                // callStaticMethod callers catch it and return null.
                objArgTypes[i] = args[i].getClass();
                // Example: an Integer argument matches an int parameter in the first lookup and an
                // Integer parameter in the second; Short, Byte and Character stay wrapper classes,
                // and an ArrayList argument never matches a List parameter, since only exact
                // classes match.
                argTypes[i] = toPrimitiveClass(args[i].getClass());
            }
        }

        // 尝试 getDeclaredMethod（包含 private）
        try{
            // getDeclaredMethod sees private methods but only those declared on clazz itself, not
            // on its superclasses.
            return clazz.getDeclaredMethod(methodName, argTypes);
        } catch (NoSuchMethodException e) {
            // ignore
        }

        try{
            return clazz.getDeclaredMethod(methodName, objArgTypes);
        } catch (NoSuchMethodException e) {
            // ignore
        }

        // 最后再尝试 public 方法（包含继承）
        try{
            // getMethod searches inherited methods, but only public ones.
            return clazz.getMethod(methodName, argTypes);
        } catch (NoSuchMethodException e) {
            // ignore
        }

        try{
            return clazz.getMethod(methodName, objArgTypes);
        } catch (NoSuchMethodException e) {
            // ignore
        }

        Logger2.logError("ReflectionUtils", "Method not found: " + methodName);
        return null;
    }

    public static Object callStaticMethod(Class<?> clazz, String methodName, Object... args) {
        Object result = null;
        try {
            Method method = findMethod(clazz, methodName, args);
            if (method != null) {
                method.setAccessible(true);
                // A null receiver only works for static methods; an instance match throws here, is
                // logged, and the call returns null.
                result = method.invoke(null, args);
            }
        } catch (Exception e) {
            Logger2.logErrorWithStack("ReflectionUtils", "callStaticMethod error: " + methodName, e);
        }
        return result;
    }

    public static Class<?> toPrimitiveClass(Class<?> clazz) {
        if (clazz == Integer.class) return int.class;
        if (clazz == Boolean.class) return boolean.class;
        if (clazz == Long.class) return long.class;
        if (clazz == Double.class) return double.class;
        if (clazz == Float.class) return float.class;
        return clazz;
    }

    public static Class<?> loadClassNoThrow(ClassLoader classLoader, String clsName) {
        try {
            // A null classLoader or an unknown class name is logged and yields null instead of
            // throwing.
            return classLoader.loadClass(clsName);
        } catch (Exception e) {
            Logger2.logErrorWithStack("ReflectionUtils", "loadClassNoThrow error: " + clsName, e);
            return null;
        }
    }
}
