/*
 * Records the youya/huopo choice in Details.args[1] and mirrors it onto yh as label text and a tag
 * that names the matching woods column.
 */
package com.norvabex.nuancalcultor;

import android.widget.RadioGroup;

final class YouyaHuopoListener implements RadioGroup.OnCheckedChangeListener {
	final Details activity;
	final RadioGroup group;

	YouyaHuopoListener(Details activity, RadioGroup radioGroup) {
		super();
		this.activity = activity;
		this.group = radioGroup;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		Details.args[1] = checkedId;
		if (Details.args[1] == R.id.youya) {
			this.activity.argsStr[1] = "优雅";
			this.activity.yh.setTag("youya");
		} else if (Details.args[1] == R.id.huopo) {
			this.activity.argsStr[1] = "活泼";
			this.activity.yh.setTag("huopo");
		}
		this.activity.yh.setText(this.activity.argsStr[1]);
		// Re-checks the stored id on the group given at construction, not on the callback's group.
		this.group.check(Details.args[1]);
	}
}
