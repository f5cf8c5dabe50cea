/*
 * An empty Parcelable: it writes nothing to the parcel and reads nothing back, so each item
 * rebuilt from a broadcast is a fresh AudioItem with no state.
 */
package com.mivorio.dev518376.app490322;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The item carried in the audio service's status broadcast.
 */
public class AudioItem implements Parcelable {
    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel in) {
            return new AudioItem();
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    /**
     * Zero, because no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
