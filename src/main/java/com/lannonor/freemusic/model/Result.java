/*
 * Plain holder for two boolean flags, result and admob, read through isResult and isAdmob. Both
 * stay false until set.
 */
package com.lannonor.freemusic.model;

public class Result {
    private boolean result;
    private boolean admob;

    public boolean isAdmob() {
        return admob;
    }

    public boolean isResult() {
        return result;
    }

    public void setAdmob(boolean admob) {
        this.admob = admob;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
