package com.mivorio.dev518376.app490322;

/**
 * Implemented by anything that can reload its content on request.
 */
public interface Refreshable {
    public void refresh();
}
