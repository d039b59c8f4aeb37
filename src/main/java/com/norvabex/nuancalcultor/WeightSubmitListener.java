package com.norvabex.nuancalcultor;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.List;

final class WeightSubmitListener implements View.OnClickListener {
	final Weight weight;
	final List items;

	WeightSubmitListener(Weight weight, List items) {
		super();
		this.weight = weight;
		this.items = items;
	}

	@Override
	public final void onClick(View view) {

		// One weight per item, read from editIds in the same order. A blank field counts as 0;
		// any other text must parse as an int.
		int[] weightArr = new int[items.size()];

		for (int i = 0; i < items.size(); i++) {
			EditText editText = weight.findViewById(weight.editIds[i]);

			if (editText.getText().toString().isEmpty()) {
				weightArr[i] = 0;
			} else {
				weightArr[i] = Integer
						.parseInt(editText.getText().toString());
			}

		}
		Intent intent = new Intent(weight, Result.class);
		// Flag 1 is what lets the result screen offer the long-press dialog.
		intent.setFlags(1);
		intent.putExtra("args",
				weight.getIntent().getStringArrayExtra("args"));
		intent.putExtra("weight", weightArr);
		weight.startActivity(intent);
		// Finishing removes the weight screen from the back stack.
		weight.finish();

	}
}
