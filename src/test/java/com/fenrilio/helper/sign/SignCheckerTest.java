/*
 * Checks that SignChecker.verify accepts an object only when @Signed and @Verified both appear on
 * its class chain; the anonymous subclasses carry them only through their superclass.
 */
package com.fenrilio.helper.sign;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SignCheckerTest {

    @Signed
    @Verified
    abstract static class Marked {
    }

    @Signed
    abstract static class SignedOnly {
    }

    @Test
    public void passesOnlyWhenBothMarksAreOnTheClassOrItsSuperclasses() {
        assertTrue(SignChecker.verify(new Marked() {
        }));
        assertFalse(SignChecker.verify(new SignedOnly() {
        }));
        assertFalse(SignChecker.verify(new Object()));
    }
}
