/*
 * Builds the settings list from four fixed names and routes each tap, by that name, to the host
 * activity or to a preference toggle. LeftMenuAdapter reports taps through openClosedDrawer with
 * the tapped name, so the names in onCreateView must match the switch labels exactly; a name with
 * no matching case does nothing. The host must be a RadioActivity, because the cast runs before
 * the switch on every tap.
 */
package com.app.Fragmenet;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.AppConstant.AppConstant;
import com.app.InterfaceRadio.LeftClickInterface;
import com.app.Model.CatgoriesModel;
import com.app.RadioPlayer.RadioManager;
import com.app.UtilityClass.SharedPreferenceUtils;
import com.app.adapter.LeftMenuAdapter;
import com.app.artistradio.R;
import com.app.artistradio.RadioActivity;

import java.util.ArrayList;

/**
 * Settings menu: more apps, list layout, push sending on/off, close the app.
 */
public class Setting extends Fragment implements LeftClickInterface {

    /**
     * Neither argument is used by this screen; the URL is only stored in the arguments bundle.
     */
    public static Setting newInstance(RadioManager radio, String url) {
        Setting fragment = new Setting();
        Bundle args = new Bundle();
        args.putString("URL", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting, container, false);
        ArrayList<CatgoriesModel> menu = new ArrayList<>();
        for (String name : new String[]{"MoreApp", "Layout", "Push", "Close"}) {
            menu.add(new CatgoriesModel(name));
        }
        RecyclerView recyclerView = view.findViewById(R.id.setting_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new LeftMenuAdapter(menu, this, getActivity()));
        return view;
    }

    @Override
    public void openClosedDrawer(int position, String name) {
        RadioActivity activity = (RadioActivity) getActivity();
        switch (name) {
            case "MoreApp":
                activity.publisherApp();
                break;
            case "Layout":
                activity.changeLayoutButton();
                break;
            case "Push":
                SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance(activity);
                // Flips the stored flag and treats a missing value as off, so the first tap turns
                // sending on and shows the matching toast.
                boolean enabled = !prefs.getBoolanValue(AppConstant.PUSH_SEND, false);
                prefs.setValue(AppConstant.PUSH_SEND, enabled);
                Toast.makeText(activity, enabled ? "Push sending on" : "Push sending off", Toast.LENGTH_SHORT).show();
                break;
            case "Close":
                activity.closedApp();
                break;
        }
    }
}
