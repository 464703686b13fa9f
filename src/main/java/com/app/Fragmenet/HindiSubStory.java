package com.app.Fragmenet;

/**
 * Placeholder screen type; RadioActivity.onBackPressed only tests for it.
 */
public class HindiSubStory extends android.app.Fragment {
}
