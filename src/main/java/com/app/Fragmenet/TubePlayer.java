package com.app.Fragmenet;

/**
 * Placeholder screen type; RadioActivity.onBackPressed only tests for it.
 */
public class TubePlayer extends android.app.Fragment {
}
