/*
 * Stand-in for the support library's LocalBroadcastManager (obfuscated name): only the type is used.
 */
package android.support.v4.content;

public final class c {
    private c() {}
}
