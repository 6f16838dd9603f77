package com.lannonor.freemusic.player;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import app.crypto.ResourceCipher;

import com.desona.trot.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lannonor.freemusic.model.Music;
import com.lannonor.freemusic.model.PlayErrorLog;

import app.player.AudioFocusHandler;
import app.player.PlayerBus;
import app.player.PlayerNotification;
import common.resources.text.decoder.ArrayDecoder;
import com.squareup.otto.Subscribe;
import net.ellazo.ApiFactory;
import player.MusicQueue;
import player.Placeholder;
import player.PlayerStateListener;
import player.ProgressTracker;
import player.QueueEntry;
import player.QueueItem;
import player.SctCallback;
import player.TrackInfo;
import player.TrackRequest;
import player.Unused;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicService extends Service {
    public final static String logTag = MusicService.class.getSimpleName();

    // 현재 재생 리스트
    public MusicQueue playlist;
    // 미디어 플레이어, 생성은 onCreate()
    public SimpleExoPlayer player;
    // 플레이어 진행 트랙커
    public ProgressTracker progressUpdater;
    // OKHttp3 인스턴스
    public OkHttpClient httpClient;
    // 노티피케이션 헬퍼
    public PlayerNotification notification;
    // 곡 재생을 한 번이라도 요청했는지 여부
    public boolean playbackStarted = false;
    // 오디오 포커스 액션
    public AudioFocusHandler audioFocus;

    // 진행 트랙커에 전달하는 콜백
    public final ProgressTracker.Listener progressCallback = PlayerStateListener.instance;

    /**
     * 플레이어 상태 변경에 따른 리스너를 추가한다.
     * 수신하는 대표 타입은 재생 상태와 에러이다.
     */
    public final Player.EventListener playerListener = new Player.EventListener() {

        /**
         * 재생 상태(Playing)에 변경이 있는 경우 호출된다.
         */
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // 재생 상태 변경 이벤트 전송
            PlayerBus.getInstance().post(new TrackRequest(isPlaying, playlist.current()));
            // 플레이 상태 표시 갱신
            RemoteViews views = notification.buildRemoteViews();
            // Play and pause images are toggled opposite to each other so exactly one is visible
            // in the notification.
            views.setViewVisibility(R.id.playImage, isPlaying ? View.INVISIBLE : View.VISIBLE);
            views.setViewVisibility(R.id.pauseImage, isPlaying ? View.VISIBLE : View.INVISIBLE);
            notification.showNotification(views);
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            switch (state) {
                case Player.STATE_IDLE:
                    PlayerBus.getInstance().post(new QueueItem(state));
                    break;
                case Player.STATE_BUFFERING:
                    PlayerBus.getInstance().post(new QueueItem(state));
                    break;
                case Player.STATE_ENDED:
                    PlayerBus.getInstance().post(new QueueItem(state));
                    // 큐에서 다음 곡 호출
                    Music music = playlist.next();
                    // 재생하기
                    if (music != null) playMusic(music);
                    break;
                case Player.STATE_READY:
                    PlayerBus.getInstance().post(new QueueItem(state, playlist.current()));
                    // 재생 노티피케이션 상태 변경
                    notification.setProgressMode(false);
                    // 기존 트랙커가 실행 중이면
                    if (progressUpdater != null) {
                        // Removes the pending callback of the previous tracker so two trackers
                        // never report progress at the same time after a new READY state.
                        progressUpdater.handler.removeCallbacks(progressUpdater);
                    }
                    // 프로그래스 트랙커 실행
                    progressUpdater = new ProgressTracker(player, progressCallback);
                    break;
            }
        }

        /**
         * 플레이어 에러에 대한 처리
         * Crashlytics에 예외를 기록하고 서버로 에러 로그를 전송한다.
         */
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // showPlaybackError reads playlist.current(), so a playlist must already exist
            // whenever the player can report an error.
            showPlaybackError();
            // Firebase Crashlytics 예외 에러 전송
            FirebaseCrashlytics.getInstance().recordException(error);
            // 서버로 에러 로그 올리기
            uploadErrorLog("onPlayerError(): " + error.getMessage());
        }
    };

    /**
     * 곡의 재생 주소를 복호화해 요청한다.
     */
    public final void playMusic(Music music) {
        // 큐 명령으로 인해 곡 재생이 막혔을 시 null이 넘어올 수 있다.
        if (music == null) return;

        // 미디어 플레이가 시작되었음을 표시한다.
        playbackStarted = true;

        // 현재 곡을 이벤트로 알린다.
        PlayerBus.getInstance().post(music);

        // 노티피케이션 버튼 변경
        notification.track = music;
        // Loading stays shown until the player reaches STATE_READY or an error calls
        // showPlaybackError.
        notification.setProgressMode(true);

        // 리소스의 키 정보로 재생 주소를 복호화한다.
        int[] keyData = getResources().getIntArray(R.array.hRZEZ8y8Z1Yw8RJewnFA6Bg4qXLm);
        // Decryption runs in three steps: a resource array yields a key, that key decrypts enk,
        // and the result decrypts uri; each step needs the previous one's output.
        String key = ArrayDecoder.getInstance(this).decode(keyData, false);
        String uriKey = ResourceCipher.decryptSafely(this, music.getEnk(), key);
        final String uri = ResourceCipher.decryptSafely(this, music.getUri(), uriKey);

        // A null uri means decryption produced nothing, so no request is made and the failure is
        // reported and logged instead.
        if (uri != null) {
            // 재생 주소 요청 생성
            Request.Builder request = new Request.Builder().url(uri);
            Request call = request.build();

            // 비동기 요청, 결과는 SctCallback에서 처리한다.
            httpClient.newCall(call).enqueue(new SctCallback(this, music.getSct()));
        } else {
            showPlaybackError();
            uploadErrorLog("ls() -> uri is null");
        }
    }

    /**
     * 재생 상태 요청 이벤트를 받으면 현재 재생 정보를 전송한다.
     */
    @Subscribe
    public void eventActionState(Placeholder ph) {
        // Replies only once a playlist exists; before the first PLAY intent nothing is posted.
        if (playlist != null)
            PlayerBus.getInstance().post(new QueueEntry(playlist.json, playlist.current(),
                    playbackStarted, player.getPlaybackState(), player.isPlaying()));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // OKHttp3 인스턴스 생성
        this.httpClient = new OkHttpClient();

        // 플레이어 빌더 생성
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(this);
        // 빌더를 통해 플레이어 생성
        this.player = builder.build();
        // 플레이어에 리스너 추가 처리
        this.player.addListener(playerListener);
        // 노티피케이션 헬퍼 생성
        this.notification = new PlayerNotification(this);
        // 오디오 포커스 액션 등록
        this.audioFocus = new AudioFocusHandler(this, player);
        // 이벤트 등록
        PlayerBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 이벤트 제거
        PlayerBus.getInstance().unregister(this);
        // 플레이어 해제
        if (this.player != null) {
            this.player.removeListener(this.playerListener);
            this.player.release();
            this.player = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();

            // PLAY replaces the whole queue with one built from the DATA extra and starts its
            // current entry.
            if ("com.desona.trot.action.PLAY".equals(action)) {
                final String data = intent.getStringExtra("com.desona.trot.extra.DATA");
                // 리스트 이니셜라이저 생성
                this.playlist = new MusicQueue(data);
                // 변경된 리스트로 곡 플레이
                Music music = this.playlist.current();

                // 현재 재생 곡 플레이
                playMusic(music);
            } else if ("com.desona.trot.action.PAUSE".equals(action)) {
                player.setPlayWhenReady(false);
            } else if ("com.desona.trot.action.RESUME".equals(action)) {
                // Android O 이상에서 오디오 포커스 요청
                if (Build.VERSION.SDK_INT >= 26) {
                    // Focus is requested on API 26 and above only, since that path uses a focus
                    // request object.
                    audioFocus.audioManager.requestAudioFocus(audioFocus.focusRequest);
                }
                player.setPlayWhenReady(true);
            } else if ("com.desona.trot.action.PREVIOUS".equals(action)) {
                // 아직 재생 요청이 없었을 때만 이전 곡으로 이동한다.
                Music music = null;
                // The index only moves back while nothing has been played yet and it is above 0;
                // otherwise music stays null and playMusic returns at once.
                if (!playbackStarted && playlist.index > 0) {
                    playlist.index--;
                    music = playlist.list.get(playlist.index);
                }
                playMusic(music);
            } else if ("com.desona.trot.action.NEXT".equals(action)) {
                // 아직 재생 요청이 없었을 때만 다음 곡으로 이동한다.
                Music music = playbackStarted ? null : playlist.next();
                playMusic(music);
            } else if ("com.desona.trot.action.SEEK".equals(action)) {
                // The position is read as an int extra and widened to long, so senders must put an
                // int, not a long.
                final long seekPos = intent.getIntExtra("com.desona.trot.extra.POSITION", 0);
                player.seekTo(player.getCurrentWindowIndex(), seekPos);
            } else if ("com.desona.trot.action.SHUFFLE".equals(action)) {
                // 현재 곡을 뺀 나머지를 셔플하고 현재 곡을 맨 앞에 둔다.
                Music current = playlist.list.remove(playlist.index);
                Collections.shuffle(playlist.list);
                playlist.list.add(0, current);
                playlist.index = 0;
            } else if ("com.desona.trot.action.REPEAT".equals(action)) {
                // 리플레이 값을 설정한다.
                playlist.repeat = intent.getBooleanExtra("com.desona.trot.extra.REPEAT", false);
            } else if ("com.desona.trot.action.CHANGE_TRACK".equals(action)) {
                // 외부 요청으로 인한 인덱스 변경이 있는 경우
                final String tid = intent.getStringExtra("com.desona.trot.extra.TID");
                // 아직 재생 요청이 없었을 때만 변경한다.
                if (playlist != null && playbackStarted == false) {
                    // 리스트 중에서 해당 id를 찾아 인덱스를 직접 셋팅한다.
                    for (int i = 0, length = playlist.list.size(); i < length; i++) {
                        Music m = playlist.list.get(i);
                        // 음곡 id 체크
                        if (m.getTid().equals(tid)) {
                            // 음곡 인덱스 변경
                            playlist.index = i;
                            break;
                        }
                    }
                    // 변경된 인덱스의 곡을 재생한다.
                    Music music = playlist.current();
                    playMusic(music);
                }
            } else if ("com.desona.trot.action.CLOSE".equals(action)) {
                // 종료 이벤트 전송
                PlayerBus.getInstance().post(new Unused());
                // 서비스 종료
                stopSelf();
            }
        }
        // The service is not restarted after being killed, since its queue lives only in memory.
        return START_NOT_STICKY;
    }

    /**
     * 플레이어 에러에 대한 처리 -> 재생 상태 채널 에러 사항 전송
     */
    public final void showPlaybackError() {
        // 현재 곡
        final Music music = playlist.current();
        // 에러 이벤트 전송
        PlayerBus.getInstance().post(new TrackInfo(music, getString(R.string.playback_error)));
        // 재생 노티피케이션 상태 변경
        notification.setProgressMode(false);
    }

    /**
     * 플레이어 구동 중 에러 발생 시 서버로 에러 로그를 전송한다.
     *
     * @param memo 기타 메모
     */
    public final void uploadErrorLog(String memo) {
        // 현재 플레이어에서 사용하는 곡이 있는 경우 로그 업데이트
        if (this.playlist == null || this.playlist.current() == null) return;

        // Log 엔티티 생성
        final PlayErrorLog data = new PlayErrorLog();

        // 현재 재생 중인 곡
        data.setSongId(this.playlist.current().getSid());
        // 애플리케이션 패키지 정보
        data.setAppPackage(getPackageName());
        // 애플리케이션 버전 코드
        try {
            data.setAppVersionCode(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        // 기타 메모 정보
        data.setMemo(memo);

        // 서버에 데이터 전송
        ApiFactory factory = new ApiFactory(this);

        // 비동기식 요청 처리
        factory.createApi().reportPlayError(data).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Upload failures are only logged; no retry is attempted.
                Log.e(logTag, "uploadErrorLog() -> onFailure()");
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Log.i(logTag, "uploadErrorLog() -> onResponse() -> " +
                        "response.isSuccessful(): " + response.isSuccessful());
            }
        });
    }
}
