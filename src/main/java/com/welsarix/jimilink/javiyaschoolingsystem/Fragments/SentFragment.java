/*
 * Lists the messages the logged-in user has sent. onCreateView reads the database settings and
 * school URL from "SchoolID" and the user id from "Login", then sets the shared Comman_file.local
 * base. It opens a loading dialog through progress() and, when CheckNetwork reports a connection,
 * calls loadSentMessages. That method POSTs the user id and settings and expects a bare JSON array
 * of messages, which it shows in reverse order through MessageSentAdapter. The dialog closes
 * through the response listener, the offline branch, or a five-second timer started in progress(),
 * whichever comes first.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welsarix.jimilink.javiyaschoolingsystem.Adapters.MessageSentAdapter;
import com.welsarix.jimilink.javiyaschoolingsystem.CheckNetwork;
import com.welsarix.jimilink.javiyaschoolingsystem.Comman_file;
import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelMessageSent;
import com.welsarix.jimilink.javiyaschoolingsystem.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SentFragment extends Fragment {
    ListView message_inbox;
    Context context;
    private static final String JSON_URL=Comman_file.local+Comman_file.MESSAGE_SENT_URL;
    ProgressDialog progressDoalog;
    /**
     * Held by the fragment instance, so it survives a rebuilt view and is cleared before each
     * refill.
     */
    private List<DataModelMessageSent> dataList = new ArrayList<>();
    /**
     * Filled in onCreateView and read by getParams when Volley builds the request body. Each
     * setting falls back to "" and id to null when absent.
     */
    String id="",schoolUrl,database_name,database_user,database_pass="";
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressDoalog.incrementProgressBy(1);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_sent, container, false);
        message_inbox=(ListView)view.findViewById(R.id.messageSent_list);

        //get user id which is login using sharedpreferance
        SharedPreferences schoolID = getActivity().getSharedPreferences("SchoolID", Context.MODE_PRIVATE);
        database_name=schoolID.getString("database_name", "");
        database_user=schoolID.getString("database_user", "");
        database_pass=schoolID.getString("database_pass", "");
        schoolUrl = schoolID.getString("SchoolUrl[position]", "");
        Comman_file.local = "";
        // Later requests built from this shared base, here and in the other fragments, go to the
        // stored school.
        Comman_file.local = schoolUrl;
        SharedPreferences sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        String  username = sp.getString("display_name", null);
        id = sp.getString("id", null);
        Log.d("IdOf LoggedIn", id);
        // Must come before the network check, because the offline branch dismisses the dialog
        // created here.
        progress();

        if(CheckNetwork.isInternetAvailable(getActivity())) //returns true if internet available
        {
            loadSentMessages();
        }
        else
        {
            progressDoalog.dismiss();
            Toast.makeText(getActivity(),"Ooops !!! No Internet Connection ",Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    /**
     * Sends one POST to Comman_file.local + MESSAGE_SENT_URL. The list is filled later in the
     * response listener on the main thread.
     */
    private void loadSentMessages() {
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, Comman_file.local+Comman_file.MESSAGE_SENT_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("ResponseSent", response);
                        // Closed before the activity check so it also disappears when the fragment
                        // is detached.
                        progressDoalog.dismiss();
                        // the screen was left before the answer came
                        if (getActivity() == null) return;
                        // The reply must be a top-level JSON array. An object or any other text
                        // throws JSONException and ends in the "No data available" toast.
                        try {

                            //getting the whole json array from the response
                            JSONArray  obj = new JSONArray (response);
                            // a view made again loads the list anew
                            dataList.clear();

                            // An empty array prints as "[]", so this shows the centred toast and
                            // the loop below adds nothing.
                            if(obj.toString().equalsIgnoreCase("[]"))
                            {
                                Toast toast = Toast.makeText(getActivity(), "No data available !!", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }

                            //now looping through all the elements of the json array
                            for (int i = 0; i < obj.length(); i++) {
                                //getting the json object of the particular index inside the array
                                JSONObject messageObject = obj.getJSONObject(i);

                                //creating a message object and giving them the values from json object
                                DataModelMessageSent message = new DataModelMessageSent(messageObject.getString("display_name"), messageObject.getString("subject"), messageObject.getString("message_body"), messageObject.getString("date(date)"));


                                //adding the message at the top of the list
                                dataList.add(0,message);
                                //creating custom adapter object


                                MessageSentAdapter adapter = new MessageSentAdapter(dataList, getActivity());

                                //adding the adapter to listview
                                message_inbox.setAdapter(adapter);

                                // Each element needs display_name, subject, message_body and the
                                // key "date(date)". Because each message is inserted at index 0, a
                                // server order of A, B, C is shown as C, B, A. The adapter is
                                // rebuilt for every element, so if a later element lacks a key,
                                // the rows added before it stay visible.
                                adapter.notifyDataSetChanged();

                            }

                        } catch (JSONException e) {
                            // Reached for a reply that is not an array or for an entry missing one
                            // of the four keys.
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "No data available !!", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // A failed request is only logged. The dialog stays open until the five-second
                // timer in progress() closes it.
                Log.d("Error.Response", e.toString());

            }

        }) {
            // Volley calls this when it encodes the body, sending user_id and the three database
            // settings as form fields.
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", id);
                params.put("Database_User_name", database_user);
                params.put("Database_Password", database_pass);
                params.put("Database_name", database_name);

                return params;
            }
        };

        RequestQueue requestQueue = Comman_file.requestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Opens a spinner dialog and arranges for it to be dismissed 5000 ms later, so it does not
     * stay up past five seconds when no listener closes it, as after a failed request.
     */
    public void progress(){
        progressDoalog = new ProgressDialog(getActivity());
        progressDoalog.setMax(100);
        progressDoalog.setMessage("Please wait while load the data...");
        progressDoalog.setTitle("Loading");
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDoalog.show();

        // This thread only creates and schedules the Timer and then ends.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // dismiss the dialog after five seconds
                    final Timer t = new Timer();
                    // The task runs once on the Timer's own background thread. Cancelling the
                    // timer after that single run lets its thread finish.
                    t.schedule(new TimerTask() {
                        public void run() {
                            progressDoalog.dismiss();
                            t.cancel();
                        }
                    }, 5000);

                } catch (Exception e) {
                    Log.e("progressDialogError",e.toString());
                }
            }
        }).start();
    }

}
