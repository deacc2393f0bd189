/*
 * A final class with no fields, methods or constructors of its own.
 */
package tr.com.zalvirex.tgrt;

public final class EmptyResourceHolder {
}
