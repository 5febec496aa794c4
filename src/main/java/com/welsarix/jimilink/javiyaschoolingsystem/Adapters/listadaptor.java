/*
 * Shows stored messages as list rows built from four parallel arrays indexed by position: id,
 * name, number and status. getView reuses rows through a ViewHolder kept in the row tag and
 * renders name and number as HTML. For a status of "0" it tints the row, writes status "1" back
 * through DatabaseHandler, updates the array and restores a white background after five seconds.
 * getCount uses only the name array, so the other arrays must be at least as long.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsarix.jimilink.javiyaschoolingsystem.R;
import com.welsarix.jimilink.javiyaschoolingsystem.databasesql.DatabaseHandler;

public class listadaptor  extends BaseAdapter
{
    Context context;
    String[] name,number,status,id;
    LayoutInflater vi;
    public listadaptor(Context context,String[] id,String[] name,String[] number,String[] status) {
        this.context = context;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.name = name;
        this.number = number;
        this.status = status;
        this.id = id;
    }
    @Override
    public int getCount() {return name.length;}
    @Override
    public Object getItem(int i) {return null;}
    @Override
    public long getItemId(int i) {return 0;}

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup)
    {
        View row = view;
        if (row == null)
        {
            // setViewHolder has to run right after inflation, because the cast below expects every
            // row to carry a ViewHolder tag.
            row = vi.inflate(R.layout.revie, null);
            setViewHolder(row);
        }
        ViewHolder vh = (ViewHolder) row.getTag();
        vh.name.setText(Html.fromHtml(name[i]));
        vh.number.setText(Html.fromHtml(number[i]));

        final ViewHolder finalVh = vh;
        // Unread rows are highlighted briefly, then marked as read
        if(status[i].equalsIgnoreCase("0"))
        {
            final DatabaseHandler db = new DatabaseHandler(context);
            finalVh.activity_main.setBackgroundColor( Color.parseColor("#f9c5c5") );
            db.updateData(id[i],name[i], number[i],"1");
            // Updating the array as well means a later rebind of this position takes the white
            // branch instead of highlighting or writing to the database again.
            status[i] = "1";
            // The timer runs 5000 ms with 30 ms ticks, and only onFinish does anything. It holds
            // the captured holder, so if the row is recycled for another position within those
            // five seconds, the timer still turns it white.
            new CountDownTimer(5000, 30) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    finalVh.activity_main.setBackgroundColor(Color.WHITE);
                }
            }.start();
        }
        else
        {
            finalVh.activity_main.setBackgroundColor(Color.WHITE);
        }
        return row;
    }

    private void setViewHolder(View row)
    {
        ViewHolder vh = new ViewHolder();
        vh.name = (TextView) row.findViewById(R.id.txt_push_message);
        vh.number = (TextView) row.findViewById(R.id.txt_reg_id);
        vh.activity_main = (LinearLayout) row.findViewById(R.id.activity_main);

        row.setTag(vh);
    }


    static class ViewHolder {
        LinearLayout activity_main;
        public TextView name, number ;
    }

}
