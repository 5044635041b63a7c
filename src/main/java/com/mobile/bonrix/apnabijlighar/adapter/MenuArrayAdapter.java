package com.mobile.bonrix.apnabijlighar.adapter;

import android.content.Context;

import com.mobile.bonrix.apnabijlighar.R;

// Grid cells of an image and a name (the callers pass "" as the last argument).
public class MenuArrayAdapter extends CustomAdapter {

    public MenuArrayAdapter(Context context, String[] names, Integer[] images, String extra) {
        super(context, R.layout.design_grid, names, images);
    }
}
