package com.alsavio.jommlaonline.acttivites.ui.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter of the sign-up wizard: one page per fragment of the list, in list order.
 */
public class SliderPagerAdopter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public SliderPagerAdopter(FragmentManager fm, List<Fragment> fragmentList) {
        // Only the page on screen reaches RESUMED; the others stop at STARTED, so onResume tells
        // which page the user is on.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The list is held by reference: changing it changes the pages, but the pager only sees it
        // after notifyDataSetChanged.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
