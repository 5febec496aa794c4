package com.welsarix.jimilink.javiyaschoolingsystem.Adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Its last item is the hint: the list does not show it, and setSelection(getCount()) selects it.
 */
public class Spinner_Adapter extends ArrayAdapter<String> {

    public Spinner_Adapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        return count > 0 ? count - 1 : count;
    }
}
