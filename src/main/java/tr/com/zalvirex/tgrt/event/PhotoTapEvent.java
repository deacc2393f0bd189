package tr.com.zalvirex.tgrt.event;

/**
 * A tap on a gallery photo, delivered through the event bus.
 */
public class PhotoTapEvent {
}
