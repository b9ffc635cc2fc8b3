package com;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of every screen; each screen lays out its own top bar (the theme has no action bar).
 */
public class BaseActivity extends AppCompatActivity {
}
