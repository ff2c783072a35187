/*
 * Finishes itself right after creation, so launching it shows no screen and returns to the caller.
 */
package com.nearme.launcher.settings;

import android.os.Bundle;

import com.nearme.commonlib.statics.BaseStaticsActivity;

public class DefaultActivity extends BaseStaticsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
