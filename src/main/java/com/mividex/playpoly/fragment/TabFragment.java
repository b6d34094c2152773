/*
 * Gives tab screens a ViewPager, a TabLayout and the child fragments and titles to show; this
 * class assigns none of these public fields. The nested adapter serves the child and the title at
 * the same index, so both lists must match in order and length.
 */
package com.mividex.playpoly.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mividex.base.fragment.BaseFragment;
import com.mividex.base.tools.LogUtils;
import com.mividex.frame.widgets.interfaces.Badge;
import com.mividex.frame.widgets.views.BadgeView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class TabFragment extends BaseFragment {

    public ViewPager vpContent;          //内容区
    public TabLayout tlTopNavigation;    //顶部导航区
    public TabFragmentPagerAdapter mChildPagerAdapter;
    public ArrayList<String> mNavigationTitles;
    public ArrayList<BaseFragment> mChildFragments;

    /**
     * Binds a new BadgeView showing number to target, text size 24 and offsets 5.0 and 0.0; the
     * chain's last call returns the Badge.
     */
    public Badge addBadgeAt(View target, int number, Badge.OnDragStateChangedListener listener) {
        return new BadgeView(getActivity())
                .setBadgeNumber(number)
                .setBadgeTextSize(24.0F, false)
                .setGravityOffset(5.0F, 0.0F, true)
                .bindTarget(target)
                .setOnDragStateChangedListener(listener);
    }

    public static class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> mChildFragments;
        private List<String> mTitles;

        public TabFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
            super(fm);
            this.mChildFragments = fragments;
            this.mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance; no fragment is built per position.
            return mChildFragments.get(position);
        }

        @Override
        public int getCount() {
            return mChildFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A titles list shorter than the fragment list throws IndexOutOfBoundsException here.
            return mTitles.get(position);
        }
    }

    // 通过反射读取Tab内部的mView字段，得到Tab的视图
    public View getTabItemView(TabLayout.Tab tab) {
        Field field = null;
        try {
            // getDeclaredField checks only the tab's exact runtime class, not its superclasses; if
            // "mView" is absent the error is logged and null returned.
            field = tab.getClass().getDeclaredField("mView");
        } catch (NoSuchFieldException e) {
            LogUtils.e(e);
            return null;
        }
        field.setAccessible(true);
        View view = null;
        try {
            // A value that is not a View throws an uncaught ClassCastException; an access failure
            // is printed and leaves view null.
            view = (View) field.get(tab);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return view;
    }

}
