/*
 * Prints a text picture of the main screen after launchMain: the decor view is walked depth first,
 * and one line is printed for each visible spinner, checkable button, edit text or non-empty text
 * view. It does not extend AppCase, so the freshProcess reset does not run before it.
 */
package com.norvabex.nuancalcultor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MainActivity as Android does, lets the first-run work finish and prints what
 * the screen shows. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = AppCase.launchMain();
        System.out.println("== " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Spinner) {
            System.out.println("[" + ((Spinner) view).getSelectedItem() + " v]");
            // Returning here keeps the spinner's selected-item view from being printed a second
            // time.
            return;
        } else if (view instanceof CompoundButton) {
            // CompoundButton and EditText both extend TextView, so they are tested before the
            // plain TextView branch.
            System.out.println((((CompoundButton) view).isChecked() ? "(x) " : "( ) ") + ((TextView) view).getText());
        } else if (view instanceof EditText) {
            System.out.println("[" + ((EditText) view).getText() + "_] " + ((EditText) view).getHint());
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            // Empty TextViews are left out by the length check.
            System.out.println(((TextView) view).getText());
        }
        // Checkable buttons and text views that are ViewGroups also have their children printed.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
