/*
 * A plain activity that only sets ckey_activity_test as its content, with no view model or
 * theming.
 */
package ru.cytatix.ckey.sdk.v1;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class __ui_activities_TestActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ckey_activity_test);
    }
}
