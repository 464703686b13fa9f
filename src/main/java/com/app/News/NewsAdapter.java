/*
 * Binds a list of NewsModel items into a RecyclerView, treating entries with an empty directLink
 * as ad placeholders. When the native ads manager has loaded, those placeholders show native ads,
 * cached one per block of five positions. When it has not, they show a newly built AdMob
 * medium-rectangle banner if adsType is "ADMOB", and otherwise render as ordinary news cards. A
 * news card opens its link in WebViewActivity and can share it. When a stored flag allows, it also
 * shows a push button that sends the article to a push endpoint on a background task behind a
 * shared progress dialog. addAll and clearAll replace the backing list's contents and refresh
 * every row.
 */
package com.app.News;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.AppController.AppContoller;
import com.app.UtilityClass.SharedPreferenceUtils;
import com.app.UtilityClass.Utility;
import com.app.artistradio.R;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int AD_DISPLAY_FREQUENCY = 5; // one cached native ad per this many list positions
    /**
     * View type codes returned by getItemViewType and switched on by both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int POST_TYPE = 0;
    private static final int AD_TYPE = 1;
    private static final int AD_TYPE_ADMOB = 2;
    private SharedPreferences sharedPrefs;
    /**
     * Defaults to "FB". Only the value "ADMOB", in any letter case, turns placeholders into banner
     * rows while native ads are not loaded.
     */
    private String adsType="FB";
    /**
     * Held by reference, so addAll and clearAll change the very list object the caller passed in.
     */
    private List<NewsModel> mNewsList;
    private Context mContext;
    private Utility utility;
    private NativeAdsManager mNativeAdsManager;
    /**
     * Native ads in the order they were first taken from the manager. Index i serves positions i*5
     * through i*5+4.
     */
    private List<NativeAd> mAdItems;
    /**
     * Built once per adapter and shared by every push task: onPreExecute shows it and showResult
     * dismisses it.
     */
    private Dialog progressBar;
    private SharedPreferenceUtils sharedPreferenceUtils;

    /**
     * Card taps and sharing both call startActivity on this context.
     */
    public NewsAdapter(@NonNull Context context, List<NewsModel> newsList, NativeAdsManager nativeAdsManager) {
        mContext = context;
        mNewsList = newsList;
        utility=new Utility(mContext);
        mNativeAdsManager = nativeAdsManager;
        mAdItems = new ArrayList<>();
        sharedPreferenceUtils=SharedPreferenceUtils.getInstance(context);
        progressBar=utility.getProgressDialog();
    }

    /**
     * Parses a UTC date in the format year-month-dayTHour:minute:secondZ
     * and returns it as "MMM d, yyyy  h:mm a" in the user's current timezone.
     */
    private String formatDate(String rawDate) {
        // kk is the 1–24 hour field. The quoted 'Z' is matched as literal text, not read as a
        // zone, so this formatter parses in the device's default time zone.
        String jsonDatePattern = "yyyy-MM-dd'T'kk:mm:ss'Z'";
        SimpleDateFormat jsonFormatter = new SimpleDateFormat(jsonDatePattern);
        Date parsedDate = null;
        try {
            parsedDate = jsonFormatter.parse(rawDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat finalDateFormatter =
                new SimpleDateFormat("MMM d, yyyy  h:mm a", Locale.ENGLISH);
        // Prints the parsed instant back as text in the device zone, so the text keeps the input's
        // clock time.
        String finalDateString = finalDateFormatter.format(parsedDate);
        // Reparses that text as UTC and then prints it in the device zone, so the input's clock
        // time is in effect read as UTC. Example: an input time of 10:00 on a device at UTC+5:30
        // comes out as 3:30 PM.
        finalDateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date parsedFinalDatte = null;
        try {
            parsedFinalDatte = finalDateFormatter.parse(finalDateString);
            // The formatter switches back to the device zone only after a successful parse. On
            // failure it stays in UTC and parsedFinalDatte stays null.
            finalDateFormatter.setTimeZone(TimeZone.getDefault());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return finalDateFormatter.format(parsedFinalDatte);
    }

    /**
     * Expects text in the display format above, with two spaces before the hour. No locale is
     * given, so month names are parsed in the device's default locale. Any parse failure is logged
     * and yields 0.
     */
    private static long getDateInMillis(String srcDate) {
        SimpleDateFormat desiredFormat = new SimpleDateFormat(
                "MMM d, yyyy  h:mm a");

        long dateInMillis = 0;
        try {
            Date date = desiredFormat.parse(srcDate);
            dateInMillis = date.getTime();
            return dateInMillis;
        } catch (ParseException e) {
            Log.e("Problem parsing date", e.getMessage());
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Produces a phrase relative to now at one-second granularity, such as "5 minutes ago". A 0
     * from getDateInMillis makes the span run from the epoch.
     */
    private CharSequence getTimeDifference(String rawDate) {
        long nowTime = System.currentTimeMillis();
        long pastTime = getDateInMillis(rawDate);

        return DateUtils.getRelativeTimeSpanString(pastTime,
                nowTime, DateUtils.SECOND_IN_MILLIS);
    }

    /**
     * Sends "title : link" as plain text through the system chooser, titled with the share_article
     * string.
     */
    private void shareData(NewsModel model) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, model.getTitle() + " : " + model.getDirectLink());
        mContext.startActivity(Intent.createChooser(shareIntent, mContext.getString(R.string.share_article)));
    }

    @Override
    public int getItemViewType(int position) {
        // Native ads take priority: once the manager reports loaded, every empty-directLink entry
        // is an AD_TYPE row whatever adsType holds. If it is not loaded, such entries become AdMob
        // rows only when adsType is "ADMOB", and otherwise fall through to POST_TYPE.
        if (mNativeAdsManager.isLoaded()) {
            return (mNewsList.get(position).directLink.isEmpty()) ? AD_TYPE : POST_TYPE;
        }else {
            if(adsType.equalsIgnoreCase("ADMOB") && mNewsList.get(position).directLink.isEmpty()) {
                return AD_TYPE_ADMOB;
            }
        }
        return POST_TYPE;
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (holder.getItemViewType() == AD_TYPE_ADMOB) {
            AdViewBannerAds adHolder= (AdViewBannerAds) holder;
            // Holders are recycled, so the banner container is emptied before a fresh AdView is
            // added. Without this, banners would pile up inside a reused holder.
            adHolder.adView.removeAllViews();
            try {
                AdView adViewAdmob = new AdView(mContext);
                adViewAdmob.setAdSize(AdSize.MEDIUM_RECTANGLE);
                // Keeps the banner and its children from taking focus.
                adViewAdmob.setFocusable(false);
                adViewAdmob.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                adViewAdmob.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                adHolder.adView.addView(adViewAdmob);
                // The container is hidden when a request fails and shown when one loads, so a
                // failed slot collapses instead of leaving blank space.
                adViewAdmob.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        adHolder.adView.setVisibility(View.GONE);
                    }
                    @Override
                    public void onAdLoaded() {
                        adHolder.adView.setVisibility(View.VISIBLE);
                    }
                });
                AdRequest adRequest = new AdRequest.Builder().build();
                adViewAdmob.loadAd(adRequest);
            } catch (Exception ce) {
                ce.getMessage();
            }

        }else if (holder.getItemViewType() == AD_TYPE) {
            // The slot is position / AD_DISPLAY_FREQUENCY. Example: position 12 maps to slot 2. If
            // at least three ads are cached, mAdItems.get(2) is reused; otherwise the next ad is
            // pulled from the manager and appended. Whatever nextNativeAd returns is cached, so if
            // it returns null that slot stays blank on later binds too.
            final int size = mAdItems.size();
            NativeAd ad;
            if (size > position / AD_DISPLAY_FREQUENCY) {
                ad = mAdItems.get(position / AD_DISPLAY_FREQUENCY);
            } else {
                ad = mNativeAdsManager.nextNativeAd();
                mAdItems.add(ad);
            }
            AdHolder adHolder = (AdHolder) holder;
            // Cleared on every bind so a recycled holder doesn't keep the previous ad's AdChoices
            // view.
            adHolder.choicesContainer.removeAllViews();
            if (ad != null) {
                adHolder.titleView.setText(ad.getAdvertiserName());
                adHolder.bodyView.setText(ad.getAdBodyText());
                adHolder.socialContextView.setText(ad.getAdSocialContext());
                adHolder.sponsoredLabelView.setText(ad.getSponsoredTranslation());
                adHolder.callToActionButton.setText(ad.getAdCallToAction());
                adHolder.callToActionButton.setVisibility(
                        ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                AdChoicesView adChoicesView = new AdChoicesView(mContext, ad, true);
                adHolder.choicesContainer.addView(adChoicesView, 0);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adHolder.adIconView);
                clickableViews.add(adHolder.mediaView);
                clickableViews.add(adHolder.callToActionButton);
                // Ties the ad to this row's item view. Only the icon, the media view and the
                // call-to-action button are registered as click targets.
                ad.registerViewForInteraction(adHolder.itemView, adHolder.mediaView, adHolder.adIconView, clickableViews);
            }
        } else {
            ViewHolder postItem = (ViewHolder) holder;

            final NewsModel currentNews = mNewsList.get(position);
            postItem.titleTextView.setText(currentNews.getTitle());
            // The section label always comes from the first list item's breaking title, not the
            // current item's. A bind always has a valid position, so index 0 exists.
            postItem.sectionTextView.setText(mNewsList.get(0).getBreakingTitle());
            postItem.authorTextView.setText("Live Hindustan");
            postItem.dateTextView.setText(utility.getPubDateInfo(currentNews.getArticlePubDate()));
            // description is HTML-escaped HTML, so decode twice
            String unescapedDescription = Html.fromHtml(currentNews.getDescription()).toString();
            postItem.trailTextView.setText(Html.fromHtml(unescapedDescription));
            // Tapping the card opens WebViewActivity with the direct link passed as the "WEB"
            // string extra.
            postItem.cardView.setOnClickListener(view -> {
                Uri newsUri = Uri.parse(currentNews.getDirectLink());
                Intent intent= new Intent(mContext,WebViewActivity.class);
                intent.putExtra("WEB",newsUri.toString());
                mContext.startActivity(intent);

            });

            // Both branches set visibility because holders are recycled: a holder that hid its
            // image for one item must show it again for the next.
            if (currentNews.getImageLink() == null) {
                postItem.thumbnailImageView.setVisibility(View.GONE);
            } else {
                postItem.thumbnailImageView.setVisibility(View.VISIBLE);
                Glide.with(mContext.getApplicationContext())
                        .load(currentNews.getImageLink())
                        .into(postItem.thumbnailImageView);
            }

            postItem.shareImageView.setOnClickListener(view -> shareData(currentNews));
            // The push button is made visible when the stored "requestId" boolean is true, which
            // defaults to false when unset.
            if(sharedPreferenceUtils.getBoolanValue("requestId",false)) {
                postItem.push.setVisibility(View.VISIBLE);
            }
            // Each tap starts a new LongOperation for this item. execute() passes no params, so
            // the request is built from the captured NewsModel alone.
            postItem.push.setOnClickListener(v -> {
                new LongOperation(currentNews).execute();
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, and the holder built here must match the cast made
        // for that type in onBindViewHolder.
        if (viewType == AD_TYPE_ADMOB) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ads, parent, false);
            return new AdViewBannerAds(v);
        }else if (viewType == AD_TYPE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_unit, parent, false);
            return new AdHolder(v);
        }
        // Any other type, that is POST_TYPE, gets a news card.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_card_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Ad placeholders are entries in the list itself, so the count includes them and no extra
        // rows are inserted.
        return mNewsList.size();
    }

    /**
     * addAll method takes List of NewsModel,
     * replaces the contents of mNewsList with them
     * and refreshes the UI
     */
    public void addAll(List<NewsModel> listNews) {
        // Clears before adding, so listNews must not be the same object as mNewsList, or the list
        // ends up empty.
        mNewsList.clear();
        mNewsList.addAll(listNews);
        // Rebinds every row. mAdItems is not reset, so ad positions keep the ads they were given
        // earlier.
        notifyDataSetChanged();
    }

    /**
     * clearAll all news from mNewsList.
     * Update and refresh the UI.
     */
    public void clearAll() {
        mNewsList.clear();
        notifyDataSetChanged();
    }

    /**
     * Static, so it holds no adapter reference. Child views are looked up once per inflated
     * native_ad_unit view so binding doesn't search the view tree.
     */
    private static class AdHolder extends RecyclerView.ViewHolder {
        MediaView mediaView;
        TextView titleView;
        TextView bodyView;
        TextView socialContextView;
        TextView sponsoredLabelView;
        Button callToActionButton;
        AdIconView adIconView;
        LinearLayout choicesContainer;

        AdHolder(View view) {
            super(view);
            mediaView = (MediaView) view.findViewById(R.id.native_ad_media);
            titleView = (TextView) view.findViewById(R.id.native_ad_title);
            bodyView = (TextView) view.findViewById(R.id.native_ad_body);
            socialContextView = (TextView) view.findViewById(R.id.native_ad_social_context);
            sponsoredLabelView = (TextView) view.findViewById(R.id.native_ad_sponsored_label);
            callToActionButton = (Button) view.findViewById(R.id.native_ad_call_to_action);
            adIconView = (AdIconView) view.findViewById(R.id.native_ad_icon);
            choicesContainer = (LinearLayout) view.findViewById(R.id.ad_choices_container);
        }
    }

    /**
     * Caches the news_card_item child views, found once per inflated card.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView;
        private TextView sectionTextView;
        private TextView authorTextView;
        private TextView dateTextView;
        private ImageView thumbnailImageView;
        private ImageView shareImageView;
        private TextView trailTextView;
        private CardView cardView;
        private ImageView push;
        ViewHolder(View view) {
            super(view);
            titleTextView = (TextView) view.findViewById(R.id.title_card);
            sectionTextView = (TextView) view.findViewById(R.id.section_card);
            authorTextView = (TextView) view.findViewById(R.id.author_card);
            dateTextView = (TextView) view.findViewById(R.id.date_card);
            thumbnailImageView = (ImageView) view.findViewById(R.id.thumbnail_image_card);
            shareImageView = (ImageView) view.findViewById(R.id.share_image_card);
            trailTextView = (TextView) view.findViewById(R.id.trail_text_card);
            cardView = (CardView) view.findViewById(R.id.card_view);
            push=view.findViewById(R.id.push);
        }
    }

    /**
     * Read on every getItemViewType call. Rows already bound keep their type until they are
     * rebound or the adapter is notified.
     */
    public void setAdsType(String adsType) {
        this.adsType = adsType;
    }

    /**
     * Holder for the banner_ads layout. Its adView serves only as a container that receives a
     * newly built AdView on each bind.
     */
    public class AdViewBannerAds extends RecyclerView.ViewHolder {
        public AdView adView;
        AdViewBannerAds(View v) {
            super(v);
            adView = v.findViewById(R.id.adView);
        }
    }

    /**
     * Sends one article to the push endpoint off the main thread, building the request only from
     * newsModel.
     */
    private class LongOperation extends AsyncTask<String, Void, Object> {
        private NewsModel newsModel;
        public LongOperation(NewsModel newsModel) {
            this.newsModel=newsModel;
        }
        @Override
        protected Object doInBackground(String... params) {
            return sendPush(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread, where the dialog and the toast can be touched.
            showResult((String) result);
        }
        @Override
        protected void onPreExecute() {
            // Checking isShowing keeps overlapping taps from calling show twice on the shared
            // dialog.
            if(progressBar!=null && !progressBar.isShowing()){
                progressBar.show();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            publishProgressUpdate(values);
        }

        protected void publishProgressUpdate(Void... progress) {    }

        protected String sendPush(String... params) {
            try {
                // Each field passes through String.valueOf before UTF-8 URL encoding, so a null
                // field is sent as the text "null" rather than being left out.
                String pushUrl = "https://push-sender.example/direct/send_article.php?message="+URLEncoder.encode(String.valueOf(newsModel.getDescription()), "UTF-8")+ "&article_title="+URLEncoder.encode(String.valueOf(newsModel.getTitle()), "UTF-8")+"&image_url="+URLEncoder.encode(String.valueOf(newsModel.getImageLink()), "UTF-8")+"&link="+URLEncoder.encode(String.valueOf(newsModel.getDirectLink()), "UTF-8");
                URL url = new URL(pushUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Getting the input stream is what sends the request; the response body is not
                // read. An error status arrives as an IOException, and its message (else the
                // exception itself) becomes the result.
                urlConnection.getInputStream().close();
                return "Executed";
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return e.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
                return e.getMessage() != null ? e.getMessage() : e.toString();
            }
        }

        protected void showResult(String result){
            // Dismissed whatever the outcome. Because the dialog is shared, one finishing task
            // closes it even while another is still running.
            if(progressBar!=null && progressBar.isShowing()){
                progressBar.dismiss();
            }
            Toast toast;
            // Only the string "Executed", in any letter case, counts as success. Any other result
            // is shown as the toast text.
            if (!result.equalsIgnoreCase("Executed")) {
                toast = Toast.makeText(AppContoller.getInstance(), result, Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(AppContoller.getInstance(), "send push successfully!", Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }
}
