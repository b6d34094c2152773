/*
 * Swaps child fragments inside a container of this fragment's child FragmentManager, either by
 * replacing the container's content or by hiding the current child and showing another, then
 * returns the fragment now on screen.
 */
package com.mividex.frame.base;

import android.support.v4.app.FragmentTransaction;

import com.mividex.base.fragment.BaseFragment;

/**
 * 子Fragment
 */
public abstract class ChildFragment extends BaseFragment {
    /**
     * 动态替换Fragment
     * @param showFragment
     */
    public ChildFragment switchChildFragment(ChildFragment showFragment, int showId) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace removes whatever child currently sits in showId, so the old fragment's view is
        // torn down rather than kept hidden.
        transaction.replace(showId, showFragment);
        transaction.commit();
        return showFragment;
    }
    /**
     * 动态替换Fragment
     * @param showFragment
     */
    public ChildFragment switchChildFragment(ChildFragment fragment ,ChildFragment showFragment,int showId) {
        // Passing the same instance twice skips the transaction and just returns it, so repeated
        // taps on one tab do nothing.
        if(fragment != showFragment){
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if(fragment != null){
                transaction.hide(fragment);
            }
            // The fragment is added only on its first use; later switches only show it, so its
            // view and state survive.
            if(!showFragment.isAdded()){
                transaction.add(showId,showFragment);
            }
            transaction.show(showFragment);
            transaction.commit();
            // Only the return value carries the new current fragment; callers must store it to
            // pass in as the next fragment.
            fragment = showFragment;
        }
        return fragment;
    }


}
