/*
 * Dialog button handler that opens the Weight activity, passing the args and names arrays under
 * the "args" and "names" extras. The arrays are stored at construction, so the values captured
 * when the dialog was built are the ones sent.
 */
package com.norvabex.nuancalcultor;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenWeightListener implements DialogInterface.OnClickListener{

    final MainActivity activity;
    final String[] args;
    final String[] names;

    OpenWeightListener(MainActivity m, String[] args, String[] names)
    {
        this.activity = m;
        this.args = args;
        this.names = names;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
            Intent i = new Intent(activity, Weight.class);
            i.putExtra("args", args);
            i.putExtra("names", names);
            activity.startActivity(i);
    }
}
