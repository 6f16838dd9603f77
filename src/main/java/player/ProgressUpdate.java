package player;

public class ProgressUpdate {
    public long duration;
    public long position;

    public ProgressUpdate(long duration, long position) {
        this.duration = duration;
        this.position = position;
    }
}
