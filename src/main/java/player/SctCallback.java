package player;

import android.os.Handler;
import android.os.Looper;

import com.desona.trot.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lannonor.freemusic.player.MusicService;

import app.crypto.ResourceCipher;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class SctCallback implements Callback {

    public final MusicService musicService;
    public final int sctType;

    public SctCallback(MusicService musicService, int sctType) {
        this.musicService = musicService;
        this.sctType = sctType;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            String html = response.body().string();

            MusicService service = musicService;
            int player_sc_type = sctType;

            String url = null;

            HashMap<Integer, Object> map = new HashMap<>();

            if (player_sc_type == 1) {
                String player_sc_json_key = ResourceCipher.decryptResource(service, "", R.array.YzUguSirrtnBboWI2jIcKcmx35);
                try {
                    JSONObject jsonObject = new JSONObject(html);
                    url = jsonObject.getString(player_sc_json_key);
                } catch (JSONException jsonException) {
                    FirebaseCrashlytics.getInstance().recordException(jsonException);
                    service.uploadErrorLog("getSoundCloudUrl() JSONException");
                }

                if (url == null) {
                    service.uploadErrorLog("sct 1 returned null");
                }
                map.put(1, url);
                Boolean condition = true;
                if (url != null) {
                    String referenceParameter = ResourceCipher.decryptResource(service, "", R.array.YzUguSirrtnBboWI2jIcKcmx35);
                    String shouldBeNullTxt = ResourceCipher.decryptResource(service, "", R.array.YzUguSirrtnBboWI2jIcKcmx35);
                    int referenceIndex = url.indexOf(referenceParameter);
                    if (referenceIndex == -1) {
                        service.uploadErrorLog("Reference mark does not exist");
                    }
                    boolean conditionParam = referenceIndex == -1 || shouldBeNullTxt.equals(url.substring(referenceIndex - 3, referenceIndex));
                    condition = conditionParam;
                }

                map.put(2, condition);
            } else if (player_sc_type == 2) {
                String regexQuery1 = ResourceCipher.decryptResource(service, "", R.array.YzUguSirrtnBboWI2jIcKcmx35);
                String regexQuery2 = ResourceCipher.decryptResource(service, "", R.array.YzUguSirrtnBboWI2jIcKcmx35);
                Element element = Jsoup.parse(html).selectFirst(regexQuery1);
                if (element != null)
                    url = element.attr(regexQuery2);

                if (url == null) {
                    service.uploadErrorLog("sct 2 returned null");
                }
                map.put(1, url);
                map.put(2, true);
            } else if (player_sc_type == 3) {
                String regexQuery1 = ResourceCipher.decryptResource(service, "", R.array.YzUguSirrtnBboWI2jIcKcmx35);
                String regexQuery2 = ResourceCipher.decryptResource(service, "", R.array.YzUguSirrtnBboWI2jIcKcmx35);
                Element element = Jsoup.parse(html).selectFirst(regexQuery1);
                if (element != null)
                    url = element.attr(regexQuery2);

                if (url == null) {
                    service.uploadErrorLog("sct 3 returned null");
                }

                map.put(1, url);
                map.put(2, true);
            } else {
                service.uploadErrorLog("unknown sct value");
            }

            if (map.get(1) != null) {
                // Hand the result over to the main thread
                new Handler(Looper.getMainLooper()).post(new SctResultTask(musicService, map));
            } else {
                service.showPlaybackError();
                service.uploadErrorLog("glsc() -> onResponse() -> map.get(1) is null");
            }
        } else {
            int code = response.code();
            response.close();
            MusicService service = musicService;
            service.showPlaybackError();
            service.uploadErrorLog("glsc() -> onResponse() -> response.code(): " + code);
        }

        musicService.playbackStarted = false;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        MusicService service = musicService;
        service.showPlaybackError();
        service.playbackStarted = false;
        FirebaseCrashlytics.getInstance().recordException(e);
        service.uploadErrorLog("glsc() -> onFailure()");
    }
}
