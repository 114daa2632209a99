/*
 * Fills a list with drawer menu rows, each showing a DrawerModel's icon and name. getView()
 * inflates the given row layout through the hosting Activity's inflater and fills it from the
 * array by position. Any error during this is printed, and the passed-in convertView is returned
 * unchanged.
 */
package com.almevio.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almevio.app.Models.DrawerModel;
import com.almevio.app.R;

public class DrawerItemCustomAdapter extends ArrayAdapter<DrawerModel> {
    Context context;
    int layoutResourceId;
    /**
     * The same array is also handed to ArrayAdapter, which uses it for the item count, so position
     * always indexes into this array.
     */
    DrawerModel data[] = null;

    public DrawerItemCustomAdapter(Context context, int layoutResourceId, DrawerModel[] data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem = convertView;
        try {
            // The context must be an Activity. Any other context throws ClassCastException, which
            // the catch below absorbs.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // A fresh row is inflated on every call, even when convertView could be reused.
            listItem = inflater.inflate(layoutResourceId, parent, false);
            RelativeLayout relativeLayout = (RelativeLayout) listItem.findViewById(R.id.ll_item);
            ImageView imageViewIcon = (ImageView) listItem.findViewById(R.id.imageViewDrawerIcon);
            TextView textViewName = (TextView) listItem.findViewById(R.id.textViewDrawerName);
            // The lookup of ll_item above has no use in the shown code, and only the icon and name
            // are applied.
            DrawerModel item = data[position];
            imageViewIcon.setImageResource(item.icon);
            textViewName.setText(item.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listItem;
    }
}
