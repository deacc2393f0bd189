/*
 * Wraps the Weather entries of a weather response in a list that starts empty rather than null.
 */
package tr.com.zalvirex.tgrt.model;

import java.util.ArrayList;
import java.util.List;

public class WeatherResponseModel {

    private List<Weather> weatherArrayList = new ArrayList<>();

    public List<Weather> getWeatherArrayList() {
        return weatherArrayList;
    }
}
