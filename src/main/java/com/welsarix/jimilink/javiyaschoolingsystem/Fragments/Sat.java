/*
 * Shows the logged-in user's Saturday class routine in a ListView. onCreateView loads the user id
 * and school settings from preferences, points the shared Comman_file.local base at the stored
 * school URL, opens a loading dialog and calls loadClassRoutine. The POST reply is filtered to
 * Saturday entries, which are shown as DataModelMonday rows through MondayAdapter. The flow
 * follows the Monday screen and differs only in the weekday matched and the layout inflated.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welsarix.jimilink.javiyaschoolingsystem.Adapters.MondayAdapter;
import com.welsarix.jimilink.javiyaschoolingsystem.Comman_file;
import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelMonday;
import com.welsarix.jimilink.javiyaschoolingsystem.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sat extends Fragment {
    Context context;
    RelativeLayout mainininbox;
    /**
     * Set from the "SchoolID" preferences, with "" when a key is missing, and read by getParams
     * when Volley builds the body.
     */
    String  schoolUrl,database_name,database_user,database_pass="";
    String id="";
    ProgressDialog loading;
    Context mContext;
    List<DataModelMonday> dataList;
    ListView inboxl;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_class_route, container, false);
        inboxl = (ListView) view.findViewById(R.id.inboxl);

        //get user id which is login using sharedpreferance
        SharedPreferences sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        String  username = sp.getString("display_name", null);
        // Null when no id is stored under Login. It is posted as user_id.
        id = sp.getString("id", null);
        Log.d("IdOf LoggedIn", id);

        SharedPreferences schoolID = getActivity().getSharedPreferences("SchoolID", Context.MODE_PRIVATE);
        schoolUrl = schoolID.getString("SchoolUrl[position]", "");
        Comman_file.local = "";
        // Later requests built from this shared base, including those of other screens, go to the
        // stored school until something overwrites it.
        Comman_file.local = schoolUrl;
        database_name=schoolID.getString("database_name", "");
        database_user=schoolID.getString("database_user", "");
        database_pass=schoolID.getString("database_pass", "");


        // Created again on each view build, so one response's rows never mix with an earlier
        // one's.
        dataList = new ArrayList<>();

        mContext=getActivity();
        loading = new ProgressDialog(mContext);
        loading.setTitle("Please wait...");
        loading.setMessage("Loading the data...");
        loading.show();
        // Runs after the dialog is shown, because both listeners dismiss loading.
        loadClassRoutine();

        return view;
    }

    /**
     * Sends one POST to Comman_file.local + STUDENT_CLASS_ROUTINE. The listeners run later on the
     * main thread.
     */
    private void loadClassRoutine() {



        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, Comman_file.local + Comman_file.STUDENT_CLASS_ROUTINE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response",response);
                        // The dialog is closed before the activity check, so it does not stay open
                        // after the fragment is detached.
                        loading.dismiss();
                        // the screen was left before the answer came
                        if (getActivity() == null) return;


                        try {

                            JSONObject obj = new JSONObject(response);
                            Log.d("PArjsonObjectentId",obj.toString());

                            JSONArray routineArray = obj.getJSONArray("Class Routline");


                            for (int i = 0; i < routineArray.length(); i++) {

                                JSONObject routineObject = routineArray.getJSONObject(i);
                                // Only entries whose weekday equals "Saturday", ignoring case,
                                // become rows. For entries Friday, Saturday, Saturday, two rows
                                // are shown.
                                if(routineObject.getString("weekday").equalsIgnoreCase("Saturday")){
                                DataModelMonday routine = new DataModelMonday(routineObject.getString("display_name"), routineObject.getString("class_name"),routineObject.getString("sub_name"),routineObject.getString("start_time"), routineObject.getString("end_time"),routineObject.getString("weekday"));

                                dataList.add(routine);

                                // The adapter is rebuilt after every match. A JSONException on a
                                // later entry leaves the earlier Saturday rows visible along with
                                // the toast.
                                MondayAdapter adapter = new MondayAdapter(dataList, getActivity());

                                inboxl.setAdapter(adapter);}

                            }
                            // Covers both an empty "Class Routline" array and one with no Saturday
                            // entries.
                            if(dataList.size()==0){
                                Toast.makeText(mContext, "Class routine is Not available please contact to school", Toast.LENGTH_SHORT).show();
                            }

                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            Toast.makeText(mContext, "Class routine is Not available please contact to school", Toast.LENGTH_SHORT).show();
                        }


                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {

                // On a request failure the dialog closes and the error is only logged, with
                // nothing shown to the user.
                loading.dismiss();
                Log.d("Error.Response", e.toString());
            }

        }) {
            // Sends the user id and the three database settings as form fields of the POST body.
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", id);
                params.put("Database_User_name",database_user);
                params.put("Database_Password",database_pass);
                params.put("Database_name",database_name);

                return params;
            }

        };
        RequestQueue requestQueue = Comman_file.requestQueue(getActivity());
        requestQueue.add(stringRequest);
    }
}
