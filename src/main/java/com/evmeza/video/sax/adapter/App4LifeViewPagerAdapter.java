/*
 * Feeds fragments and their titles to a ViewPager from two parallel lists filled through
 * addFragment, which has to be called before the pager reads getCount. instantiateItem records the
 * tag that the FragmentManager gave each fragment, keyed by position, so getFragment can find the
 * live instance later. getItemPosition always returns POSITION_NONE, so every notifyDataSetChanged
 * makes the pager drop and re-instantiate every page.
 */
package com.evmeza.video.sax.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class App4LifeViewPagerAdapter extends FragmentPagerAdapter {
     public final List<Fragment> mFragmentList= new ArrayList<>();
    public final List<String> mFragmentTitleList=new ArrayList<>();
    public final FragmentManager mFragmentManager;
    public final HashMap<Integer, String> mFragmentTags;



    public App4LifeViewPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
        mFragmentTags = new HashMap<Integer, String>();

    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            // record the fragment tag here.
            Fragment f = (Fragment) obj;
            String tag = f.getTag();
            mFragmentTags.put(position, tag);
        }
        return obj;

    }
    /**
     * Returns null for a position that has not been instantiated yet; otherwise it looks the
     * fragment up through the manager, because the live fragment may not be the instance held in
     * mFragmentList.
     */
    public Fragment getFragment(int position) {
        String tag = mFragmentTags.get(position);
        if (tag == null)
            return null;
        return mFragmentManager.findFragmentByTag(tag);

    }
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
    public void addFragment(Fragment fragment,String title){
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
