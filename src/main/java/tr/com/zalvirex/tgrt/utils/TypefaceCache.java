/*
 * Loads each font file from assets once and keeps it in a static map, so views share one Typeface
 * per name.
 */
package tr.com.zalvirex.tgrt.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public final class TypefaceCache {

	private static final HashMap<String, Typeface> cache = new HashMap<>();

	public static Typeface getTypeface(Context context, String name) {
		Typeface typeface = cache.get(name);

		if (typeface == null) {
			// For example, Roboto-Regular.ttf loads fonts/Roboto-Regular.ttf, while the bare name
			// stays the cache key.
			String completeName = "fonts/".concat(name);
			typeface = Typeface.createFromAsset(context.getAssets(), completeName);
			cache.put(name, typeface);
		}

		return typeface;
	}
}
