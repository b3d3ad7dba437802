/*
 * Wraps an AlertDialog builder in a fluent chain: create it with buildMDDialog, set the title,
 * text and button, then call show, which builds the dialog, displays it and returns it.
 */
package com.garnonix.bestgoodmerchant.helper;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Builds the app's plain message dialogs: a title, a text and one button that closes it.
 */
public class BJYDialogHelper {
    private final AlertDialog.Builder builder;

    private BJYDialogHelper(Activity activity) {
        builder = new AlertDialog.Builder(activity);
    }

    public static BJYDialogHelper buildMDDialog(Activity activity) {
        return new BJYDialogHelper(activity);
    }

    public BJYDialogHelper setTitleTxt(String title) {
        builder.setTitle(title);
        return this;
    }

    public BJYDialogHelper setContentTxt(String content) {
        builder.setMessage(content);
        return this;
    }

    public BJYDialogHelper setPositiveTxt(int textId) {
        // A null listener means the button only closes the dialog.
        builder.setPositiveButton(textId, null);
        return this;
    }

    public AlertDialog show() {
        return builder.show();
    }
}
