/*
 * Tests bit value 8 in a flag word: 12 gives true and 4 gives false.
 */
package com.mivorio.dev518376.app490322;

public final class Flags {
	public static boolean hasFlagBit(int flags) {
		return (flags&8) != 0;
	}
}
