/*
 * Tests sending push notifications from article pages and news cards. openPage starts
 * WebViewActivity with a URL in "WEB" and reports the page finished by hand. Once the "requestId"
 * flag is on, the send button shows and opens a preview dialog with the page's title and image.
 * Pressing OK issues a GET that the stub server records. Each test checks only what was added to
 * that record after its own click.
 */
package com.app.News;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.UtilityClass.SharedPreferenceUtils;
import com.app.artistradio.Host;
import com.app.artistradio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewPushTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Host.resetEventBus();
        Host.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    /** What the stub server has recorded of push GETs so far. */
    private static String recorded() throws Exception {
        // Returns the stub server's whole request log as one UTF-8 string.
        try (InputStream in = new URL("https://push.example/recorded").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String enc(String value) throws Exception {
        // Form-encodes the same way the expected query values are built, so spaces become plus
        // signs and non-ASCII text becomes percent escapes.
        return URLEncoder.encode(value, "UTF-8");
    }

    private WebViewActivity openPage(String url) {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("WEB", url)).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        // The activity loads the extra's URL straight into the WebView.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The host's part: Robolectric's WebView loads nothing, so report the page as finished.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        return activity;
    }

    private static Dialog pushDialog() throws Exception {
        // Waits for a dialog that contains the ok button, so a dialog without one is never
        // returned.
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ok) != null, 20));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void webPageSendPushPreviewsThePageAndPushesIt() throws Exception {
        String page = "https://radio-data.example/articles/1.html";
        // Without the "requestId" flag the send button stays hidden.
        assertEquals(View.GONE, openPage(page).findViewById(R.id.sendPush).getVisibility());
        SharedPreferenceUtils.getInstance(app).setValue("requestId", true);
        WebViewActivity activity = openPage(page);
        WebView web = activity.findViewById(R.id.webview);
        ProgressBar progress = activity.findViewById(R.id.progress_limit);
        // Progress below 100 shows the bar with that value; 100 hides it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 45);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(45, progress.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
        View send = activity.findViewById(R.id.sendPush);
        assertEquals(View.VISIBLE, send.getVisibility());

        send.performClick();
        Dialog dialog = pushDialog();
        assertEquals("समाचार लेख एक", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        ImageView image = dialog.findViewById(R.id.webview);
        // Waits for the preview image to be set, seen as its drawable becoming a
        // TransitionDrawable.
        assertTrue(Host.idleUntil(() -> image.getDrawable() instanceof TransitionDrawable, 20));

        // Snapshot of the log, so only requests made after this click are compared.
        String before = recorded();
        dialog.findViewById(R.id.ok).performClick();
        assertTrue(Host.idleUntil(() -> "send push successfully!".equals(ShadowToast.getTextOfLatestToast()), 20));
        // The GET carries message, article_title, image_url and link, each encoded.
        assertTrue(recorded().substring(before.length()).contains("push.example/direct/send_article.php?message="
                + enc("पहले लेख का सार।") + "&article_title=" + enc("समाचार लेख एक")
                + "&image_url=" + enc("http://thumbs.example/upload/news1.png") + "&link=" + enc(page)));

        String next = "https://radio-data.example/articles/2.html";
        // shouldOverrideUrlLoading loads the next URL in the same WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next);
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(page); // Robolectric's WebView keeps no history of its own
        shadowOf(web).pushEntryToHistory(next);
        // With history to go back to, back returns to the earlier page and does not finish; the
        // fab then finishes the activity.
        activity.onBackPressed();
        assertEquals(page, web.getUrl());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.fab).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendPushOnPageWithoutImagesPreviewsItsTitleAndPushesIt() throws Exception {
        SharedPreferenceUtils.getInstance(app).setValue("requestId", true);
        String page = "https://radio-data.example/articles/3.html";
        openPage(page).findViewById(R.id.sendPush).performClick();
        Dialog dialog = pushDialog();
        assertEquals("बिना चित्र का लेख", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());

        String before = recorded();
        dialog.findViewById(R.id.ok).performClick();
        assertTrue(Host.idleUntil(() -> "send push successfully!".equals(ShadowToast.getTextOfLatestToast()), 20));
        // With no image on the page, image_url is sent as the literal text "null".
        assertTrue(recorded().substring(before.length()).contains("push.example/direct/send_article.php?message="
                + enc("तीसरे लेख का सार।") + "&article_title=" + enc("बिना चित्र का लेख") + "&image_url=null&link=" + enc(page)));
    }

    @Test
    public void newsCardPushIconSendsTheCard() throws Exception {
        SharedPreferenceUtils.getInstance(app).setValue("requestId", true);
        NewsVActivity activity = Robolectric.buildActivity(NewsVActivity.class).setup().get();
        // The card's push icon sends at once, with no preview dialog, and the request goes to
        // push-sender.example.
        View push = NewsTest.firstCard(activity, 0).findViewById(R.id.push);
        assertEquals(View.VISIBLE, push.getVisibility());

        String before = recorded();
        push.performClick();
        assertTrue(Host.idleUntil(() -> "send push successfully!".equals(ShadowToast.getTextOfLatestToast()), 20));
        assertTrue(recorded().substring(before.length()).contains("push-sender.example/direct/send_article.php?message="
                + enc("होम खबर 1 का सार।") + "&article_title=" + enc("होम: खबर 1") + "&image_url="
                + enc("http://thumbs.example/upload/news1.png") + "&link=" + enc("https://radio-data.example/articles/1.html")));
    }

    @Test
    public void pageThatCannotBePreviewedSaysSoAndStillOffersThePush() throws Exception {
        SharedPreferenceUtils.getInstance(app).setValue("requestId", true);
        WebViewActivity activity = openPage("https://radio-data.example/articles/missing.html");
        activity.findViewById(R.id.sendPush).performClick();
        Dialog dialog = pushDialog();
        // A page that cannot be previewed gives a "link failed!!" toast, yet the dialog stays open
        // so the push can still be sent.
        assertEquals("link failed!!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }
}
