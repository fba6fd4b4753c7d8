/*
 * Checks Kotlin's standard map builders and operators as Java calls them; each result is compared
 * by value with a Map.of map, so the map's concrete type never matters.
 */
package com.ralbero.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** kotlin.collections.MapsKt's map helpers, as Java calls them, from Kotlin's standard library. */
public class MapsKtTest {

    @Test
    public void mapHelpers() {
        Map<String, Integer> map = MapsKt.mapOf(new Pair<>("gold", 1), new Pair<>("gems", 2));
        assertEquals(Map.of("gold", 1, "gems", 2), map);
        assertEquals(Map.of("gold", 5), MapsKt.mapOf(new Pair<>("gold", 5)));
        HashMap<String, Integer> hashMap = MapsKt.hashMapOf(new Pair<>("gold", 1));
        assertEquals(Map.of("gold", 1), hashMap);
        // On a shared key the right-hand map wins, so gold goes from 1 to 3 while gems keeps 2.
        assertEquals(Map.of("gold", 3, "gems", 2), MapsKt.plus(map, Map.of("gold", 3)));
        assertEquals(map, MapsKt.toMap(List.of(new Pair<>("gold", 1), new Pair<>("gems", 2))));
        Map<String, Integer> copy = MapsKt.toMutableMap(map);
        copy.put("keys", 9);
        // The two entries from map plus the added keys entry make three.
        assertEquals(3, copy.size());
        assertTrue(MapsKt.emptyMap().isEmpty());
    }
}
