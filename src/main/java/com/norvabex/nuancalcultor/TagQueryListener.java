/*
 * Searches by the tag typed into MainActivity's text field, the same field the name search reads.
 */
package com.norvabex.nuancalcultor;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class TagQueryListener implements View.OnClickListener {
    final MainActivity activity;

    TagQueryListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        String tag = this.activity.tagInput.getText()
                .toString();
        // Empty input only shows a prompt, and nothing is launched.
        if (TextUtils.isEmpty(this.activity.tagInput.getText())) {
            Toast.makeText(this.activity, "请输入标签",
                    Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this.activity, Result.class);
            // Flag value 2 selects Result's tag query, which reads the "tag" extra.
            intent.setFlags(2);
            intent.putExtra("tag", tag);
            this.activity.startActivity(intent);
        }
    }
}
