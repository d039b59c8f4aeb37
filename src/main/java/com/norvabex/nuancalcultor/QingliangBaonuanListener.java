/*
 * Records the qingliang/baonuan choice in Details.args[4], writes its label to argsStr[4] and onto
 * qb, and sets qb's tag to the matching woods column name.
 */
package com.norvabex.nuancalcultor;

import android.widget.RadioGroup;

final class QingliangBaonuanListener implements
		RadioGroup.OnCheckedChangeListener {
	final Details activity;
	final RadioGroup group;

	QingliangBaonuanListener(Details activity, RadioGroup radioGroup) {
		super();
		this.activity = activity;
		this.group = radioGroup;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// The slot is written before the match. An unmatched id such as -1 still lands in args[4],
		// while the label and tag stay unchanged.
		Details.args[4] = checkedId;
		if (Details.args[4] == R.id.qingliang) {
			this.activity.argsStr[4] = "清凉";
			this.activity.qb.setTag("qingliang");
		} else if (Details.args[4] == R.id.baonuan) {
			this.activity.argsStr[4] = "保暖";
			this.activity.qb.setTag("baonuan");
		}
		this.activity.qb.setText(this.activity.argsStr[4]);
		this.group.check(Details.args[4]);
	}
}
