/*
 * Checks the FuncUtils mapping helpers with a length function over three words: select and
 * selectToArray map each element in order, toMap keys elements by the function's result, and a
 * failing function surfaces as a RuntimeException.
 */
package com.belrotia.fw.func;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class FuncUtilsTest {

    private final List<String> words = Arrays.asList("a", "bb", "cc");

    private final Func<Integer, String> length = new Func<Integer, String>() {
        public Integer f(String s) {
            return s.length();
        }
    };

    @Test
    void selectAndSelectToArrayMapEachElement() {
        assertEquals(Arrays.asList(1, 2, 2), FuncUtils.select(words, new ArrayList<Integer>(), length));
        assertArrayEquals(new Integer[] { 1, 2, 2 }, FuncUtils.selectToArray(words, length, 0));
        // A null source gives an empty array rather than an error.
        assertEquals(0, FuncUtils.selectToArray(null, length, 0).length);
    }

    @Test
    void toMapKeepsLastElementForDuplicateKeys() {
        // "bb" and "cc" both have length 2, so the later one, "cc", wins that key.
        Map<Integer, String> byLength = FuncUtils.toMap(words, new HashMap<Integer, String>(), length);
        assertEquals("a", byLength.get(1));
        assertEquals("cc", byLength.get(2));

        Map<String, Integer> lengths = FuncUtils.toMap(words, new HashMap<String, Integer>(),
                new IdentityFunc<String>(), length);
        assertEquals(2, lengths.get("bb"));
        assertEquals(3, lengths.size());
    }

    @Test
    void functionFailureIsWrappedInRuntimeException() {
        // length calls s.length(), so the null element makes the function throw.
        List<String> withNull = Arrays.asList("a", null);
        assertThrows(RuntimeException.class, () -> FuncUtils.select(withNull, new ArrayList<Integer>(), length));
        assertThrows(RuntimeException.class, () -> FuncUtils.toMap(withNull, new HashMap<Integer, String>(), length));
    }
}
