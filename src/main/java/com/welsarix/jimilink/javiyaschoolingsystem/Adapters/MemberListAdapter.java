/*
 * Turns each DataModelMemberList into a list_member row for a ListView. The list passed in gives
 * ArrayAdapter its row count and is also read by getView. getView inflates a row, writes name,
 * class, email, roll and section into their TextViews and sets the picture.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelMemberList;
import com.welsarix.jimilink.javiyaschoolingsystem.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MemberListAdapter extends ArrayAdapter<DataModelMemberList>
{
    private List<DataModelMemberList> dataList;
    private Context mCtx;
    public MemberListAdapter(List<DataModelMemberList> dataList,Context ctx)
    {
        super(ctx,R.layout.list_member,dataList);
        this.dataList=dataList;
        this.mCtx=ctx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // A new row is inflated on every call and convertView is not used, so nothing left from a
        // previous item has to be reset.
        View view = inflater.inflate(R.layout.list_member, null, true);

        ImageView image = (ImageView) view.findViewById(R.id.picture);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView cls = (TextView) view.findViewById(R.id.class_name);
        TextView email = (TextView) view.findViewById(R.id.email);
        TextView roll = (TextView) view.findViewById(R.id.roll);
        TextView section = (TextView) view.findViewById(R.id.section);

        DataModelMemberList member=dataList.get(position);
        name.setText(member.getMember_name());
        cls.setText(member.getMember_cls());
        email.setText(member.getMember_email());
        roll.setText(member.getMember_roll());
        section.setText(member.getMember_sec());
        // An empty image string shows the launcher icon; any other value is handed to Picasso as a
        // URL, which loads it into the ImageView asynchronously.
        if (member.getMember_image().equalsIgnoreCase("")) {
            image.setImageResource(R.drawable.ic_launcher);
        } else {
            Picasso.with(mCtx).load(member.getMember_image()).into(image);
        }

        return view;
    }
}
