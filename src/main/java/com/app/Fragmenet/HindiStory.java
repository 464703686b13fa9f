/*
 * Shows a list of story categories fetched over the network and opens the chosen category's
 * stories as a new screen. onCreateView inflates the list and fires one request, tagged
 * STATE_DASHBOARD_PAGE_RADIO, at the URL stored in the arguments. getResponce fills the adapter
 * from the parsed reply. onClickView reads the same listRadio, so each tap maps to a position in
 * the last successful reply. The RadioManager given to newInstance is kept in a static field and
 * handed on to PodcastSub.
 */
package com.app.Fragmenet;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ConnectionRequest.RequestData;
import com.app.InterfaceRadio.CallbackVolley;
import com.app.InterfaceRadio.MyOnClickListener;
import com.app.Model.RadioModel;
import com.app.Parser.JsonParsing;
import com.app.RadioPlayer.RadioManager;
import com.app.UtilityClass.Utility;
import com.app.adapter.RadioAdapter;
import com.app.artistradio.R;
import com.app.artistradio.RadioActivity;

import java.util.ArrayList;

/**
 * Story categories fetched from the URL passed to newInstance. Tapping a category opens its
 * stories in PodcastSub on top of this screen.
 */
public class HindiStory extends Fragment implements CallbackVolley, MyOnClickListener {

    private static RadioManager radioManager;
    private RequestData requestVolleyData;
    private Utility utility;
    private RecyclerView mRecyclerView;
    private ArrayList<RadioModel> listRadio = new ArrayList<>();

    public static HindiStory newInstance(RadioManager radio, String url) {
        // The manager is stored statically rather than in the Bundle, so the latest newInstance
        // call decides which manager every instance passes on.
        radioManager = radio;
        HindiStory pageFragment = new HindiStory();
        Bundle args = new Bundle();
        args.putString("URL", url);
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.man_ka_radio, container, false);
        // Added on top of the main list, so it must cover it and take its touches.
        view.setBackgroundColor(Color.WHITE);
        view.setClickable(true);

        utility = new Utility(getActivity());
        mRecyclerView = view.findViewById(R.id.rvNumbers);
        utility.setRecycleviewONE(mRecyclerView, getActivity());

        // The URL travels in the arguments under "URL", which newInstance always sets.
        requestVolleyData = new RequestData(this, "STATE_DASHBOARD_PAGE_RADIO", getArguments().getString("URL"));
        requestVolleyData.getNetworkData();
        return view;
    }

    @Override
    public void getResponce(String response, boolean isError, String tag) {
        // On failure the list is left as it was and an internet error dialog is shown.
        if (isError) {
            utility.SweetAlertInternetError(getActivity(), 1);
            return;
        }
        listRadio = new JsonParsing(response).getRadioData();
        mRecyclerView.setAdapter(new RadioAdapter(getActivity(), listRadio, utility, this, false));
    }

    @Override
    public void onClickView(int pos) {
        ((RadioActivity) getActivity()).switchFragmentToAdd(PodcastSub.newInstance(radioManager, listRadio.get(pos).getRadioURL()));
    }

    @Override
    public void onDestroyView() {
        // Cancelling by the same tag drops a pending reply, so getResponce is not called for a
        // request made by a view that no longer exists.
        requestVolleyData.cancelRequest("STATE_DASHBOARD_PAGE_RADIO");
        super.onDestroyView();
    }
}
