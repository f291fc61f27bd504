package com.ralvonex.testing;

/**
 * The tests' system class loader (surefire's -Djava.system.class.loader). On a phone the system class loader holds
 * the framework; under Robolectric the framework lives in the sandbox's loader. Framework code that loads a
 * framework class through ClassLoader.getSystemClassLoader() (a Resources made with the public constructor, as the
 * app's string resources are, inflates class-named drawables that way) gets it from the calling thread's sandbox.
 */
public final class SandboxSystemClassLoader extends ClassLoader {

    private static final ThreadLocal<Boolean> IN_SANDBOX = new ThreadLocal<>();

    static {
        registerAsParallelCapable();
    }

    public SandboxSystemClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        ClassLoader sandbox = Thread.currentThread().getContextClassLoader();
        if ((name.startsWith("android.") || name.startsWith("com.android.internal."))
                && sandbox != null && sandbox != this && IN_SANDBOX.get() == null
                && sandbox.getClass().getName().startsWith("org.robolectric.")) {
            // a class the sandbox hands back to its parent comes from the classpath as before
            IN_SANDBOX.set(Boolean.TRUE);
            try {
                return sandbox.loadClass(name);
            } finally {
                IN_SANDBOX.remove();
            }
        }
        return super.loadClass(name, resolve);
    }
}
