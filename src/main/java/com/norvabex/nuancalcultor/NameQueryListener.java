/*
 * Searches by the name typed into MainActivity's shared text field, opening Result in name-search
 * mode.
 */
package com.norvabex.nuancalcultor;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class NameQueryListener implements View.OnClickListener {
    final MainActivity activity;

    NameQueryListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        String name = this.activity.tagInput.getText()
                .toString();
        // Empty input only shows a prompt, and nothing is launched.
        if (TextUtils.isEmpty(this.activity.tagInput.getText())) {
            Toast.makeText(this.activity, "请输入名字",
                    Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this.activity, Result.class);
            intent.putExtra("name", name);
            // Flag value 4 makes Result run its name query with the "name" extra.
            intent.setFlags(4);
            this.activity.startActivity(intent);
        }
    }
}
