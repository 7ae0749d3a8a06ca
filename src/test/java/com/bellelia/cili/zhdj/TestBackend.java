package com.bellelia.cili.zhdj;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;
import rx.Observable;

/**
 * Test helper: the backend stand-in, started once in-process on a free port with the app's base URL
 * and file service pointed at it, its data reloaded for each test; a call to it; failures as a dropped network gives;
 * and a bounded wait for async results.
 */
public class TestBackend {

    private static Backend backend;

    /** Starts (once) or resets the stand-in; the app then talks to it. */
    public static Backend start() throws Exception {
        if (backend == null) {
            backend = Backend.start(0);
            Constant.BASE_URL = backend.baseUrl();
            Constant.FILE_URL = backend.fileServiceUrl();
        } else {
            backend.reset();
        }
        return backend;
    }

    /** Logs in as a user of the stand-in's data, the way the login screen stores it. */
    public static void loginAs(String loginName) throws Exception {
        PreferManager.getInstance().saveLogin(call(WASU_UserApi.login(loginName, "123456")));
    }

    /** Makes the call to the stand-in and waits for its answer, failing on an error. */
    public static <T> T call(Observable<T> call) throws Exception {
        final List<T> answer = new ArrayList<>();
        call.subscribe(new APIUtils.Result<T>() {
            @Override
            public void success(T body) {
                answer.add(body);
            }

            @Override
            public void error(String msg) {
                throw new AssertionError(msg);
            }
        });
        await(() -> !answer.isEmpty());
        return answer.get(0);
    }

    /** Idles the main looper until the condition holds (at most 20 s). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting");
    }

    /** A step of a test. */
    public interface Step {
        void run() throws Exception;
    }

    /** Takes the step with the app's calls going to a closed port, as with no network. */
    public static void offline(Step step) throws Exception {
        Field service = WASU_UserApi.class.getDeclaredField("service");
        service.setAccessible(true);
        Object online = service.get(null);
        Constant.BASE_URL = "http://127.0.0.1:1/cili/";
        try {
            service.set(null, APIUtils.request(service.getType()));
            step.run();
        } finally {
            service.set(null, online);
            Constant.BASE_URL = backend.baseUrl();
        }
    }

    /** Makes the stand-in answer the next call of the path with an error, as a dropped network fails it. */
    @SuppressWarnings("unchecked")
    public static void failOnce(String path) throws Exception {
        Field routes = Backend.class.getDeclaredField("routes");
        routes.setAccessible(true);
        Backend.Handler handler = ((Map<String, Backend.Handler>) routes.get(backend)).get(path);
        backend.on(path, r -> {
            backend.on(path, handler);
            throw new Backend.Failure("网络异常");
        });
    }
}
