package tr.com.zalvirex.tgrt.utils;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Glide module that sets decoding options for every image load in the app.
 */
public class GlideConfiguration implements com.bumptech.glide.e.a_2 {
	
    @Override
    public final void a(GlideBuilder builder) {
        // ARGB_8888 uses four bytes per pixel, trading memory for full colour and alpha.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }
}
