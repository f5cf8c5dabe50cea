package com.mivorio.dev518376.app490322;

/**
 * The audio service's states, as its status broadcast names them.
 */
public final class AudioService {
    private AudioService() {}

    public enum Status {
        Paused
    }
}
