/*
 * Lists the students of one class section. onCreate reads the school address and database settings
 * from SchoolID and the class and section ids from StudentlistDetail. If a network is up, it then
 * shows a progress dialog and calls loadStudentList. That method posts the ids and settings to
 * student_filter.php, builds one DataModelStudent per reply entry and gives the list to a
 * StudentAdapter on the ListView. The Up arrow in the action bar acts as Back.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Activities;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.welsarix.jimilink.javiyaschoolingsystem.Adapters.StudentAdapter;
import com.welsarix.jimilink.javiyaschoolingsystem.CheckNetwork;
import com.welsarix.jimilink.javiyaschoolingsystem.Comman_file;
import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelStudent;
import com.welsarix.jimilink.javiyaschoolingsystem.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The students of the class and section that StudentActivity saved in the StudentlistDetail preferences.
 */
public class StudentDetailActivity extends AppCompatActivity {
    ListView listView;
    List<DataModelStudent> dataList = new ArrayList<>();
    ProgressDialog progressDoalog;
    /**
     * Each value is read from preferences in onCreate with an empty default; all except schoolUrl
     * are posted with the request.
     */
    String database_name, database_user, database_pass = "", schoolUrl, classId1, cls_secID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        SharedPreferences prefs = getSharedPreferences("SchoolID", MODE_PRIVATE);
        database_name = prefs.getString("database_name", "");
        database_user = prefs.getString("database_user", "");
        database_pass = prefs.getString("database_pass", "");
        schoolUrl = prefs.getString("SchoolUrl[position]", "");
        // Sets the shared static prefix, so later requests from any screen also use this address.
        Comman_file.local = schoolUrl;
        SharedPreferences detail = getSharedPreferences("StudentlistDetail", MODE_PRIVATE);
        classId1 = detail.getString("classId1", "");
        cls_secID = detail.getString("cls_secID", "");

        listView = (ListView) findViewById(R.id.studentDetailList);
        // Without a network no request is made, and the list stays empty after the toast.
        if (CheckNetwork.isInternetAvailable(this)) {
            progressDoalog = new ProgressDialog(this);
            progressDoalog.setMessage("Please wait while load the data...");
            progressDoalog.setTitle("Loading");
            progressDoalog.show();
            loadStudentList();
        } else {
            Toast.makeText(getApplicationContext(), "Ooops !!! No Internet Connection ", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadStudentList() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Comman_file.local + Comman_file.STUDENT_FILTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDoalog.dismiss();
                        try {
                            // The reply carries three arrays read in parallel by index: firstqurey
                            // gives the picture, secondqurey the name and roll, and thirdqurey the
                            // class, email and section.
                            JSONObject json = new JSONObject(response);
                            JSONArray pictures = json.getJSONArray("firstqurey");
                            JSONArray names = json.getJSONArray("secondqurey");
                            JSONArray details = json.getJSONArray("thirdqurey");
                            // The count comes from thirdqurey: with 3 details, i runs from 0 to 2
                            // and row i joins entry i of each array. If names or pictures holds
                            // fewer entries, getJSONObject throws at that index, the catch logs it
                            // and no adapter is set.
                            for (int i = 0; i < details.length(); i++) {
                                JSONObject name = names.getJSONObject(i);
                                JSONObject detail = details.getJSONObject(i);
                                dataList.add(new DataModelStudent(pictures.getJSONObject(i).getString("meta_value"),
                                        name.getString("display_name"), detail.getString("class_name"),
                                        detail.getString("user_email"), name.getString("roll_id"), detail.getString("class_section")));
                            }
                            // The adapter is set only after every row has been built, so a parse
                            // failure leaves the list blank rather than half filled.
                            listView.setAdapter(new StudentAdapter(dataList, getApplicationContext()));
                        } catch (JSONException e) {
                            // Also reached when any of the three keys is missing from the reply.
                            Log.d("loadStudentList", e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDoalog.dismiss();
                        Toast.makeText(getApplicationContext(), "Connectivity error please try again later !!", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("class_id", classId1);
                params.put("section_id", cls_secID);
                params.put("Database_User_name", database_user);
                params.put("Database_Password", database_pass);
                params.put("Database_name", database_name);
                return params;
            }
        };

        Comman_file.requestQueue(getApplicationContext()).add(stringRequest);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the activity that the Up press was handled.
        onBackPressed();
        return true;
    }
}
