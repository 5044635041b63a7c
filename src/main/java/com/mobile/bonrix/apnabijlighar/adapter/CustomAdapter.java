package com.mobile.bonrix.apnabijlighar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.mobile.bonrix.apnabijlighar.R;

// Rows of an image and a name, in a layout that holds image_grid and text_grid; an item is its name.
public class CustomAdapter extends ArrayAdapter<String> {

    private final Integer[] images;

    public CustomAdapter(Context context, int layout, String[] names, Integer[] images) {
        super(context, layout, R.id.text_grid, names);
        this.images = images;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ((ImageView) row.findViewById(R.id.image_grid)).setImageResource(images[position]);
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
