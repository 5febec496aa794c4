/*
 * Lets the user name their school once and remembers it. onCreate skips straight to Login_page
 * when the "SchoolID" preferences already hold a school name; otherwise it waits for the button. A
 * click shows a spinner dialog through progress(), checks connectivity and calls loadSchoolList.
 * loadSchoolList posts the typed name, looks for an exact name match in the returned JSON array,
 * writes that school's URL and database fields to the same preferences and opens Login_page. The
 * click handler, the Volley callbacks and the progress thread share schoolName and progressDoalog,
 * so progress() must run before loadSchoolList, whose callbacks dismiss the dialog.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welsarix.jimilink.javiyaschoolingsystem.Adapters.SelectSchoolAdapter;
import com.welsarix.jimilink.javiyaschoolingsystem.CheckNetwork;
import com.welsarix.jimilink.javiyaschoolingsystem.Comman_file;
import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelSelectSchool;
import com.welsarix.jimilink.javiyaschoolingsystem.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolSelectActivity extends AppCompatActivity {
    Button selectSchool;
   /**
    * Copied from the last server record whose school_name matched the typed text; SchoolName stays
    * null until some response contains a match.
    */
   String SchoolId, SchoolName, SchoolUrl, Database_name, Database_user_name,Database_pass;
   /**
    * schoolName holds the typed text and is read both by getParams and by the match in onResponse,
    * so it must be set before loadSchoolList is called.
    */
   String schoolUrl, database_name, database_user, database_pass="",schoolName="",name="";

    ProgressDialog progressDoalog;
    int id_of_school;
    /**
     * Window in milliseconds within which a second back press exits.
     */
    int TIME_DELAY = 2000;
    /**
     * Time of the previous back press; it starts at 0, so the first press only shows the hint.
     */
    long back_pressed;
    EditText editSchool;
    SelectSchoolAdapter adapter;
    private ArrayList<DataModelSelectSchool> schoolList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_school_select);

        // Same preferences file and key that loadSchoolList writes, so a name saved on an earlier
        // run skips this screen.
        SharedPreferences mPrefs = getSharedPreferences("SchoolID", MODE_PRIVATE);
         name = mPrefs.getString("SchoolName", "");
        Log.e("SCHOOLNAME", name);
        // A school is already saved, so go straight to login
        if(!name.equals("")){
            Log.e("SCHOOLNAMEIF", name);
            Intent startip = new Intent(getApplicationContext(),Login_page.class);
            startActivity(startip);
            finish();
        }else{
            editSchool =(EditText)findViewById(R.id.editSchool);
            selectSchool=(Button)findViewById(R.id.enterSchool);
            selectSchool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read on each click, so the request and the match use the text as it was when
                    // the button was pressed.
                    schoolName = editSchool.getText().toString();
                    // The dialog must exist before the branch below, because the offline path and
                    // both request callbacks dismiss it.
                    progress();

                    boolean isInternetPresent = CheckNetwork.isInternetAvailable(SchoolSelectActivity.this); // Check for the internet connection
                    if (isInternetPresent) {
                        loadSchoolList(); }
                    else {
                        progressDoalog.dismiss();
                        Toast.makeText(getApplicationContext(), "Ooops !!! No Internet Connection ", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            SharedPreferences prefs = getSharedPreferences("SchoolID", MODE_PRIVATE);
            id_of_school = prefs.getInt("id[position]", 0);//0 is the default value.
            schoolUrl = prefs.getString("SchoolUrl[position]", "");
            database_name = prefs.getString("database_name", "");
            database_user = prefs.getString("database_user", "");
            database_pass = prefs.getString("database_pass", "");

            schoolName=editSchool.getText().toString();
            // no school is looked up before a name is typed
            if (schoolName.equals("")) return;
            progress();

            boolean isInternetPresent = CheckNetwork.isInternetAvailable(this); // Check for the internet connection
            if (isInternetPresent) {
                loadSchoolList(); }
            else {
                progressDoalog.dismiss();
                Toast.makeText(getApplicationContext(), "Ooops !!! No Internet Connection ", Toast.LENGTH_SHORT).show();
            }
        }
    }
    private void loadSchoolList() {
        // Sends only school_name (see getParams). The base address is fixed here rather than read
        // from preferences, since no school URL is known until this request succeeds.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://login.schoolportal.example/" + Comman_file.SELECT_SCHOOL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDoalog.dismiss();
                        try {

                            progressDoalog.dismiss();
                            // The body must be a JSON array of school objects, and every object
                            // scanned before the match must have school_name. Otherwise
                            // JSONException ends the scan and the catch shows the connectivity
                            // toast.
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                //getting object from json array
                                JSONObject school = array.getJSONObject(i);

                                // only the school of the name typed is saved
                                if (!school.getString("school_name").equals(schoolName)) continue;

                                // Every matching record overwrites these fields and the saved
                                // preferences, so with duplicate names the last one in the array
                                // wins. SchoolId is kept only in the field and is not written to
                                // preferences. commit writes synchronously, so the values are
                                // stored before Login_page starts.
                                SchoolId= school.getString("ID");
                                SchoolName= school.getString("school_name");
                                SchoolUrl= school.getString("site_url");
                                Database_name= school.getString("database_name");
                                Database_user_name= school.getString("database_user");
                                Database_pass= school.getString("database_pass");

                                SharedPreferences sharedPrefSender = getSharedPreferences("SchoolID", MODE_PRIVATE);
                                SharedPreferences.Editor ed = sharedPrefSender.edit();
                                ed.putString("SchoolName",SchoolName);
                                ed.putString("SchoolUrl[position]",SchoolUrl);
                                ed.putString("database_name",Database_name);
                                ed.putString("database_user",Database_user_name);
                                ed.putString("database_pass",Database_pass);

                                ed.commit();
                            }

                            // Exact, case-sensitive comparison with the last matched name: typing
                            // "Hill School" when the server sends "hill school" leaves SchoolName
                            // null on a first try, so equals returns false and the not-registered
                            // toast appears.
                            if(schoolName.equals(SchoolName)){
                                Intent i = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(i);
                                finish();
                            }else{
                                Toast.makeText(SchoolSelectActivity.this, "Your school is not register !!", Toast.LENGTH_SHORT).show();
                            }

                        }catch (JSONException e) {
                            Log.e("JSONException",e.toString());
                            Toast.makeText(getApplicationContext(), "Connectivity error please try again later !!", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure, such as a timeout, an HTTP error or no connection,
                        // hides the dialog and shows the same toast as a parse failure.
                        progressDoalog.dismiss();
                        //displaying the error in toast if occurrs
                        Log.e("error ","error "+ error);
                        Toast.makeText(getApplicationContext(), "Connectivity error please try again later !!", Toast.LENGTH_SHORT).show();
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("school_name",schoolName);

                return params;
            }

        };

        //creating a request queue
        RequestQueue requestQueue = Comman_file.requestQueue(this);

        //adding the string request to request queue
        requestQueue.add(stringRequest);
    }
    @Override
    public void onBackPressed() {
        // Exits only if the previous press came within TIME_DELAY. With presses at 10000 and 11500
        // ms, 10000 + 2000 > 11500, so the second press exits; at 12500 it would only show the
        // toast again.
        if (back_pressed + TIME_DELAY > System.currentTimeMillis()) {
            Log.e("ONBACKPRESSLOGIN", "ONBACKPRESSLOGIN");
            Intent exit = new Intent(Intent.ACTION_MAIN);
            exit.addCategory(Intent.CATEGORY_HOME);
            exit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(exit);
            finish();
            super.onBackPressed();
        } else {
            Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
        }
        // Recorded on both branches, so each press restarts the two-second window.
        back_pressed = System.currentTimeMillis();
    }
    /**
     * Built by the field initialiser on the UI thread, so handleMessage runs there; the worker
     * thread in progress() posts here rather than changing the dialog's progress itself.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            progressDoalog.incrementProgressBy(1);
        }
    };

    /**
     * Builds a fresh dialog on each call and starts a ticker thread that posts one increment every
     * 200 ms. With max 100, the dialog dismisses itself after about 100 × 200 ms = 20 s unless a
     * callback dismissed it first. The thread rereads progressDoalog on every pass and stops once
     * that dialog is no longer showing.
     */
    public void progress() {
        progressDoalog = new ProgressDialog(SchoolSelectActivity.this);
        progressDoalog.setMax(100);
        progressDoalog.setMessage("Please wait while load the data...");
        progressDoalog.setTitle("Loading");
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDoalog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (progressDoalog.isShowing() && progressDoalog.getProgress() <= progressDoalog
                            .getMax()) {
                        Thread.sleep(200);

                        handle.sendMessage(handle.obtainMessage());
                        if (progressDoalog.getProgress() == progressDoalog
                                .getMax()) {
                            progressDoalog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
