package tr.com.zalvirex.tgrt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.ab;
import android.support.v4.app.ah;

import tr.com.zalvirex.tgrt.fragments.GalleryFragment;
import tr.com.zalvirex.tgrt.model.GalleryDetail;
import tr.com.zalvirex.tgrt.model.GalleryDetailResponseModel;

/**
 * Builds one GalleryFragment per gallery detail entry. Every page gets the same feed id and title.
 */
public final class GalleryPagerAdapter extends ah {

    private GalleryDetailResponseModel gallery;
    private String feedId;
    private String feedTitle;

    public GalleryPagerAdapter(ab fm, GalleryDetailResponseModel gallery , String feedId , String feedTitle) {
        super(fm);
        this.gallery = gallery;
        this.feedId = feedId;
        this.feedTitle=feedTitle;
    }

    @Override
    public Fragment a(int position) {
        // A position must be below c(), or get throws.
        return GalleryFragment.newInstance((GalleryDetail) gallery.getGalleryDetailArrayList().get(position),feedId,feedTitle);
    }

    @Override
    public int c() {
        // The page count follows the current list size, which is read on every call.
        return gallery.getGalleryDetailArrayList().size();
    }

}
