/*
 * Empty holder for attribute resource identifiers; it declares no constants.
 */
package zenrevan.flyheartss;

public final class R$attr {
}
