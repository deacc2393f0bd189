package tr.com.zalvirex.tgrt.view;

/**
 * MultiStateView's states, with the values of its view state attribute.
 */
public final class ViewState {
    /**
     * These values must match MultiStateView's viewState attribute, or states get mixed up.
     */
    public static final int CONTENT = 0;
    public static final int ERROR = 1;
    public static final int LOADING = 2;
}
