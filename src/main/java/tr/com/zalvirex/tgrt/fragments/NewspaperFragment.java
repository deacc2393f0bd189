/*
 * Shows a single newspaper page image, loaded by Glide from the "url" argument into a zoomable
 * PhotoView, with a placeholder until it arrives. The "gallery" flag switches between an inset
 * view and a full-screen view that allows deeper zoom. Each start records a screen view under the
 * application title.
 */
package tr.com.zalvirex.tgrt.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dijitalvarliklar.netgazete.R;

import java.util.ArrayList;

import tr.com.zalvirex.tgrt.core.CoreApplication;
import tr.com.zalvirex.tgrt.model.Newspaper;
import tr.com.zalvirex.tgrt.utils.AnalyticsTracker;

import uk.co.senab.photoview.PhotoView;

public final class NewspaperFragment extends BaseFragment {

    /**
     * fullScreen, stored as "gallery", selects the full-screen mode; the newspaper list is stored in
     * the arguments but not read back in this class.
     */
    public static NewspaperFragment newInstance(String url, boolean fullScreen, ArrayList<Newspaper> newspaperArrayList) {

        final NewspaperFragment newspaperFragment = new NewspaperFragment();

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("gallery", fullScreen);
        bundle.putParcelableArrayList("newspaper", newspaperArrayList);
        newspaperFragment.setArguments(bundle);

        return newspaperFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_newspaper, container, false);

        final String image_url = getArguments().getString("url");

        final ArrayList<Newspaper> newspaperArrayList = getArguments().getParcelableArrayList("newspaper");

        final boolean isFullScreen = getArguments().getBoolean("gallery");

        PhotoView photoView = (PhotoView) view.findViewById(R.id.newspaperImage);

        // New layout params replace whatever the layout file set, filling the parent in both
        // directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        if (!isFullScreen) {

            // getDimensionPixelSize rounds the dimension to whole pixels, which is then used as
            // the same margin on all four sides.
            int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.newspaper_image_margin);
            layoutParams.setMargins(margin, margin, margin, margin);

        }

        photoView.setLayoutParams(layoutParams);

        if (isFullScreen) {

            // Raises PhotoView's maximum zoom to 5 times the fitted size, only in full-screen
            // mode.
            photoView.setMaximumScale(5);

        }

        Glide.with(getActivity()).load(image_url).placeholder(R.drawable.placeholder_newspaper).into(photoView);

        return view;

    }

    @Override
    protected int getHeaderImageRes() {

        return R.drawable.img_iha_logo;

    }

    @Override
    public void onStart() {

        super.onStart();

        AnalyticsTracker.getInstance(getActivity()).trackScreen(
                CoreApplication.getInstance().getTitle()
        );

    }
}
