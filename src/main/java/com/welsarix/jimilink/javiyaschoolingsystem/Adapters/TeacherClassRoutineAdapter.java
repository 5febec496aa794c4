/*
 * Renders a teacher's class timetable as list rows grouped by weekday. getView turns the numeric
 * week_day code into a day name and fills the class, section, subject, teacher and time fields. It
 * hides the weekday label when the row before has the same code, so a day name appears only on the
 * first row of each run. The grouping depends on the list already being ordered by day, because
 * each row is compared only with its direct predecessor.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelTeacherClassRoute;
import com.welsarix.jimilink.javiyaschoolingsystem.R;

import java.util.List;

public class TeacherClassRoutineAdapter extends ArrayAdapter<DataModelTeacherClassRoute>
{
    private List<DataModelTeacherClassRoute> dataList;
    private Context mCtx;
    String day = "";

    public TeacherClassRoutineAdapter(List<DataModelTeacherClassRoute> dataList,Context ctx)
    {
        super(ctx,R.layout.list_class_routine,dataList);
        this.dataList=dataList;
        this.mCtx=ctx;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SharedPreferences sharedPreferenceWeekDay = getContext().getSharedPreferences("WeekDay", Context.MODE_PRIVATE);
        // Yields null when no day has been stored under that key in the WeekDay preferences.
        day = sharedPreferenceWeekDay.getString("day", null);

        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.list_class_routine, null, true);

        TextView weekDay= (TextView) view.findViewById(R.id.weekDay);
        TextView classSection= (TextView) view.findViewById(R.id.classSection);
        TextView subj_name = (TextView) view.findViewById(R.id.subject_name);
        TextView teach_name= (TextView) view.findViewById(R.id.teacher_name);
        TextView class_name = (TextView) view.findViewById(R.id.class_name);
        TextView start_timee= (TextView) view.findViewById(R.id.start_time);
        TextView end_time = (TextView) view.findViewById(R.id.end_time);

        DataModelTeacherClassRoute classRouteModel=dataList.get(position);


        // week_day is a string code: "1" to "6" map to Monday through Saturday, and any other
        // value, such as "7", leaves the label blank.
        String weekdaystr = classRouteModel.getWeek_day();

        if(weekdaystr.equals("1")){
            weekDay.setText("Monday");
        }else if(weekdaystr.equals("2")){
            weekDay.setText("Tuesday");
        }else if(weekdaystr.equals("3")){
            weekDay.setText("Wednesday");
        }else if(weekdaystr.equals("4")){
            weekDay.setText("Thursday");
        }else if(weekdaystr.equals("5")){
            weekDay.setText("Friday");
        }else if(weekdaystr.equals("6")){
            weekDay.setText("Saturday");
        }else{
            weekDay.setText("");
        }



        classSection.setText(classRouteModel.getClass_section());
        subj_name.setText(classRouteModel.getSub_name());
        teach_name.setText(classRouteModel.getDisplay_name());
        class_name.setText(classRouteModel.getClass_name());
        start_timee.setText(classRouteModel.getStart_time());
        end_time.setText(classRouteModel.getEnd_time());
        //LOAD FULL DATA IF FIRST ROW
        if (position==0)
        {
            // Position 0 has no predecessor to compare with, so its weekday label stays visible.
            classSection.setText(classRouteModel.getClass_section());
            subj_name.setText(classRouteModel.getSub_name());
            teach_name.setText(classRouteModel.getDisplay_name());
            class_name.setText(classRouteModel.getClass_name());
            start_timee.setText(classRouteModel.getStart_time());
            end_time.setText(classRouteModel.getEnd_time());
        }
        else
        {
            //HIDE THE WEEKDAY HEADER IF IT IS THE SAME AS THE PREVIOUS ROW'S
            DataModelTeacherClassRoute classRouteModelPrevious=dataList.get(position-1);
            // Example: codes "1", "1", "2" at positions 0 to 2 show Monday on row 0, hide the
            // label on row 1 and show Tuesday on row 2. For digit codes equalsIgnoreCase gives the
            // same result as equals.
            if (classRouteModel.getWeek_day().equalsIgnoreCase(classRouteModelPrevious.getWeek_day())) {
                // Each row is inflated fresh with the label visible, so GONE affects only this row
                // and also removes the label's space from the layout.
                weekDay.setVisibility(View.GONE);
                classSection.setText(classRouteModel.getClass_section());
                subj_name.setText(classRouteModel.getSub_name());
                teach_name.setText(classRouteModel.getDisplay_name());
                class_name.setText(classRouteModel.getClass_name());
                start_timee.setText(classRouteModel.getStart_time());
                end_time.setText(classRouteModel.getEnd_time());
            }
        }

        return view;

    }
}
