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
        View view = inflater.inflate(R.layout.list_notice, null, true);

        TextView su_name = (TextView) view.findViewById(R.id.notice_tit);
        TextView exam_d = (TextView) view.findViewById(R.id.notice_desc);
        TextView exam_t = (TextView) view.findViewById(R.id.not4Result);
        TextView start_time = (TextView) view.findViewById(R.id.notice_Sdate);
        TextView end_time = (TextView) view.findViewById(R.id.notice_Edate);

        DataModelNoticeBoardTeacher noticeBoardTeacher=dataList.get(position);

        su_name.setText(noticeBoardTeacher.getNot_title());
        exam_d.setText(noticeBoardTeacher.getNot_comm());
        exam_t.setText(noticeBoardTeacher.getNot_for());
        start_time.setText(noticeBoardTeacher.getNot_s_date());
        end_time.setText(noticeBoardTeacher.getNot_e_date());

        return view;

    }
}
