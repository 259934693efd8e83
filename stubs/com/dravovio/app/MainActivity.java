package com.dravovio.app;

import android.app.Activity;

/**
 * Stands in for the app's MainActivity, still parked under pending/ (the start issue joins it), so alert
 * notifications can name it as their target. Delete this file when the real one is joined.
 */
public class MainActivity extends Activity {
}
