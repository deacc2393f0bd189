/*
 * SlidingUpPanelLayout subclass that stops touch interception from crashing the app; all three
 * constructors pass straight to the parent.
 */
package tr.com.zalvirex.tgrt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class CarbonSlidingUpPanelLayout extends SlidingUpPanelLayout {
	
	public CarbonSlidingUpPanelLayout(Context context) {
		super(context);
	}

	public CarbonSlidingUpPanelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CarbonSlidingUpPanelLayout(Context context, AttributeSet attrs,
                                      int defStyle) {
		super(context, attrs, defStyle);
	}

	// Swallows exceptions thrown by the panel while intercepting touches
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Starts false, so after a caught exception the layout does not intercept and the touch
		// goes on to its children.
		boolean result = false;
		try {
			result = super.onInterceptTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
