package com.mividex.playpoly.fragment.h5;

import com.mividex.playpoly.fragment.discovery.PartyFragment;

/**
 * 活动列表：发现中的派对列表
 */
public class PartyListFragment extends PartyFragment {
}
