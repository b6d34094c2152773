/*
 * Loads the "subjectsMessage" web page for the topic whose "topic_id" extra TopicFragment sets
 * when a list item is tapped. A missing extra sends id 0.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.fragment.H5CommonFragment;

import java.util.Map;

/**
 * 专辑详情
 */
public class TopicDetailsFragment extends H5CommonFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int id = getActivity().getIntent().getIntExtra("topic_id", 0);

        Map<String, Object> params = getParams();
        params.put("id", id);

        String url = getlocalUrl("subjectsMessage", params);
        loadUrl(url);
    }
}
