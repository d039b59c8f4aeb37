/*
 * Opens Details for a tapped result row. The adapter's id is the row's _id, getById loads the full
 * Material, and the Material travels as the Serializable extra "materials".
 */
package com.norvabex.nuancalcultor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class ResultClickListener implements AdapterView.OnItemClickListener {
	final Result activity;

	ResultClickListener(Result activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Material material = MaterialDbHelper.getById(id, activity);
		Intent intent = new Intent(activity, Details.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("materials", material);
		intent.putExtras(bundle);
		activity.startActivity(intent);

	}
}
