/*
 * Lets the user assign a weight to each attribute chosen on the main screen. The non-null names
 * from the intent are packed into a list, row i of the layout is shown with the i-th name, and
 * WeightSubmitListener receives that same list on submit.
 */
package com.norvabex.nuancalcultor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Weight extends AppCompatActivity {
	/**
	 * Parallel arrays indexed by row: the row container, its label and its input field.
	 */
	int[] lineLayoutIds = new  int[]{R.id.lineweight1,R.id.lineweight2,R.id.lineweight3,R.id.lineweight4,R.id.lineweight5};
	int[] textIds=new  int[]{R.id.weight1,R.id.weight2,R.id.weight3,R.id.weight4,R.id.weight5};
	int[] editIds = new  int[]{R.id.editweight1,R.id.editweight2,R.id.editweight3,R.id.editweight4,R.id.editweight5};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weight);
		SharedPreferences preferences=getSharedPreferences("share", MODE_PRIVATE);
		// The banner shows only while ads are still enabled in preferences.
		if(preferences.getBoolean("isAdNeed",true)){
			RelativeLayout relativeLayout = findViewById(R.id.weight_rel);
			new AdBanner(this, relativeLayout, "YOUR_AD_PLACE_ID").showAd();
		}
		Intent intent = getIntent();
		String[] names = intent.getStringArrayExtra("names");
		List<String> nameList=new ArrayList<>();
		// Null slots mark unchecked groups; packing them out keeps the shown rows contiguous, so
		// [简约, null, 成熟, null, 保暖] fills rows 1 to 3.
		for(int i =0;i<names.length;i++){
			if(names[i]!=null){
				nameList.add(names[i]);
			}
		}
		for(int i =0;i<nameList.size();i++){
			// At most five names arrive, matching the five rows, and the i-th packed name goes
			// into row i.
			LinearLayout lineLayout = findViewById(lineLayoutIds[i]);
			lineLayout.setVisibility(View.VISIBLE);
			TextView textView = findViewById(textIds[i]);
			textView.setText(nameList.get(i));
		}
		Button submitButton = findViewById(R.id.weight_submit);
		submitButton.setOnClickListener(new WeightSubmitListener(this,nameList));
	}
}
