/*
 * Checks MapValidator with one rule, that name must be a non-empty string: a filled map passes
 * with no errors, while an empty or absent value fails and records the rule's message under that
 * key.
 */
package com.belrotia.fw.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrotia.fw.entity.validation.StringNotEmptyValidator;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MapValidatorTest {

    private final MapValidator validator = new MapValidator();

    private final Map<String, Object> map = new HashMap<String, Object>();

    private final Map<String, String> errors = new HashMap<String, String>();

    /**
     * This runs for each test, since JUnit makes a new instance per test method, so every test
     * starts with exactly one rule.
     */
    MapValidatorTest() {
        validator.add("name", new StringNotEmptyValidator("name is required"));
    }

    @Test
    void filledMapIsValid() {
        map.put("name", "Ana");

        assertTrue(validator.isValid(map, errors));
        assertTrue(errors.isEmpty());
    }

    @Test
    void emptyOrMissingValueIsInvalid() {
        map.put("name", "");
        assertFalse(validator.isValid(map, errors));
        assertEquals("name is required", errors.get("name"));

        errors.clear();
        assertFalse(validator.isValid(new HashMap<String, Object>(), errors));
        assertEquals("name is required", errors.get("name"));
    }

    @Test
    void nonMapThrows() {
        // A non-map argument is expected to throw rather than return false.
        assertThrows(RuntimeException.class, () -> validator.isValid("name", errors));
    }
}
