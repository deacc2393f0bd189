/*
 * Empty interface that declares no methods.
 */
package tr.com.zalvirex.tgrt.view;

public interface Marker {

}
