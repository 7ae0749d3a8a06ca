/*
 * Provides static methods that post requests to the app's server and return parsed results as
 * RxJava Observables, all built on one shared Retrofit interface. Most methods copy their
 * arguments into a HashMap, often adding the stored user's id or organization id read from
 * PreferManager. They pass the map to the matching UserService method and return the same chain:
 * the request runs on the io scheduler, APIUtils.FlatBody turns each Body envelope into its
 * payload, and results arrive on the Android main thread. Methods whose paths start with a slash
 * also send time, token and sign query values, computed just before the call. checkValidateCode,
 * register and resetPassword skip the unwrapping and return the whole Body. Nothing is sent until
 * the returned Observable is subscribed, and each new subscription sends the request again.
 */
package com.bellelia.cili.zhdj.wasuview.api;

import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.api.Body;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.centeriron.bean.ApplyBody;
import com.bellelia.cili.zhdj.centeriron.bean.BadActionBean;
import com.bellelia.cili.zhdj.centeriron.bean.BadActionDetailListBody;
import com.bellelia.cili.zhdj.centeriron.bean.CaseInfoBean;
import com.bellelia.cili.zhdj.centeriron.bean.CourseBody;
import com.bellelia.cili.zhdj.centeriron.bean.DailyWorkManifestBody;
import com.bellelia.cili.zhdj.centeriron.bean.ExcellentBody;
import com.bellelia.cili.zhdj.centeriron.bean.HomeBannerBody;
import com.bellelia.cili.zhdj.centeriron.bean.IronActivityBody;
import com.bellelia.cili.zhdj.centeriron.bean.IronCaseWaringBody;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_UpLoadFileBody;
import com.bellelia.cili.zhdj.centeriron.bean.MeetListBody;
import com.bellelia.cili.zhdj.centeriron.bean.MeetingBody;
import com.bellelia.cili.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.cili.zhdj.centeriron.bean.MemberShowDetailBean;
import com.bellelia.cili.zhdj.centeriron.bean.MemberStyleBean;
import com.bellelia.cili.zhdj.centeriron.bean.OrganizationalBody;
import com.bellelia.cili.zhdj.centeriron.bean.Particulars;
import com.bellelia.cili.zhdj.centeriron.bean.PublicAffairs;
import com.bellelia.cili.zhdj.centeriron.bean.ReportUpBody;
import com.bellelia.cili.zhdj.centeriron.bean.ReportedActiveTypeOne;
import com.bellelia.cili.zhdj.centeriron.bean.Seal;
import com.bellelia.cili.zhdj.centeriron.bean.SealApplyBody;
import com.bellelia.cili.zhdj.centeriron.bean.SearchTopicBean;
import com.bellelia.cili.zhdj.centeriron.bean.ShipStatisticsBody;
import com.bellelia.cili.zhdj.centeriron.bean.StudyPlanBean;
import com.bellelia.cili.zhdj.centeriron.bean.StumeetingBean;
import com.bellelia.cili.zhdj.centeriron.bean.TaskBean;
import com.bellelia.cili.zhdj.centeriron.bean.ThemeEducationBody;
import com.bellelia.cili.zhdj.centeriron.bean.UnPayBody;
import com.bellelia.cili.zhdj.centeriron.bean.UnionBody;
import com.bellelia.cili.zhdj.centeriron.bean.UnionMainMemberBody;
import com.bellelia.cili.zhdj.centeriron.bean.UserBody;
import com.bellelia.cili.zhdj.centeriron.bean.VanguardModelBody;
import com.bellelia.cili.zhdj.cili.bean.AllMoneyBody;
import com.bellelia.cili.zhdj.cili.bean.CILI_NCOutBody;
import com.bellelia.cili.zhdj.cili.bean.CheckMatterBody;
import com.bellelia.cili.zhdj.cili.bean.CheckMatterUpBodyParent;
import com.bellelia.cili.zhdj.cili.bean.Doguide;
import com.bellelia.cili.zhdj.cili.bean.DutyBody;
import com.bellelia.cili.zhdj.cili.bean.EducationBody;
import com.bellelia.cili.zhdj.cili.bean.MailBody;
import com.bellelia.cili.zhdj.cili.bean.OrgBody_Cili;
import com.bellelia.cili.zhdj.cili.bean.OrgLifeDetailBody;
import com.bellelia.cili.zhdj.cili.bean.OrgRankBody;
import com.bellelia.cili.zhdj.cili.bean.PartyPayBody;
import com.bellelia.cili.zhdj.cili.bean.PhysicalBody;
import com.bellelia.cili.zhdj.cili.bean.RectifyBody;
import com.bellelia.cili.zhdj.cili.bean.ReplData;
import com.bellelia.cili.zhdj.cili.bean.ServiceMsg;
import com.bellelia.cili.zhdj.cili.bean.ServiceRoadBody;
import com.bellelia.cili.zhdj.cili.bean.SmallHeartBody;
import com.bellelia.cili.zhdj.cili.bean.SmallWishBody;
import com.bellelia.cili.zhdj.cili.bean.UnlineBody;
import com.bellelia.cili.zhdj.cili.bean.WorkGuideBody;
import com.bellelia.cili.zhdj.cili.bean.WzdyBody;
import com.bellelia.cili.zhdj.model.Achievement;
import com.bellelia.cili.zhdj.model.Client;
import com.bellelia.cili.zhdj.model.MessageDetail;
import com.bellelia.cili.zhdj.model.MessageListItem;
import com.bellelia.cili.zhdj.model.MyFavoriteTicket;
import com.bellelia.cili.zhdj.model.MyIncomeModel;
import com.bellelia.cili.zhdj.model.Note;
import com.bellelia.cili.zhdj.model.Order;
import com.bellelia.cili.zhdj.model.Route;
import com.bellelia.cili.zhdj.model.User;
import com.bellelia.cili.zhdj.model.UserAgreement;
import com.bellelia.cili.zhdj.model.UserInfo;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_UserLoginResult;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every member is static, so callers use the class methods directly and never create an instance.
 */
public class WASU_UserApi {

    /**
     * Holds the same path as the sendValidateCode annotation further down. The annotation repeats
     * the literal instead of using this constant, so editing one leaves the other unchanged.
     */
    public static final String URL_SEND_INVALIDATE_CODE = "/app/service/user/sendValidateCode";

    /**
     * Retrofit turns each annotated method into a POST request. Paths without a leading slash are
     * resolved against the base URL of the Retrofit instance behind service. Every method returns
     * an Observable of Body, the server's envelope around the typed payload. Map and object
     * parameters marked with the Body annotation are serialized by the converter that instance
     * uses.
     */
    private interface UserService{
        /**
         * The login map carries only loginName and password and is sent without time, token or
         * sign. WASU_UserLoginResult is the type that login() further down hands to its subscriber
         * after unwrapping.
         */
        @POST("user/authorize")
        Observable<Body<WASU_UserLoginResult>> login(@retrofit2.http.Body HashMap body);

        @POST("organization/info")
        Observable<Body<WASU_Data<Object>>> organizationInfo(@retrofit2.http.Body HashMap body);

        /**
         * Unlike its neighbours, this method sends no request body. The id fills the {id} segment,
         * so an id of "12" turns the request path into org/details/12, and Retrofit URL-encodes
         * the value before substituting it.
         */
        @POST("org/details/{id}")
        Observable<Body<OrgBody_Cili>> organizationMember(@Path("id") String id);

        @POST("activity/activityList")
        Observable<Body<WASU_Data<IronActivityBody>>> activityList(@retrofit2.http.Body HashMap requestMap);

        /**
         * Payloads come in several shapes: WASU_Data<T> for many list calls, MeetingOutData<T> for
         * many detail calls, CILI_NCOutBody<T> for supervisiondetail, and bare classes such as
         * OrgBody_Cili, UnionMainMemberBody or MemberShowDetailBean. The declared shape must match
         * the JSON the endpoint returns, because the converter maps the reply onto exactly this
         * type.
         */
        @POST("organization/particulars")
        Observable<Body<MeetingOutData<Particulars>>> particulars(@retrofit2.http.Body HashMap body);

        @POST("org/list")
        Observable<Body<WASU_Data<OrganizationalBody>>> orgList(@retrofit2.http.Body HashMap requestMap);

        @POST("activity/apply")
        Observable<Body<Object>> activityApply(@retrofit2.http.Body HashMap requestMap);

        /**
         * Takes a typed ApplyBody instead of a map, so the JSON fields are whatever that class
         * serializes to. developEdit posts the same type to user/edit.
         */
        @POST("user/applyForJoin")
        Observable<Body<WASU_Data<Object>>> applyForJoin(@retrofit2.http.Body ApplyBody applyBody);

        /**
         * union/list and league/list take the same body shape (pageNumber, pageSize, queryString)
         * and both parse into UnionBody pages. unionList and lunionList further down differ only
         * in which of the two paths they call.
         */
        @POST("union/list")
        Observable<Body<WASU_Data<UnionBody>>> unionList(@retrofit2.http.Body HashMap requestMap);

        @POST("league/list")
        Observable<Body<WASU_Data<UnionBody>>> lunionList(@retrofit2.http.Body HashMap requestMap);

        @POST("dues/countList/search")
        Observable<Body<WASU_Data<Object>>> searchPayMoney(@retrofit2.http.Body HashMap body);

        /**
         * The back/ prefixed path is a separate endpoint from dues/countList/search above. This
         * one declares a ShipStatisticsBody payload, while the other leaves its payload untyped as
         * Object.
         */
        @POST("back/dues/countList/search")
        Observable<Body<WASU_Data<ShipStatisticsBody>>> shipMoney(@retrofit2.http.Body HashMap body);

        /**
         * dues/toPaidView is declared twice: here with an untyped Object payload, and again as
         * toPaidViewLast with UserBody. Both hit one path and differ only in the class the reply
         * is mapped onto. The wrappers also send different bodies: id and paidStatus here, id,
         * month and paging there.
         */
        @POST("dues/toPaidView")
        Observable<Body<WASU_Data<Object>>> toPaidView(@retrofit2.http.Body HashMap body);

        @POST("dues/toPaidView2")
        Observable<Body<MeetingOutData<UnPayBody>>> toPaidView2(@retrofit2.http.Body HashMap body);

        @POST("dues/toPaidView")
        Observable<Body<WASU_Data<UserBody>>> toPaidViewLast(@retrofit2.http.Body HashMap body);

        @POST("badAction/list")
        Observable<Body<WASU_Data<BadActionDetailListBody>>> badAction(@retrofit2.http.Body HashMap body);

        @POST("badAction/badActionList")
        Observable<Body<WASU_Data<BadActionBean>>> badActionList(@retrofit2.http.Body HashMap body);

        @POST("jubao/list")
        Observable<Body<WASU_Data<Object>>> jubaoList(@retrofit2.http.Body HashMap body);

        @POST("jubao/details")
        Observable<Body<WASU_Data<Object>>> jubaoDetails(@retrofit2.http.Body HashMap requestMap);

        @POST("stumeeting/list")
        Observable<Body<WASU_Data<StumeetingBean>>> stumeetingList(@retrofit2.http.Body HashMap requestMap);

        @POST("stumeeting/details")
        Observable<Body<WASU_Data<Object>>> stumeetingDetails(@retrofit2.http.Body HashMap requestMap);

        @POST("sreachtopic/getlist")
        Observable<Body<WASU_Data<SearchTopicBean>>> sreachtopicList(@retrofit2.http.Body HashMap body);

        @POST("sreachtopic/details")
        Observable<Body<WASU_Data<Object>>> sreachtopicDetails(@retrofit2.http.Body HashMap requestMap);

        @POST("stuplan/list")
        Observable<Body<WASU_Data<StudyPlanBean>>> stuplanList(@retrofit2.http.Body HashMap body);

        @POST("stuplan/people")
        Observable<Body<WASU_Data<UserBody>>> stuplanPeople(@retrofit2.http.Body HashMap requestMap);

        @POST("educationActivities/query2")
        Observable<Body<WASU_Data<ThemeEducationBody>>> educationActList(@retrofit2.http.Body HashMap body);

        /**
         * excellent/list is declared again as excellentList, with ExcellentBody pages. This
         * declaration maps the same path's reply onto VanguardModelBody, and its wrapper sends
         * type and name filters as well as paging.
         */
        @POST("excellent/list")
        Observable<Body<WASU_Data<VanguardModelBody>>> pioneermodelList(@retrofit2.http.Body HashMap body);

        @POST("meetManage/meetList")
        Observable<Body<WASU_Data<MeetListBody>>> meetList(@retrofit2.http.Body HashMap body);

        @POST("sign/list")
        Observable<Body<WASU_Data<MeetListBody>>> signMeetList(@retrofit2.http.Body HashMap body);

        /**
         * information/list backs listPublicWork, listAct and listnotification, and
         * information/detail backs four detail methods further down. Their wrappers tell the
         * records apart only through the fields they put in the body, such as resourceCode. The
         * separate Java methods give each screen its own name and return type.
         */
        @POST("information/list")
        Observable<Body<WASU_Data<PublicAffairs>>> listPublicWork(@retrofit2.http.Body HashMap body);

        @POST("store/listStore")
        Observable<Body<WASU_Data<PublicAffairs>>> listStore(@retrofit2.http.Body HashMap body);

        @POST("information/list")
        Observable<Body<WASU_Data<PublicAffairs>>> listAct(@retrofit2.http.Body HashMap body);

        @POST("actapply/list")
        Observable<Body<WASU_Data<MeetListBody>>> reportActList(@retrofit2.http.Body HashMap body);

        /**
         * Posts a typed ReportUpBody. Its wrapper passes the object through unchanged and unwraps
         * an untyped Object result.
         */
        @POST("jubao/inform1")
        Observable<Body<Object>> jubaoAddInfo(@retrofit2.http.Body ReportUpBody body);

        @POST("information/list")
        Observable<Body<WASU_Data<PublicAffairs>>> listnotification(@retrofit2.http.Body HashMap body);

        @POST("union/getMain")
        Observable<Body<UnionMainMemberBody>> unionGetMain(@retrofit2.http.Body HashMap body);

        @POST("union/getMember")
        Observable<Body<WASU_Data<UserBody>>> unionGetMember(@retrofit2.http.Body HashMap body);

        @POST("league/getMain")
        Observable<Body<UnionMainMemberBody>> leagueGetMain(@retrofit2.http.Body HashMap body);

        @POST("league/getMember")
        Observable<Body<WASU_Data<UserBody>>> leagueGetMember(@retrofit2.http.Body HashMap body);

        @POST("org/selectUser")
        Observable<Body<WASU_Data<UserBody>>> selectUser(@retrofit2.http.Body HashMap body);

        @POST("Choice/selectOrg")
        Observable<Body<WASU_Data<OrganizationalBody>>> selectOrg(@retrofit2.http.Body HashMap body);

        @POST("caseinfo/list")
        Observable<Body<WASU_Data<CaseInfoBean>>> caseInfoList(@retrofit2.http.Body HashMap body);

        @POST("caseinfo/details")
        Observable<Body<MeetingOutData<CaseInfoBean>>> caseInfoDetails(@retrofit2.http.Body HashMap body);

        @POST("caseinfoimp/lookdetails")
        Observable<Body<MeetingOutData<CaseInfoBean>>> lookdetails(@retrofit2.http.Body HashMap body);

        @POST("caseinfoimp/list")
        Observable<Body<WASU_Data<CaseInfoBean>>> caseinfoimpList(@retrofit2.http.Body HashMap body);

        /**
         * Returns a bare MemberShowDetailBean inside Body rather than a WASU_Data page. After
         * FlatBody, toshowView's subscriber receives the bean itself.
         */
        @POST("show/toshowView")
        Observable<Body<MemberShowDetailBean>> toshowView(@retrofit2.http.Body HashMap body);

        @POST("wzdy/listDate")
        Observable<Body<WASU_Data<WzdyBody>>> wzdyList(@retrofit2.http.Body HashMap body);

        @POST("disposal/list")
        Observable<Body<WASU_Data<UnlineBody>>> disposalList(@retrofit2.http.Body HashMap body);

        @POST("duty/list")
        Observable<Body<WASU_Data<DutyBody>>> dutyList(@retrofit2.http.Body HashMap body);

        @POST("rectify/list")
        Observable<Body<WASU_Data<RectifyBody>>> rectifyList(@retrofit2.http.Body HashMap body);

        @POST("physical/list")
        Observable<Body<WASU_Data<PhysicalBody>>> physicalList(@retrofit2.http.Body HashMap body);

        @POST("collect/listDate")
        Observable<Body<WASU_Data<AllMoneyBody>>> collectList(@retrofit2.http.Body HashMap body);

        @POST("user/education")
        Observable<Body<WASU_Data<EducationBody>>> educationList(@retrofit2.http.Body HashMap body);

        /**
         * Shares the ApplyBody request type with applyForJoin but posts to user/edit. Its payload
         * is left as Object.
         */
        @POST("user/edit")
        Observable<Body<Object>> developEdit(@retrofit2.http.Body ApplyBody body);

        @POST("repl/listrepl")
        Observable<Body<WASU_Data<ReplData>>> replList(@retrofit2.http.Body HashMap body);

        @POST("matterguide/list")
        Observable<Body<WASU_Data<Doguide>>> matterGuideList(@retrofit2.http.Body HashMap body);

        @POST("user/list")
        Observable<Body<WASU_Data<UserBody>>> userList(@retrofit2.http.Body HashMap body);

        @POST("partyfees/add")
        Observable<Body<Object>> partyfeesAdd(@retrofit2.http.Body PartyPayBody body);

        @POST("organization/secretary")
        Observable<Body<WASU_Data<UserBody>>> secretary(@retrofit2.http.Body HashMap body);

        @POST("proesses/list")
        Observable<Body<WASU_Data<ServiceRoadBody>>> progressList(@retrofit2.http.Body HashMap body);

        /**
         * The only endpoint here that wraps its payload in CILI_NCOutBody. Its wrapper sends the
         * paging fields alongside mattersId and orgId.
         */
        @POST("supervision/listdetail")
        Observable<Body<CILI_NCOutBody<CheckMatterBody>>> supervisiondetail(@retrofit2.http.Body HashMap requestMap);

        /**
         * supervisionAdd and confAdd both accept a CheckMatterUpBodyParent and post it to
         * different paths, supervision/add and conf/add.
         */
        @POST("supervision/add")
        Observable<Body<Object>> supervisionAdd(@retrofit2.http.Body CheckMatterUpBodyParent checkMatterUpBodyParent);

        @POST("inspectionmattersdetail/list")
        Observable<Body<WASU_Data<CheckMatterBody>>> inspectionmattersdetailList(@retrofit2.http.Body HashMap requestMap);

        @POST("inspectionmatters/childrenMatters")
        Observable<Body<WASU_Data<CheckMatterBody>>> inspectionmattersChildrenMattersList(@retrofit2.http.Body HashMap requestMap);

        @POST("inspectionmatters/list")
        Observable<Body<WASU_Data<CheckMatterBody>>> inspectionmattersList(@retrofit2.http.Body HashMap body);

        @POST("message/detail")
        Observable<Body<MeetingOutData<MailBody>>> messageDetail(@retrofit2.http.Body HashMap requestMap);

        @POST("message/list")
        Observable<Body<WASU_Data<MailBody>>> messageList(@retrofit2.http.Body HashMap body);

        @POST("convenient/list")
        Observable<Body<WASU_Data<ServiceMsg>>> convenientList(@retrofit2.http.Body HashMap requestMap);

        @POST("conductguide/detail")
        Observable<Body<MeetingOutData<WorkGuideBody>>> conductguideDetail(@retrofit2.http.Body HashMap requestMap);

        @POST("conductguide/list")
        Observable<Body<WASU_Data<WorkGuideBody>>> conductguideList(@retrofit2.http.Body HashMap requestMap);

        @POST("smallexperience/detail")
        Observable<Body<MeetingOutData<SmallHeartBody>>> smallexperienceDetail(@retrofit2.http.Body HashMap requestMap);

        @POST("smallexperience/list")
        Observable<Body<WASU_Data<SmallHeartBody>>> smallexperienceList(@retrofit2.http.Body HashMap requestMap);

        @POST("smallwish/detail")
        Observable<Body<MeetingOutData<SmallWishBody>>> smallwishDetail(@retrofit2.http.Body HashMap requestMap);

        /**
         * smallwishAdd posts the same SmallWishBody class that smallwishList and smallwishDetail
         * return. One class therefore serves both as the outgoing request and as the parsed reply.
         */
        @POST("smallwish/add")
        Observable<Body<Object>> smallwishAdd(@retrofit2.http.Body SmallWishBody smallWishBody);

        @POST("smallwish/list")
        Observable<Body<WASU_Data<SmallWishBody>>> smallwishList(@retrofit2.http.Body HashMap body);

        @POST("smallwish/edit")
        Observable<Body<Object>> smallwishEdit(@retrofit2.http.Body HashMap body);

        @POST("message/add")
        Observable<Body<Object>> messageAdd(@retrofit2.http.Body HashMap requestMap);

        @POST("smallwish/rankList")
        Observable<Body<WASU_Data<OrgRankBody>>> wishRankList(@retrofit2.http.Body HashMap body);

        @POST("conf/list")
        Observable<Body<WASU_Data<PublicAffairs>>> confList(@retrofit2.http.Body HashMap body);

        @POST("conf/detail")
        Observable<Body<OrgLifeDetailBody>> confDetail(@retrofit2.http.Body HashMap requestMap);

        @POST("conf/add")
        Observable<Body<Object>> confAdd(@retrofit2.http.Body CheckMatterUpBodyParent checkMatterUpBodyParent);

        @POST("meeting/listAll")
        Observable<Body<WASU_Data<MeetingBody>>> listAll(@retrofit2.http.Body HashMap requestMap);

        @POST("courses/listAll")
        Observable<Body<WASU_Data<CourseBody>>> listAllCourse(@retrofit2.http.Body HashMap requestMap);

        @POST("courses/listById")
        Observable<Body<MeetingOutData<CourseBody>>> listByCourseId(@retrofit2.http.Body HashMap requestMap);

        @POST("meeting/listBymeetingDetail")
        Observable<Body<MeetingOutData<MeetingBody>>> listBymeetingDetail(@retrofit2.http.Body HashMap requestMap);

        @POST("meeting/meetingSign")
        Observable<Body<Object>> meetingSign(@retrofit2.http.Body HashMap requestMap);

        @POST("information/detail")
        Observable<Body<MeetingOutData<PublicAffairs>>> listActDetail(@retrofit2.http.Body HashMap requestMap);

        @POST("excellent/list")
        Observable<Body<WASU_Data<ExcellentBody>>> excellentList(@retrofit2.http.Body HashMap requestMap);

        @POST("information/detail")
        Observable<Body<MeetingOutData<PublicAffairs>>> listPublicWorkDetail(@retrofit2.http.Body HashMap requestMap);

        @POST("information/detail")
        Observable<Body<MeetingOutData<PublicAffairs>>> listReleaseDetail(@retrofit2.http.Body HashMap requestMap);

        @POST("information/detail")
        Observable<Body<MeetingOutData<PublicAffairs>>> listnotificationDetail(@retrofit2.http.Body HashMap requestMap);

        /**
         * activity/sign is declared twice, here as lactivitySign and later as activitySign. Their
         * wrappers build the identical id, cate and userId body, so the two calls send the same
         * request.
         */
        @POST("activity/sign")
        Observable<Body<Object>> lactivitySign(@retrofit2.http.Body HashMap requestMap);

        @POST("activity/lactivityList")
        Observable<Body<WASU_Data<IronActivityBody>>> lactivityList(@retrofit2.http.Body HashMap requestMap);

        @POST("activity/lapply")
        Observable<Body<Object>> lactivityApply(@retrofit2.http.Body HashMap requestMap);

        @POST("rotation/list")
        Observable<Body<WASU_Data<HomeBannerBody>>> rotationList(@retrofit2.http.Body HashMap requestMap);

        @POST("activity/sign")
        Observable<Body<Object>> activitySign(@retrofit2.http.Body HashMap requestMap);

        /**
         * The body is assembled by modifyPassword further down. The reply is unwrapped to an
         * untyped Object, so success is signalled only by the Observable completing without error.
         */
        @POST("user/updatePasswordThis")
        Observable<Body<Object>> modifyPassword(@retrofit2.http.Body HashMap body);

        /**
         * The Url annotation supplies the path at call time, and the POST annotation carries no
         * fixed path. The Multipart annotation makes Retrofit send each element of the list as one
         * form-data section under a boundary it generates.
         */
        @Multipart
        @POST
        Observable<Body<String>> uploadMemberIcon(@Url String url, @Part List<MultipartBody.Part> parts);

        /**
         * uploadVideo and uploadImg both post a ready-built multipart RequestBody to file/upload.
         * That body already carries its own multipart content type and boundary, which is why
         * these methods use a plain Body parameter and no Multipart annotation.
         */
        @POST("file/upload")
        Observable<Body<MeetingOutData<Iron_UpLoadFileBody>>> uploadVideo(@retrofit2.http.Body RequestBody body);

        @POST("file/upload")
        Observable<Body<MeetingOutData<Iron_UpLoadFileBody>>> uploadImg(@retrofit2.http.Body RequestBody body);

        @POST("signetApply/signetAdd")
        Observable<Body<Object>> signetAdd(@retrofit2.http.Body SealApplyBody sealApplyBody);

        @POST("signetApply/mySignetList")
        Observable<Body<WASU_Data<Seal>>> mySignetList(@retrofit2.http.Body HashMap body);

        @POST("cadre/list")
        Observable<Body<WASU_Data<UserBody>>> cadreList(@retrofit2.http.Body HashMap body);

        @POST("taskManagement/queryTask")
        Observable<Body<WASU_Data<TaskBean>>> queryTask(@retrofit2.http.Body HashMap body);

        @POST("actapply/findmeetact")
        Observable<Body<WASU_Data<ReportedActiveTypeOne>>> actionDetailQuery(@retrofit2.http.Body HashMap body);

        @POST("educationActivities/apply")
        Observable<Body<Object>> educationApply(@retrofit2.http.Body HashMap body);

        @POST("educationActivities/sign")
        Observable<Body<Object>> educationSign(@retrofit2.http.Body HashMap body);

        @POST("signetApply/signetList")
        Observable<Body<WASU_Data<Seal>>> sealList(@retrofit2.http.Body HashMap body);

        @POST("workList/queryWorkList")
        Observable<Body<WASU_Data<DailyWorkManifestBody>>> queryWorkList(@retrofit2.http.Body HashMap body);

        @POST("warn/warnStudyObj")
        Observable<Body<WASU_Data<UserBody>>> warnStudyObj(@retrofit2.http.Body HashMap body);

        @POST("warn/getList")
        Observable<Body<WASU_Data<IronCaseWaringBody>>> warnList(@retrofit2.http.Body HashMap body);

        /**
         * The id in this path is literal text, not a {placeholder}. The user id travels as the id
         * query parameter, so the request goes to pioneerAndDevelop/applyStatus/id?id= followed by
         * the user id, with no body.
         */
        @POST("pioneerAndDevelop/applyStatus/id")
        Observable<Body<MeetingOutData<Integer>>> joinProgress(@Query("id") String id);

        @POST("back/meetManage/stuObjec")
        Observable<Body<WASU_Data<UserBody>>> stuObjec(@retrofit2.http.Body HashMap body);

        @POST("servicemessage/list")
        Observable<Body<WASU_Data<ServiceMsg>>> servicemessageList(@retrofit2.http.Body HashMap requestMap);

        @POST("meetManage/sign")
        Observable<Body<Object>> meetManageSign(@retrofit2.http.Body HashMap body);

        @POST("educationActivities/queryActivities")
        Observable<Body<MeetingOutData<Object>>> themequeryActivities(@retrofit2.http.Body HashMap body);

        @POST("show/showList")
        Observable<Body<WASU_Data<MemberStyleBean>>> showList(@retrofit2.http.Body HashMap body);

        @POST("show/comment")
        Observable<Body<WASU_Data<Object>>> showComment(@retrofit2.http.Body HashMap body);

        @POST("show/praise")
        Observable<Body<WASU_Data<Object>>> showPraise(@retrofit2.http.Body HashMap body);

        @POST("dues/orgSelect")
        Observable<Body<WASU_Data<Object>>> orgSelect(@retrofit2.http.Body HashMap body);

        /**
         * From here on, each path begins with a slash, so Retrofit keeps only the scheme and host
         * of the base URL and drops any path it carries. Each call also sends time, token and sign
         * as query parameters, which the public wrappers compute right before calling.
         */
        @POST("/app/service/user/sendValidateCode")
        Observable<Body<String>> sendValidateCode(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign, @retrofit2.http.Body HashMap body);

        /**
         * Declared with the raw Body type, so its wrapper returns the envelope itself without
         * FlatBody and the caller reads the result fields. register and resetPassword follow the
         * same pattern.
         */
        @POST("/app/service/user/checkValidateCode")
        Observable<Body> checkValidateCode(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign, @retrofit2.http.Body HashMap body);

        /**
         * Takes the typed User.RegisterBody instead of a map. The register wrapper passes that
         * same object to getSign, so the object being signed is the one being sent.
         */
        @POST("/app/service/user/register")
        Observable<Body> register(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign, @retrofit2.http.Body User.RegisterBody registerBody);

        @POST("/app/service/personal/statistics/getMyAchievement")
        Observable<Body<Achievement>> getMyAchievement(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign, @retrofit2.http.Body Achievement.Body body);

        /**
         * The payload is a map from String to Long. getUnreadNum passes it through FlatBody
         * unchanged, so callers look up counts by key.
         */
        @POST("/app/service/personal/message/getUnreadNum")
        Observable<Body<HashMap<String, Long>>> getUnreadNum(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign, @retrofit2.http.Body HashMap body);

        @POST("/app/service/user/personal/getMyCustomerList")
        Observable<Body<List<Client>>> getMyCustomerList(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign, @retrofit2.http.Body Client.Body body);

        @POST("/app/service/user/personal/getUserInfo")
        Observable<Body<UserInfo>> getUserInfo(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign, @retrofit2.http.Body HashMap body);

        @POST("/app/service/user/personal/saveUserInfo")
        Observable<Body<Object>> saveUserInfo(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign, @retrofit2.http.Body HashMap body);

        @POST("/app/service/login/logout")
        Observable<Body<Object>> logout(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign, @retrofit2.http.Body HashMap body);

        @POST("/app/service/personal/message/list")
        Observable<Body<List<MessageListItem>>> getMsgList(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign, @retrofit2.http.Body MessageListItem.Body body);

        @POST("/app/service/personal/message/view")
        Observable<Body<MessageDetail>> getMsgDetail(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign, @retrofit2.http.Body HashMap body);

        @POST("/app/service/personal/mySuggestion/save")
        Observable<Body<Object>> submitFeedback(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign, @retrofit2.http.Body HashMap body);

        /**
         * myFavorites/list is declared four times, each mapping the reply list onto a different
         * element class: Route twice, then Note and MyFavoriteTicket. Nothing in these
         * declarations selects the kind of favorite. The map each caller passes must request items
         * that fit the element class of the method it picked.
         */
        @POST("/app/service/personal/myFavorites/list")
        Observable<Body<List<Route>>> getFavoriteRoute(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign, @retrofit2.http.Body HashMap body);

        @POST("/app/service/personal/myFavorites/list")
        Observable<Body<List<Route>>> getFavoriteRecommendation(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign, @retrofit2.http.Body HashMap body);

        @POST("/app/service/personal/myFavorites/list")
        Observable<Body<List<Note>>> getFavoriteNote(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign, @retrofit2.http.Body HashMap body);

        @POST("/app/service/personal/myFavorites/list")
        Observable<Body<List<MyFavoriteTicket>>> getFavoriteTicket(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign, @retrofit2.http.Body HashMap body);

        @POST("/app/service/personal/message/markAllReaded")
        Observable<Body<Object>> setAllRead(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign, @retrofit2.http.Body HashMap body);

        @POST("/app/service/user/resetPassword")
        Observable<Body> resetPassword(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign, @retrofit2.http.Body HashMap body);

        /**
         * The only signed call without a Body parameter. Retrofit still sends a POST, with an
         * empty request body, and getUserAgreement signs it with null in place of a body.
         */
        @POST("/app/service/setting/getUserAgreement")
        Observable<Body<UserAgreement>> getUserAgreement(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign);

        @POST("/app/service/personal/statistics/getMyIncome")
        Observable<Body<MyIncomeModel>> getMyIncome(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign, @retrofit2.http.Body HashMap body);

        /**
         * The path names an order list, while the wrapper is called getMyIncomeOrderList. Each
         * element of the reply is parsed as an Order.
         */
        @POST("/app/service/personal/order/getMyOrderList")
        Observable<Body<List<Order>>> getMyIncomeOrderList(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign, @retrofit2.http.Body HashMap body);

        @POST("/app/service/personal/xtUserRemark/save")
        Observable<Body<Object>> saveRemarkName(@Query("time") String time, @Query("token") String token,
                @Query("sign") String sign, @retrofit2.http.Body HashMap body);
    }

    /**
     * Built once, when the class is first loaded, and shared by every static method below. All
     * requests therefore go through the client, base URL and converters that APIUtils.request
     * configures.
     */
    private static UserService service = APIUtils.request(UserService.class);

    //个人详情
    public static Observable<OrgLifeDetailBody> confDetail(String id, String livingtype) {
        // Uses HashMap<String, String> because both values are strings. Nearly every method in
        // this class ends with the chain below. subscribeOn(io) makes the HTTP call off the main
        // thread. FlatBody maps each Body<T> envelope to an Observable of its T before the thread
        // switch. observeOn delivers onNext, onError and onCompleted on the Android main thread,
        // so subscribers can update views directly.
        HashMap<String, String> body = new HashMap<>();
        body.put("id", id);
        body.put("livingtype", livingtype);
        return service.confDetail(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //个人添加
    public static Observable<Object> confAdd(CheckMatterUpBodyParent checkMatterUpBodyParent) {
        // Passes the caller's object through as-is, with no fields added. The result is an untyped
        // Object, so a caller only learns that the call succeeded or failed.
        return service.confAdd(checkMatterUpBodyParent)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //组织生活会
    public static Observable<WASU_Data<PublicAffairs>> confList(int pageNumber, int pageSize, String livingtype, String orgId) {
        // The key here is spelled livingtype, while orgLifeList sends livingType. Keys are sent
        // exactly as written, so a change of case changes the field the server receives. For
        // example, confList(1, 10, "2", "7") posts pageSize 10, pageNumber 1, livingtype "2",
        // orgId "7" and an empty title.
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        body.put("livingtype", livingtype);
        body.put("orgId",orgId);
        body.put("title","");
        return service.confList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取人员
    public static Observable<WASU_Data<UserBody>> selectUser(int pageNumber, int pageSize, String id) {
        // The id argument is sent as-is next to the paging fields. The reply is a WASU_Data page
        // of UserBody entries from org/selectUser.
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        body.put("id", id);
        return service.selectUser(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //微心愿开展排行榜
    public static Observable<WASU_Data<OrgRankBody>> wishRankList(int pageNumber, int pageSize) {
        // Sends only paging fields, with no user or organization filter. The reply is a WASU_Data
        // page of OrgRankBody entries.
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        return service.wishRankList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<WzdyBody>> wzdyList(int pageNumber, int pageSize) {
        // Same paging-only body as wishRankList, sent to wzdy/listDate and parsed into WzdyBody
        // entries.
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        return service.wzdyList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //事项处置
    public static Observable<WASU_Data<UnlineBody>> disposalList(int pageNumber, int pageSize) {
        // Unlike the paging-only lists above, this adds the stored user's organization id.
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // PreferManager is read synchronously when this method runs, not when the Observable is
        // subscribed. A user bean with an organization must already be stored, and an exception
        // from this chain reaches the caller directly instead of arriving through onError. The id
        // is also captured at call time, so a later subscription still sends this org id.
        body.put("orgId", PreferManager.getInstance().getUserBean().getOrg().getId());
        return service.disposalList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<ReplData>> replList(int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // Same org lookup and orgId key as disposalList, with the same precondition that a user
        // with an organization is stored before the call.
        body.put("orgId",PreferManager.getInstance().getUserBean().getOrg().getId());
        return service.replList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //事项指南
    public static Observable<WASU_Data<Doguide>> matterGuideList(int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // partyStatus is fixed at the Integer 5, so callers cannot change it. progressList,
        // dutyList, physicalList, collectList, rectifyList and userList send the same fixed value.
        body.put("partyStatus", 5);
        return service.matterGuideList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //流程指南
    public static Observable<WASU_Data<ServiceRoadBody>> progressList(int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        body.put("partyStatus", 5);
        return service.progressList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //任职
    public static Observable<WASU_Data<DutyBody>> dutyList(int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        body.put("partyStatus", 5);
        // This endpoint takes the organization id under organId, whereas disposalList and replList
        // use orgId. Each key must match what its own endpoint reads.
        body.put("organId", PreferManager.getInstance().getUserBean().getOrg().getId());
        return service.dutyList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //体检
    public static Observable<WASU_Data<PhysicalBody>> physicalList(int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        body.put("partyStatus", 5);
        // Paging plus the fixed partyStatus 5, and no organization filter, unlike dutyList just
        // above.
        return service.physicalList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //收缴
    public static Observable<WASU_Data<AllMoneyBody>> collectList(int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        body.put("partyStatus", 5);
        // Same body as physicalList, posted to collect/listDate and parsed into AllMoneyBody
        // entries.
        return service.collectList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //整改
    public static Observable<WASU_Data<RectifyBody>> rectifyList(int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        body.put("partyStatus", 5);
        // Same body again, posted to rectify/list and parsed into RectifyBody entries.
        return service.rectifyList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<EducationBody>> educationList() {
        // Sends an empty map, so the request body has no fields. The reply is a WASU_Data of
        // EducationBody entries.
        HashMap<String, Object> body = new HashMap<>();
        return service.educationList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //新增信箱消息
    public static Observable<Object> messageAdd(String type, String title, String createId, String content) {
        // All four values come from the caller. createId is not read from PreferManager here, so
        // the caller decides which user id is recorded as the creator.
        HashMap<String, Object> body = new HashMap<>();
        body.put("type", type);
        body.put("title", title);
        body.put("createId", createId);
        body.put("content", content);
        return service.messageAdd(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //微心愿认领
    public static Observable<Object> smallwishEdit(String id, String claimuserId) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("claimuserId", claimuserId);
        body.put("id", id);
        // type is fixed at the Integer 3, and claimuserId is whatever the caller passes.
        // recordsmallwishList later filters smallwish/list by that same claimuserId key, using the
        // stored user's id.
        body.put("type", 3);
        return service.smallwishEdit(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //按类型查询人员列表
    public static Observable<WASU_Data<UserBody>> userTypeList(int pageNumber, int pageSize, String type) {
        // user/list serves userTypeList, userList and firstSJ, which differ only in their filter
        // fields. This method sends type as a String, userList sends partyStatus 5, and firstSJ
        // sends isSfsj 61 with type as the Integer 2. The type key therefore arrives as a JSON
        // string from here and as a number from firstSJ.
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        body.put("type", type);
        return service.userList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static Observable<WASU_Data<UserBody>> userList(int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // Adds the fixed partyStatus 5 to the paging fields, with no type key.
        body.put("partyStatus", 5);
        return service.userList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //首缴 人员列表
    public static Observable<WASU_Data<UserBody>> firstSJ(int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // Both filters are fixed Integers, so this call takes only paging arguments.
        body.put("isSfsj", 61);
        body.put("type", 2);
        return service.userList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //上交党费
    public static Observable<Object> partyfeesAdd(PartyPayBody partyPayBody) {
        // Posts the caller's PartyPayBody unchanged, and the untyped result only signals
        // completion.
        return service.partyfeesAdd(partyPayBody)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //党务公开事项查看
    public static Observable<CILI_NCOutBody<CheckMatterBody>> supervisiondetail(String orgId, String mattersId, int pageSize, int pageNumber) {
        // Takes pageSize before pageNumber, the reverse of many list methods here. Both are int,
        // so swapped arguments still compile and request the wrong page: supervisiondetail(o, m,
        // 1, 20) asks for page 20 with one item per page.
        HashMap<String, Object> body = new HashMap<>();
        body.put("mattersId", mattersId);
        body.put("orgId", orgId);
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);
        return service.supervisiondetail(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> supervisionAdd(CheckMatterUpBodyParent checkMatterUpBodyParent) {
        // Same request type and pass-through as confAdd, but posted to supervision/add.
        return service.supervisionAdd(checkMatterUpBodyParent)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //党务公开
    public static Observable<WASU_Data<CheckMatterBody>> inspectionmattersdetailList(String orgId, String mattersId) {
        // No paging fields: the call sends only mattersId and orgId and returns one WASU_Data of
        // CheckMatterBody entries.
        HashMap<String, Object> body = new HashMap<>();
        body.put("mattersId", mattersId);
        body.put("orgId", orgId);
        return service.inspectionmattersdetailList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //党务公开
    public static Observable<WASU_Data<CheckMatterBody>> inspectionmattersChildrenMattersList(String parentId) {
        HashMap<String, Object> body = new HashMap<>();
        // Sends only parentId, and the reply uses the same CheckMatterBody page type as the two
        // neighbouring calls.
        body.put("parentId", parentId);
        return service.inspectionmattersChildrenMattersList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //党务公开
    public static Observable<WASU_Data<CheckMatterBody>> inspectionmattersList(String organId, String orgType) {
        HashMap<String, Object> body = new HashMap<>();
        // Uses organId and orgType, where inspectionmattersdetailList uses orgId. Both values are
        // passed in as Strings.
        body.put("organId", organId);
        body.put("orgType", orgType);
        return service.inspectionmattersList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //信箱详情
    public static Observable<MeetingOutData<MailBody>> messageDetail(String id) {
        // The single id goes to message/detail, and the reply arrives inside MeetingOutData rather
        // than a page.
        HashMap<String, Object> body = new HashMap<>();
        body.put("id", id);
        return service.messageDetail(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //信箱列表
    public static Observable<WASU_Data<MailBody>> messageList(int pageNumber, int pageSize, String type) {
        // type is passed through as a String next to the paging fields.
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        body.put("type", type);
        return service.messageList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //便民服务列表
    public static Observable<WASU_Data<ServiceMsg>> servicemessageList(int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // Despite the method's name, the request goes to service.convenientList, which posts to
        // convenient/list. The reply shares the ServiceMsg element type with the
        // servicemessage/list declaration.
        return service.convenientList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //工作指南详情
    public static Observable<MeetingOutData<WorkGuideBody>> conductguideDetail(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // Same single-id body as the other detail calls, sent to conductguide/detail.
        body.put("id", id);
        return service.conductguideDetail(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //工作指南列表
    public static Observable<WASU_Data<WorkGuideBody>> conductguideList(int pageNumber, int pageSize) {
        // Sends only paging fields, with no filter.
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);

        return service.conductguideList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //小心得详情
    public static Observable<MeetingOutData<SmallHeartBody>> smallexperienceDetail(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // Single-id body sent to smallexperience/detail, with the payload wrapped in
        // MeetingOutData.
        body.put("id", id);
        return service.smallexperienceDetail(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //当前用户的小心得列表
    public static Observable<WASU_Data<SmallHeartBody>> minesmallexperienceList(int pageNumber, int pageSize, String approval) {
        // smallexperienceList sends an approval filter to the same endpoint. This method instead
        // sends the stored user's id as userId, read from PreferManager when the method is called.
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        body.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        return service.smallexperienceList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //小心得列表
    public static Observable<WASU_Data<SmallHeartBody>> smallexperienceList(int pageNumber, int pageSize, String approval) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // approval is passed through as a String, and no user id is added.
        body.put("approval", approval);
        return service.smallexperienceList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //微心愿详情
    public static Observable<MeetingOutData<SmallWishBody>> smallwishDetail(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // Single-id body sent to smallwish/detail.
        body.put("id", id);
        return service.smallwishDetail(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //微心愿添加
    public static Observable<Object> smallwishAdd(SmallWishBody smallWishBody) {

        // The SmallWishBody is sent as built by the caller.
        return service.smallwishAdd(smallWishBody)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //微心愿列表
    public static Observable<WASU_Data<SmallWishBody>> smallwishList(int pageNumber, int pageSize, String type) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // A plain type filter, with no user fields.
        body.put("type", type);
        return service.smallwishList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //当前用户发布的微心愿列表
    public static Observable<WASU_Data<SmallWishBody>> minesmallwishList(int pageNumber, int pageSize, String type) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // Filters smallwish/list by the stored user's id under userId. recordsmallwishList uses
        // claimuserId instead, so the two calls ask the same endpoint about different roles of the
        // current user.
        body.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        return service.smallwishList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //当前用户认领的微心愿列表
    public static Observable<WASU_Data<SmallWishBody>> recordsmallwishList(int pageNumber, int pageSize, String type) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // Uses the same key that smallwishEdit sets when a wish is claimed, with the stored user's
        // id read at call time.
        body.put("claimuserId", PreferManager.getInstance().getUserBean().getUserId());
        return service.smallwishList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<PublicAffairs>> listnotification(int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // approval 2 and resourceCode 1 are fixed Integers. listNews posts to the same endpoint
        // with a caller-chosen resourceCode and no approval key.
        body.put("approval", 2);
        body.put("resourceCode", 1);
        return service.listnotification(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<PublicAffairs>> listNews(int pageNumber, int pageSize, String resourceCode) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // Goes through the listnotification declaration, so it shares information/list. Here
        // resourceCode is a caller-supplied String, so it reaches the server as a JSON string
        // rather than a number.
        body.put("resourceCode", resourceCode);
        return service.listnotification(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> jubaoAddInfo(ReportUpBody reportUpBody) {
        // Posts the caller's ReportUpBody to jubao/inform1 unchanged.
        return service.jubaoAddInfo(reportUpBody)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<VanguardModelBody>> pioneermodelList(String type, String name, int pageSize, int pageNumber) {
        HashMap<String, Object> body = new HashMap<>();
        // Argument order is type, name, pageSize, pageNumber, with page size before page number.
        body.put("type", type);
        body.put("name", name);
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        return service.pioneermodelList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> modifyPassword(String oldPassword, String newPassword) {
        HashMap<String, Object> body = new HashMap<>();
        // The new password goes under the key password, next to oldPassword.
        body.put("oldPassword", oldPassword);
        body.put("password", newPassword);
        // id and uid both carry the logged-in user's id, so this call only ever targets the
        // current user. Both passwords are sent in the body exactly as passed in; the server
        // changes the password only when the old one is right.
        body.put("id", PreferManager.getInstance().getUserBean().getUserId());
        body.put("uid", PreferManager.getInstance().getUserBean().getUserId());
        return service.modifyPassword(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<UserBody>> leagueGetMember(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // Members and the main record of one league come from two calls that send the same
        // single-id body. This one returns a page of UserBody.
        body.put("id", id);
        return service.leagueGetMember(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<UnionMainMemberBody> leagueGetMain(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // Returns a single UnionMainMemberBody, not a page, so there is no paging to handle.
        body.put("id", id);
        return service.leagueGetMain(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<UserBody>> unionGetMember(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // The union counterpart of leagueGetMember, with the same single-id body.
        body.put("id", id);
        return service.unionGetMember(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<UnionMainMemberBody> unionGetMain(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // The union counterpart of leagueGetMain.
        body.put("id", id);
        return service.unionGetMain(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<MeetingOutData<UnPayBody>> toPaidView2(String id, String month, int pageSize, int pageNumber) {
        HashMap<String, Object> body = new HashMap<>();
        // Takes pageSize before pageNumber. The month string is sent unchanged, so its format is
        // whatever the caller supplies.
        body.put("id", id);
        body.put("month", month);
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);
        return service.toPaidView2(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<UserBody>> toPaidViewLast(String id, String month, int pageSize, int pageNumber) {
        HashMap<String, Object> body = new HashMap<>();
        // Same body and argument order as toPaidView2, but posted to dues/toPaidView and parsed as
        // UserBody pages.
        body.put("id", id);
        body.put("month", month);
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);
        return service.toPaidViewLast(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<ShipStatisticsBody>> shipMoney(String orgName, String month, int pageSize, int pageNumber) {
        HashMap<String, Object> body = new HashMap<>();
        // Takes pageSize before pageNumber, while searchPayMoney, with the same four body fields,
        // takes pageNumber first. A call copied from one to the other with its arguments left in
        // place swaps the page values.
        body.put("orgName", orgName);
        body.put("month", month);
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);

        return service.shipMoney(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static Observable<WASU_Data<OrganizationalBody>> selectOrg() {
        // Posts an empty map, so the call has no filters.
        HashMap<String, Object> body = new HashMap<>();
        return service.selectOrg(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<HomeBannerBody>> rotationList(int pageNumber, int pageSize) {
        // Paging only, and the reply is a WASU_Data of HomeBannerBody entries.
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);
        return service.rotationList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<UnionBody>> lunionList(int pageNumber, int pageSize, String queryString) {
        HashMap<String, Object> body = new HashMap<>();
        // The queryString is sent as given, next to the paging fields.
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);
        body.put("queryString", queryString);
        return service.lunionList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<UnionBody>> unionList(int pageNumber, int pageSize, String queryString) {
        HashMap<String, Object> body = new HashMap<>();
        // Identical body to lunionList, sent to union/list.
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);
        body.put("queryString", queryString);
        return service.unionList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<ReportedActiveTypeOne>> actionDetailQuery(String ids, String cate) {
        HashMap<String, Object> body = new HashMap<>();
        // The ids key receives a single String exactly as passed, together with cate.
        body.put("ids", ids);
        body.put("cate", cate);
        return service.actionDetailQuery(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> educationApply(String id, String cate) {
        HashMap<String, Object> body = new HashMap<>();
        // educationApply, educationSign, meetManageSign, activitySign, lactivitySign and
        // meetingSign all build the same id, cate and userId body, and differ only in their
        // endpoint. Each reads the stored user id when the method is called.
        body.put("id", id);
        body.put("cate", cate);
        body.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        return service.educationApply(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> educationSign(String id, String cate) {
        HashMap<String, Object> body = new HashMap<>();
        // Same body as educationApply, sent to educationActivities/sign.
        body.put("id", id);
        body.put("cate", cate);
        body.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        return service.educationSign(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<MeetingOutData<Object>> themequeryActivities(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // The payload is left as MeetingOutData<Object>, so callers inspect it without a typed
        // class.
        body.put("id", id);
        return service.themequeryActivities(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<ThemeEducationBody>> educationActList(int pageNumber, int pageSize, String activityTheme) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // The stored user's id is sent under participants.
        body.put("participants", PreferManager.getInstance().getUserBean().getUserId());
        body.put("activityTheme", activityTheme);
        return service.educationActList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<MeetListBody>> reportActList(int pageNumber, int pageSize, String cate) {
        HashMap<String, Object> body = new HashMap<>();
        // cate is passed through as a String next to paging.
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        body.put("cate", cate);
        return service.reportActList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<TaskBean>> queryTask(int pageNumber, int pageSize, String taskName) {
        HashMap<String, Object> body = new HashMap<>();
        // taskName is sent as given, with paging.
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        body.put("taskName", taskName);
        return service.queryTask(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<UserBody>> cadreList(int pageNumber, int pageSize,
                                                            String name,
                                                            String rank) {
        // Both name and rank are sent as given, with paging.
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        body.put("name", name);
        body.put("rank", rank);
        return service.cadreList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<DailyWorkManifestBody>> queryWorkList(int pageNumber, int pageSize, String workBrief) {
        HashMap<String, Object> body = new HashMap<>();
        // pageNumber is put first here, but a map has no order that matters to these puts.
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);
        body.put("workBrief", workBrief);
        return service.queryWorkList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<UserBody>> warnStudyObj(String id, int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        // Argument order is id, pageNumber, pageSize.
        body.put("id", id);
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        return service.warnStudyObj(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<IronCaseWaringBody>> warnList(int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        // Paging only, and the reply holds IronCaseWaringBody entries.
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        return service.warnList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> developEdit(ApplyBody applyBody) {
        // Posts the ApplyBody unchanged to user/edit.
        return service.developEdit(applyBody)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 上传视频
     */
    public static Observable<MeetingOutData<Iron_UpLoadFileBody>> uploadVideo(String filePath) {
        // Creating the File does not touch the disk. The file is read only when OkHttp writes the
        // request body on subscription, so a missing file surfaces there as an IOException through
        // onError. file.getName() keeps only the last path element, so a path ending in clip.mp4
        // uploads under that filename.
        File file = new File(filePath);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("video/*"), file))
                .build();
        // The extra observeOn(Schedulers.computation()) runs FlatBody on a computation thread. The
        // final observeOn then moves delivery to the main thread.
        return service.uploadVideo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 上传图片
     */
    public static Observable<MeetingOutData<Iron_UpLoadFileBody>> uploadImg(String filePath) {
        File file = new File(filePath);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file)).build();
        // Same thread path as uploadVideo: io for the request, computation for unwrapping, then
        // the main thread.
        return service.uploadImg(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //当前进度
    public static Observable<MeetingOutData<Integer>> joinProgress() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("id", PreferManager.getInstance().getUserBean().getUserId());
        // The stored user's id is passed as the id query parameter, so the request has no body.
        // The reply is the Integer inside MeetingOutData.
        return service.joinProgress(PreferManager.getInstance().getUserBean().getUserId())
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //印章申请
    public static Observable<Object> signetAdd(SealApplyBody sealApplyBody) {
        // Posts the caller's SealApplyBody unchanged.
        return service.signetAdd(sealApplyBody)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<Seal>> mySignetList() {
        HashMap<String, Object> body = new HashMap<>();
        // Sends only the stored user's id, with no paging fields. The overload below adds pageSize
        // and pageNumber to the same endpoint.
        body.put("id", PreferManager.getInstance().getUserBean().getUserId());
        return service.mySignetList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** One page of the logged-in user's seal applications. */
    public static Observable<WASU_Data<Seal>> mySignetList(int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("id", PreferManager.getInstance().getUserBean().getUserId());
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        return service.mySignetList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<Seal>> sealList(int pageNumber, int pageSize, String name) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // Filters by name with paging and adds no user id, unlike mySignetList.
        body.put("name", name);
        return service.sealList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> meetManageSign(String id, String cate) {
        HashMap<String, Object> body = new HashMap<>();
        // Same id, cate and userId body as educationApply, sent to meetManage/sign.
        body.put("id", id);
        body.put("cate", cate);
        body.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        return service.meetManageSign(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<UserBody>> stuObjec(int pageNumber, int pageSize, String id) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // Argument order is pageNumber, pageSize, id, and the id is sent as given.
        body.put("id", id);
        return service.stuObjec(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> activitySign(String id, String cate) {
        HashMap<String, Object> body = new HashMap<>();
        // Same body as lactivitySign, and through its declaration the same activity/sign path.
        body.put("id", id);
        body.put("cate", cate);
        body.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        return service.activitySign(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> lactivitySign(String id, String cate) {
        HashMap<String, Object> body = new HashMap<>();
        // Identical to activitySign in body and path; only the declaration it goes through
        // differs.
        body.put("id", id);
        body.put("cate", cate);
        body.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        return service.lactivitySign(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> lactivityApply(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // Posts id, the stored user's id and an empty cate to activity/lapply. activityApply sends
        // the same body to activity/apply.
        body.put("id", id);
        body.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        body.put("cate", "");
        return service.lactivityApply(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> activityApply(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // Same body as lactivityApply, sent to activity/apply.
        body.put("id", id);
        body.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        body.put("cate", "");
        return service.activityApply(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static Observable<WASU_Data<IronActivityBody>> lactivityList(int pageNumber, int pageSize, String cate) {
        HashMap<String, Object> body = new HashMap<>();
        // cate is the only filter, posted to activity/lactivityList.
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        body.put("cate", cate);
        return service.lactivityList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<IronActivityBody>> activityList(int pageNumber, int pageSize, String cate, String type) {
        HashMap<String, Object> body = new HashMap<>();
        // Adds type as well as cate, posted to activity/activityList.
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        body.put("cate", cate);
        body.put("type", type);
        return service.activityList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static Observable<MeetingOutData<PublicAffairs>> listnotificationDetail(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // This and the next three methods send the same single-id body to information/detail and
        // return the same MeetingOutData<PublicAffairs> type. Any one of them yields the same
        // request for a given id.
        body.put("id", id);
        return service.listnotificationDetail(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<MeetingOutData<PublicAffairs>> listReleaseDetail(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // Same request as listnotificationDetail.
        body.put("id", id);
        return service.listReleaseDetail(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<MeetingOutData<PublicAffairs>> listPublicWorkDetail(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // Same request as listnotificationDetail.
        body.put("id", id);
        return service.listPublicWorkDetail(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<MeetingOutData<PublicAffairs>> listActDetail(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // Same request as listnotificationDetail.
        body.put("id", id);
        return service.listActDetail(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<PublicAffairs>> listStore(int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // Fixed approval 2 and resourceCode 4, sent to store/listStore rather than
        // information/list.
        body.put("approval", 2);
        body.put("resourceCode", 4);
        return service.listStore(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<PublicAffairs>> listAct(int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // Only resourceCode is fixed, at 2, and no approval key is sent.
        body.put("resourceCode", 2);
        return service.listAct(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<PublicAffairs>> orgLifeList(int pageNumber, int pageSize, String livingType) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // Uses the key livingType, unlike confList's livingtype. It goes through the
        // listPublicWork declaration, so it shares information/list, with a fixed resourceCode of
        // 19 and an empty title.
        body.put("livingType", livingType);
        body.put("resourceCode", 19);
        body.put("title", "");
        return service.listPublicWork(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static Observable<WASU_Data<PublicAffairs>> listPublicWork(int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        // Paging only, with no resourceCode key, sent to information/list.
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        return service.listPublicWork(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<MeetListBody>> signMeetList(String cate, int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        // cate comes first in the argument list, then pageNumber and pageSize.
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        body.put("cate", cate);
        return service.signMeetList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<MeetListBody>> meetList(int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        // Paging only, sent to meetManage/meetList.
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        return service.meetList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //上传头像
    public static Observable<String> upHead(String filePath, UserBody userBody) {
        // The url is relative, so Retrofit resolves it against the base URL. The uploadMemberIcon
        // declaration takes it through its Url parameter.
        String url = "user/applyForJoin";
        File file = new File(filePath);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // The part's own content type is set to multipart/form-data, and the whole file is
        // attached under the form field file.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), imageBody);
        // Only the parts are kept from the built MultipartBody. Retrofit reassembles them into a
        // new multipart request with its own boundary, and the reply is unwrapped to a String.
        List<MultipartBody.Part> parts = builder.build().parts();
        return service.uploadMemberIcon(url, parts)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //学习内容

    public static Observable<WASU_Data<UserBody>> stuplanPeople( String sid) {
        HashMap<String, Object> body = new HashMap<>();
        // Sends only sid, with no paging fields.
        body.put("sid", sid);
        return service.stuplanPeople(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<StudyPlanBean>> stuplanList( String contentplan,int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        // contentplan is the first argument and the filter, followed by pageNumber and pageSize.
        body.put("contentplan", contentplan);
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);
        return service.stuplanList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());

    }

    //查看详情
    public static Observable<WASU_Data<Object>> sreachtopicDetails(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // Single id to sreachtopic/details, with an untyped WASU_Data<Object> reply.
        body.put("id", id);
        return service.sreachtopicDetails(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //主题查看列表
    public static Observable<WASU_Data<SearchTopicBean>> sreachtopicList(String varity,int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        // The argument named varity is sent under the key topic.
        body.put("topic", varity);
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);
        return service.sreachtopicList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());

    }

    //查看详情
    public static Observable<WASU_Data<Object>> stumeetingDetails(String mid) {
        HashMap<String, Object> body = new HashMap<>();
        // The identifier is sent under mid, not id.
        body.put("mid", mid);
        return service.stumeetingDetails(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //查看学习圈主题列表
    public static Observable<WASU_Data<StumeetingBean>> stumeetingList(String theme, int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        // The theme filter is sent together with paging.
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);
        body.put("theme",theme);
        return service.stumeetingList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //查看详情
    public static Observable<WASU_Data<Object>> jubaoDetails(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // Single id to jubao/details, with an untyped reply.
        body.put("id", id);
        return service.jubaoDetails(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<Object>> jubaoList(String jubaotopic, int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        // The jubaotopic filter is sent as given, with paging.
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);
        body.put("jubaotopic", jubaotopic);
        return service.jubaoList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<MeetingOutData<CaseInfoBean>> lookdetails(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // Single id to caseinfoimp/lookdetails, parsed as MeetingOutData<CaseInfoBean>.
        body.put("id", id);
        return service.lookdetails(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<CaseInfoBean>> caseinfoimpList(String topic, int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        // Same topic-and-paging body as caseInfoList, sent to caseinfoimp/list instead of
        // caseinfo/list.
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);
        body.put("topic", topic);
        return service.caseinfoimpList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //查看详情
    public static Observable<MeetingOutData<CaseInfoBean>> caseInfoDetails(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // Single id to caseinfo/details, the same payload type as lookdetails.
        body.put("id", id);
        return service.caseInfoDetails(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<CaseInfoBean>> caseInfoList(String topic, int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        // Same body as caseinfoimpList, sent to caseinfo/list.
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);
        body.put("topic", topic);
        return service.caseInfoList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //亮风采评论
    public static Observable<WASU_Data<Object>> showComment(String showId,String comment) {
        HashMap<String, Object> body = new HashMap<>();
        // The comment text and showId come from the caller, and the author is the stored user's id
        // read at call time.
        body.put("showId", showId);
        body.put("comment", comment);
        body.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        return service.showComment(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //亮风采点赞
    public static Observable<WASU_Data<Object>> showPraise(String showId) {
        HashMap<String, Object> body = new HashMap<>();
        // Sends only showId and the stored user's id.
        body.put("showId", showId);
        body.put("userId",PreferManager.getInstance().getUserBean().getUserId());
        return service.showPraise(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //详情查看
    public static Observable<MemberShowDetailBean> toshowView(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // Single id to show/toshowView. After FlatBody, the subscriber gets the bare
        // MemberShowDetailBean.
        body.put("id", id);
        return service.toshowView(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<MemberStyleBean>> showList(String name,int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        // cate is always sent empty, next to the name filter and paging.
        body.put("name", name);
        body.put("cate", "");
        body.put("pageNumber",pageNumber);
        body.put("pageSize",pageSize);

        return service.showList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<Object>> toPaidView(String id, int paidStatus) {
        HashMap<String, Object> body = new HashMap<>();
        // paidStatus is an int, so it is sent as a number, unlike the many String filters in this
        // class.
        body.put("id", id);
        body.put("paidStatus",paidStatus);

        return service.toPaidView(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<BadActionBean>> badActionList(int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        // Paging only, to badAction/badActionList, parsed into BadActionBean entries.
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);
        return service.badActionList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<BadActionDetailListBody>> badAction(int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        // Paging only, to badAction/list, parsed into BadActionDetailListBody entries.
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);
        return service.badAction(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<Object>> orgSelect() {
        // Posts an empty map to dues/orgSelect and leaves the payload untyped.
        HashMap<String, Object> body = new HashMap<>();
        return service.orgSelect(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //查询
    public static Observable<WASU_Data<Object>> searchPayMoney(String orgName, String month,int pageNumber, int pageSize) {
        HashMap<String, Object> body = new HashMap<>();
        // Argument order is orgName, month, pageNumber, pageSize. shipMoney sends the same four
        // keys but takes pageSize first.
        body.put("orgName", orgName);
        body.put("month", month);
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);

        return service.searchPayMoney(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //用户申请入党
    public static Observable<WASU_Data<Object>> applyForJoin(ApplyBody applyBody) {
        // Posts the caller's ApplyBody to user/applyForJoin, with an untyped WASU_Data reply.
        return service.applyForJoin(applyBody)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<OrgBody_Cili> organizationMember(String id, int pageSize, int pageNumber) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("id", id);
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // The id becomes the last path segment of org/details. The reply is a bare OrgBody_Cili
        // rather than a paged wrapper.
        return service.organizationMember(id)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<Object>> organizationInfo(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // The argument is sent under the key jobNumber.
        body.put("jobNumber", id);
        return service.organizationInfo(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<UserBody>> secretary(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // Single id to organization/secretary, parsed as UserBody pages.
        body.put("id", id);
        return service.secretary(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<MeetingOutData<Particulars>> particulars(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // Single id to organization/particulars, parsed as MeetingOutData<Particulars>.
        body.put("id", id);
        return service.particulars(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes pageSize first. For example, orgList(10, 1, 2) posts pageSize 10, pageNumber 1 and
     * orgType 2.
     */
    public static Observable<WASU_Data<OrganizationalBody>> orgList(int pageSize, int pageNumber, int type) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        // type 0 leaves the organization type unfiltered
        if (type != 0) {
            body.put("orgType", type);
        }
        return service.orgList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据id查询课程详情 接口
     */
    public static Observable<MeetingOutData<CourseBody>> listByCourseId(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // Single id to courses/listById, parsed as MeetingOutData<CourseBody>.
        body.put("id", id);
        return service.listByCourseId(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询所有 接口
     */
    public static Observable<WASU_Data<CourseBody>> listAllCourse(int pageSize, int pageNumber) {
        HashMap<String, Object> body = new HashMap<>();
        // Takes pageSize before pageNumber, and sends paging only.
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        return service.listAllCourse(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据页面id查询详情
     */
    public static Observable<MeetingOutData<MeetingBody>> listBymeetingDetail(String id) {
        HashMap<String, Object> body = new HashMap<>();
        // Single id to meeting/listBymeetingDetail, parsed as MeetingOutData<MeetingBody>.
        body.put("id", id);
        return service.listBymeetingDetail(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> meetingSign(String id, String cate) {
        HashMap<String, Object> body = new HashMap<>();
        // Same id, cate and userId body as educationApply, sent to meeting/meetingSign.
        body.put("id", id);
        body.put("cate", cate);
        body.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        return service.meetingSign(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<MeetingBody>> listAll(int pageSize, int pageNumber, String resourceCode) {
        HashMap<String, Object> body = new HashMap<>();
        // Takes pageSize first. resourceCode is a String here, while listnotification and
        // listStore send it as an Integer.
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        body.put("resourceCode", resourceCode);
        return service.listAll(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 优秀列表
     */
    public static Observable<WASU_Data<ExcellentBody>> excellentList(int pageSize, int pageNumber, String name) {
        HashMap<String, Object> body = new HashMap<>();
        // Takes pageSize first, and the name filter is sent as given.
        body.put("pageSize", pageSize);
        body.put("pageNumber", pageNumber);
        body.put("name", name);
        return service.excellentList(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<String> sendValidateCode(HashMap body) {
        // The token and time are fetched first because getSign receives both together with the
        // body. All three are fixed when this method runs, so a later or repeated subscription
        // resends the same time and sign. The map should not change between this call and
        // subscription, because sign was computed from it as it stood here.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.sendValidateCode(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Body> checkValidateCode(HashMap body) {
        // Signed like sendValidateCode but without FlatBody, so the subscriber receives the raw
        // Body and checks the outcome itself.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.checkValidateCode(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Body> register(User.RegisterBody registerBody) {
        // The typed RegisterBody is passed to getSign, and the same object is sent, with no
        // FlatBody step.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, registerBody);
        return service.register(time, token, sign, registerBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_UserLoginResult> login(String loginName, String password) {
        // Not signed, and the path is relative. The explicit FlatBody<WASU_UserLoginResult> only
        // pins the generic type that the diamond form infers elsewhere.
        HashMap<String, String> body = new HashMap<>();
        body.put("loginName", loginName);
        body.put("password", password);
        return service.login(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_UserLoginResult>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Achievement> getMyAchievement(Achievement.Body body) {
        // Signed with the typed Achievement.Body, which is also the request body.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.getMyAchievement(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<HashMap<String, Long>> getUnreadNum(HashMap body) {
        // Signed, and the caller supplies the map. The result is the String-to-Long map from the
        // payload.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.getUnreadNum(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<Client>> getMyCustomerList(Client.Body body) {
        // Signed with the typed Client.Body, and returns the list of Client entries.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.getMyCustomerList(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<UserInfo> getUserInfo(HashMap body) {
        // Signed, with a caller-built map, unwrapped to UserInfo.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.getUserInfo(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> saveUserInfo(HashMap body) {
        // Signed, with a caller-built map. The untyped result only signals completion.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.saveUserInfo(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> logout(HashMap body) {
        // Signed like the others, and the token comes from getDefaultToken rather than anything
        // stored by this class.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.logout(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<MessageListItem>> getMsgList(MessageListItem.Body body) {
        // Signed with the typed MessageListItem.Body, returning the item list.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.getMsgList(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<MessageDetail> getMsgDetail(HashMap body) {
        // Signed, with a caller-built map, unwrapped to MessageDetail.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.getMsgDetail(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> submitFeedback(HashMap body) {
        // Signed, with a caller-built map, posted to mySuggestion/save.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.submitFeedback(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<Route>> getFavoriteRoute(HashMap body) {
        // This and the next three methods post the caller's map to the same favorites path. Only
        // the element class used to parse the reply differs, so the map must request the kind that
        // matches.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.getFavoriteRoute(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<Route>> getFavoriteRecommendation(HashMap body) {
        // Same path and element class as getFavoriteRoute. Only the caller's map can make the two
        // requests differ.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.getFavoriteRecommendation(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<Note>> getFavoriteNote(HashMap body) {
        // Parses the favorites reply as a list of Note.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.getFavoriteNote(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<MyFavoriteTicket>> getFavoriteTicket(HashMap body) {
        // Parses the favorites reply as a list of MyFavoriteTicket.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.getFavoriteTicket(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> setAllRead(HashMap body) {
        // Signed, with a caller-built map, posted to markAllReaded.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.setAllRead(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Body> resetPassword(HashMap body) {
        // Returns the raw Body without FlatBody, like checkValidateCode and register.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.resetPassword(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<UserAgreement> getUserAgreement() {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        // There is no request body, so null is passed to getSign in its place.
        String sign = APIUtils.getSign(time, token, null);
        return service.getUserAgreement(time, token, sign)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<MyIncomeModel> getMyIncome(HashMap body) {
        // Signed, with a caller-built map, unwrapped to MyIncomeModel.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.getMyIncome(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<Order>> getMyIncomeOrderList(HashMap body) {
        // Signed, with a caller-built map, unwrapped to a list of Order.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.getMyIncomeOrderList(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> saveRemarkName(long clientId, String remarkName) {
        HashMap<String, String> body = new HashMap<>();
        // The long clientId is sent as a String, so 42 becomes "42". Both puts come before
        // getSign, so the map it receives already holds relationId and remarkName; moving the
        // signing above them would sign a different map from the one sent.
        body.put("relationId", String.valueOf(clientId));
        body.put("remarkName", remarkName);
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.saveRemarkName(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
