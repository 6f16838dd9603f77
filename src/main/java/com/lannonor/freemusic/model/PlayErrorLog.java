/*
 * Carries the song id, app package, version code and memo that MusicService fills in and sends
 * through reportPlayError when playback fails. It is a plain mutable holder with no logic of its
 * own.
 */
package com.lannonor.freemusic.model;

/**
 * 플레이 중 에러 발생 시 로그 서버로 올린다.
 */
public class PlayErrorLog {
    /**
     * MusicService sets this from getSid() of the current track.
     */
    private int songId;
    private String appPackage;
    private int appVersionCode;
    private String memo;

    public String getAppPackage() {
        return appPackage;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getMemo() {
        return memo;
    }

    public int getSongId() {
        return songId;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }
}
