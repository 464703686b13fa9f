package com.app.Model;

/**
 * EventBus event: the user asked to report a station that cannot be played.
 */
public class ReportIssue {
}
