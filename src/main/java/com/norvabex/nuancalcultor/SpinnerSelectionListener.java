package com.norvabex.nuancalcultor;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener{
    final MainActivity activity;

    SpinnerSelectionListener(MainActivity m)
    {
        this.activity = m;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only checks the stage's attributes. Unlike ItemSelectedListener, it leaves the second
        // spinner's entries unchanged.
        MainActivity.checkStageAttributes(activity);
    }
}
