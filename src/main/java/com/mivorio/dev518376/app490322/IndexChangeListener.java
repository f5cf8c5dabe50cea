/*
 * Callback that receives the new index value whenever it changes.
 */
package com.mivorio.dev518376.app490322;

public interface IndexChangeListener {
    public void onIndexChanged(int newIndex);
}
