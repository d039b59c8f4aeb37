/*
 * A Runnable whose run does nothing. It only holds its PointsListener owner.
 */
package com.norvabex.nuancalcultor;

final class EmptyRunnable implements Runnable {
	final PointsListener owner;

	EmptyRunnable(PointsListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
	}

}
