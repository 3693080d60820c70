/*
 * Decides whether an object's class hierarchy carries both required marks, checking each class
 * from the object's own class up to Object.
 */
package com.fenrilio.helper.sign;

/**
 * Gate for framework parts that only work for classes marked @Signed and @Verified.
 */
public final class SignChecker {

    private SignChecker() {
    }

    /**
     * True only when the object's class or one of its superclasses carries @Signed, and one of
     * them carries @Verified. Superclasses count because instances are often anonymous subclasses.
     */
    public static boolean verify(Object object) {
        boolean signed = false;
        boolean verified = false;
        // The two marks may sit on different classes, e.g. @Signed on a base and @Verified on a
        // subclass; a null object throws NullPointerException here.
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            signed |= c.isAnnotationPresent(Signed.class);
            verified |= c.isAnnotationPresent(Verified.class);
        }
        return signed && verified;
    }
}
