/*
 * Shows the library id as text in a single TextView built in code; a missing libraryId extra shows
 * as 0.
 */
package com.garnonix.bestgoodmerchant.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The library page of the libraryId its route sends.
 */
public class PublicLibraryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("libraryId: " + getIntent().getIntExtra("libraryId", 0));
        setContentView(textView);
    }
}
