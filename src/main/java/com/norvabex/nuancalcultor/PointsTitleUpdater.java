/*
 * Shows the given points in the owner activity's title and in a long toast. Because it touches the
 * UI, it must run on the main thread.
 */
package com.norvabex.nuancalcultor;

import android.widget.Toast;

final class PointsTitleUpdater implements Runnable {
	final PointsListener owner;
	final int points;

	PointsTitleUpdater(PointsListener owner, int points) {
		super();
		this.owner = owner;
		this.points = points;
	}

	@Override
	public final void run() {
		
		
		owner.activity.setTitle("当前积分" +points);
		Toast.makeText(owner.activity, "当前积分为" + points, Toast.LENGTH_LONG).show();
	}
}
