package kotlin.collections;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * Facade that forwards each call unchanged to MapsKt__MapsKt or MapsKt__MapsJVMKt, adding no logic
 * of its own.
 */
public final class MapsKt extends MapsKt___MapsKt {
    public static Map build(Map paramMap) {
        return MapsKt__MapsJVMKt.build(paramMap);
    }

    public static Map createMapBuilder() {
        return MapsKt__MapsJVMKt.createMapBuilder();
    }

    public static Map createMapBuilder(int paramInt) {
        return MapsKt__MapsJVMKt.createMapBuilder(paramInt);
    }

    public static Map emptyMap() {
        return MapsKt__MapsKt.emptyMap();
    }

    public static HashMap hashMapOf(Pair... paramVarArgs) {
        return MapsKt__MapsKt.hashMapOf(paramVarArgs);
    }

    public static int mapCapacity(int paramInt) {
        return MapsKt__MapsJVMKt.mapCapacity(paramInt);
    }

    /**
     * The single-pair overload goes to the JVM variant, while the vararg overload below goes to
     * MapsKt__MapsKt.
     */
    public static Map mapOf(Pair paramPair) {
        return MapsKt__MapsJVMKt.mapOf(paramPair);
    }

    public static Map mapOf(Pair... paramVarArgs) {
        return MapsKt__MapsKt.mapOf(paramVarArgs);
    }

    public static Map plus(Map paramMap1, Map paramMap2) {
        return MapsKt__MapsKt.plus(paramMap1, paramMap2);
    }

    public static Map toMap(Iterable paramIterable) {
        return MapsKt__MapsKt.toMap(paramIterable);
    }

    public static Map toMap(Map paramMap) {
        return MapsKt__MapsKt.toMap(paramMap);
    }

    public static Map toMutableMap(Map paramMap) {
        return MapsKt__MapsKt.toMutableMap(paramMap);
    }
}
