/*
 * Checks how DynEntity's typed getters convert stored values, which inputs getBoolean treats as
 * true, and that defineProperties fills only missing keys.
 */
package com.belrotia.fw.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

class DynEntityTest {

    private final DynEntity e = new DynEntity();

    @Test
    void readsConvertValues() {
        e.put("n", 5);
        e.put("s", "42");
        // A decimal string is not a valid integer, so getInteger is expected to return null rather
        // than throw.
        e.put("bad", "3.5");
        Date now = new Date();
        e.put("d", now);

        assertEquals("5", e.getString("n"));
        assertEquals("42", e.getString("s"));
        assertNull(e.getString("missing"));
        assertEquals(5, e.getInteger("n"));
        assertEquals(42, e.getInteger("s"));
        assertNull(e.getInteger("bad"));
        assertNull(e.getInteger("missing"));
        assertEquals(now, e.getDate("d"));
        assertNull(e.getDate("missing"));
        // Unlike getInteger, getDate is expected to throw on a value of the wrong type.
        assertThrows(RuntimeException.class, () -> e.getDate("s"));
    }

    @Test
    void getBooleanAcceptsOnlyOneAndT() {
        Object[] truthy = { 1, "1", "t", "T", Boolean.TRUE };
        // Only 1, "1", "t", "T" and true count as true; 2, "true" and "yes" are expected to read
        // as false.
        Object[] falsy = { 2, "true", "yes", "0", Boolean.FALSE };
        for (Object v : truthy) {
            e.put("b", v);
            assertTrue(e.getBoolean("b"), String.valueOf(v));
        }
        for (Object v : falsy) {
            e.put("b", v);
            assertFalse(e.getBoolean("b"), String.valueOf(v));
        }
        assertNull(e.getBoolean("missing"));
    }

    @Test
    void definePropertiesKeepsExistingValues() {
        e.put("a", "kept");
        e.defineProperties("a", "b");

        assertEquals("kept", e.get("a"));
        // A newly defined key gets an empty string, not null.
        assertEquals("", e.get("b"));
    }
}
