/*
 * Supplies a spinner with school names; each row is a custom_spinner_item TextView holding
 * getSchool_Name of the DataModelSelectSchool at that position.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelSelectSchool;
import com.welsarix.jimilink.javiyaschoolingsystem.R;

import java.util.List;

public class SelectSchoolAdapter extends ArrayAdapter<DataModelSelectSchool>
{
    private List<DataModelSelectSchool> dataList;
    private Context mCtx;
    public SelectSchoolAdapter(List<DataModelSelectSchool> dataList,Context ctx)
    {
        super(ctx,R.layout.custom_spinner_item,dataList);
        this.dataList=dataList;
        this.mCtx=ctx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // The layout's root must be a TextView for this cast to succeed; only the name is written,
        // so no other model field appears in the closed spinner.
        TextView view = (TextView) inflater.inflate(R.layout.custom_spinner_item, null, true);
        view.setText(dataList.get(position).getSchool_Name());
        return view;
    }
}
