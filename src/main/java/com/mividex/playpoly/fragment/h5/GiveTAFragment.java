/*
 * Opens the reserve page in Invite mode, with the member id from the intent joined into the page
 * string as merchantId.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

/**
 * 转赠酒水
 */

public class GiveTAFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String memberId = getActivity().getIntent().getStringExtra("member_id");
        getParams().put("memberId", memberId);
        // member_id is read as a String, and if it is absent, concatenation writes the text null
        // into the page string.
        String url = getlocalUrl("reserve&reserveType=Invite" + "&merchantId=" + memberId);
        loadUrl(url);
    }

}
