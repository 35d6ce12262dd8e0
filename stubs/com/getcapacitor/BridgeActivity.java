// Stand-in for Capacitor's bridge activity: its web-view runtime is not rebuilt here.
package com.getcapacitor;

/**
 * Extends plain Activity, whereas Capacitor's class extends AppCompatActivity.
 */
public class BridgeActivity extends android.app.Activity {}
