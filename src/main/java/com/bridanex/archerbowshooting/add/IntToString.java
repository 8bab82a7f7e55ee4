/*
 * Converts an int to its decimal string. It reuses one static StringBuilder and char buffer,
 * counts the digits first, then fills them from the right.
 */
package com.bridanex.archerbowshooting.add;

public class IntToString {

    private static final char[] chars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    private static final char[] workspace = new char[20];
    private static final long[] cutoffs = {
    9L, 99L, 999L, 9999L, 99999L,
    999999L, 9999999L, 99999999L, 999999999L,
    9999999999L, 99999999999L, 999999999999L,
    9999999999999L, 99999999999999L, 999999999999999L,
    9999999999999999L, 99999999999999999L, 999999999999999999L,
    Long.MAX_VALUE
};
    private static StringBuilder builder = new StringBuilder(10);
    static int len, absValue;

    /**
     * The digit count is the first cutoff index whose value is at least val, plus one. For 345 the
     * loop passes 9 and 99, stops at 999 and returns 3; 0 gives 1.
     */
    private static int getStringLength(int val) {
        val = Math.abs(val);
        
        for (int i = 0; i < cutoffs.length; i++) {
            if (val <= cutoffs[i]) {
                return i + 1;
            }
        }
        
        return 0;
    }
    

    public static String conv(int i) {
    	// The builder is kept between calls, so it is cleared first.
    	builder.setLength(0); // empty & ready to go
        
        absValue = Math.abs(i);
        
        // The sign goes in before any digits.
        if (i < 0) {
            builder.append('-');
        }
        
        len = getStringLength(absValue);
        
        // Each pass writes the lowest remaining digit at the rightmost free slot. For 345 it
        // writes 5 at index 2, 4 at 1 and 3 at 0.
        for (int idx = len - 1; idx >= 0; --idx) {
            workspace[idx] = chars[absValue % 10];
            absValue /= 10;
        }
        
        // Only the first len slots are copied, so digits left over from a longer earlier number
        // are ignored.
        builder.append(workspace, 0, len);
        
    	return (builder.toString());
    }

}
