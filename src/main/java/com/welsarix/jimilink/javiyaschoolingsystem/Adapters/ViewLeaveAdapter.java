/*
 * Presents student leave records as list rows: student name, roll number, class, section, reason,
 * description and the date range. getView inflates a fresh list_view_leave row per position and
 * copies each model string into its text view unchanged.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelViewLeave;
import com.welsarix.jimilink.javiyaschoolingsystem.R;

import java.util.List;

public class ViewLeaveAdapter extends ArrayAdapter<DataModelViewLeave> {
    private List<DataModelViewLeave> dataList;
    private Context mCtx;
    public ViewLeaveAdapter(List<DataModelViewLeave> dataList, Context ctx) {
        super(ctx,R.layout.list_view_leave,dataList);
        this.dataList=dataList;
        this.mCtx=ctx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // convertView is ignored, so every bind costs one inflation and eight view lookups for
        // each visible row.
        View view = inflater.inflate(R.layout.list_view_leave, null, true);

        TextView stu_name = (TextView) view.findViewById(R.id.student_leave);
        TextView roll = (TextView) view.findViewById(R.id.leave_roll);
        TextView class_name = (TextView) view.findViewById(R.id.leave_cl_name);
        TextView section = (TextView) view.findViewById(R.id.leave_sec_name);
        TextView leave_res = (TextView) view.findViewById(R.id.leave_res);
        TextView leave_desc = (TextView) view.findViewById(R.id.leave_desc);
        TextView start_date = (TextView) view.findViewById(R.id.leave_Sdate);
        TextView end_date = (TextView) view.findViewById(R.id.leave_Edate);

        // The fields are set in a different order from the lookups above, but each setText targets
        // a distinct view, so the order has no effect.
        DataModelViewLeave viewLeave=dataList.get(position);

        stu_name.setText(viewLeave.getStudent_name());
        roll.setText(viewLeave.getRoll_id());
        start_date.setText(viewLeave.getFrom_date());
        end_date.setText(viewLeave.getTo_date());
        class_name.setText(viewLeave.getClasss());
        section.setText(viewLeave.getSection());
        leave_res.setText(viewLeave.getLeave_reason());
        leave_desc.setText(viewLeave.getLeave_desc());

        return view;

    }
}
