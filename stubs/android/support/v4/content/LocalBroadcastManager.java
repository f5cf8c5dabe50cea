/*
 * Stand-in for the support library's LocalBroadcastManager: only the type is used.
 */
package android.support.v4.content;

public final class LocalBroadcastManager {
    private LocalBroadcastManager() {}
}
