/*
 * Shows newspapers in a two-column grid filled from one JSON request. onCreate sets up the grid
 * and fires the request tagged NEWS_PAPERS. getResponce parses the reply into newspaper entries
 * and attaches the adapter, or shows an internet error dialog on failure. onDestroy cancels by the
 * same tag, so a late reply is not delivered to a finished activity.
 */
package com.app.News;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ConnectionRequest.RequestData;
import com.app.InterfaceRadio.CallbackVolley;
import com.app.Parser.JsonParsing;
import com.app.UtilityClass.Utility;
import com.app.adapter.NewsPapersAdapter;
import com.app.artistradio.R;

/**
 * Grid of newspaper logos fetched from the server; a tap opens the paper's site.
 */
public class NewsPapersActivity extends AppCompatActivity implements CallbackVolley {

    /**
     * The same tag is used to send and to cancel; changing one without the other leaves the
     * request uncancelled.
     */
    private static final String TAG = "NEWS_PAPERS";
    private RecyclerView recyclerView;
    private Utility utility;
    private RequestData requestData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_papers);
        recyclerView = findViewById(R.id.news_papers_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        utility = new Utility(this);
        requestData = new RequestData(this, TAG, "https://radio-data.example/CurrentProject/news_papers.json");
        requestData.getNetworkData();
    }

    @Override
    public void getResponce(String response, boolean isError, String tag) {
        if (isError) {
            utility.SweetAlertInternetError(this, 1);
            return;
        }
        recyclerView.setAdapter(new NewsPapersAdapter(this, new JsonParsing(response).getNewsPapers(), utility));
    }

    @Override
    protected void onDestroy() {
        requestData.cancelRequest(TAG);
        super.onDestroy();
    }
}
