package com.telrotra.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * ViewPager pages over a fragment list. setFragments hands over a rebuilt list (HomeFragment on a
 * channel change): the old fragments are removed first, so no saved state of theirs is carried
 * into the new pages, and every page reports POSITION_NONE so the pager rebuilds them all.
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;

    private ArrayList<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment f : this.fragments) {
            ft.remove(f);
        }
        ft.commit();
        fragmentManager.executePendingTransactions();
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
