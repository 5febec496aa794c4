/*
 * Shows timetable entries as list_monday rows giving teacher name, class, subject, start and end
 * time and weekday. Each getView call inflates a new row and copies the DataModelMonday at that
 * position into the six TextViews.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelMonday;
import com.welsarix.jimilink.javiyaschoolingsystem.R;

import java.util.List;

public class MondayAdapter extends ArrayAdapter<DataModelMonday>
{
    private List<DataModelMonday> dataList;
    private Context mCtx;
    public MondayAdapter(List<DataModelMonday> dataList,Context ctx)
    {
        // ArrayAdapter takes its row count from this list.
        super(ctx,R.layout.list_monday,dataList);
        this.dataList=dataList;
        this.mCtx=ctx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.list_monday, null, true);

        TextView teach_name = (TextView) view.findViewById(R.id.teacher_name);
        TextView class_name = (TextView) view.findViewById(R.id.class_name);
        TextView subj_name = (TextView) view.findViewById(R.id.subject_name);
        TextView start_time = (TextView) view.findViewById(R.id.start_time);
        TextView end_time = (TextView) view.findViewById(R.id.end_time);
        TextView weekDay = (TextView) view.findViewById(R.id.weekDay);

        DataModelMonday monday=dataList.get(position);
        teach_name.setText(monday.getDisplay_name());
        class_name.setText(monday.getClass_name());
        subj_name.setText(monday.getSub_name());
        start_time.setText(monday.getStart_time());
        // The end_time view is filled from getEnd_date.
        end_time.setText(monday.getEnd_date());
        // Every row shows its own weekday value unchanged, so consecutive rows of the same day
        // repeat it.
        weekDay.setText(monday.getWeekday());

        return view;
    }
}
