/*
 * Displays notice board entries as list rows with title, text, audience, and start and end dates.
 * Each getView call inflates a new list_notice row and copies the five string fields of the model
 * at that position into it unchanged, with no formatting of the dates.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelNoticeBoardTeacher;
import com.welsarix.jimilink.javiyaschoolingsystem.R;

import java.util.List;

public class TeacherNoticeAdapter extends ArrayAdapter<DataModelNoticeBoardTeacher>
{
    private List<DataModelNoticeBoardTeacher> dataList;
    private Context mCtx;
    public TeacherNoticeAdapter(List<DataModelNoticeBoardTeacher> dataList,Context ctx)
    {
        super(ctx,R.layout.list_notice,dataList);
        this.dataList=dataList;
        this.mCtx=ctx;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // Inflating with a null parent drops the root's layout_ attributes from the XML, so the
        // list applies its default row layout parameters instead.
        View view = inflater.inflate(R.layout.list_notice, null, true);

        TextView not_title = (TextView) view.findViewById(R.id.notice_tit);
        TextView not_comm = (TextView) view.findViewById(R.id.notice_desc);
        TextView not_for = (TextView) view.findViewById(R.id.not4Result);
        TextView not_s_date = (TextView) view.findViewById(R.id.notice_Sdate);
        TextView not_e_date = (TextView) view.findViewById(R.id.notice_Edate);

        // position indexes the same list given to the base class, so it lies in 0 to getCount()-1
        // whenever the list view asks for a row.
        DataModelNoticeBoardTeacher noticeBoardTeacher=dataList.get(position);

        not_title.setText(noticeBoardTeacher.getNot_title());
        not_comm.setText(noticeBoardTeacher.getNot_comm());
        not_for.setText(noticeBoardTeacher.getNot_for());
        not_s_date.setText(noticeBoardTeacher.getNot_s_date());
        not_e_date.setText(noticeBoardTeacher.getNot_e_date());

        return view;

    }
}
