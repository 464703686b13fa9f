/*
 * Checks RadioActivity's first screen against the content server that Host starts. setUp must
 * clear the EventBus, start the server and register RadioService, in that order, before any
 * activity is built. The test then waits for six stations and checks the tab strip, the grid and
 * the first station's name.
 */
package com.app.artistradio;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        Host.resetEventBus();
        Host.startServer();
        Host.registerRadioService();
    }

    @Test
    public void startShowsTabStripAndStationListFromServer() throws Exception {
        RadioActivity activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
        RecyclerView tabs = activity.findViewById(R.id.secondary_tab_rv);
        RecyclerView list = activity.findViewById(R.id.rvNumbers);
        // idleUntil returns false once 30 seconds pass, so this fails if the fetch never fills the
        // list with exactly six stations.
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6, 30));

        assertEquals(9, tabs.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // The measure and layout calls give the list a 1080 by 1920 frame, so its first rows exist
        // as child views before getChildAt(0) reads one.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView firstName = list.getChildAt(0).findViewById(R.id.radio_name);
        assertEquals("Desi Beats FM", firstName.getText().toString());
    }
}
