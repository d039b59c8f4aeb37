/*
 * Records the chengshu/keai choice in slot 2 of the static Details.args and mirrors it onto ck.
 * The label goes in argsStr[2] and the text, and the tag equals the woods column of the same name.
 */
package com.norvabex.nuancalcultor;

import android.widget.RadioGroup;

final class ChengshuKeaiListener implements RadioGroup.OnCheckedChangeListener {
	final Details activity;
	final RadioGroup group;

	ChengshuKeaiListener(Details activity, RadioGroup radioGroup) {
		super();
		this.activity = activity;
		this.group = radioGroup;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// After clearCheck the id is -1, which neither branch matches, so args[2] becomes -1 while
		// the label and tag keep their old values.
		Details.args[2] = checkedId;
		if (Details.args[2] == R.id.chengshu) {
			this.activity.argsStr[2] = "成熟";
			this.activity.ck.setTag("chengshu");
		} else if (Details.args[2] == R.id.keai) {
			this.activity.argsStr[2] = "可爱";
			this.activity.ck.setTag("keai");
		}
		this.activity.ck.setText(this.activity.argsStr[2]);
		this.group.check(Details.args[2]);
	}
}
