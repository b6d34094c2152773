/*
 * Opens the web store search for the text passed as search_name in the launching intent.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

import java.util.Map;

public class SearchFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String searchName = getActivity().getIntent().getStringExtra("search_name");
        Map<String, Object> params = getParams();
        // The map carries the text as searchName, and an absent extra leaves the value null.
        params.put("searchName", searchName);
        String url = getlocalUrl("searchStoreList",params);
        loadUrl(url);
    }

}
