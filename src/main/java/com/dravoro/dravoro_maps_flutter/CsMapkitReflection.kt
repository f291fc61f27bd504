package com.dravoro.dravoro_maps_flutter

import java.lang.reflect.Method

/**
 * Thin reflection facade for calling public methods on cs_mapkit objects by
 * name, so that a missing or mismatching method is reported as an [Outcome]
 * instead of failing with an error at runtime.
 */
internal object CsMapkitReflection {

    /**
     * Outcome of a reflective call:
     *
     *  - [INVOKED]: matching method found, invoked cleanly.
     *  - [ABSENT]: no method with the given name and argument count exists
     *    on the target class.
     *  - [INCOMPATIBLE]: method names match but none of the overloads
     *    accept the supplied args (e.g. passing null for a boolean).
     *  - [FAILED]: matching method was found, invoked, and threw.
     */
    enum class Outcome { INVOKED, ABSENT, INCOMPATIBLE, FAILED }

    /**
     * Invoke `target.method(args...)` reflectively. Uses the first
     * public method on the target's class whose name matches, whose
     * parameter count equals [args].size and whose parameter types
     * accept the supplied args. Primitive parameters are matched
     * against their boxed types; `null` is only accepted for
     * non-primitive parameters.
     *
     * Returns the [Outcome] so callers can emit targeted warnings.
     */
    fun call(target: Any, method: String, vararg args: Any?): Outcome {
        // Class.methods returns public methods, inherited ones included; filtering on arity first
        // lets ABSENT be told apart from INCOMPATIBLE.
        val candidates = target.javaClass.methods.filter {
            it.name == method && it.parameterCount == args.size
        }
        if (candidates.isEmpty()) return Outcome.ABSENT
        // The first overload that accepts the args wins, in the order getMethods returns them,
        // which the JVM does not fix; when two overloads both accept the args, which one runs is
        // not fixed either.
        val m = candidates.firstOrNull { sig -> sig.parameterTypes.indices.all { i -> accepts(sig.parameterTypes[i], args[i]) } }
            ?: return Outcome.INCOMPATIBLE
        return try {
            m.invoke(target, *args)
            Outcome.INVOKED
        } catch (e: Exception) {
            Outcome.FAILED
        }
    }

    /**
     * Single-argument form of [call].
     */
    fun callSingleArg(target: Any, method: String, arg: Any?): Outcome =
        call(target, method, arg)

    private fun accepts(param: Class<*>, arg: Any?): Boolean {
        // Null fits any reference parameter but no primitive, because invoke cannot unbox null.
        if (arg == null) return !param.isPrimitive
        // Boxing is needed because isInstance on a primitive class is always false; it is an exact
        // match, so an Int arg does not fit a long parameter.
        val argClass = boxed(param)
        return argClass.isInstance(arg)
    }

    private fun boxed(c: Class<*>): Class<*> = when (c) {
        Boolean::class.javaPrimitiveType -> java.lang.Boolean::class.java
        Int::class.javaPrimitiveType -> java.lang.Integer::class.java
        Long::class.javaPrimitiveType -> java.lang.Long::class.java
        Float::class.javaPrimitiveType -> java.lang.Float::class.java
        Double::class.javaPrimitiveType -> java.lang.Double::class.java
        Short::class.javaPrimitiveType -> java.lang.Short::class.java
        Byte::class.javaPrimitiveType -> java.lang.Byte::class.java
        Char::class.javaPrimitiveType -> java.lang.Character::class.java
        else -> c
    }
}
