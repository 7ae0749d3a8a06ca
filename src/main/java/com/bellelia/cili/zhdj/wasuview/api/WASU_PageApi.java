/*
 * Each public method puts its arguments into a HashMap (paging fields, an id or a title, and for
 * user-scoped calls the userId read from PreferManager at call time) and passes it to the matching
 * endpoint of the single service created when the class loads. Every returned Observable is built
 * the same way, so a caller's subscribe starts the request on the IO scheduler, gets the unwrapped
 * payload and receives success or error on the main thread.
 */
package com.bellelia.cili.zhdj.wasuview.api;

import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.api.Body;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.cili.zhdj.wasuview.wasubean.CourseBaseBean;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_ActivityList;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_VideoOutBean;

import java.util.HashMap;

import retrofit2.http.POST;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Static facade over the video course and activity calls of the study pages, built like
 * WASU_UserApi: each method builds its request body, runs the call on the IO scheduler, unwraps
 * the envelope with APIUtils.FlatBody and delivers on the main thread.
 */
public class WASU_PageApi {

    /**
     * Each endpoint takes the map as the POST body and answers inside the Body envelope that
     * FlatBody unwraps; the generic type states where the rows sit in the payload.
     */
    private interface PageService {
        @POST("course/listAll")
        Observable<Body<WASU_Data<CourseBaseBean>>> listAll(@retrofit2.http.Body HashMap body);

        @POST("course/findById")
        Observable<Body<WASU_VideoOutBean<CourseBaseBean>>> findById(@retrofit2.http.Body HashMap body);

        @POST("course/praise")
        Observable<Body<Object>> praise(@retrofit2.http.Body HashMap body);

        @POST("course/findKCByLatest")
        Observable<Body<WASU_Data<CourseBaseBean>>> findKCByLatest(@retrofit2.http.Body HashMap body);

        @POST("course/findKCByHotest")
        Observable<Body<WASU_Data<CourseBaseBean>>> findKCByHotest(@retrofit2.http.Body HashMap body);

        @POST("myactivity/list")
        Observable<Body<WASU_Data<WASU_ActivityList>>> myActivityList(@retrofit2.http.Body HashMap body);

        @POST("myactivity/detail")
        Observable<Body<MeetingOutData<WASU_ActivityList>>> activityDetail(@retrofit2.http.Body HashMap body);
    }

    /**
     * Built once and shared by every method below.
     */
    private static PageService service = APIUtils.request(PageService.class);

    //视频课件，按页取全部课程
    public static Observable<WASU_Data<CourseBaseBean>> listAll(int pageSize, int pageNumber) {
        // Page numbers start at 1 in the callers shown; the size caps how many rows one page
        // holds.
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // The call runs off the main thread, the envelope is unwrapped in flatMap, and results
        // switch to the main thread so subscribers can update views directly.
        return service.listAll(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //一个节目及其剧集，在list里
    public static Observable<WASU_VideoOutBean<CourseBaseBean>> findById(String id) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("id", id);
        return service.findById(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //课程点赞，记在当前用户名下
    public static Observable<Object> praise(String id) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("id", id);
        // The user id is read when the call is made, so a stored user must be present by then.
        body.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        return service.praise(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Courses whose title or channel contains the given title, newest first; the rows come in list.
     */
    public static Observable<WASU_Data<CourseBaseBean>> findKCByLatest(int pageSize, int pageNumber, String title) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // The search text travels under "title" for both latest and hottest ordering.
        body.put("title", title);
        return service.findKCByLatest(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same filter as findKCByLatest, most viewed first.
     */
    public static Observable<WASU_Data<CourseBaseBean>> findKCByHotest(int pageSize, int pageNumber, String title) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        body.put("title", title);
        return service.findKCByHotest(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The logged-in user's activities: flag 1 those not signed in yet, 0 those signed in. The rows
     * come in list.
     */
    public static Observable<WASU_Data<WASU_ActivityList>> myActivityList(int pageSize, int pageNumber, int flag) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        body.put("flag", flag);
        // Like praise, this adds the stored user's id, so the list is that user's own.
        body.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        return service.myActivityList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //活动详情
    public static Observable<MeetingOutData<WASU_ActivityList>> activityDetail(String id) {
        // Only the id is sent; the answer wraps one activity rather than a page of rows.
        HashMap<String, Object> body = new HashMap<>();
        body.put("id", id);
        return service.activityDetail(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
