/*
 * FrameLayout that shows one of three children at a time: the content view, a loading view or an
 * error view. The loading and error layouts and the starting state come from custom styleable
 * attributes. The loading and error views are inflated and added the first time their state is
 * shown. Every add path records the content view, and onAttachedToWindow requires one and applies
 * the state. setViewState switches state by making the chosen child visible and the others GONE.
 * Tapping the error view calls the RetryListener.
 */
package tr.com.zalvirex.tgrt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dijitalvarliklar.netgazete.R;

import tr.com.zalvirex.tgrt.StyleableAttrs;

public class MultiStateView extends FrameLayout {
	
    /**
     * May stay null, in which case taps on the error view do nothing.
     */
    RetryListener retryListener;
    private LayoutInflater inflater;
    private View contentView;
    private View loadingView;
    private View errorView;
    private ImageView errorIconView;
    private TextView errorMessageView;
    private int loadingLayoutId;
    private int errorLayoutId;
    private String errorMessage;
    /**
     * One of the ViewState constants; it stays content unless the state attribute says otherwise.
     */
    private int viewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        inflater = LayoutInflater.from(getContext());
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleableAttrs.multiStateViewAttrs);

        // Indexes 0 and 1 of the styleable array choose the loading and error layouts, falling
        // back to layout_loading and layout_error.
        loadingLayoutId = attributes.getResourceId(0, R.layout.layout_loading);
        errorLayoutId =  attributes.getResourceId(1, R.layout.layout_error);

        // The state attribute maps 0 to content, 1 to error and 2 to loading. A value of -1 means
        // the attribute is absent, and any other value is ignored, so the content state stays.
        int state = attributes.getInt(2, -1);

        if (state != -1) {
        	switch (state) {
	        	case 0:
	        		viewState = ViewState.CONTENT;
	        		break;
	        	case 1:
	        		viewState = ViewState.ERROR;
	        		break;
	        	case 2:
	        		viewState = ViewState.LOADING;
	        		break;
	        }
        }

        attributes.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A layout with no ordinary child fails here on attach, before any state is applied.
        if (contentView == null) {
            throw new IllegalArgumentException("Content view is not defined");
        }

        updateViewState();
    }

    @Override
    public void addView(@NonNull View child) {
        // All seven add paths repeat this check, so the content view is recorded whichever one
        // adds the child.
        if(isContentView(child)){
            contentView  = child;
        }
        super.addView(child);
    }

    @Override
    public void addView(@NonNull View child, int index) {
        if(isContentView(child)){
            contentView  = child;
        }
        super.addView(child, index);
    }

    @Override
    public void addView(@NonNull View child, int index, ViewGroup.LayoutParams params) {
        if(isContentView(child)){
            contentView  = child;
        }
        super.addView(child, index, params);
    }

    @Override
    public void addView(@NonNull View child, ViewGroup.LayoutParams params) {
        if(isContentView(child)){
            contentView  = child;
        }
        super.addView(child, params);

    }

    @Override
    public void addView(@NonNull View child, int width, int height) {
        if(isContentView(child)){
            contentView  = child;
        }
        super.addView(child, width, height);
    }

    @Override
    protected boolean addViewInLayout(@NonNull View child, int index, ViewGroup.LayoutParams params) {
        if(isContentView(child)){
            contentView  = child;
        }
        return super.addViewInLayout(child, index, params);
    }

    @Override
    protected boolean addViewInLayout(@NonNull View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        if(isContentView(child)){
            contentView  = child;
        }
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    // The first child that is neither the loading nor the error view becomes the content view
    private boolean isContentView(View child){
        // loadingView and errorView are assigned before addView is called on them, so they are
        // never taken as content. A second ordinary child is still added but not recorded.
        return (contentView == null || contentView == child)
                && (child != loadingView && child != errorView);
    }

    public final void setViewState(int state) {
        // Setting the current state again returns early. A different state is applied at once,
        // even before the view is attached.
        if (state != viewState) {
            viewState = state;
            updateViewState();
        }
    }

    private void updateViewState() {
        if (viewState == ViewState.LOADING) {
            if (loadingView == null) {
                loadingView = inflateLayout(loadingLayoutId);
                // Added with the layout params it received from being inflated against this
                // parent.
                addView(loadingView, loadingView.getLayoutParams());
            }
            loadingView.setVisibility(View.VISIBLE);
            
            if (contentView != null) {
            	contentView.setVisibility(View.GONE);
            }
            
            if (errorView != null) {
            	errorView.setVisibility(View.GONE);
            } 
        } else if (viewState == ViewState.ERROR) {
            if (errorView == null) {
                errorView = inflateLayout(errorLayoutId);
                // Set only once, when the error view is first inflated. It reads retryListener at
                // tap time, so a listener set later still works.
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (retryListener != null) {
                        	retryListener.onRetry();
                        }
                    }
                });
                errorMessageView = (TextView) errorView.findViewById(R.id.error_message);
                errorIconView  = (ImageView) errorView.findViewById(R.id.error_icon);
                // A message saved before inflation is applied here; otherwise the layout's own
                // text remains.
                if (errorMessage != null) {
                    errorMessageView.setText(errorMessage);
                }
                addView(errorView, errorView.getLayoutParams());
            }
            errorView.setVisibility(View.VISIBLE);
            
            if (loadingView != null) {
            	loadingView.setVisibility(View.GONE);
            } 
            
            if (contentView != null) {
            	contentView.setVisibility(View.GONE);
            }                    
        } else {
    		// Throws if the content state is set before any ordinary child has been added.
    		if (contentView == null) {
    			throw new NullPointerException("Content View");
    		} else {
    			contentView.setVisibility(View.VISIBLE);
                    
    			if (loadingView != null) {
    				loadingView.setVisibility(View.GONE);
    			} 
                    
    			if (errorView != null) {
    				errorView.setVisibility(View.GONE);
    			}             		            		
    		}
        }
    }

    public final void setRetryListener(RetryListener retryListener){
        this.retryListener = retryListener;
    }

    public final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        // Before the error view exists the message is only stored, and applied when that view is
        // inflated.
        if (errorMessageView != null) {
            errorMessageView.setText(this.errorMessage);
        }
    }

    /**
     * Inflates with this view as parent but does not attach, so updateViewState decides when the
     * view is added.
     */
    private View inflateLayout(int layoutId){
        if(inflater == null){
            inflater = LayoutInflater.from(getContext());
        }
        return inflater.inflate(layoutId, this, false);
    }

}
