package com.norvabex.nuancalcultor;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenResultListener implements DialogInterface.OnClickListener{

    final MainActivity activity;
    final String[] args;

    OpenResultListener(MainActivity a, String[] args)
    {
        this.activity = a;
        this.args = args;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Passes args under the "args" key. Flag 1 makes Result rank by them; with no "weight"
        // extra, by the plain sum.
        Intent i = new Intent(activity, Result.class);
        i.putExtra("args", args);
        i.setFlags(1);
        activity.startActivity(i);
    }
}
