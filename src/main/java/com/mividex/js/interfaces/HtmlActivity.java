/*
 * Declares callbacks that mirror Android activity lifecycle events, saved-state handling and
 * activity results, which an implementer receives under its own method names.
 */
package com.mividex.js.interfaces;

import android.content.Intent;
import android.os.Bundle;

public interface HtmlActivity {
    void onHtmlCreate(Bundle savedInstanceState);

    void onHtmlStart();

    void onHtmlResume();

    void onHtmlPause();

    void onHtmlStop();

    void onHtmlDestroy();

    void onHtmlSaveInstanceState(Bundle outState);

    void onHtmlRestart();

    void onHtmlActivityResult(int requestCode, int resultCode, Intent data);
}
