/*
 * Shows the school's member list in a ListView, fetched from the school server. When the view is
 * built, onCreateView reads the school URL and database settings from the "SchoolID" preferences
 * and writes the URL into the shared Comman_file.local base. It then opens a loading dialog
 * through progress() and, if CheckNetwork reports a connection, calls loadMemberList. That method
 * POSTs the database settings with Volley, and its listeners close the dialog, turn the "output"
 * array into DataModelMemberList rows for MemberListAdapter, or show a toast on failure.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.welsarix.jimilink.javiyaschoolingsystem.Adapters.MemberListAdapter;
import com.welsarix.jimilink.javiyaschoolingsystem.CheckNetwork;
import com.welsarix.jimilink.javiyaschoolingsystem.Comman_file;
import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelMemberList;
import com.welsarix.jimilink.javiyaschoolingsystem.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberListFragment extends Fragment {
    ListView member_list;
    Context context;
    private static final String JSON_URL= Comman_file.local+Comman_file.MEMBER_LIST_URL;
    ProgressDialog progressDoalog;
    /**
     * Held by the fragment instance rather than the view, so its rows outlive a rebuilt view until
     * the response handler clears and refills it.
     */
    private List<DataModelMemberList> dataList = new ArrayList<>();
    String regId,schoolUrl,database_name,database_user,database_pass="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_member_list, container, false);
        member_list=(ListView)view.findViewById(R.id.member_list);
        //get the school url and database settings using sharedpreferance

        SharedPreferences schoolID = getActivity().getSharedPreferences("SchoolID", Context.MODE_PRIVATE);
        // The key is the literal text "SchoolUrl[position]". Its value replaces the static
        // Comman_file.local, so later requests built from that base, here and in the other
        // fragments, go to this school.
        schoolUrl = schoolID.getString("SchoolUrl[position]", "");
        Comman_file.local = "";
        Comman_file.local = schoolUrl;
        database_name=schoolID.getString("database_name", "");
        database_user=schoolID.getString("database_user", "");
        database_pass=schoolID.getString("database_pass", "");
        // Must run before the network check, because the offline branch dismisses progressDoalog,
        // which progress() creates.
        progress();

        if(CheckNetwork.isInternetAvailable(getContext())) //returns true if internet available
        {
            loadMemberList();
        }
        else
        {
            progressDoalog.dismiss();
            Toast.makeText(getContext(),"Ooops !!! No Internet Connection ",Toast.LENGTH_SHORT).show();
        }
        return view;
    }
    /**
     * Sends one POST to Comman_file.local + MEMBER_LIST_URL2 and returns at once. Volley delivers
     * the reply to the listeners below on the main thread.
     */
    private void loadMemberList() {
        Log.e("URL",Comman_file.local+Comman_file.MEMBER_LIST_URL2);

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, Comman_file.local+Comman_file.MEMBER_LIST_URL2,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before the context check so the dialog also closes when the
                        // fragment has been detached.
                        progressDoalog.dismiss();
                        Log.e("response",response);
                        // the screen was left before the answer came
                        if (getContext() == null) return;
                        // Each element of "output" must carry the six string keys image,
                        // display_name, class_name, user_email, roll_id and class_section. One
                        // missing key, or a reply that is not such an object, throws
                        // JSONException, so the toast appears and no adapter is set; the view
                        // never shows part of a list. An empty "output" array sets an adapter with
                        // no rows and shows no message.
                        try {
                            Log.e("Responce",response);

                            //getting the whole json object from the response
                            JSONObject obj = new JSONObject(response);
                            //we have the array named output inside the object
                            //so here we are getting that json array
                            JSONArray memberArray = obj.getJSONArray("output");
                            // a view made again loads the list anew
                            dataList.clear();

                            //now looping through all the elements of the json array
                            for (int i = 0; i < memberArray.length(); i++) {
                                //getting the json object of the particular index inside the array
                                JSONObject memberObject = memberArray.getJSONObject(i);

                                //creating a member object and giving them the values from json object
                                DataModelMemberList member = new DataModelMemberList(memberObject.getString("image"), memberObject.getString("display_name"), memberObject.getString("class_name"),memberObject.getString("user_email"),memberObject.getString("roll_id"), memberObject.getString("class_section"));


                                //adding the member to the list
                                dataList.add(member);
                            }

                            //creating custom adapter object
                            MemberListAdapter adapter = new MemberListAdapter(dataList, getContext());

                            //adding the adapter to listview
                            member_list.setAdapter(adapter);

                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            Log.e("JSONException",e.toString());
                            Toast.makeText(getContext(), "Connectivity error please try again later !!", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // As in onResponse, the dialog closes first. The toast needs a live
                        // context, so it is skipped once the fragment is detached.
                        progressDoalog.dismiss();
                        if (getContext() == null) return;
                        Toast.makeText(getContext(), "Connectivity error please try again later !!", Toast.LENGTH_SHORT).show();
                    }
                })
        {
            // Volley calls this when it encodes the POST body as form fields, so it sends the
            // database settings held in the fields at that moment.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params  = new HashMap<String, String>();
        params.put("Database_User_name",database_user);
        params.put("Database_Password",database_pass);
        params.put("Database_name",database_name);
        return params;
    }
    };

        RequestQueue requestQueue = Comman_file.requestQueue(getContext());
        requestQueue.add(stringRequest);
    }
    /**
     * Built as a field during fragment construction, so it runs on that thread's looper. The
     * worker thread in progress() posts here so that each progress step of 1 is applied on that
     * thread.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressDoalog.incrementProgressBy(1);
        }
    };

    /**
     * Opens a spinner dialog with a maximum of 100 and starts a background thread that posts a
     * tick to handle every 200 ms. The loop stops once the dialog is no longer showing: either a
     * listener or the offline branch dismissed it, or this thread saw the progress reach the
     * maximum. The condition is checked again after each sleep, so ticking ends within one 200 ms
     * interval of a dismissal elsewhere.
     */
    public void progress(){
        progressDoalog = new ProgressDialog(getContext());
    progressDoalog.setMax(100);
        progressDoalog.setMessage("Please wait while load the data...");
        progressDoalog.setTitle("Loading");
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDoalog.show();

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
