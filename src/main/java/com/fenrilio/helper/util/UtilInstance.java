/*
 * Creates objects and reads generic type arguments through reflection; failures surface as
 * unchecked exceptions.
 */
package com.fenrilio.helper.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reflection helpers: instances by their no-argument constructor, and type arguments.
 */
public final class UtilInstance {

    private UtilInstance() {
    }

    public static Object Instance(Class<?> clazz) {
        try {
            // Needs an accessible no-argument constructor; any failure is rethrown as
            // RuntimeException with the cause kept.
            return clazz.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The class given as type argument number index to the generic superclass of clazz.
     */
    public static Class<?> GenericityClass(Class<?> clazz, int index) {
        // For class A extends Base<User, List<String>>, index 0 gives User and index 1 gives List.
        // A superclass without type arguments makes the cast in typeClass throw.
        return typeClass(clazz.getGenericSuperclass(), index);
    }

    /**
     * The class given as type argument number index in a parameterized type (its raw class when
     * the argument is itself parameterized).
     */
    public static Class<?> typeClass(Type type, int index) {
        Type argument = ((ParameterizedType) type).getActualTypeArguments()[index];
        if (argument instanceof ParameterizedType) {
            argument = ((ParameterizedType) argument).getRawType();
        }
        // A type variable or wildcard argument is not a Class, so this cast throws
        // ClassCastException.
        return (Class<?>) argument;
    }
}
