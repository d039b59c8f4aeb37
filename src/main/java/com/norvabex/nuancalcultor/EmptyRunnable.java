package com.norvabex.nuancalcultor;

final class EmptyRunnable implements Runnable {
	final PointsActivity owner;

	EmptyRunnable(PointsActivity owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Does nothing when run, and the owner reference is never read.
	 */
	@Override
	public final void run() {
	}

}
