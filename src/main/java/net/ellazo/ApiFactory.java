package net.ellazo;

import android.content.Context;

import com.desona.trot.R;
import com.google.gson.Gson;

import app.crypto.ResourceCipher;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import l.z;

import retrofit2.BuiltInConverters;
import retrofit2.CallAdapter;
import retrofit2.CompletableFutureCallAdapterFactory;
import retrofit2.DefaultCallAdapterFactory;
import retrofit2.OptionalConverterFactory;
import retrofit2.Platform;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {

    public final Context context;

    public ApiService createApi() {
        String url = ResourceCipher.decryptResource(context, "", R.array.FA4WYj8M4SsLMikiaW7iuLnl);
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.d(null, url);
        HttpUrl baseUrl = urlBuilder.build();
        List<String> pathSegments = baseUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        Gson gson = new Gson();
        List<GsonConverterFactory> converterFactories = new ArrayList<>();
        converterFactories.add(new GsonConverterFactory(gson));
        OkHttpClient client = new OkHttpClient();
        Platform platform = Platform.PLATFORM;
        Executor callbackExecutor = platform.defaultCallbackExecutor();
        ArrayList<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();
        callAdapterFactories.addAll(platform.hasJava8Types ? Arrays.asList(CompletableFutureCallAdapterFactory.INSTANCE, new DefaultCallAdapterFactory(callbackExecutor)) : Collections.singletonList(new DefaultCallAdapterFactory(callbackExecutor)));
        ArrayList converters = new ArrayList(1 + converterFactories.size() + (platform.hasJava8Types ? 1 : 0));
        converters.add(new BuiltInConverters());
        converters.addAll(converterFactories);
        converters.addAll(platform.hasJava8Types ? Collections.singletonList(OptionalConverterFactory.INSTANCE) : Collections.emptyList());
        Retrofit retrofit = new Retrofit(client, baseUrl, Collections.unmodifiableList(converters), Collections.unmodifiableList(callAdapterFactories), callbackExecutor, false);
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
        if (retrofit.validateEagerly) {
            Platform methodPlatform = Platform.PLATFORM;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                if (!(methodPlatform.hasJava8Types && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.loadServiceMethod(method);
                }
            }
        }
        return (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new z(retrofit, ApiService.class));
    }

    public ApiFactory(Context applicationContext) {
        context = applicationContext;
    }
}
