/*
 * Turns each DataModelStudent into a list_student row; StudentDetailActivity uses it for its
 * ListView. The constructor's list gives ArrayAdapter the row count and is read by getView.
 * getView inflates a row, fills name, class, email, roll and section, and sets the picture.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelStudent;
import com.welsarix.jimilink.javiyaschoolingsystem.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StudentAdapter extends ArrayAdapter<DataModelStudent>
{
    private List<DataModelStudent> dataList;
    private Context mCtx;
    public StudentAdapter(List<DataModelStudent> dataList,Context ctx)
    {
        super(ctx,R.layout.list_student,dataList);
        this.dataList=dataList;
        this.mCtx=ctx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // A new row is inflated on every call and convertView is not used, so no state carries
        // over from another student.
        View view = inflater.inflate(R.layout.list_student, null, true);

        ImageView image = (ImageView) view.findViewById(R.id.picture);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView cls = (TextView) view.findViewById(R.id.class_name);
        TextView email = (TextView) view.findViewById(R.id.email);
        TextView roll = (TextView) view.findViewById(R.id.roll);
        TextView section = (TextView) view.findViewById(R.id.section);

        DataModelStudent student=dataList.get(position);
        name.setText(student.getStudent_name());
        cls.setText(student.getStudent_cls());
        email.setText(student.getStudent_email());
        roll.setText(student.getStudent_roll());
        section.setText(student.getStudent_sec());
        // An empty image string shows the launcher icon; any other value is passed to Picasso as a
        // URL and loaded into the ImageView asynchronously.
        if (student.getStudent_image().equalsIgnoreCase("")) {
            image.setImageResource(R.drawable.ic_launcher);
        } else {
            Picasso.with(mCtx).load(student.getStudent_image()).into(image);
        }

        return view;
    }
}
