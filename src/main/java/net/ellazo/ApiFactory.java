package net.ellazo;

import android.content.Context;

import com.desona.trot.R;
import com.google.gson.Gson;

import app.crypto.ResourceCipher;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {

    public final Context context;

    public ApiService createApi() {
        String url = ResourceCipher.decryptResource(context, "", R.array.FA4WYj8M4SsLMikiaW7iuLnl);
        HttpUrl baseUrl = HttpUrl.get(url);
        List<String> pathSegments = baseUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        Gson gson = new Gson();
        List<GsonConverterFactory> converterFactories = new ArrayList<>();
        converterFactories.add(GsonConverterFactory.create(gson));
        OkHttpClient client = new OkHttpClient();
        Retrofit retrofit = new Retrofit.Builder().client(client).baseUrl(baseUrl).addConverterFactory(converterFactories.get(0)).build();
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque interfaces = new ArrayDeque(1);
        interfaces.add(ApiService.class);
        while (!interfaces.isEmpty()) {
            Class<?> candidate = (Class) interfaces.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != ApiService.class) {
                    message.append(" which is an interface of ");
                    message.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(interfaces, candidate.getInterfaces());
        }
        return retrofit.create(ApiService.class);
    }

    public ApiFactory(Context applicationContext) {
        context = applicationContext;
    }
}
