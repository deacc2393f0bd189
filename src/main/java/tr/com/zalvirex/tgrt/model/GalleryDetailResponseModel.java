/*
 * Wraps the GalleryDetail entries of a gallery response in a list that starts empty rather than
 * null.
 */
package tr.com.zalvirex.tgrt.model;

import java.util.ArrayList;
import java.util.List;

public class GalleryDetailResponseModel {

    private List<GalleryDetail> galleryDetailArrayList = new ArrayList<>();

    public List<GalleryDetail> getGalleryDetailArrayList() {
        return galleryDetailArrayList;
    }
}
