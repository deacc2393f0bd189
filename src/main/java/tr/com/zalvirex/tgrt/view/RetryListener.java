/*
 * Callback that MultiStateView calls when its error view is tapped.
 */
package tr.com.zalvirex.tgrt.view;

public interface RetryListener {
    void onRetry();
}
