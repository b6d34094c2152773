/*
 * Opens the web party details page through the party variant of the common fragment.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.playpoly.H5CommonPartyFragment;

import java.util.Map;

public class PartyDetailsFragment extends H5CommonPartyFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The intent's party_id is sent under the key id, and an absent extra sends 0.
        int id = getActivity().getIntent().getIntExtra("party_id", 0);
        Map<String, Object> params = getParams();
        params.put("id", id);

        String url = getlocalUrl("partyDetails", params);
        loadUrl(url);

    }


}
