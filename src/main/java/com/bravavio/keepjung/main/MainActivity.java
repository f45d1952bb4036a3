/*
 * An empty Activity subclass with no members of its own.
 */
package com.bravavio.keepjung.main;

import android.app.Activity;

public class MainActivity extends Activity {}
