/*
 * Backs a list of product specs from Item objects, showing spec_name and price per row. The list
 * is set with setDatas and read back live with getDatas. Deleting is left to the owner. A row's
 * delete view only reports "delete" and the row position to the change listener, which must remove
 * the item and call notifyDataSetChanged.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格列表: 规格名称、价格和删除按钮
 */
public class SpecificationAdapter extends BaseAdapter {
    private final Context context;
    private List<Item> datas = new ArrayList<>();
    private OnChangeListener changeListener;

    public SpecificationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself. The adapter does not refresh on its own, so calling
     * notifyDataSetChanged is the caller's job.
     */
    public void setDatas(List<Item> datas) {
        this.datas = datas;
    }

    /**
     * Returns the live list, so removing from it removes the row.
     */
    public List<Item> getDatas() {
        return datas;
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, and their views are looked up again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_specification, parent, false);
        }
        Item item = datas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_spec_name)).setText(item.spec_name);
        ((TextView) convertView.findViewById(R.id.tv_spec_price)).setText(item.price);
        // The click listener is set again on every bind, so a recycled row reports its current
        // position, not the one it was first built for.
        convertView.findViewById(R.id.tv_spec_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeListener != null) {
                    changeListener.change("delete", position);
                }
            }
        });
        return convertView;
    }

    public interface OnChangeListener {
        void change(String type, int pos);
    }
}
