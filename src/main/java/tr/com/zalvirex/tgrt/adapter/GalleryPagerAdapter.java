package tr.com.zalvirex.tgrt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import tr.com.zalvirex.tgrt.fragments.GalleryFragment;
import tr.com.zalvirex.tgrt.model.GalleryDetailResponseModel;

/**
 * Builds one GalleryFragment per gallery detail entry. Every page gets the same feed url and title,
 * which its share sends.
 */
public final class GalleryPagerAdapter extends FragmentStatePagerAdapter {

    private GalleryDetailResponseModel gallery;
    private String feedUrl;
    private String feedTitle;

    public GalleryPagerAdapter(FragmentManager fm, GalleryDetailResponseModel gallery , String feedUrl , String feedTitle) {
        super(fm);
        this.gallery = gallery;
        this.feedUrl = feedUrl;
        this.feedTitle=feedTitle;
    }

    @Override
    public Fragment getItem(int position) {
        // A position must be below getCount(), or get throws.
        return GalleryFragment.newInstance(gallery.getGalleryDetailArrayList().get(position),feedUrl,feedTitle);
    }

    @Override
    public int getCount() {
        // The page count follows the current list size, which is read on every call.
        return gallery.getGalleryDetailArrayList().size();
    }

}
