/*
 * Opens the web special details page through the party variant of the common fragment.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.playpoly.H5CommonPartyFragment;

import java.util.Map;

public class SpecialDetailsFragment extends H5CommonPartyFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The intent's detail_id is sent under the key id, and an absent extra sends 0.
        int id = getActivity().getIntent().getIntExtra("detail_id", 0);
        Map<String, Object> params = getParams();
        params.put("id", id);
        String url = getlocalUrl("specialDetails", params);
        loadUrl(url);
    }

}
