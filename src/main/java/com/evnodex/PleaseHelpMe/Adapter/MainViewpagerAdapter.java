/*
 * Turns pager positions into new fragment instances and tab titles. getCount and getPageTitle both
 * read titles, while getItem branches on position, so a tab added to one must be added to the
 * other.
 */
package com.evnodex.PleaseHelpMe.Adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evnodex.PleaseHelpMe.Fragemnt.AboutUsFragment;
import com.evnodex.PleaseHelpMe.Fragemnt.ReviewFragment;
import com.evnodex.PleaseHelpMe.Fragemnt.ServicesFragment;

/**
 * The three About us tabs; the pager's TabLayout takes its titles from getPageTitle.
 */
public class MainViewpagerAdapter extends FragmentPagerAdapter {

    Context context;
    String[] titles = {"About Us", "Services", "Reviews"};

    public MainViewpagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new AboutUsFragment();
        } else if (position == 1) {
            return new ServicesFragment();
        }
        // Every position other than 0 and 1 falls through to here; with three titles that is only
        // position 2.
        return new ReviewFragment();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position at or past titles.length throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
