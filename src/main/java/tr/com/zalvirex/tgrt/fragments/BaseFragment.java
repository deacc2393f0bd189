/*
 * Base for fragments that show their own header image as the action bar logo, which the host's bar
 * picks up once the activity is created.
 */
package tr.com.zalvirex.tgrt.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows each screen's header image in the action bar.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getHeaderImageRes();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be an AppCompatActivity; when it has no action bar, the logo is skipped.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setLogo(getHeaderImageRes());
        }
    }
}
