/*
 * Holds the Newspaper list that NewspaperRequest fills in place. It starts empty, so a parse that
 * stops early leaves only the entries added before the stop.
 */
package tr.com.zalvirex.tgrt.model;

import java.util.ArrayList;

public class NewspaperResponseModel {
    private ArrayList<Newspaper> newspaperList = new ArrayList<>();

    public ArrayList<Newspaper> getNewspaperList() {
        return newspaperList;
    }
}
