package app.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.desona.trot.R;
import com.lannonor.freemusic.activity.MainActivity;
import com.lannonor.freemusic.model.Music;
import com.lannonor.freemusic.player.MusicService;

public class PlayerNotification {
    public final Service service;
    public Music track;
    public boolean showProgress;

    public PlayerNotification(Service service) {
        this.service = service;
    }

    public void setProgressMode(boolean enable) {
        showProgress = enable;
        showNotification(buildRemoteViews());
    }

    public final RemoteViews buildRemoteViews() {
        RemoteViews view = new RemoteViews(service.getPackageName(),
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? (showProgress ? R.layout.notification_progress_player_31 : R.layout.notification_player_31)
                : (showProgress ? R.layout.notification_progress_player_def : R.layout.notification_player_def));

        view.setTextViewText(R.id.titleText, Html.fromHtml(track.getTitle()));
        view.setTextViewText(R.id.singerText, Html.fromHtml(track.getSinger()));

        view.setOnClickPendingIntent(R.id.playImage, PendingIntent.getService(service, 0, new Intent("com.desona.trot.action.RESUME", null, service, MusicService.class), pendingFlags(0)));
        view.setOnClickPendingIntent(R.id.pauseImage, PendingIntent.getService(service, 0, new Intent("com.desona.trot.action.PAUSE", null, service, MusicService.class), pendingFlags(0)));
        view.setOnClickPendingIntent(R.id.previousImage, PendingIntent.getService(service, 0, new Intent("com.desona.trot.action.PREVIOUS", null, service, MusicService.class), pendingFlags(0)));
        view.setOnClickPendingIntent(R.id.nextImage, PendingIntent.getService(service, 0, new Intent("com.desona.trot.action.NEXT", null, service, MusicService.class), pendingFlags(0)));
        view.setOnClickPendingIntent(R.id.closeImage, PendingIntent.getService(service, 0, new Intent("com.desona.trot.action.CLOSE", null, service, MusicService.class), pendingFlags(0)));

        return view;
    }

    // From Android 12 on, every PendingIntent is created immutable
    public final int pendingFlags(int additional) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? PendingIntent.FLAG_IMMUTABLE : additional;
    }

    public final void showNotification(RemoteViews views) {
        Intent intent = new Intent(service, MainActivity.class);
        PendingIntent pending = PendingIntent.getActivity(service, 0, intent, pendingFlags(PendingIntent.FLAG_UPDATE_CURRENT));
        int icon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? R.drawable.ic_notification : R.mipmap.ic_launcher;

        Notification.Builder builder = new Notification.Builder(service, "default_channel");
        builder.setContentIntent(pending);
        builder.setColorized(true);
        builder.setColor(ContextCompat.getColor(service.getApplicationContext(), R.color.colorPlayerBackground));
        builder.setCustomContentView(views);
        builder.setBadgeIconType(Notification.BADGE_ICON_SMALL);
        builder.setPriority(Notification.PRIORITY_LOW);
        builder.setSmallIcon(icon);
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        Notification notif = builder.build();

        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(12358, notif);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("default_channel", "default", NotificationManager.IMPORTANCE_LOW);
            nm.createNotificationChannel(channel);
        }
        service.startForeground(12358, notif);
    }
}
