/*
 * Checks pattern_username on a valid name, a leading underscore, 16 characters, and a 31-character
 * non-match. The timeout makes a regex that backtracks heavily on the long input fail the test.
 */
package com.seldetra.qezyplay.METROTV.Constants;

import org.junit.Test;

import java.util.regex.Pattern;

import static com.seldetra.qezyplay.METROTV.Constants.Constants.pattern_username;
import static org.junit.Assert.*;

public class ConstantsTest {
    @Test(timeout = 5000)
    public void usernameTakesFourToFifteenCharactersAndRejectsLongInputQuickly() {
        assertTrue(Pattern.matches(pattern_username, "ab_1"));
        assertFalse(Pattern.matches(pattern_username, "_abc"));
        assertFalse(Pattern.matches(pattern_username, "a234567890123456"));
        assertFalse(Pattern.matches(pattern_username, "a".repeat(30) + "!"));
    }
}
