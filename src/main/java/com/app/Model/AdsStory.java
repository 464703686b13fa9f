package com.app.Model;

/**
 * EventBus event: show the rewarded video.
 */
public class AdsStory {
}
