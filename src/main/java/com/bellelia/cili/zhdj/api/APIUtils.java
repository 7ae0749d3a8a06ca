package com.bellelia.cili.zhdj.api;

import com.bellelia.cili.zhdj.Constant;
import com.google.gson.Gson;

import java.math.BigInteger;
import java.security.MessageDigest;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Builds the Retrofit services and holds the helpers that unwrap and sign requests.
 */
public class APIUtils {

    private static final String DEFAULT_TOKEN = "zhdj";

    public static <T> T request(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }

    public static String getDefaultToken() {
        return DEFAULT_TOKEN;
    }

    public static String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * MD5 over the time, the token and the JSON of the body.
     */
    public static String getSign(String time, String token, Object body) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((time + token + new Gson().toJson(body)).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Emits the envelope's payload, or fails with the envelope's message.
     */
    public static class FlatBody<T> implements Func1<Body<T>, Observable<T>> {
        @Override
        public Observable<T> call(Body<T> body) {
            if (body.isSuccess()) {
                return Observable.just(body.getData());
            }
            return Observable.error(new Exception(body.getMsg()));
        }
    }

    /**
     * A subscriber that reports a value to success and any failure's message to error.
     */
    public abstract static class Result<T> extends Subscriber<T> {

        public abstract void success(T body);

        public abstract void error(String msg);

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            error(e.getMessage());
        }

        @Override
        public void onNext(T t) {
            success(t);
        }
    }
}
