/*
 * Shows each DataModelMessageSent as a list_message_sent row with sender, subject, body and date.
 * The list given to the constructor sets the row count through ArrayAdapter, and getView reads the
 * same list by position, inflating a fresh row each time.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelMessageSent;
import com.welsarix.jimilink.javiyaschoolingsystem.R;

import java.util.List;

public class MessageSentAdapter extends ArrayAdapter<DataModelMessageSent>
{
    private List<DataModelMessageSent> dataList;
    private Context mCtx;
    public MessageSentAdapter(List<DataModelMessageSent> dataList,Context ctx)
    {
        super(ctx,R.layout.list_message_sent,dataList);
        this.dataList=dataList;
        this.mCtx=ctx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.list_message_sent, null, true);

        TextView name = (TextView) view.findViewById(R.id.sender_name);
        TextView subject = (TextView) view.findViewById(R.id.subject_name);
        TextView body = (TextView) view.findViewById(R.id.message_body);
        TextView date = (TextView) view.findViewById(R.id.message_date);

        // position runs from 0 to the list size minus one, as ArrayAdapter reports for the
        // constructor's list; each field is shown exactly as stored, with no date formatting.
        DataModelMessageSent message=dataList.get(position);
        name.setText(message.getSender_name());
        subject.setText(message.getSubject());
        body.setText(message.getMessage_body());
        date.setText(message.getDate());

        return view;
    }
}
