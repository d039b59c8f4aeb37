package com.norvabex.nuancalcultor;

import android.view.View;
import android.widget.AdapterView;

/**
 * A choice fills the second spinner with the stages of its position and checks the chosen stage's
 * attributes. Clearing the selection does nothing.
 */
final class ItemSelectedListener implements AdapterView.OnItemSelectedListener{

    final MainActivity activity;

    ItemSelectedListener(MainActivity a){
        this.activity = a;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {

        MainActivity.loadSecondSpinner(activity, position);
        MainActivity.checkStageAttributes(activity);


    }
}
