package com.mividex.playpoly.fragment.h5;

import com.mividex.playpoly.fragment.discovery.TopicFragment;

/**
 * 帖子列表：发现中的专辑列表
 */
public class TopicListFragment extends TopicFragment {
}
