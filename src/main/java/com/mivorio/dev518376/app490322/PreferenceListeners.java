/*
 * Package-private class with no members.
 */
package com.mivorio.dev518376.app490322;

final class PreferenceListeners {
}
