package com.bridanex.archerbowshooting.add;

import java.util.Random;

/**
 * A java.util.Random drawing its bits from a xorshift generator, which is quicker than Random's own
 * atomic one. The seed must not be 0, or every draw is 0.
 */
public class XSRandom extends Random {

	private long seed;

	public XSRandom(long seed) {
		this.seed = seed;
	}

	@Override
	protected int next(int nbits) {
		long x = seed;
		x ^= (x << 21);
		x ^= (x >>> 35);
		x ^= (x << 4);
		seed = x;
		// Keeps the low nbits, e.g. 31 bits give a non-negative int.
		x &= ((1L << nbits) - 1);
		return (int) x;
	}
}
