/*
 * Opens each screen from six buttons: compose and students start their own activities, while
 * members, sent, Monday and Saturday each put a fragment into home_container. onCreate registers
 * the activity itself as the click listener for all six buttons, and onClick picks the action by
 * view id. Two fragment managers share the one container, so each show overload first removes the
 * other manager's fragment and then replaces its own.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welsarix.jimilink.javiyaschoolingsystem.Fragments.MemberListFragment;
import com.welsarix.jimilink.javiyaschoolingsystem.Fragments.Mon;
import com.welsarix.jimilink.javiyaschoolingsystem.Fragments.Sat;
import com.welsarix.jimilink.javiyaschoolingsystem.Fragments.SentFragment;
import com.welsarix.jimilink.javiyaschoolingsystem.R;

/**
 * The home after login: a button for each screen; the fragments are shown in its one container.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // All six buttons share this activity as their listener, so onClick must tell them apart
        // by id; an id missing from the layout would make findViewById return null and fail here.
        for (int id : new int[]{R.id.compose, R.id.students, R.id.members, R.id.sent, R.id.monday, R.id.saturday}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // A click whose id is not in the chain below does nothing.
        int id = view.getId();
        if (id == R.id.compose) {
            startActivity(new Intent(this, ComposeMessageTeacherActivity.class));
        } else if (id == R.id.students) {
            startActivity(new Intent(this, StudentActivity.class));
        } else if (id == R.id.members) {
            show(new MemberListFragment());
        } else if (id == R.id.sent) {
            show(new SentFragment());
        } else if (id == R.id.monday) {
            show(new Mon());
        } else if (id == R.id.saturday) {
            show(new Sat());
        }
    }

    // MemberListFragment and SentFragment are androidx fragments, Mon and Sat platform ones:
    // the fragment of the other kind leaves the container first
    private void show(Fragment fragment) {
        android.app.Fragment shown = getFragmentManager().findFragmentById(R.id.home_container);
        if (shown != null) {
            getFragmentManager().beginTransaction().remove(shown).commit();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.home_container, fragment).commit();
    }

    /**
     * This overload handles platform fragments: the support manager's fragment is removed first,
     * then the platform manager replaces whatever it holds in the container.
     */
    private void show(android.app.Fragment fragment) {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.home_container);
        if (shown != null) {
            getSupportFragmentManager().beginTransaction().remove(shown).commit();
        }
        getFragmentManager().beginTransaction().replace(R.id.home_container, fragment).commit();
    }
}
