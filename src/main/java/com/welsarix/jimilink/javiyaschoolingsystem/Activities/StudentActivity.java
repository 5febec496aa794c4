/*
 * Shows the students returned for the saved school's database and lets the user pick a class and
 * section before opening StudentDetailActivity. onCreate reads the school URL and database fields
 * from the "SchoolID" preferences, puts the URL into the shared Comman_file.local, then queues two
 * Volley posts: loadStudentList fills the list and cll fills the class spinner. Choosing a class
 * calls cllOther, which refills the section spinner; choosing a section records its id. The submit
 * button needs both ids, saves them to "StudentlistDetail" preferences and opens the detail
 * screen. Every request sends the same three database fields.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welsarix.jimilink.javiyaschoolingsystem.Adapters.Spinner_Adapter;
import com.welsarix.jimilink.javiyaschoolingsystem.Adapters.StudentAdapter;
import com.welsarix.jimilink.javiyaschoolingsystem.CheckNetwork;
import com.welsarix.jimilink.javiyaschoolingsystem.Comman_file;
import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelStudent;
import com.welsarix.jimilink.javiyaschoolingsystem.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentActivity extends AppCompatActivity {
    /**
     * Built once when the class loads, from whatever Comman_file.local held then. The requests
     * below instead concatenate Comman_file.local at call time, after onCreate has set it.
     */
    private static final String JSON_URL = Comman_file.local+Comman_file.STUDENT_URL;
    private static final String JSON_FILTER =  Comman_file.STUDENT_FILTER_URL;

    ListView listView;
    List<DataModelStudent> dataList;
    ProgressDialog progressDoalog;
    private Button button;
    /**
     * Copied from the preferences SchoolSelectActivity writes; they are empty strings when nothing
     * was saved and are sent as they are in every request.
     */
    String database_name,database_user,database_pass="",schoolUrl;
    Calendar myCalendar = Calendar.getInstance();
   /**
    * ClassSec and ClassSecID are parallel lists: section spinner position i maps to the name and
    * id at index i. Only cllOther's response fills them.
    */
   private  ArrayList<String> ClassSec = new ArrayList<String>();
    private ArrayList<String> ClassSecID = new ArrayList<String>();
    private Spinner select_clas,select_section;
    /**
     * ClassID and className are parallel lists filled by cll in server order, so a class spinner
     * position is also an index into ClassID.
     */
    private ArrayList<String> ClassID = new ArrayList<String>();
    /**
     * Parallel to dataList: the ID of the student shown in each row.
     */
    private ArrayList<String> IdOfStudent = new ArrayList<String>();
    private ArrayList<String> className = new ArrayList<String>();
    /**
     * classId stays empty in this class and is what cll posts as class_id. classId1 and cls_secID
     * hold the current class and section choices, and the submit button requires both.
     */
    private String Exams="",cls_sec="",classId="",classId1="",cls_secName="", cls_secID = "";
    String idOfStudent="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);


        SharedPreferences prefs = getSharedPreferences("SchoolID", MODE_PRIVATE);
        database_name = prefs.getString("database_name", "");
        database_user = prefs.getString("database_user", "");
        database_pass = prefs.getString("database_pass", "");
        schoolUrl = prefs.getString("SchoolUrl[position]", "");
        // Comman_file.local is static and shared, so it must be set here before cll and
        // loadStudentList build their URLs from it.
        Comman_file.local="";
        Comman_file.local = schoolUrl;

        boolean isInternetPresent = CheckNetwork.isInternetAvailable(this);
        // Without a connection only a toast is shown; the requests below are still queued and end
        // in their error listeners.
        if (!isInternetPresent)
            {
                Toast.makeText(getApplicationContext(), "Ooops !!! No Internet Connection ", Toast.LENGTH_SHORT).show();
            }
           select_clas = (Spinner)findViewById(R.id.classSpinnerS);
        select_section = (Spinner)findViewById(R.id.sectionSpinnerS);
         button =(Button)findViewById(R.id.submitStudent);
        listView = (ListView) findViewById(R.id.studentList);
        dataList = new ArrayList<>();
        // cll and loadStudentList run independently; neither uses the other's result, and their
        // responses may arrive in either order.
        cll();
        loadStudentList();

        select_clas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The hint item sits after the last class, so its position has no entry in
                    // ClassID. get throws, the catch logs it, and classId1 keeps its earlier
                    // value, which is empty on first display.
                    classId1 = ClassID.get(position);

                    Log.e("Logggg", classId1);
                }catch (Exception e){
                    Log.e("select_clas Exception",e.toString());
                }
              // cllOther only queues a request, and its response runs later on this same thread.
              // So the clears after the call still run first, and the response fills empty lists
              // with the new class's sections only.
              ClassSec. clear();
                cllOther();
                ClassSec. clear();
                ClassSecID.clear() ;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        select_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // the hint shown after a class change chooses no section
                cls_secID = "";
                // With sections [A, B] the hint is at position 2. ClassSec.get(2) throws, so
                // cls_secID stays empty and the button refuses to continue.
                try {
                    cls_secName = ClassSec.get(position);
                    cls_secID = ClassSecID.get(position);

                    Log.e("Logggg", cls_secID);
                }catch (Exception e){
                    Log.e("select_sectionException",e.toString());
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
         button.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // Both ids must be non-empty, and connectivity is checked again so the detail
                 // screen opens only while online.
                 if (classId1.equals("") || cls_secID.equals("")) {
                     Toast.makeText(getApplicationContext(), "Please Select Class and Section", Toast.LENGTH_SHORT).show();
                 } else if (CheckNetwork.isInternetAvailable(StudentActivity.this)) {
                     // commit writes synchronously, so both ids are stored before
                     // StudentDetailActivity starts.
                     SharedPreferences sharedPrefSender = getSharedPreferences("StudentlistDetail", MODE_PRIVATE);
                     SharedPreferences.Editor ed = sharedPrefSender.edit();
                     ed.putString("classId1",classId1);
                     ed.putString("cls_secID",cls_secID);
                     ed.commit();
                     Intent sendMsg = new Intent(getApplicationContext(),StudentDetailActivity.class);
                     startActivity(sendMsg);
                 } else {
                     Toast.makeText(getApplicationContext(), "Ooops !!! No Internet Connection ", Toast.LENGTH_SHORT).show();
                 }

             }
         });
    }
    private void loadStudentList() {

        // Posts only the database fields with no class filter, so the list shows whatever students
        // the server returns for that database.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Comman_file.local+Comman_file.STUDENT_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("Responce",response);

                            JSONObject json = new JSONObject(response);
                            // The three arrays are read as parallel rows: row i takes the photo
                            // from firstqurey; the name, ID and roll_id from secondqurey; and the
                            // class, email and section from thirdqurey. The loop counts
                            // thirdqurey, so if another array is shorter, getJSONObject throws.
                            // The catch only logs, and the adapter is never set, although dataList
                            // keeps the rows already added.
                            JSONArray names = json.getJSONArray("secondqurey");
                            JSONArray details = json.getJSONArray("thirdqurey");
                            JSONArray pictures = json.getJSONArray("firstqurey");

                            Log.d("names",names.toString());
                            Log.d("details",details.toString());
                            Log.d("pictures", pictures.toString());

                            for (int i = 0; i < details.length(); i++) {
                                //getting object from json array
                                JSONObject name = names.getJSONObject(i);
                                JSONObject picture = pictures.getJSONObject(i);
                                JSONObject detail = details.getJSONObject(i);

                                idOfStudent = name.getString("ID");

                                DataModelStudent student = new DataModelStudent(
                                        picture.getString("meta_value"),
                                        name.getString("display_name"),
                                        detail.getString("class_name"),
                                        detail.getString("user_email"),
                                        name.getString("roll_id"),
                                        detail.getString("class_section")

                                );

                                IdOfStudent.add(idOfStudent);
                                dataList.add(student);
                            }

                            // loadStudentList runs once per onCreate, right after dataList is
                            // created, so the adapter gets one copy of each row.
                            StudentAdapter adapter = new StudentAdapter(dataList, getApplicationContext());
                            adapter.notifyDataSetChanged();
                            listView.setAdapter(adapter);

                        } catch (JSONException e) {
                            Log.d("loadStudentList",e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    // A failure only shows a toast; the list stays empty.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //displaying the error in toast if occurrs
                        Toast.makeText(getApplicationContext(), "Connectivity error please try again later !!", Toast.LENGTH_SHORT).show();
                    }
                })

        {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // returning parameters
                params.put("Database_User_name", database_user);
                params.put("Database_Password", database_pass);
                params.put("Database_name", database_name);


                return params;
            }
        };

        //creating a request queue
        RequestQueue requestQueue = Comman_file.requestQueue(getApplicationContext());

        //adding the string request to request queue
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the class spinner. The response needs both an "exam" and a "class" array; "exam" is
     * only logged, but a missing key still throws and leaves the spinner without an adapter.
     * class_id is posted from classId, which is empty here.
     */
    public void cll() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Comman_file.local+Comman_file.MANAGE_MARKS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("response", response);

                        try {
                            Log.d("responseresponse", response);

                            JSONObject json = new JSONObject(response);
                            JSONArray jsonArray = json.getJSONArray("exam");
                            JSONArray jsonArray1 = json.getJSONArray("class");

                            Log.d("jsonArray1", jsonArray.toString());

                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject obj = jsonArray1.getJSONObject(i);

                                final String ClassName = obj.getString("class_name");
                                final String ClassId = obj.getString("class_id");

                                Log.d("ClassName", ClassName);
                                Log.d("ClassId", ClassId);


                                className.add(ClassName);
                                ClassID.add(ClassId);

                            }

                            // Class names keep their ClassID indices and the "Select class" hint
                            // is appended last. The position equal to getCount() is then selected;
                            // ClassID has no entry there, so the listener treats it as no class.
                            Spinner_Adapter spinnerArrayAdapter = new Spinner_Adapter(getApplicationContext(),R.layout.custom_spinner_item);
                            spinnerArrayAdapter.addAll(className);
                            spinnerArrayAdapter.add("Select class");
                            select_clas.setAdapter(spinnerArrayAdapter);

                            int spinnerCount = spinnerArrayAdapter.getCount();
                            select_clas.setSelection(spinnerCount);

                        } catch (Exception e) {
                            Log.e("cll", e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", error.toString());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("class_id", classId);
                params.put("Database_User_name", database_user);
                params.put("Database_Password", database_pass);
                params.put("Database_name", database_name);


                return params;
            }

        };

        RequestQueue requestQueue = Comman_file.requestQueue(getApplicationContext());
        requestQueue.add(stringRequest);



    }
    /**
     * Loads the sections of classId1 into the section spinner. getParams runs when Volley sends
     * the request, so it posts the classId1 value current at that moment. Section ids come from
     * each object's "id" key, and the response also needs an "exam" array, which is only logged.
     */
    public void cllOther() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Comman_file.local+Comman_file.MANAGE_MARKS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("response", response);

                        try {
                            Log.d("responseresponse", response);

                            JSONObject json = new JSONObject(response);
                            JSONArray jsonArray = json.getJSONArray("exam");
                            JSONArray jsonArray1 = json.getJSONArray("section");

                            Log.d("jsonArray1", jsonArray.toString());

                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject obj = jsonArray1.getJSONObject(i);

                                final String SectionName = obj.getString("section_name");
                                final String ClassId = obj.getString("id");

                                Log.d("section_name", SectionName);


                             ClassSec.add(SectionName);
                                ClassSecID.add(ClassId);

                            }

                            // As with classes, the "Select section" hint follows the names and the
                            // selected position, getCount(), has no section id, so cls_secID stays
                            // empty until a real section is picked.
                            Spinner_Adapter spinnerArrayAdapter = new Spinner_Adapter(getApplicationContext(),R.layout.custom_spinner_item);
                            spinnerArrayAdapter.addAll( ClassSec);
                            spinnerArrayAdapter.add("Select section");
                            select_section.setAdapter(spinnerArrayAdapter);

                            int spinnerCount = spinnerArrayAdapter.getCount();
                            select_section.setSelection(spinnerCount);

                        } catch (Exception e) {
                            Log.e("cllOther", e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", error.toString());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("class_id", classId1);
                params.put("Database_User_name", database_user);
                params.put("Database_Password", database_pass);
                params.put("Database_name", database_name);


                return params;
            }

        };

        RequestQueue requestQueue = Comman_file.requestQueue(getApplicationContext());
        requestQueue.add(stringRequest);



    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
