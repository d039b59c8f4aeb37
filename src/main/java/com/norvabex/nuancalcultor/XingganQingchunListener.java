/*
 * Records the xinggan/qingchun choice in Details.args[3] and shows its label on xq. The tag it
 * sets equals the woods column of the same name.
 */
package com.norvabex.nuancalcultor;

import android.widget.RadioGroup;

final class XingganQingchunListener implements
		RadioGroup.OnCheckedChangeListener {
	final Details activity;
	final RadioGroup group;

	XingganQingchunListener(Details activity, RadioGroup radioGroup) {
		super();
		this.activity = activity;
		this.group = radioGroup;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// Stored before matching, so an id that neither branch matches still replaces args[3] and
		// leaves the old label.
		Details.args[3] = checkedId;
		if (Details.args[3] == R.id.xinggan) {
			this.activity.argsStr[3] = "性感";
			this.activity.xq.setTag("xinggan");
		} else if (Details.args[3] == R.id.qingchun) {
			this.activity.argsStr[3] = "清纯";
			this.activity.xq.setTag("qingchun");
		}
		this.activity.xq.setText(this.activity.argsStr[3]);
		this.group.check(Details.args[3]);
	}
}
