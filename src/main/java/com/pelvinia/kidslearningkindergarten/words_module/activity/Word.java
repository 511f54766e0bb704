/*
 * Immutable word record holding an image resource, a text, a sound resource and a category. It can
 * pass through a Parcel or Java serialization; the parcel form writes and reads the four fields in
 * the same fixed order.
 */
package com.pelvinia.kidslearningkindergarten.words_module.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Word implements Parcelable, Serializable {
    private int imageResId;
    private String text;
    private int soundResId;
    /**
     * Both constructors overwrite this default, so it is never seen unless a parcel reads back the
     * value that was written.
     */
    private String category = "None";

    public int getSoundResId ()
    {
        return soundResId;
    }

    public int getImageResId ()
    {
        return imageResId;
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents ()
    {
        return 0;
    }

    public String getText() {
        return text;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor, or fields are read into
        // the wrong slots.
        dest.writeInt (imageResId);
        dest.writeString (text);
        dest.writeInt (soundResId);
        dest.writeString (category);
    }

    public Word (int imageResId, String text, int soundResId, String category) {
        this.imageResId = imageResId;
        this.text = text;
        this.soundResId = soundResId;
        this.category = category;
    }

    private Word (Parcel parcel) {
        imageResId = parcel.readInt();
        text = parcel.readString();
        soundResId = parcel.readInt();
        category = parcel.readString ();
    }
    /**
     * Parcelable needs this static CREATOR to rebuild words and arrays of words from a parcel.
     */
    public static final Parcelable.Creator <Word> CREATOR = new Parcelable.Creator <Word>()
    {
        @Override
        public Word createFromParcel (Parcel source)
        {
            return new Word (source);
        }

        @Override
        public Word[] newArray (int size)
        {
            return new Word[size];
        }
    };
}
