/*
 * Holds the data for one track and lets it be passed between Android components as a Parcelable.
 * writeToParcel writes the ten fields in a fixed order, and the Parcel constructor reads them back
 * in that same order. CREATOR uses that constructor to rebuild instances. Everything else is plain
 * getters and setters with no validation.
 */
package com.lannonor.freemusic.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Music implements Parcelable{
    /**
     * Parcelable requires this static factory: the framework calls createFromParcel to rebuild a
     * track and newArray to allocate typed arrays.
     */
    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };
    private int sid;
    private String title;
    private String thumbnail;
    private String singer;
    private String duration;
    private String tid;
    /**
     * MusicService does not play this value directly. It first decrypts enk with a
     * resource-derived key, then decrypts uri with that result.
     */
    private String uri;
    private String enk;
    private int sct;
    private int lyrics;

    /**
     * Used when fields are filled through setters. Until then the strings stay null and the ints
     * zero, and Parcel's string methods carry nulls through unchanged.
     */
    public Music() {
    }

    /**
     * Reads one int, seven strings and two ints in exactly the order writeToParcel writes them.
     * Changing one method without the other shifts every later read.
     */
    public Music(Parcel in) {
        sid = in.readInt();
        title = in.readString();
        thumbnail = in.readString();
        singer = in.readString();
        duration = in.readString();
        tid = in.readString();
        uri = in.readString();
        enk = in.readString();
        sct = in.readInt();
        lyrics = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sid);
        dest.writeString(title);
        dest.writeString(thumbnail);
        dest.writeString(singer);
        dest.writeString(duration);
        dest.writeString(tid);
        dest.writeString(uri);
        dest.writeString(enk);
        dest.writeInt(sct);
        dest.writeInt(lyrics);
    }

    public String getDuration() {
        return duration;
    }

    public String getEnk() {
        return enk;
    }

    public int getLyrics() {
        return lyrics;
    }

    public int getSct() {
        return sct;
    }

    public int getSid() {
        return sid;
    }

    public String getSinger() {
        return singer;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * MusicService matches CHANGE_TRACK requests by calling equals on this value for each listed
     * track.
     */
    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEnk(String enk) {
        this.enk = enk;
    }

    public void setLyrics(int lyrics) {
        this.lyrics = lyrics;
    }

    public void setSct(int sct) {
        this.sct = sct;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
