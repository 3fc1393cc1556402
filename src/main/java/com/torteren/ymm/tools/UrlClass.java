/*
 * Builds endpoint URLs by appending fixed paths to HOSTURL, with each method returning a fresh
 * concatenation. HOSTURL is read from the ymm.host system property, with a built-in default, once
 * when the class initializes. IMAGE_HOSTURL does not follow that property.
 */
package com.torteren.ymm.tools;

public class UrlClass {
    /**
     * Fixed at class initialization, so setting ymm.host afterwards changes nothing. A value
     * ending in a slash would give paths with a double slash, since every path starts with one.
     */
    public final static String HOSTURL = System.getProperty("ymm.host", "https://web.lessons.example");
    /**
     * A constant, so image URLs keep the default host even when ymm.host points elsewhere.
     */
    public final static String IMAGE_HOSTURL = "https://web.lessons.example";

    /**
     * URL paths are case-sensitive by the URI standard, so segments such as User and user, or
     * Index and index, must be kept exactly as written.
     */
    public static final String obtainCodeUrl() {
        return HOSTURL + "/api/User/sendcode";
    }

    public static final String setPwsLoginUrl() {
        return HOSTURL + "/api/User/set_login_pwd";
    }

    public static final String pwsLoginUrl() {
        return HOSTURL + "/api/User/pwd_login";
    }

    public static final String forgetPwsLoginUrl() {
        return HOSTURL + "/api/User/forget_pwd";
    }

    /**
     * Returns the /api/User/login path, separate from the password login at pwsLoginUrl.
     */
    public static final String extremeSpeedLoginUrl() {
        return HOSTURL + "/api/User/login";
    }
    public static final String topRecommendUrl() {
        return HOSTURL + "/api/Index/recommend_msg";
    }
    public static final String switchCity() {
        return HOSTURL + "/api/Index/open_city_list";
    }
    public static final String homeSelectStoreUrl() {
        return HOSTURL + "/api/Index/good_shop";
    }
    public static final String seniorExpertUrl() {
        return HOSTURL + "/api/Index/recommend_teacher";
    }
    /**
     * localHotMoreUrl and homeLocalHotUrl use different paths, local_hot and recommend_hot.
     * seniorExpertMoreUrl and seniorExpertUrl likewise use teacher_hot and recommend_teacher.
     */
    public static final String localHotMoreUrl() {
        return HOSTURL + "/api/Index/local_hot";
    }
    public static final String seniorExpertMoreUrl() {
        return HOSTURL + "/api/Index/teacher_hot";
    }
    public static final String consultDetailUrl() {
        return HOSTURL + "/api/Index/article";
    }
    /**
     * Although named for the theatre, this returns a course_offline path, the max_in_course
     * endpoint.
     */
    public static final String theatreUnlineUrl() {
        return HOSTURL + "/api/course_offline/max_in_course";
    }
    public static final String theatreIntroUrl() {
        return HOSTURL + "/api/Index/theatre_detail";
    }
    /**
     * This evaluation list is under Index; uploadVideoEvaluateListUrl returns the one under
     * Theatre.
     */
    public static final String theatreCommentUrl() {
        return HOSTURL + "/api/Index/evaluation_list";
    }
    public static final String theatreUrl() {
        return HOSTURL + "/api/Index/theatre";
    }
    public static final String homePageBannerUrl() {
        return HOSTURL + "/api/Index/banner";
    }
    public static final String homeSelectCourseUrl() {
        return HOSTURL + "/api/index/recommend_course";
    }
    /**
     * Returns the category endpoint URL as a String, like every other method here.
     */
    public static final String homeCategoryBean() {
        return HOSTURL + "/api/Index/category";
    }
    public static final String dialyRecommendUrl() {
        return HOSTURL + "/api/index/recommend_day";
    }
    public static final String homeOnlineVideoUrl() {
        return HOSTURL + "/api/index/recommend_video";
    }
    public static final String theatreCategoryUrl() {
        return HOSTURL + "/api/Index/theatre_category";
    }
    public static final String homeLocalHotUrl() {
        return HOSTURL + "/api/index/recommend_hot";
    }
    /**
     * Searches under Index; searchOtherInfo and categoryDetailUrl return separate search paths.
     */
    public static final String searchUrl() {
        return HOSTURL + "/api/index/search";
    }
    public static final String videoAdverUrl() {
        return HOSTURL + "/api/theatre/ad";
    }
    /**
     * Store and teacher details each pair with an evaluation_list path, and the store one uses
     * lowercase store.
     */
    public static final String storeDetailUrl(){
        return HOSTURL+"/api/Store/detail";
    }
    public static final String storeCommentUrl(){
        return HOSTURL+"/api/store/evaluation_list";
    }
    public static final String teacherDetailUrl(){
        return HOSTURL+"/api/Teacher/detail";
    }
    public static final String teacherCommentUrl(){
        return HOSTURL+"/api/Teacher/evaluation_list";
    }
    public static final String courseBannerUrl(){
        return HOSTURL+"/api/Course/banner";
    }
    public static final String courseRecommendUrl(){
        return HOSTURL+"/api/Course/recommend_hot";
    }
    public static final String courseOnlineUrl(){
        return HOSTURL+"/api/course_online/list_course";
    }
    public static final String courseOnlineDetailUrl(){
        return HOSTURL+"/api/course_online/detail";
    }
    /**
     * Online and offline courses use course_online and course_offline paths, each with list_course
     * and detail.
     */
    public static final String courseUlineUrl(){
        return HOSTURL+"/api/course_offline/list_course";
    }
    public static final String ulineCourseDetailUrl(){
        return HOSTURL+"/api/course_offline/detail";
    }
    /**
     * Uses Course_offline with a capital C, unlike courseUlineUrl and ulineCourseDetailUrl.
     */
    public static final String courseCommentUrl(){
        return HOSTURL+"/api/Course_offline/evaluation_list";
    }
    /**
     * goPayUrl returns create_order and buyOrderUrl returns buynow, two distinct Order paths.
     */
    public static final String goPayUrl(){
        return HOSTURL+"/api/Order/create_order";
    }
    public static final String buyOrderUrl(){
        return HOSTURL+"/api/Order/buynow";
    }
    /**
     * Progress lives under /api/Course, while the recent and all-course study lists live under
     * /api/learn.
     */
    public static final String courseUploadProgressUrl(){
        return HOSTURL+"/api/Course/user_study_add";
    }
    public static final String latelyStudyUrl(){
        return HOSTURL+"/api/learn/recentstudy";
    }
    public static final String allStudyCourseUrl(){
        return HOSTURL+"/api/learn/all_course_study";
    }

    /**
     * The mine paths here and below mix lowercase mine with Mine; see the case rule on
     * obtainCodeUrl.
     */
    public static final String myOrderListUrl(){
        return HOSTURL+"/api/mine/order";
    }

    /**
     * This is the only URL with a query string. Arguments are concatenated without URL encoding,
     * so each must already be query-safe. price is sent as the num parameter. Example:
     * alipayUrl("12", "u1", "2") returns HOSTURL +
     * "/api/Order/pay_order?order_id=12&phone=u1&num=2".
     */
    public static final String alipayUrl(String orderId,String phone,String price){
        return HOSTURL+"/api/Order/pay_order?"+"order_id="+orderId+"&phone="+phone+"&num="+price;
    }
    /**
     * The bare host, with no path.
     */
    public static final String wxPayUrl(){
        return HOSTURL;
    }

    /**
     * Video actions all sit under /api/Theatre: visit, post, praise, praise_evaluation,
     * write_evaluation, evaluation_list, share and user_video.
     */
    public static final String uploadVideoStateUrl(){
        return HOSTURL+"/api/Theatre/visit";
    }
    public static final String uploadVideoUrl(){
        return HOSTURL+"/api/Theatre/post";
    }
    public static final String uploadVideoZanUrl(){
        return HOSTURL+"/api/Theatre/praise";
    }
    public static final String uploadVideoEvaluateZanUrl(){
        return HOSTURL+"/api/Theatre/praise_evaluation";
    }
    public static final String uploadVideoSendEvaluateUrl(){
        return HOSTURL+"/api/Theatre/write_evaluation";
    }
    public static final String uploadVideoEvaluateListUrl(){
        return HOSTURL+"/api/Theatre/evaluation_list";
    }
    public static final String shareVideoUrl(){
        return HOSTURL+"/api/Theatre/share";
    }
    public static final String otherInfoVideoUrl(){
        return HOSTURL+"/api/Theatre/user_video";
    }

    /**
     * Follow and cancel share the /api/follow prefix with the fans and follow list paths at the
     * end.
     */
    public static final String addFollowUrl(){
        return HOSTURL+"/api/follow/add";
    }
    public static final String cancelFollowUrl(){
        return HOSTURL+"/api/follow/cancel";
    }
    /**
     * shotVideoUrl returns the Theatre index path, while otherInfoUrl returns Theatre/user.
     */
    public static final String shotVideoUrl(){
        return HOSTURL+"/api/Theatre/index";
    }

    public static final String myToReviewUrl(){
        return HOSTURL+"/api/mine/wait_evaluation";
    }

    public static final String myHaveReviewUrl(){
        return HOSTURL+"/api/mine/evaluation";
    }
    public static final String evaluateDetailUrl(){
        return HOSTURL+"/api/Mine/evaluation_detail";
    }
    public static final String myWriteTeacherEvaluateUrl(){
        return HOSTURL+"/api/Mine/evaluation_teacher";
    }
    public static final String myOrderDetailUrl(){
        return HOSTURL+"/api/mine/order_detail";
    }
    public static final String myOrderWriteEvaluateUrl(){
        return HOSTURL+"/api/mine/write_evaluation";
    }
    public static final String categoryDetailUrl(){
        return HOSTURL+"/api/Index/catesearch";
    }
    public static final String otherInfoUrl(){
        return HOSTURL+"/api/Theatre/user";
    }
    /**
     * changePhoneNextUrl and changePhoneUpdateUrl use different casings of the user segment.
     */
    public static final String changePhoneNextUrl(){
        return HOSTURL+"/api/user/next_button";
    }
    public static final String changePhoneUpdateUrl(){
        return HOSTURL+"/api/User/update_phone";
    }
    public static final String changePwsLoginUrl(){
        return HOSTURL+"/api/User/update_pwd";
    }
    public static final String personalAvatarUrl(){
        return HOSTURL+"/api/user/update_avatar";
    }
    /**
     * updateSignUrl and personalNickNameUrl return the identical update_nickname URL, so both
     * requests reach one endpoint.
     */
    public static final String updateSignUrl(){
        return HOSTURL+"/api/user/update_nickname";
    }
    public static final String personalNickNameUrl(){
        return HOSTURL+"/api/user/update_nickname";
    }
    /**
     * Returns /api/upgrade/index, the only path under upgrade.
     */
    public static final String checkVersionUrl(){
        return HOSTURL+"/api/upgrade/index";
    }
    public static final String searchOtherInfo(){
        return HOSTURL+"/api/Theatre/search";
    }
    /**
     * fansListUrl and followListUrl differ only in the last segment, fans_list versus follow_list.
     */
    public static final String fansListUrl(){
        return HOSTURL+"/api/follow/fans_list";
    }
    public static final String followListUrl(){
        return HOSTURL+"/api/follow/follow_list";
    }

}
