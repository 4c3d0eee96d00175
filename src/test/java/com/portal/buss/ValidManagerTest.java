/*
 * Checks ValidManager's user id and password rules one string at a time: an id and a password that
 * pass, then ids and a password that each break one rule, covering length, an underscore at either
 * end, a run of consecutive characters even across the case boundary, one repeated character, a
 * character outside the allowed set, and null.
 */
package com.portal.buss;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ValidManagerTest {

    @Test
    void acceptsAUserIdAndAPasswordThatKeepTheRules() {
        assertTrue(ValidManager.isValidUserId("ak283A032"));
        assertTrue(ValidManager.isValidPassWD("pass_w0rd"));
    }

    @Test
    void refusesIdsThatBreakARule() {
        assertFalse(ValidManager.isValidUserId("ab1"), "too short");
        assertFalse(ValidManager.isValidPassWD("abcdefghij1234567"), "too long for a password");
        assertFalse(ValidManager.isValidUserId("_abc12"), "leading underscore");
        assertFalse(ValidManager.isValidUserId("abc12_"), "trailing underscore");
        assertFalse(ValidManager.isValidUserId("abcde"), "a run");
        assertFalse(ValidManager.isValidUserId("xyzAB"), "a run across the case boundary");
        assertFalse(ValidManager.isValidUserId("77777"), "all the same");
        assertFalse(ValidManager.isValidUserId("ab-c12"), "outside the pool");
        assertFalse(ValidManager.isValidUserId(null));
    }
}
