/*
 * Stores the jianyue/huali choice in Details.args[0] and mirrors it onto jh. The label is shown as
 * text and the tag is the matching woods column name.
 */
package com.norvabex.nuancalcultor;

import android.widget.RadioGroup;

final class JianyueHualiListener implements RadioGroup.OnCheckedChangeListener {
	final Details activity;

	JianyueHualiListener(Details activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		Details.args[0] = checkedId;
		if (Details.args[0] == R.id.jianyue) {
			this.activity.argsStr[0] = "简约";
			this.activity.jh.setTag("jianyue");
		} else if (Details.args[0] == R.id.huali) {
			this.activity.argsStr[0] = "华丽";
			this.activity.jh.setTag("huali");
		}
		this.activity.jh.setText(this.activity.argsStr[0]);
		// Unlike the other radio listeners, it re-checks the group passed to the callback and
		// keeps no group of its own.
		radioGroup.check(Details.args[0]);
	}
}
