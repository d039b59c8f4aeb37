package com.norvabex.nuancalcultor;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class ResultLongClickListener implements AdapterView.OnItemLongClickListener {
	final Result activity;

	ResultLongClickListener(Result activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final boolean onItemLongClick(AdapterView parent, View view,
			int position, long id) {

		// The dialog appears only when the launching intent's flags equal exactly 1, the ranking
		// that WeightSubmitListener and OpenResultListener set.
		if (activity.getIntent().getFlags() == 1) {
			AlertDialog.Builder myDlg = new AlertDialog.Builder(activity);
			myDlg.setTitle("没有这件衣服").setIcon(android.R.drawable.ic_delete)
					.setPositiveButton("确定", new DeleteConfirmListener(this, id))
					.setNegativeButton("取消", new DeleteCancelListener(this))
					.show();
		}
		// Always consumes the long press, so no item click follows.
		return true;
	}

}
