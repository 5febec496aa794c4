/*
 * Shows teachers as list rows with display name, email and a round picture. getView inflates a
 * fresh list_row view for every position and fills the two text fields from the model. It then
 * loads the picture from the model's image value through Picasso, or uses the launcher icon when
 * that value is empty.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelTeacher;
import com.welsarix.jimilink.javiyaschoolingsystem.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeacherAdapter extends ArrayAdapter<DataModelTeacher>
{
    private List<DataModelTeacher> dataList;
    private Context mCtx;
    public TeacherAdapter(List<DataModelTeacher> dataList,Context ctx)
    {
        super(ctx,R.layout.list_row,dataList);
        this.dataList=dataList;
        this.mCtx=ctx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // convertView is not reused, so each call builds a new row and nothing from an earlier
        // row, such as a previously loaded picture, carries over.
        View view = inflater.inflate(R.layout.list_row, null, true);

        TextView textViewName = (TextView) view.findViewById(R.id.tname_result);
        TextView textViewEmail = (TextView) view.findViewById(R.id.temail_result);
        CircleImageView circleImageViewteacher = (CircleImageView) view.findViewById(R.id.teacher_image);

        DataModelTeacher teacher=dataList.get(position);
        textViewEmail.setText(teacher.getUser_email());
        textViewName.setText(teacher.getDisplay_name());

        // Fall back to the launcher icon when the teacher has no picture
        if (teacher.getImageId().equalsIgnoreCase("")) {
            circleImageViewteacher.setImageResource(R.drawable.ic_launcher);
        } else {
            // Picasso loads the image in the background and sets it on this view when it arrives,
            // so the row is returned before the picture shows.
            Picasso.with(mCtx).load(teacher.getImageId()).into(circleImageViewteacher);
        }

        return view;

    }
}
