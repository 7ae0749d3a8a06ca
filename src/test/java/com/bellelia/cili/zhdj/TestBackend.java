package com.bellelia.cili.zhdj;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import rx.Observable;

/**
 * Test helper: the backend stand-in, started once in-process on a free port with the app's base URL
 * and file service pointed at it, its data reloaded for each test; a call to it; and a bounded wait for async results.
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
}
