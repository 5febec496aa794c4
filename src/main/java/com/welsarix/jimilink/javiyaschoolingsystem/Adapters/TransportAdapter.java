/*
 * Lists school transport entries (driver, phone, vehicle, route, picture) and lets the user
 * request a vehicle's location with the row's track button. getView reloads the school's database
 * settings and base URL from the SchoolID preferences on every call and writes that URL into
 * Comman_file.local. sendData later joins it with GETLOCATION. A click stores the row's id in
 * driver_id, posts it with the database settings via Volley and shows a blocking progress dialog.
 * The response handler dismisses that dialog, saves the returned latitude and longitude in the
 * Location preferences and shows a toast.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welsarix.jimilink.javiyaschoolingsystem.Comman_file;
import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelTransport;
import com.welsarix.jimilink.javiyaschoolingsystem.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransportAdapter extends ArrayAdapter<DataModelTransport> {
    private List<DataModelTransport> dataList;
    private Context mCtx;
    /**
     * These fields are shared by all rows, so the latest getView call or click decides the values
     * that getParams sends.
     */
    String database_name;
    String database_user;
    String database_pass= "";
    String driver_id;
    ProgressDialog progressDoalog;
    String schoolUrl;
    int pos;
    public TransportAdapter(List<DataModelTransport> dataList, Context ctx) {
        super(ctx,R.layout.list_row,dataList);
        this.dataList=dataList;
        this.mCtx=ctx;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        SharedPreferences sharedPreferencesID = mCtx.getSharedPreferences("SchoolID", Context.MODE_PRIVATE);
        database_name = sharedPreferencesID.getString("database_name", "");
        database_user = sharedPreferencesID.getString("database_user", "");
        database_pass = sharedPreferencesID.getString("database_pass", "");
        schoolUrl = sharedPreferencesID.getString("SchoolUrl[position]", "");
        // Comman_file.local is static, so each getView call replaces the URL it held with the one
        // from preferences; sendData reads it at click time.
        Comman_file.local="";
        Comman_file.local = schoolUrl;

                LayoutInflater inflater = LayoutInflater.from(mCtx);
                View view = inflater.inflate(R.layout.list_transport, null, true);

                TextView textViewId = (TextView) view.findViewById(R.id.id);
                TextView textViewDname = (TextView) view.findViewById(R.id.driver_name);
                TextView textViewDnumber = (TextView) view.findViewById(R.id.driver_number);
                TextView textViewVnumber = (TextView) view.findViewById(R.id.vehical_number);
                TextView textViewRoute = (TextView) view.findViewById(R.id.route_name);
                ImageView circleImageView = (ImageView) view.findViewById(R.id.driver_image);
                Button btn = (Button) view.findViewById(R.id.track);



                pos = position;
                DataModelTransport transport = dataList.get(position);
                textViewId.setText(transport.getId());
                textViewDname.setText(transport.getDriver_name());
                textViewDnumber.setText(transport.getDriver_number());
                textViewVnumber.setText(transport.getVehical_number());
                textViewRoute.setText(transport.getRoute_name());
                // the launcher icon when the driver has no picture
                if (transport.getImageId().equalsIgnoreCase("")) {
                    circleImageView.setImageResource(R.drawable.ic_launcher);
                } else {
                    Picasso.with(mCtx).load(transport.getImageId()).into(circleImageView);
                }


                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id comes from the final position captured when this row was built,
                        // so each button sends its own row's driver even after other rows have
                        // been bound.
                        driver_id = dataList.get(position).getId();
                        Log.e("driver_id", driver_id);
                        // sendData only queues the request, and Volley delivers its callbacks
                        // later on the main thread, so progressDoalog is assigned below before
                        // either callback dismisses it.
                        sendData();
                        progressDoalog = new ProgressDialog(mCtx);
                        progressDoalog.setMessage("Please wait....");
                        progressDoalog.setTitle("Attendace");
                        // Not cancelable, so the dialog stays up until the success or error
                        // callback dismisses it.
                        progressDoalog.setCancelable(false);
                        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDoalog.show();
                    }
                });

                return view;




    }

    /**
     * Posts driver_id and the database name, user and password as form fields to Comman_file.local
     * plus GETLOCATION, and handles the reply through the two listeners.
     */
    private void sendData() {
        Log.e("URL TEST", Comman_file.local+Comman_file.GETLOCATION);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,Comman_file.local+ Comman_file.GETLOCATION, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("GETLOCATION",response);
                progressDoalog.dismiss();
                try {
                    // The reply must be a JSON array of objects, each holding latitude and
                    // longitude. A body that is not an array, or an object missing either key,
                    // lands in the catch and shows the bus-not-available toast.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Log.e("jsonObject", jsonObject.toString());

                        String latitude = jsonObject.getString("latitude");
                        String Longitude = jsonObject.getString("longitude");

                        Log.e("SV",latitude+","+Longitude );
                        // Each object overwrites lat and lon, so with several entries only the
                        // last one stays stored. An empty array stores nothing and shows no toast.
                        final SharedPreferences.Editor editor = mCtx.getSharedPreferences("Location", Context.MODE_PRIVATE).edit();
                        editor.putString("lat", latitude);
                        editor.putString("lon", Longitude);
                        // commit writes synchronously before the toast for this entry is shown.
                        editor.commit();

                        Toast.makeText(mCtx, "Comming Soon", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mCtx, "Bus is not available Please contact to School", Toast.LENGTH_SHORT).show();

                }



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as a timeout or an HTTP error status, ends here and
                // closes the dialog.
                progressDoalog.dismiss();
                Log.e("Erooor", error.toString());
                Toast.makeText(mCtx, "Connectivity error please try again later !!", Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Creating Map String Params.
                Map<String, String> params = new HashMap<>();
                params.put("driver_id", driver_id);
                params.put("Database_User_name", database_user);
                params.put("Database_Password", database_pass);
                params.put("Database_name", database_name);

                Log.e("driver_id", driver_id);

                // Returning Parameters

                return params;
            }
        };


        // Adding the request to the queue from Comman_file.requestQueue starts it asynchronously.
        RequestQueue requestQueue = Comman_file.requestQueue(mCtx);
        requestQueue.add(stringRequest);
    }
}
