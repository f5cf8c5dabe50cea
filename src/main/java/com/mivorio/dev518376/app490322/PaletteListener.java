package com.mivorio.dev518376.app490322;

/**
 * Receives the palette of a loaded image.
 */
public interface PaletteListener {
    void onPaletteReady(android.support.v7.d.b palette);
}
