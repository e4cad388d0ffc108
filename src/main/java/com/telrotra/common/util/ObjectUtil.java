/*
 * Static null-tolerant helpers for equality, comparison, string conversion, and boxing or unboxing
 * of long and int arrays.
 */
package com.telrotra.common.util;

/**
 * 公用帮助类.
 */
public class ObjectUtil {

    private ObjectUtil() {
        // Throwing here also blocks creation through reflection, not only through the private
        // access.
        throw new AssertionError();
    }

    public static boolean equalsSafe(Object o1, Object o2) {
        // Identity first, then two nulls count as equal and null never equals a non-null value.
        return (o1 == o2) ? true : ((o1 == null) ? (o2 == null) : o1.equals(o2));
    }

	public static String toStringSafe(Object o) {
		if (o == null)
			return "";
		else if (o instanceof String)
			return (String) o;
		else
			return o.toString();
	}
    
    public static Long[] toLongWrapperArray(long[] longPrimitives) {
        Long[] result = new Long[longPrimitives.length];
        for (int i = 0; i < longPrimitives.length; i++) {
            result[i] = longPrimitives[i];
        }
        return result;
    }
    
    public static long[] toLongArray(Long[] longWrappers) {
        long[] result = new long[longWrappers.length];
        for (int i = 0; i < longWrappers.length; i++) {
            // Unboxing: a null element throws NullPointerException, and toIntArray has the same
            // rule.
            result[i] = longWrappers[i];
        }
        return result;
    }

    public static Integer[] toIntWrapperArray(int[] values) {
        Integer[] wrappers = new Integer[values.length];
        for(int i = 0; i < values.length; i ++){
            wrappers[i] = values[i];
        }
        return wrappers;
    }
    
    public static int[] toIntArray(Integer[] values) {
        int[] result = new int[values.length];
        for(int i = 0; i < values.length; i++){
            result[i] = values[i];
        }
        return result;
    }
    
    // null 不能直接给 compareTo 调用
    public static <V> int compareNullSafe(V o1, V o2) {
        // Nulls sort first: (null, x) gives -1 and (x, null) gives 1; otherwise o1 must be
        // Comparable or the cast throws ClassCastException.
        if (o1 == null) 
            return (o2 == null) ? 0 : -1; 
        else 
            return (o2 == null) ? 1 : ((Comparable<V>)o1).compareTo(o2);
    }

}
