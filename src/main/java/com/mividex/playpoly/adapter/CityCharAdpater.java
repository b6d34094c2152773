/*
 * ListView adapter showing one city name per row from an ItemCity list and reusing recycled rows.
 */
package com.mividex.playpoly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemCity;

import java.util.List;

/**
 * 城市列表（按首字母分组的顺序），每行一个城市名
 */
public class CityCharAdpater extends BaseAdapter {

    private List<ItemCity> mCities;
    private LayoutInflater inflater;

    public CityCharAdpater(Context context, List<ItemCity> cities) {
        this.mCities = cities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    @Override
    public Object getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place rather than a
        // particular city.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with attachToRoot false because the ListView adds the row itself.
            convertView = inflater.inflate(R.layout.item_activity_cities, parent, false);
        }
        // The TextView is looked up on every bind, and the name is always reset, so a recycled row
        // never shows the previous city.
        TextView tvName = convertView.findViewById(R.id.item_activity_cities_name);
        tvName.setText(mCities.get(position).getName());
        return convertView;
    }
}
