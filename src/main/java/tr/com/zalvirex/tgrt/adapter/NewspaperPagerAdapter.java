/*
 * Serves one NewspaperFragment per newspaper, built from that entry's big image value. Page titles
 * come from the same entry's title.
 */
package tr.com.zalvirex.tgrt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import tr.com.zalvirex.tgrt.fragments.NewspaperFragment;
import tr.com.zalvirex.tgrt.model.Newspaper;

public final class NewspaperPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Newspaper> newspapers;
    private boolean showBigImage = false;

    public NewspaperPagerAdapter(FragmentManager fm, ArrayList<Newspaper> newspapers) {
        super(fm);
        this.newspapers = newspapers;
        // Overrides the field default, so every page built by this adapter gets true.
        showBigImage = true;
    }

    @Override
    public Fragment getItem(int position) {
        // Besides its own image, each page also receives the whole newspaper list.
        return NewspaperFragment.newInstance(newspapers.get(position).getBig(), showBigImage, newspapers);
    }

    @Override
    public int getCount() {
        return newspapers.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return newspapers.get(position).getTitle();
    }

}
