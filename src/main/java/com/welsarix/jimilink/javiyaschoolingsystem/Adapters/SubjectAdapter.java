/*
 * Binds a list of subject models to list rows, showing each subject's name and its class name.
 * Each getView call inflates a new custom_list_subject row and fills it from the model at that
 * position in the list passed to the constructor.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelSubject;
import com.welsarix.jimilink.javiyaschoolingsystem.R;

import java.util.List;

public class SubjectAdapter extends ArrayAdapter<DataModelSubject>
{
    private List<DataModelSubject> dataList;
    private Context mCtx;
    public SubjectAdapter(List<DataModelSubject> dataList1,Context ctx)
    {
        super(ctx,R.layout.custom_list_subject,dataList1);
        // getView reads rows from this reference, and the base class gets the same list for its
        // row count, so every position the list asks for maps to an entry here.
        this.dataList=dataList1;
        this.mCtx=ctx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.custom_list_subject, null, true);
        TextView textViewSub = (TextView) view.findViewById(R.id.subject_name);
        TextView textViewClass = (TextView) view.findViewById(R.id.subject_class_name);
        DataModelSubject dataModelSubject=dataList.get(position);
        textViewSub.setText(dataModelSubject.getSub_name());
        textViewClass.setText(dataModelSubject.getSub_cls_name());
        return view;

    }

}
