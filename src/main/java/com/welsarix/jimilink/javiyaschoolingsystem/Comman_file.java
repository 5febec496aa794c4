package com.welsarix.jimilink.javiyaschoolingsystem;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The school's site address (set at run time from the SchoolID preferences), the paths of its requests
 * and the app's one request queue.
 */
public class Comman_file {
    public static String local = "";

    public static final String SELECT_SCHOOL = "select_school.php";
    public static final String LOGIN_URL = "login.php";
    public static final String STUDENT_URL = "student.php";
    public static final String STUDENT_FILTER_URL = "student_filter.php";
    public static final String MANAGE_MARKS = "manage_marks.php";
    public static final String TEACHER_MESSAGE_NEW_COMPOSE_URL = "teacher_message_compose.php";
    public static final String MESSAGE_NEW_COMPOSE_URL = "message_compose.php";
    public static final String NEW_MESSAGE_SEND_URL = "message_send.php";
    public static final String MESSAGE_SENT_URL = "message_sent.php";
    public static final String GETLOCATION = "get_location.php";
    public static final String MEMBER_LIST_URL = "member_list.php";
    public static final String MEMBER_LIST_URL2 = "member_list2.php";
    public static final String STUDENT_CLASS_ROUTINE = "student_class_routine.php";

    private static RequestQueue requestQueue;

    // one queue and its worker threads for the whole app, made on first use
    public static RequestQueue requestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
