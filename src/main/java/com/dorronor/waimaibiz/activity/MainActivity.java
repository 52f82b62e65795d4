/*
 * Hosts three top-level pages in one container with a matching row of bottom tabs; index i in
 * fragments and tabs refers to the same page. All three are added once in onCreate and are then
 * only hidden or shown, so their views and state survive tab switches. current tracks the visible
 * index.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.fragment.OrderListFragment;
import com.dorronor.waimaibiz.fragment.OrderMangerFragment;
import com.dorronor.waimaibiz.fragment.ShopManagerFragment;

/**
 * 主页：订单管理、订单列表、店铺管理三个页面放在同一个容器里，底部栏用 hide/show 切换，
 * 所以每个页面切回来时会走 onHiddenChanged。
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private final Fragment[] fragments = new Fragment[3];
    private TextView[] tabs;
    private int current = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The order here must match the fragments array below: tab 0 shows fragments[0], and so
        // on.
        tabs = new TextView[]{findViewById(R.id.tv_tab_order_manager),
                findViewById(R.id.tv_tab_order_list), findViewById(R.id.tv_tab_shop)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        fragments[0] = new OrderMangerFragment();
        fragments[1] = new OrderListFragment();
        fragments[2] = new ShopManagerFragment();
        // 三个页面一开始都加入容器，只显示第一个
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, fragments[0])
                .add(R.id.fl_container, fragments[1])
                .add(R.id.fl_container, fragments[2])
                .hide(fragments[1])
                .hide(fragments[2])
                .commit();
        tabs[0].setSelected(true);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            // Compares view identity against each tab, so a click on any other view does nothing.
            if (tabs[i] == v) {
                switchTo(i);
            }
        }
    }

    private void switchTo(int index) {
        // Reselecting the visible tab skips an empty transaction and leaves the selection
        // unchanged.
        if (index == current) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .hide(fragments[current])
                .show(fragments[index])
                .commit();
        tabs[current].setSelected(false);
        tabs[index].setSelected(true);
        current = index;
    }
}
