/*
 * Adds per-page titles for a TabLayout linked to the pager. Titles are read by position from an
 * array that must be at least as long as the fragment list.
 */
package com.dorronor.waimaibiz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 订单列表的分页适配器：在 OrderFragmentAdapter 上加各页标题（TabLayout 用）。
 */
public class OrderListFragmentAdapter extends OrderFragmentAdapter {
    private CharSequence[] mTitles;

    public OrderListFragmentAdapter(FragmentManager fm, CharSequence[] titles, List<Fragment> fragmentList) {
        super(fm, fragmentList);
        mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
