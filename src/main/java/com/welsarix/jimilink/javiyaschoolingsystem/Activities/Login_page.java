/*
 * Signs a user in against the chosen school's server. onCreate loads the school address and
 * database settings saved in the SchoolID preferences and points Comman_file.local at that
 * address. The button handler checks both fields and the network, shows a progress dialog and
 * calls loginUser. loginUser posts the credentials with the database settings to login.php through
 * the shared Volley queue. On a reply with an id it stores id and display_name in the Login
 * preferences and moves to HomeActivity.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.welsarix.jimilink.javiyaschoolingsystem.CheckNetwork;
import com.welsarix.jimilink.javiyaschoolingsystem.Comman_file;
import com.welsarix.jimilink.javiyaschoolingsystem.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Login_page extends AppCompatActivity {
    EditText userName, password;
    Button login;
    ProgressDialog progressDoalog;
    /**
     * Filled in onCreate from the SchoolID preferences, each with an empty string when the key is
     * absent, and sent with every login request.
     */
    String schoolUrl, database_name, database_user, database_pass = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_page);

        SharedPreferences prefs = getSharedPreferences("SchoolID", MODE_PRIVATE);
        schoolUrl = prefs.getString("SchoolUrl[position]", "");
        // Comman_file.local is static, so setting it here changes the prefix for every later
        // request in the app; requests join it directly to the path, as in local + login.php.
        Comman_file.local = schoolUrl;
        database_name = prefs.getString("database_name", "");
        database_user = prefs.getString("database_user", "");
        database_pass = prefs.getString("database_pass", "");

        userName = (EditText) findViewById(R.id.editUser);
        password = (EditText) findViewById(R.id.editPassword);
        login = (Button) findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are checked separately so that when both are empty each shows its
                // own error in one press; no request is sent in that case.
                if (userName.getText().toString().equals("") || password.getText().toString().equals("")) {
                    if (userName.getText().toString().equals("")) {
                        userName.setError("Please Enter your User Name");
                    }
                    if (password.getText().toString().equals("")) {
                        password.setError("Please Enter your Password");
                    }
                } else if (CheckNetwork.isInternetAvailable(Login_page.this)) {
                    // A new dialog is made on each press and kept in the field, because the
                    // response and error listeners both dismiss it.
                    progressDoalog = new ProgressDialog(Login_page.this);
                    progressDoalog.setMessage("Please wait while load the data...");
                    progressDoalog.setTitle("Loading");
                    progressDoalog.show();
                    loginUser();
                } else {
                    Toast.makeText(getApplicationContext(), "Ooops !!! No Internet Connection ", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loginUser() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Comman_file.local + Comman_file.LOGIN_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the dialog also closes when the JSON fails
                        // to parse.
                        progressDoalog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            // A reply with an id means success; any other object is treated as a
                            // refusal carrying a message. If message is absent, getString throws
                            // and only the log line in the catch follows.
                            if (obj.has("id")) {
                                SharedPreferences.Editor ed = getSharedPreferences("Login", MODE_PRIVATE).edit();
                                ed.putString("id", obj.getString("id"));
                                ed.putString("display_name", obj.getString("display_name"));
                                // commit writes synchronously, so the Login preferences hold the
                                // id before HomeActivity starts.
                                ed.commit();
                                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                                // finish removes the login screen, so Back from HomeActivity does
                                // not return here.
                                finish();
                            } else {
                                Toast.makeText(Login_page.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Log.e("JSONException", e.toString());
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
                params.put("user_login", userName.getText().toString());
                params.put("user_pass", password.getText().toString());
                params.put("Database_User_name", database_user);
                params.put("Database_Password", database_pass);
                params.put("Database_name", database_name);
                return params;
            }
        };

        // Uses the single app-wide queue from Comman_file; Volley delivers both listeners on the
        // main thread.
        Comman_file.requestQueue(getApplicationContext()).add(stringRequest);
    }
}
