package tr.com.zalvirex.tgrt.event;

/**
 * Asks the shown feed to load again.
 */
public class RefreshEvent {
}
