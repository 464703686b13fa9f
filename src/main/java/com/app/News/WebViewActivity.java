/*
 * Shows a web page in a WebView and lets a user whose stored "requestId" flag is true turn the
 * current page into a push article. Each finished page writes its URL into the shared model. The
 * send button crawls that URL for a link preview, which fills the model's title, description and
 * image. A confirmation dialog then shows the result, and confirming starts a background task that
 * sends the four fields as query parameters over HTTP and toasts the outcome. A banner below the
 * content comes from AdMob, or from Facebook Audience Network when AdMob fails, and a loaded
 * banner raises the progress layout's bottom margin by its height.
 */
package com.app.News;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.app.AppController.AppContoller;
import com.app.UtilityClass.SharedPreferenceUtils;
import com.app.UtilityClass.Utility;
import com.app.artistradio.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.leocardz.link.preview.library.LinkPreviewCallback;
import com.leocardz.link.preview.library.SourceContent;
import com.leocardz.link.preview.library.TextCrawler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class WebViewActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    private WebView webview;
    private Button sendPush;
    private SharedPreferenceUtils sharedPreferenceUtils;
    private Dialog previewProgressDialog;
    private RelativeLayout parant;
    /**
     * The one model shared by the page client, the preview callback, the dialog and the send task;
     * each finished page and each successful preview overwrites fields in place rather than
     * replacing the object.
     */
    private NewsModel model = new NewsModel();
    /**
     * Passed to the crawler on every send tap: onPre shows the shared progress dialog before
     * crawling, and onPos fills the model, opens the confirmation dialog and then hides the
     * progress dialog.
     */
    LinkPreviewCallback linkPreviewCallback = new LinkPreviewCallback() {
        @Override
        public void onPos(SourceContent sourceContent, boolean isNull) {
            // A preview counts only when the crawler reports a result with a non-empty final URL;
            // on failure the model keeps its earlier title, description and image, yet the
            // confirmation dialog still opens below with those values.
            if (!isNull && !sourceContent.getFinalUrl().equals("")) {
                model.setDescription(sourceContent.getDescription());
                // Only the first crawled image is used; with none the image link is null and the
                // dialog's image request has nothing to load.
                model.setImageLink(sourceContent.getImages().isEmpty() ? null : sourceContent.getImages().get(0));
                model.setTitle(sourceContent.getTitle());
                // The breaking title is a copy of the page title, and it is what the dialog
                // displays and what the push sends as article_title.
                model.setBreakingTitle(sourceContent.getTitle());
            } else {
                Toast.makeText(getApplication(), "link failed!!", Toast.LENGTH_SHORT).show();

            }
            showSponcerd(model);
            if (previewProgressDialog != null && previewProgressDialog.isShowing())
                previewProgressDialog.dismiss();
        }

        @Override
        public void onPre() {
            if (previewProgressDialog != null && !previewProgressDialog.isShowing())
                previewProgressDialog.show();
        }
    };

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first; only at the first page is the WebView
        // destroyed and the activity closed.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            if (webview != null)
                webview.destroy();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, so this comes
        // first.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);

        // Created once and reused by onPre and onPos; their isShowing checks keep repeated taps
        // from showing it twice or dismissing it when hidden.
        previewProgressDialog = new Utility(this).getProgressDialog();
        TextCrawler textCrawler = new TextCrawler();
        parant = (RelativeLayout) findViewById(R.id.progressbar);
        sharedPreferenceUtils = SharedPreferenceUtils.getInstance(this);
        sendPush = findViewById(R.id.sendPush);
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The AdMob banner is built in code and added to the container only once it loads, so the
        // container shows nothing before then.
        final AdView mAdView = new AdView(getApplication());
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");

        AdRequest adRequest =
                new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainer.removeAllViews();
                adContainer.addView(mAdView);
                AdSize adSize = mAdView.getAdSize();

                // The progress layout's bottom margin becomes the banner height plus 4 px so the
                // banner sits below it; a 100 px banner gives a margin of 104.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parant.getLayoutParams();
                params.setMargins(0, 0, 0, adSize.getHeightInPixels(getApplication()) + 4);
                parant.setLayoutParams(params);
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The container stays hidden while the Facebook fallback loads, and it shows again
                // only if that banner loads.
                adContainer.setVisibility(View.GONE);
                // Fall back to a Facebook Audience Network banner
                com.facebook.ads.AdView adView;
                // The isTablet resource picks the 90 dp banner; other devices get the 50 dp one,
                // and onAdLoaded uses the same choice for the margin.
                if (getResources().getBoolean(R.bool.isTablet)) {
                    adView = new com.facebook.ads.AdView(WebViewActivity.this, "YOUR_FACEBOOK_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                } else {
                    adView = new com.facebook.ads.AdView(WebViewActivity.this, "YOUR_FACEBOOK_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                }
                com.facebook.ads.AdView finalAdView = adView;
                adView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // When the fallback also fails, the margin returns to 0 and the container
                        // is hidden, so no space is reserved for a banner.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parant.getLayoutParams();
                        params.setMargins(0, 0, 0, 0);
                        parant.setLayoutParams(params);
                        adContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        adContainer.removeAllViews();
                        adContainer.addView(finalAdView);
                        // The banner's height (90 dp on tablets, else 50 dp) converted to pixels and
                        // rounded to the nearest pixel. At density 2.0, 50 dp gives 100.5, truncated
                        // to 100 px.
                        int bannerHeightPx = (int) (((getResources().getBoolean(R.bool.isTablet) ? 90 : 50) * getResources().getDisplayMetrics().density) + 0.5f);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parant.getLayoutParams();
                        params.setMargins(0, 0, 0, bannerHeightPx);
                        parant.setLayoutParams(params);
                        adContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                adView.loadAd();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }
        });

        FloatingActionButton fab = findViewById(R.id.fab);
        // The button closes the page outright, destroying the WebView first, without stepping back
        // through its history.
        fab.setOnClickListener(view -> {
            if (webview != null)
                webview.destroy();
            finish();
        });

        // The send button is made visible only when the stored "requestId" flag is true, with
        // false as the default.
        if (sharedPreferenceUtils.getBoolanValue("requestId", false)) {
            sendPush.setVisibility(View.VISIBLE);
        }

        // The crawled URL is whatever onPageFinished last stored; a tap before any page finishes
        // passes the model's initial link.
        sendPush.setOnClickListener((v) -> {
            textCrawler.makePreview(linkPreviewCallback, model.getDirectLink());
        });

        progressBar = (ProgressBar) findViewById(R.id.progress_limit);
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.setWebViewClient(new MyWebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            // The page reports progress as 0 to 100 while the window bar uses 0 to 10000, hence
            // the factor of 100; for example, 45 becomes 4500.
            public void onProgressChanged(WebView view, int progress) {
                setTitle("Loading...");
                progressBar.setProgress(progress);
                progressBar.setVisibility(View.VISIBLE);
                setProgress(progress * 100);
                // Each update below 100 sets "Loading..." again; at 100 the app name is restored
                // and the bar is hidden.
                if (progress == 100) {
                    setTitle(com.vodyasov.amr.R.string.app_name);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // Page scripts reach this object under the name CC_FUND.
        webview.addJavascriptInterface(new JsInterface(), "CC_FUND");
        webview.getSettings().setJavaScriptEnabled(true);
        // The start URL comes from the intent's "WEB" extra; an intent with no extras makes
        // getExtras() return null and this line throw.
        webview.loadUrl(getIntent().getExtras().getString("WEB"));
    }

    /**
     * Builds the confirmation dialog from the model's breaking title and image. Push dismisses it
     * and starts a send task on the same model, while the other button only dismisses it. Any
     * exception while building is caught and dropped, so no dialog appears.
     */
    public void showSponcerd(final NewsModel model) {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A non-cancelable dialog ignores back and outside taps, so it closes only through its
            // two buttons.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.sponcerd_dialog);
            TextView view = dialog.findViewById(R.id.textView);
            view.setText(model.getBreakingTitle());
            // Skipping the memory cache makes each dialog load the image from the disk cache or
            // the network.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.box)
                    .error(R.drawable.box)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true);
            Glide.with(this)
                    .load(model.getImageLink())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(requestOptions)
                    .into((ImageView) dialog.findViewById(R.id.webview));
            Button yesButton = dialog.findViewById(R.id.ok);
            Button NoButton = dialog.findViewById(R.id.cancel);
            yesButton.setText("Push");
            NoButton.setOnClickListener(v -> dialog.dismiss());

            yesButton.setOnClickListener(v -> {
                dialog.dismiss();
                new LongOperation(model).execute();
            });
            dialog.show();


        } catch (Exception e) {
            e.getMessage();
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                // Stores the WebView's current URL rather than the callback argument, and turns
                // the send button green to show a link was captured.
                model.setDirectLink( view.getUrl());

                sendPush.setBackgroundColor(getResources().getColor(android.R.color.holo_green_dark));
            } catch (Exception e) {
                e.getMessage();
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // On API 21 and above, the tapped URL is loaded into this same WebView. Returning true
            // means the WebView does not handle the navigation itself, and an about:blank request
            // returns early without the colour change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.loadUrl(request.getUrl().toString());
                if (request.getUrl().toString().contains("about:blank")) {
                    return true;
                }
            }

            // A hit-test type above 0 means the navigation followed a tap on a known element, so
            // the button turns red until the next finished page turns it green again.
            if (view.getHitTestResult().getType() > 0) {
                sendPush.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
            }
            return true;
        }

        /**
         * The String overload, called by WebViews that use it, repeats the same steps without the
         * SDK check.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            if (url.contains("about:blank")) {
                return true;
            }
            if (view.getHitTestResult().getType() > 0) {
                sendPush.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
            }
            return true;
        }

    }

    private class JsInterface {
        @JavascriptInterface
        public void processHTML(String html) {


        }
    }

    /**
     * onPreExecute shows the task's own progress dialog, doInBackground sends the article, and
     * onPostExecute hides the dialog and toasts the result. The task is started with no arguments,
     * and sendArticle ignores them.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {

        private NewsModel newsModel;
        private Dialog progressBar;

        public LongOperation(NewsModel newsModel) {
            this.newsModel = newsModel;
            progressBar = new Utility(WebViewActivity.this).getProgressDialog();
        }

        @Override
        protected String doInBackground(String... strings) {
            return sendArticle(strings);
        }

        @Override
        protected void onPostExecute(String s) {
            showResult(s);
        }

        @Override
        protected void onPreExecute() {
            if (progressBar != null && !progressBar.isShowing())
                progressBar.show();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            updateProgress(values);
        }

        protected String sendArticle(String... params) {

            // Description, breaking title, image link and direct link are each URL-encoded into
            // the query, so a null field arrives as the text "null".
            String url = "https://push.example/direct/send_article.php?message=" + encode(newsModel.getDescription()) +
                    "&article_title=" + encode(newsModel.getBreakingTitle()) + "&image_url="
                    + encode(newsModel.getImageLink()) + "&link=" + encode(newsModel.getDirectLink());

            try {
                HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
                // Opening the input stream sends the request. HttpURLConnection throws IOException
                // for status 400 and above, so "Executed" means the server answered with a lower
                // status. The body is not read. An exception's message (else the exception itself)
                // is the result.
                urlConnection.getInputStream().close();
                return "Executed";
            } catch (MalformedURLException m) {
                m.printStackTrace();
                return m.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
                return e.getMessage() != null ? e.getMessage() : e.toString();
            }
        }

        // Escapes a query parameter value; null is sent as "null"
        private String encode(String value) {
            try {
                return URLEncoder.encode(String.valueOf(value), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return String.valueOf(value);
            }
        }

        protected void updateProgress(Void... progress) {

        }

        protected void showResult(String result) {
            if (progressBar != null && progressBar.isShowing())
                progressBar.dismiss();

            // Only a result equal to "Executed", ignoring case, gives the success toast; any other
            // result is shown as the toast text unchanged.
            Toast toast = !result.equalsIgnoreCase("Executed") ?
                    Toast.makeText(AppContoller.getInstance(), result,
                            Toast.LENGTH_SHORT) : Toast.makeText(AppContoller.getInstance(), "send push successfully!",
                    Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
