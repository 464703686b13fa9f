/*
 * Shows one video from the parcelable list passed as "LIST", starting at the "POS" extra (0 if
 * absent), with the rest of the list below it. show loads the selected video into an embedded page
 * and rebuilds the lower list from every other index. others maps each row of that lower list back
 * to its index in list, and the click listener uses it. Calling show again with the tapped index
 * swaps the current video and the lower list in place.
 */
package com.app.Player;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.Model.YouTubeVideoParceble;
import com.app.artistradio.R;

import java.util.ArrayList;

/**
 * Shows the chosen video (title, description, embedded player page) with the other videos of
 * the list below it; tapping one shows that one instead.
 */
public class PlayerActivity extends AppCompatActivity {

    private ArrayList<YouTubeVideoParceble> list;
    private final ArrayList<Integer> others = new ArrayList<>();
    private final ArrayList<String> otherTitles = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView title;
    private TextView description;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        list = getIntent().getParcelableArrayListExtra("LIST");
        title = findViewById(R.id.player_title);
        description = findViewById(R.id.player_description);
        webView = findViewById(R.id.player_web);
        webView.getSettings().setJavaScriptEnabled(true);
        ListView listView = findViewById(R.id.player_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, otherTitles);
        listView.setAdapter(adapter);
        // position is a row of the shortened list, so it goes through others. For example, with 4
        // videos and index 1 showing, rows 0, 1 and 2 map to indices 0, 2 and 3.
        listView.setOnItemClickListener((parent, view, position, id) -> show(others.get(position)));
        show(getIntent().getIntExtra("POS", 0));
    }

    private void show(int pos) {
        YouTubeVideoParceble video = list.get(pos);
        title.setText(video.getTitle());
        description.setText(video.getDiscription());
        String html = "<html><body style=\"margin:0\"><iframe width=\"100%\" height=\"100%\" src=\"https://www.youtube.com/embed/"
                + video.getId() + "\" frameborder=\"0\" allowfullscreen></iframe></body></html>";
        // The base URL gives the inline page an https origin instead of a blank one.
        webView.loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "utf-8", null);

        others.clear();
        otherTitles.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i != pos) {
                others.add(i);
                otherTitles.add(list.get(i).getTitle());
            }
        }
        // otherTitles is the adapter's backing list and others is its index map. Both are cleared
        // and refilled together, so row i always matches others.get(i).
        adapter.notifyDataSetChanged();
    }
}
