/*
 * Lets a teacher write a message to the parents of one class and post it to the selected school's
 * server. onCreate reads the school URL and database credentials from preferences, then requests
 * the class list to fill the class spinner; each spinner gets a prompt entry appended after its
 * data. Picking a class clears the parent lists and fetches that class's parents, whose reply
 * rebuilds the recipient spinner and sets the receiver to "All" when the prompt text is what the
 * spinner shows. The send button checks the text fields and class, then PostData posts author,
 * class, receiver and credentials, and clears the fields on a JSON reply. All requests and
 * listeners share one progressDoalog field, which each progress() call replaces with a new dialog.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Activities;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welsarix.jimilink.javiyaschoolingsystem.Adapters.Spinner_Adapter;
import com.welsarix.jimilink.javiyaschoolingsystem.CheckNetwork;
import com.welsarix.jimilink.javiyaschoolingsystem.Comman_file;
import com.welsarix.jimilink.javiyaschoolingsystem.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComposeMessageTeacherActivity extends AppCompatActivity {
    String schoolUrl;
    int aa;
    /**
     * classId1 stays "" until a class with a matching ClassID entry is picked, and send refuses
     * while it is ""; parentSelectedId is sent as the receiver and becomes "All" when the parent
     * prompt is shown after a parent load.
     */
    String
            all_perents_id = "",
            classId1 = "",
            message_to_all = "",
            database_name,
            database_user,
            database_pass= "",
            idOfAll= "", parentSelectedId = "",
            regId;
    ProgressDialog progressDoalog;
    /**
     * Created on the main thread with the looper-less constructor, so handleMessage runs there; it
     * bumps whichever dialog progressDoalog points to at that moment, including one made by a
     * later progress() call.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressDoalog.incrementProgressBy(1);
        }
    };
    private Spinner message_to_T, select_cls_T, select_cls_section_T;
    private EditText subjectText, msgBodyText;
    private Button sendMsg;
    /**
     * ClassName and ClassID are filled together, one pair per class, so index i of each describes
     * the same class; ParentsName and ParentsID pair up the same way.
     */
    private ArrayList<String> StudentName = new ArrayList<>();
    private ArrayList<String> ParentsName = new ArrayList<>();
    private ArrayList<String> ParentsID = new ArrayList<>();
    private ArrayList<String> SupportsName = new ArrayList<>();
    private ArrayList<String> ClassName = new ArrayList<>();
    private ArrayList<String> ClassID = new ArrayList<>();
    private ArrayList<String> ClassSectionName = new ArrayList<>();
    /**
     * id is the logged-in user's id from the "Login" preferences; it goes out as user_id when
     * loading classes and as post_author when sending.
     */
    private String selected_name = "", cls_name = "", cls_sec = "", sub = "", msg_body = "", id = "", ParentId = "", ParentName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose_message_teacher);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        SharedPreferences dataForId =getSharedPreferences("SchoolID", MODE_PRIVATE);
        // The key is read exactly as written; Comman_file.local is set from it and every request
        // URL in this screen is built by appending a path to it.
        schoolUrl=dataForId.getString("SchoolUrl[position]","");
        Comman_file.local="";
        Comman_file.local=schoolUrl;
        // database credentials stored for the selected school
        database_name = dataForId.getString("database_name","");
        database_user = dataForId.getString("database_user","");
        database_pass = dataForId.getString("database_pass","");
        SharedPreferences sp1 = getSharedPreferences("Login", MODE_PRIVATE);
        sp1.getString("display_name", null);
        id = sp1.getString("id", null);
        Log.d("IdOf LoggedIn", id);
        sendMsg = (Button) findViewById(R.id.send_btnT);
        subjectText = (EditText) findViewById(R.id.textSubjectT);
        msgBodyText = (EditText) findViewById(R.id.textMessageT);
        message_to_T = (Spinner) findViewById(R.id.msg_toT);
        select_cls_T = (Spinner) findViewById(R.id.select_clasT);
        select_cls_section_T = (Spinner) findViewById(R.id.select_clas_sectionT);
        // The dialog covers the class load and is dismissed by the reply, the error listener or
        // the no-network branch below.
        progress();


        if (CheckNetwork.isInternetAvailable(ComposeMessageTeacherActivity.this)) {
            loadSpinnerData(Comman_file.local + Comman_file.TEACHER_MESSAGE_NEW_COMPOSE_URL);
        } else {
            progressDoalog.dismiss();
            Toast.makeText(getApplicationContext(), "Ooops !!! No Internet Connection ", Toast.LENGTH_SHORT).show();
        }
        message_to_T.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each parent entry sits at the same index as its id in ParentsID, so the position
                // picks the id directly.
                selected_name = String.valueOf(message_to_T.getSelectedItem());
                try
                {
                    // The prompt is appended after the parents, so its index equals
                    // ParentsID.size() and get throws; the exception is swallowed and
                    // parentSelectedId keeps its earlier value, which after a parent load is "All"
                    // (with 2 parents, positions 0 and 1 give ids, position 2 keeps "All").
                    parentSelectedId = ParentsID.get(position);
                    Log.e("Logggg", parentSelectedId);
                }
                catch (Exception e)
                {
                }
                Log.d("IDDDDD", String.valueOf(ParentsID.size()) );
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        select_cls_T.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {

                try {
                    // Cleared now so the next reply's parents aren't appended to the previous
                    // class's list.
                    ParentsName.clear();
                    ParentsID.clear();

                    cls_name = String.valueOf(select_cls_T.getSelectedItem());
                    // Picking the class prompt, at index ClassID.size(), throws here; the catch
                    // logs it and classId1 keeps its previous value, so a class chosen earlier
                    // stays in effect.
                    classId1 = ClassID.get(position1);

                    Log.e("classId1", classId1);
                } catch (Exception e) {
                    Log.e("CLASSIDException", e.toString());
                }


                // The parent request runs on every class selection, including the prompt, using
                // whatever classId1 holds.
                if (CheckNetwork.isInternetAvailable(ComposeMessageTeacherActivity.this)) {
                    loadSpinnerDataParent();

                } else {
                    progressDoalog.dismiss();
                    Toast.makeText(getApplicationContext(), "Ooops !!! No Internet Connection ", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        select_cls_section_T.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cls_sec = String.valueOf(select_cls_section_T.getSelectedItem());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before validation, so every branch that stops early has to
                // dismiss it.
                progress();
                sub = subjectText.getText().toString();
                msg_body = msgBodyText.getText().toString();
                if (CheckNetwork.isInternetAvailable(ComposeMessageTeacherActivity.this)) {


                    // Text is compared as typed, so a subject of only spaces counts as filled;
                    // unlike error(), this branch marks both fields even when only one is empty.
                    if (!subjectText.getText().toString().equals("") && !msgBodyText.getText().toString().equals("")) {

                        if (classId1.equalsIgnoreCase("")) {
                            progressDoalog.dismiss();
                            Toast.makeText(ComposeMessageTeacherActivity.this, "Please Select Class ", Toast.LENGTH_SHORT).show();
                            Log.e("Ifif", "afa");
                        } else {
                            Log.e("else", "afa");
                            // PostData only queues the request; the reply arrives later on the
                            // main thread, and then the dialog field points to the one opened by
                            // progress() just below.
                            PostData();
                            // the fields are cleared when the site answers, so a failed send keeps the message
                            progressDoalog.dismiss();
                            progress();
                        }
                    } else {
                        progressDoalog.dismiss();
                        subjectText.setError("Please Enter your Subject");
                        msgBodyText.setError("Please Enter your Message");
                        Log.e("If", "afa");
                    }
                } else {
                    progressDoalog.dismiss();
                    Toast.makeText(getApplicationContext(), "Ooops !!! No Internet Connection ", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts the user id and database credentials to the given URL and expects a "firstqurey" array
     * of class_name/class_id objects; it then sets adapters on all three spinners, each ending
     * with its prompt entry.
     */
    private void loadSpinnerData(String url) {

        RequestQueue rq = Comman_file.requestQueue(getApplicationContext());
        StringRequest rr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissed before parsing, so a malformed reply still hides the
                            // dialog; a JSONException only logs, leaving the spinners without
                            // adapters.
                            progressDoalog.dismiss();
                            Log.d("responseresponse", response);
                            JSONObject jsonObject = new JSONObject(response);

                            JSONArray jsonArray = jsonObject.getJSONArray("firstqurey");

                            for (int i = 0; i < jsonArray.length(); i++) {


                                JSONObject jo = jsonArray.getJSONObject(i);

                                String className = jo.getString("class_name");
                                String classid = jo.getString("class_id");
                                Log.d("ClassName", className);

                                ClassName.add(className);
                                ClassID.add(classid);
                            }


                            // ParentsName is filled only by loadSpinnerDataParent, which runs
                            // after a class is picked, so at this point the recipient spinner
                            // normally holds just this prompt.
                            Spinner_Adapter adapter = new Spinner_Adapter(ComposeMessageTeacherActivity.this, android.R.layout.simple_list_item_1);
                            adapter.addAll(ParentsName);
                            adapter.add("Select Parent...");
                            message_to_T.setAdapter(adapter);
                            // The selection index equals the adapter's count, pointing past the
                            // data at the appended prompt; which row is actually shown depends on
                            // Spinner_Adapter.
                            message_to_T.setSelection(adapter.getCount());


                            Spinner_Adapter adapter1 = new Spinner_Adapter(ComposeMessageTeacherActivity.this, android.R.layout.simple_list_item_1);
                            adapter1.addAll(ClassName);
                            adapter1.add("Select class name...");
                            select_cls_T.setAdapter(adapter1);
                            select_cls_T.setSelection(adapter1.getCount());


                            Spinner_Adapter adapter2 = new Spinner_Adapter(ComposeMessageTeacherActivity.this, android.R.layout.simple_list_item_1);
                            adapter2.addAll(ClassSectionName);
                            adapter2.add("Select Section...");
                            select_cls_section_T.setAdapter(adapter2);
                            select_cls_section_T.setSelection(adapter2.getCount());


                        } catch (JSONException e) {
                            Log.e("JSONException", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressDoalog.dismiss();
                Toast.makeText(getApplicationContext(), "Connectivity error please try again later !!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", id);

                map.put("Database_User_name", database_user);
                map.put("Database_Password", database_pass);
                map.put("Database_name", database_name);

                return map;
            }
        };
        // 30 s first timeout, one retry, and a backoff multiplier of 1.0 that doubles the timeout,
        // so the retry waits up to 60 s before the error listener runs.
        rr.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));

        rq.add(rr);

    }

    /**
     * Posts classId1 with the credentials and expects a "thirdqurey" array of display_name/user_id
     * objects, appending each pair to ParentsName and ParentsID before rebuilding the recipient
     * spinner.
     */
    private void loadSpinnerDataParent() {

        RequestQueue rq = Comman_file.requestQueue(getApplicationContext());
        StringRequest rr = new StringRequest(Request.Method.POST, Comman_file.local + Comman_file.MESSAGE_NEW_COMPOSE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            progressDoalog.dismiss();
                            Log.d("responseresponse", response);
                            JSONObject jsonObject = new JSONObject(response);

                            JSONArray jsonArray = jsonObject.getJSONArray("thirdqurey");
                            Log.d("jsonArray1" ,jsonArray.toString());
                            Log.e("jsonArray1" ,String.valueOf(jsonArray.length()));
                            for (int i = 0; i < jsonArray.length(); i++) {


                                JSONObject jo = jsonArray.getJSONObject(i);
                                ParentName = jo.getString("display_name");
                                ParentId = jo.getString("user_id");
                                ParentsName.add(ParentName);
                                ParentsID.add(ParentId);
                                Log.d("ParentsName", String.valueOf(ParentsName));
                            }


                            Spinner_Adapter adapter = new Spinner_Adapter(ComposeMessageTeacherActivity.this, android.R.layout.simple_list_item_1);
                            adapter.addAll(ParentsName);
                            adapter.add("All / Select Parent");
                            message_to_T.setAdapter(adapter);
                            message_to_T.setSelection(adapter.getCount());
                            // Reading the item back right after setSelection decides the default
                            // receiver: when it is the prompt text, parentSelectedId becomes "All"
                            // until a real parent is picked.
                            message_to_all = String.valueOf(message_to_T.getSelectedItem());

                            if (message_to_all.equalsIgnoreCase("All / Select Parent"))
                            {
                                parentSelectedId = "All";
                                Log.e("messageTo",parentSelectedId);
                            }


                        } catch (JSONException e) {
                            Log.e("JSONException", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressDoalog.dismiss();
                Toast.makeText(getApplicationContext(), "Connectivity error please try again later !!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // getParams is called when Volley builds the body, so classId1 is read then, not
                // when this request is created.
                map.put("class", classId1);

                map.put("Database_User_name", database_user);
                map.put("Database_Password", database_pass);
                map.put("Database_name", database_name);


                return map;
            }
        };
        rr.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));

        rq.add(rr);

    }



    /**
     * Posts the message using the values held in sub, msg_body, classId1 and parentSelectedId when
     * Volley builds the body; it has no custom retry policy, unlike the two spinner loads.
     */
    private void PostData() {

        StringRequest stringR = new StringRequest(Request.Method.POST, Comman_file.local + Comman_file.NEW_MESSAGE_SEND_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    Log.d("Response", response);
                        progressDoalog.dismiss();
                        try {
                            // A reply that is not JSON, or lacks "message", lands in the catch: a
                            // "Message not send" toast is shown and the typed text is kept.
                            JSONObject obj = new JSONObject(response);

                            progressDoalog.cancel();
                            LayoutInflater inflater = getLayoutInflater();
                            View toastLayout = inflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast_layout_root));
                            // set a message
                            TextView text = (TextView) toastLayout.findViewById(R.id.text);
                            text.setText(obj.getString("message"));
                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(toastLayout);
                            toast.show();
                            SharedPreferences sp1 = getSharedPreferences("Login", MODE_PRIVATE);
                            sp1.getString("display_name", null);
                            // The author id is re-read from preferences after each successful
                            // send, so a later send uses the current stored value.
                            id = sp1.getString("id", null);
                            Log.d("IdOf LoggedIn", id);
                            // Clearing the fields runs only on a parsed reply, after the custom
                            // toast has shown the server's "message".
                            ClearAll();

                        } catch (JSONException e) {
                            Toast.makeText(ComposeMessageTeacherActivity.this, "Message not send ", Toast.LENGTH_SHORT).show();
                            Log.e("MessageSendErroooor", e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDoalog.dismiss();
                        Log.d("ERROOORRRR", error.toString());
                        Toast.makeText(getApplicationContext(), "Message not send!!!!!", Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("post_author", id);
                params.put("post_content", msg_body);
                params.put("post_title", sub);
                params.put("class", classId1);
                params.put("receiver", parentSelectedId);
                params.put("Database_User_name", database_user);
                params.put("Database_Password", database_pass);
                params.put("Database_name", database_name);
                Log.e("IDDDDERRROR?", id);
                return params;
            }
        };

        Comman_file.requestQueue(getApplicationContext()).add(stringR);


    }





    @Override
    public boolean onSupportNavigateUp() {
        // Makes the action-bar up arrow act exactly like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Marks only the fields that are empty.
     */
    public void error() {
        if (subjectText.getText().toString().equals("")) {
            subjectText.setError("Please Enter your Subject");
        }
        if (msgBodyText.getText().toString().equals("")) {
            msgBodyText.setError("Please Enter your Message");
        }
    }

    /**
     * Dismisses the current dialog too, so a send that ends here leaves no spinner showing.
     */
    public void ClearAll() {
        progressDoalog.dismiss();
        subjectText.setText("");
        msgBodyText.setText("");
    }

    /**
     * Each call builds and shows a new dialog in the shared field, replacing the reference to any
     * earlier one without dismissing it.
     */
    public void progress() {
        progressDoalog = new ProgressDialog(ComposeMessageTeacherActivity.this);
        progressDoalog.setMax(100);
        progressDoalog.setMessage("Please wait while load the data...");
        progressDoalog.setTitle("Loading");
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDoalog.show();
        // Every 200 ms the thread asks the handler to add 1 to the progress; with a max of 100
        // that takes about 20 s, and the loop stops once the dialog is not showing or is dismissed
        // at the max. It re-reads the field on each pass, so it follows whichever dialog is
        // newest.
        new Thread(new Runnable() {
            public void run() {
                try {
                    while (progressDoalog.isShowing() && progressDoalog.getProgress() <= progressDoalog.getMax()) {
                        Thread.sleep(200);
                        handle.sendMessage(handle.obtainMessage());
                        if (progressDoalog.getProgress() == progressDoalog.getMax()) {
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
