package player;

public final class PlayerStateListener implements ProgressTracker.Listener {

    public static final PlayerStateListener instance = new PlayerStateListener();
}
