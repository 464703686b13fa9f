/*
 * Covers the news side of the app against the stub server. The news tab opens NewsVActivity with
 * eleven feed pages; each first card shows its own section, title, date and summary, and opens or
 * shares its article. Items without a picture drop only their own thumbnail, the papers tab opens
 * a paper grid, the breaking feed fills the marquee and a deep-link extra opens its page.
 * Hand-built RSS, converted with XmlToJson, checks item, ad-slot and breaking extraction in
 * JsonParsing. Empty feeds, failed fetches and unparseable dates are covered too. firstCard and
 * layout are also used by WebViewPushTest.
 */
package com.app.News;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.Model.DeepLinkModel;
import com.app.News.Newsfragment.BaseArticlesFragment;
import com.app.Parser.JsonParsing;
import com.app.UtilityClass.Utility;
import com.app.artistradio.Host;
import com.app.artistradio.R;
import com.app.artistradio.RadioActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Locale;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Before
    public void setUp() throws Exception {
        Host.resetEventBus();
        Host.startServer();
        Host.registerRadioService();
    }

    /** Starts the app, waits for the station list and taps the tab at the given place. */
    private static Intent tapTab(int position) throws Exception {
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class).setup().get();
        RecyclerView list = radio.findViewById(R.id.rvNumbers);
        // Tabs are tapped only once the station list has rows, after the start-up load.
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 30));
        RecyclerView tabs = radio.findViewById(R.id.secondary_tab_rv);
        // The tab bar needs a real layout before a view holder exists at position.
        layout(tabs);
        tabs.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The tap starts another activity; Robolectric records the intent without launching it,
        // and it is returned for the caller to build.
        return shadowOf(radio).getNextStartedActivity();
    }

    /** The first card of a news page, once its feed has loaded. */
    static View firstCard(NewsVActivity activity, int page) throws Exception {
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" naming,
        // so the page fragment is found by position. The page must already have been created by
        // the pager.
        RecyclerView list = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.news_pager + ":" + page).getView().findViewById(R.id.articles_list);
        // Waits up to 20 for the page's feed to arrive; the failure message names the page.
        assertTrue("page " + page, Host.idleUntil(() -> list.getAdapter().getItemCount() > 0, 20));
        layout(list);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    static void layout(View view) {
        // EXACTLY specs give the view a fixed 1080 by 1920 size, so a RecyclerView binds and
        // places the rows that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void newsTabShowsElevenFeedPagesOfCardsThatOpenAndShareArticles() throws Exception {
        Intent news = tapTab(4);
        assertEquals(NewsVActivity.class.getName(), news.getComponent().getClassName());
        NewsVActivity activity = Robolectric.buildActivity(NewsVActivity.class, news).setup().get();
        ViewPager pager = activity.findViewById(R.id.news_pager);
        TabLayout tabs = activity.findViewById(R.id.news_tabs);
        assertEquals(11, tabs.getTabCount());

        View card = null;
        Set<String> firstTitles = new HashSet<>();
        // Each page is made current and the looper idled before firstCard looks it up. The loop
        // ends on page 0, the home feed, so card holds that page's first card for the checks after
        // it.
        for (int page = 10; page >= 0; page--) {
            pager.setCurrentItem(page, false);
            ShadowLooper.idleMainLooper();
            card = firstCard(activity, page);
            // The card's section label equals the title of its page's tab.
            assertEquals(tabs.getTabAt(page).getText().toString(), text(card, R.id.section_card));
            firstTitles.add(text(card, R.id.title_card));
        }
        // Eleven distinct first titles show each page loaded its own feed.
        assertEquals(11, firstTitles.size());
        assertEquals("होम: खबर 1", text(card, R.id.title_card));
        assertEquals("मुख्य", text(card, R.id.section_card));
        // The expected time is the same instant moved to the JVM's zone and formatted in English,
        // so the check holds in any time zone.
        assertEquals(ZonedDateTime.parse("2024-01-01T08:30:00+05:30").withZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH)), text(card, R.id.date_card));
        assertEquals("होम खबर 1 का सार।", text(card, R.id.trail_text_card));
        assertEquals(View.VISIBLE, card.findViewById(R.id.thumbnail_image_card).getVisibility());
        // The push icon stays hidden here; WebViewPushTest shows it once "requestId" is true.
        assertEquals(View.GONE, card.findViewById(R.id.push).getVisibility());

        card.findViewById(R.id.card_view).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The article link reaches WebViewActivity in the "WEB" extra.
        assertEquals("https://radio-data.example/articles/1.html", web.getStringExtra("WEB"));

        card.findViewById(R.id.share_image_card).performClick();
        // Share wraps a send intent in a chooser; the inner intent sits under EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the title, " : ", then the link.
        assertEquals("होम: खबर 1 : https://radio-data.example/articles/1.html", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedItemWithoutPictureShowsWithoutThumbnailAndTheItemsAfterItFollow() throws Exception {
        // Built without an intent, the activity opens on page 0.
        NewsVActivity activity = Robolectric.buildActivity(NewsVActivity.class).setup().get();
        RecyclerView list = (RecyclerView) firstCard(activity, 0).getParent();
        // The home feed gives four rows here, and row 1 is the one without a picture.
        assertEquals(4, list.getAdapter().getItemCount());
        View plain = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("होम: खबर 2", text(plain, R.id.title_card));
        assertEquals("बिना चित्र का समाचार।", text(plain, R.id.trail_text_card));
        assertEquals(View.GONE, plain.findViewById(R.id.thumbnail_image_card).getVisibility());
        // Row 3 may lie past the rows the first layout created, so scroll and lay out again before
        // asking for its holder.
        list.scrollToPosition(3);
        layout(list);
        View next = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("होम: खबर 3", text(next, R.id.title_card));
        // The row after the picture-less one still shows its thumbnail, so the missing image
        // affects only its own row.
        assertEquals(View.VISIBLE, next.findViewById(R.id.thumbnail_image_card).getVisibility());
    }

    @Test
    public void newsPapersTabShowsPaperGridWhoseTapOpensThePaper() throws Exception {
        Intent papers = tapTab(5);
        assertEquals(NewsPapersActivity.class.getName(), papers.getComponent().getClassName());
        NewsPapersActivity activity = Robolectric.buildActivity(NewsPapersActivity.class, papers).setup().get();
        RecyclerView grid = activity.findViewById(R.id.news_papers_list);
        // The grid must reach exactly four papers; tapping position 1 opens the second paper.
        assertTrue(Host.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4, 20));
        layout(grid);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://radio-data.example/papers/paper2.html", web.getStringExtra("WEB"));
    }

    @Test
    public void breakingFeedShowsFirstTitleInMarqueeThatOpensTheArticle() throws Exception {
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class).setup().get();
        View bar = radio.findViewById(R.id.breakingNewsLayout);
        // The breaking bar stays hidden until the breaking feed has been shown.
        assertTrue(Host.idleUntil(() -> bar.getVisibility() == View.VISIBLE, 30));
        // The marquee reads "BREAKING : " followed by the first feed item's title.
        assertEquals("BREAKING : होम: खबर 1", ((TextView) radio.findViewById(R.id.MarqueeText)).getText().toString());
        bar.performClick();
        Intent web = shadowOf(radio).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://radio-data.example/articles/1.html", web.getStringExtra("WEB"));
    }

    @Test
    public void deepLinkExtraOpensItsPage() {
        // A DeepLinkModel in the "DEEP" extra makes setup itself start WebViewActivity at its URL,
        // with no wait needed.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), RadioActivity.class)
                .putExtra("DEEP", new DeepLinkModel("https://radio-data.example/articles/2.html"));
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class, launch).setup().get();
        Intent web = shadowOf(radio).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://radio-data.example/articles/2.html", web.getStringExtra("WEB"));
    }

    private static String rss(String items) {
        // Wraps items in a minimal RSS 2.0 channel and converts it with XmlToJson into the JSON
        // string JsonParsing consumes.
        return new XmlToJson.Builder("<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>t</title>"
                + items + "</channel></rss>").build().toString();
    }

    private static String item(int n, String description) {
        // Item n links to articles/n.html. Its description sits in CDATA, so markup such as an img
        // tag reaches the parser unescaped.
        return "<item><title>T" + n + "</title><link>https://radio-data.example/articles/" + n + ".html</link>"
                + "<description><![CDATA[" + description + "]]></description>"
                + "<pubDate>Mon, 01 Jan 2024 08:30:00 +0530</pubDate></item>";
    }

    @Test
    public void rssItemsGiveImageTextAndAdSlotsAndBreakingTakesTheFirst() {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < 6; i++) items.append(item(i, "<img src='http://thumbs.example/upload/news" + i + ".png'/>Text " + i));
        String json = rss(items.toString());

        List<NewsModel> cards = new JsonParsing(json).getNewsList(true);
        // With ad slots on, six items become eight cards. Placeholders with an empty link take
        // positions 2 and 6: T0, T1, slot, T2, T3, T4, slot, T5, which puts T5 at 7.
        assertEquals(8, cards.size());
        assertEquals("", cards.get(2).getDirectLink());
        assertEquals("", cards.get(6).getDirectLink());
        assertEquals("T5", cards.get(7).getTitle());
        // The img src becomes the image link and the text after it becomes the description.
        assertEquals("http://thumbs.example/upload/news0.png", cards.get(0).getImageLink());
        assertEquals("Text 0", cards.get(0).getDescription());
        assertEquals("https://radio-data.example/articles/0.html", cards.get(0).getDirectLink());
        // Without ad slots the list is exactly the six items.
        assertEquals(6, new JsonParsing(json).getNewsList(false).size());

        // getNews takes the first item; its description loses the img tag and its image link is
        // null.
        NewsModel breaking = new JsonParsing(json).getNews(true);
        assertEquals("T0", breaking.getTitle());
        assertEquals("Text 0", breaking.getDescription());
        assertNull(breaking.getImageLink());
        // A description with no markup passes through unchanged.
        assertEquals("Plain text", new JsonParsing(rss(item(1, "Plain text") + item(2, "x"))).getNews(true).getDescription());
    }

    @Test
    public void feedWithoutItemsOrFailedFetchKeepsMarqueeAndShowsEmptyPage() throws Exception {
        String empty = rss("");
        // A channel with no items gives an empty list and a null breaking item.
        assertTrue(new JsonParsing(empty).getNewsList(true).isEmpty());
        assertNull(new JsonParsing(empty).getNews(true));
        // For this URL the loader returns an empty list rather than throwing.
        assertTrue(new NewsLoader(RuntimeEnvironment.getApplication(), "https://feed.livehindustan.com/rss/0", "x")
                .loadInBackground().isEmpty());

        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class).setup().get();
        TextView marquee = radio.findViewById(R.id.MarqueeText);
        assertTrue(Host.idleUntil(() -> marquee.getText().length() > 0, 30));
        // A feed with no items, and then a response flagged as an error, both leave the marquee's
        // earlier text in place.
        radio.getResponce("<rss><channel><title>t</title></channel></rss>", false, "BREAKING");
        radio.getResponce("java.net.UnknownHostException", true, "BREAKING");
        assertEquals("BREAKING : होम: खबर 1", marquee.getText().toString());

        NewsVActivity news = Robolectric.buildActivity(NewsVActivity.class).setup().get();
        BaseArticlesFragment page = (BaseArticlesFragment) news.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.news_pager + ":0");
        // Calling onLoadFinished directly with an empty list shows the empty view and hides the
        // list.
        page.onLoadFinished(new NewsLoader(news, "", ""), new ArrayList<>());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.articles_empty).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.articles_list).getVisibility());
    }

    @Test
    public void badOrMissingRssDateShowsAsItIs() {
        Utility utility = new Utility(RuntimeEnvironment.getApplication());
        // An unparseable date comes back unchanged and null stays null.
        assertEquals("yesterday", utility.getPubDateInfo("yesterday"));
        assertNull(utility.getPubDateInfo(null));
    }
}
