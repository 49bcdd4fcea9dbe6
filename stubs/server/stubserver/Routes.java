// Part of the backend stand-in (see StubServer): the route table. Each row maps a path under
// /mclz/api/ to a collection of seed.json and an operation; the few paths that need more than a
// row are small handlers at the bottom of this file.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.API;
import static stubserver.StubServer.same;
import static stubserver.StubServer.str;

final class Routes {

    private Routes() {
    }

    static Route list(String coll) {
        return new Route("list", coll);
    }

    static Route page(String coll) {
        return new Route("page", coll);
    }

    static Route get(String coll) {
        return new Route("get", coll);
    }

    static Route one(String coll) {
        return new Route("one", coll);
    }

    static Route save(String coll) {
        return new Route("save", coll);
    }

    static Route upsert(String coll) {
        return new Route("upsert", coll);
    }

    static Route update(String coll) {
        return new Route("update", coll);
    }

    static Route delete(String coll) {
        return new Route("delete", coll);
    }

    static Route compose() {
        return new Route("compose", null);
    }

    static Route custom(Route.Handler h) {
        return new Route("custom", null).handler(h);
    }

    static Map<String, Route> table() {
        Map<String, Route> t = new LinkedHashMap<>();

        // ------------------------------------------------------------ account
        t.put(API + "shapp/loginByAccount", custom(Routes::loginByAccount));
        t.put(API + "shapp/loginBySmsCode", custom(Routes::loginBySmsCode));
        t.put(API + "shapp/getLoginSmsCode", custom(Routes::sendSmsCode));
        t.put(API + "shapp/register", custom(Routes::register));
        t.put(API + "shapp/resetPassword", custom(Routes::resetPassword));
        t.put(API + "shapp/password", custom(Routes::changePassword));
        t.put(API + "shapp/updateUserName", custom((s, q) -> setUserField(s, "userName", q.need("value", "请输入昵称"))));
        t.put(API + "shapp/updateUserPicture", custom((s, q) -> setUserField(s, "userPicture", q.need("value", "请上传头像"))));
        t.put(API + "shapp/updateUserPhone", custom(Routes::updateUserPhone));
        t.put(API + "shapp/tvAuthorizedLogin", save("tvLogins").key("authId").set("userId=$user", "createTime=$now"));
        t.put(API + "sys/manager/tandroidupdate/getLastUpdate", one("versions").sort("versionId", true));
        t.put(API + "file/upload", custom(Routes::upload));
        t.put("GET /files/", custom(Routes::serveFile));
        t.put("/appNews.html", custom(Routes::newsPage));

        // ------------------------------------------------------------ home, shops
        t.put(API + "shapp/getHomeData", compose()
                .join("pollingList", "banners", "pollingStatus=1")
                .join("infoFirstList", "news", "informationType=1")
                .join("infoSecondList", "news", "informationType=2"));
        t.put(API + "shapp/baseorg/listUserOrg", list("orgs").where("userId=$user", "settleIn!=1", "settleIn!=4"));
        t.put(API + "baseorg/listSelectOrg", list("orgs").where("userId=$user", "settleIn=2"));
        t.put(API + "shapp/baseorg/applyEnterOrgList", list("orgs").where("userId=$user"));
        t.put(API + "shapp/baseorg/applyForEnter", upsert("orgs").key("orgId").returnsId()
                .set("settleIn=3", "userId=$user", "createTime=$now", "applyAnswer=", "isNew=1")
                .fill("manageName", "manageTypes", "typeName", "manageTypeId=#manageType")
                .fill("regionName", "regions", "name", "id=#countyId"));
        t.put(API + "shapp/baseorg/applyFormRefresh", get("orgs").key("orgId", "id"));
        t.put(API + "shapp/baseorg/applyFormReturn", get("orgs").key("orgId", "id"));
        t.put(API + "shapp/baseorg/deleteBaseOrgs", delete("orgs").key("orgId", "id").where("userId=$user"));
        t.put(API + "shapp/baseorg/getCompanyOrg", get("orgs").key("orgId", "id")
                .join("orgVideoList", "videos", "orgId=#orgId"));
        t.put(API + "shapp/baseorg/orgDetail", get("orgs").key("orgId", "id")
                .join("userList", "staff", "orgId=#orgId")
                .count("healThyNumber", "staff", "orgId=#orgId", "healthPic!="));
        t.put(API + "shapp/baseorg/getMyHomeNumberMsg", compose()
                .count("commentNumber", "comments", "orgId=@id")
                .count("suggNumber", "suggestions", "suggOrgId=@id")
                .copy("seeNumber", "orgs", "readNum", "orgId=@id")
                .count("orgNumber", "orgs", "userId=$user", "settleIn=2"));
        t.put(API + "shapp/baseorg/orgDetailNumber", compose()
                .count("userNumber", "staff", "orgId=@id")
                .count("healthyNumber", "staff", "orgId=@id", "healthPic!=")
                .count("videoEquiNumber", "videos", "orgId=@id")
                .count("noLineVidioNumber", "videos", "orgId=@id", "videoState=153")
                .copy("passNumber", "orgs", "passNumber", "orgId=@id")
                .copy("noPassNumber", "orgs", "noPassNumber", "orgId=@id")
                .copy("passPercent", "orgs", "passPercent", "orgId=@id"));
        t.put(API + "shapp/baseorg/getQRCodeOfOrg", get("orgs").key("orgId", "id").pick("qrCode"));
        t.put(API + "shapp/baseorg/SelectOrgHealthList", get("orgs").key("orgId", "id").pick("healthPicList"));
        t.put(API + "shapp/baseorg/stopOpenApply", update("orgs").key("orgId"));
        t.put(API + "shapp/baseorg/updateHealth", update("orgs").key("orgId").alias("healthUrlList", "healthPicList"));
        t.put(API + "shapp/baseorg/updateByType", custom(Routes::updateOrgByType));
        t.put(API + "shapp/baseorg/getSmsCode", custom(Routes::sendSmsCode));
        t.put(API + "shapp/baseorg/checkSmsCode", custom(Routes::checkAnySmsCode));
        t.put(API + "shapp/baseorg/listOrgVideoByOrgId", compose()
                .joinOne("orgMsg", "orgs", "orgId=@id")
                .joinOne("shopOrgWindow", "windows", "orgId=@id")
                .join("baseOrgVideos", "videos", "orgId=@id", "windowVideo!=1")
                .join("videoList", "videos", "orgId=@id", "windowVideo!=1"));
        t.put(API + "shapp/baseorg/wulianJianguan", custom(Routes::iotSystems));
        t.put(API + "shapp/basemanagetype/listManageTypeTree", new Route("tree", "manageTypes")
                .key("manageTypeId").tree("typePid", "childList", null).ignore("type"));
        t.put(API + "shapp/sysregion/listSysRegion", new Route("tree", "regions")
                .tree("parentId", "children", "level").ignore("type", "regionId"));
        t.put(API + "shapp/sysdict/getAllDict", new Route("dict", "dicts"));
        t.put(API + "sysdept/selectSysDept", list("depts").ignore("id"));

        // ------------------------------------------------------------ staff
        t.put(API + "shapp/shop/user/listShopUser", list("staff"));
        t.put(API + "shapp/shop/user/listSelectRoleByUserType", list("roles"));
        t.put(API + "shapp/shop/user/saveShopUser", custom(Routes::saveStaff));
        Route updateStaff = update("staff").key("userId").ignore("delOrgId")
                .fill("orgName", "orgs", "orgName", "orgId=#orgId");
        t.put(API + "shapp/shop/user/updateShopUser", custom((s, q) -> nameRoles(s, updateStaff.run(s, q), updateStaff.find(s, q))));
        t.put(API + "shapp/shop/user/deleteShopUserOrg", delete("staff").key("userId").where("orgId=@orgId"));

        // ------------------------------------------------------------ news, comments, notices, messages
        t.put(API + "shapp/tinformation/listAppInformation", page("news").ignore("orgId")
                .count("informationComment", "newsComments", "informationId=#informationId"));
        t.put(API + "shapp/tinformation/getTInformation", get("news").key("informationId", "id")
                .count("informationComment", "newsComments", "informationId=#informationId"));
        t.put(API + "shapp/tinformation/readInformation", custom(Routes::readNews));
        t.put(API + "shapp/tinformation/listUserInformation", custom(Routes::readHistory));
        t.put(API + "shapp/tinformcomment/saveTInformComment", save("newsComments").key("commentId")
                .set("userName=$userName", "createTime=$now", "delFlag=0"));
        t.put(API + "shapp/torgcomment/myOrgComment", custom(Routes::orgOrNewsComments));
        t.put(API + "shapp/tsuggest/getSuggestListOfShop", page("suggestions").alias("id", "suggOrgId").sort("createTime", true));
        t.put(API + "shapp/tsuggest/suggDeal", update("suggestions").key("suggId")
                .set("suggState=2", "suggStateValue=已回复", "stateValue=已回复", "replyTime=$now"));
        t.put(API + "shapp/tnotice/listUserNotice", page("notices").sort("createTime", true));
        t.put(API + "shapp/tnotice/getTNotice", get("notices").key("noticeId", "id"));
        t.put(API + "shapp/tnotice/saveTNotice", save("notices").key("noticeId")
                .set("operUserName=$userName", "createTime=$now")
                .fill("orgId", "users", "orgId", "userId=$user")
                .fill("orgName", "orgs", "orgName", "userId=$user", "settleIn=2"));
        t.put(API + "shapp/tnotice/deleteTNotices", delete("notices").key("noticeId", "id"));
        t.put(API + "shapp/sysinformrecord/getInformRecordByUserId", custom(Routes::messagePage));
        t.put(API + "shapp/sysinformrecord/readRecord", custom(Routes::readMessage));

        // ------------------------------------------------------------ inspections by the regulator
        t.put(API + "shapp/taskinfo/listAppTaskInfo", page("tasks").alias("orgId", "restaurantOrgId").sort("createTime", true));
        Route taskDetail = get("tasks").key("taskId", "id")
                .joinOne("baseOrg", "orgs", "orgId=#restaurantOrgId")
                .joinLast("taskHandle", "taskHandles", "taskId=#taskId")
                .join("taskHandleList", "taskHandles", "taskId=#taskId");
        t.put(API + "shapp/taskinfo/getTaskInfoDetailById", taskDetail);
        t.put(API + "shapp/taskinfo/getRectifyTaskInfoById", taskDetail);
        t.put(API + "shapp/taskinfo/listTaskHandleByTaskId", taskDetail);
        t.put(API + "shapp/taskinfo/saveInfoConfirm", update("tasks").key("taskId").alias("confirmUrl", "infoConfirm")
                .set("taskState=189", "taskstateName=待检查"));
        t.put(API + "shapp/taskinfo/saveResultedConfirm", custom(Routes::confirmTaskResult));
        Route saveHandle = save("taskHandles").key("taskHandleId")
                .set("createTime=$now", "handleName=$userName", "handleStateName=待审核")
                .fill("restaurantOrgId", "tasks", "restaurantOrgId", "taskId=#taskId");
        t.put(API + "shapp/taskinfo/saveTaskHandle", custom((s, q) -> rectified(s, q, saveHandle.run(s, q))));

        // ------------------------------------------------------------ company checks and self checks
        t.put(API + "check/shapp/checktask/selectCheckTask", list("checkTasks"));
        t.put(API + "check/shapp/checktaskexecute/creatCheckTaskExecute", custom(Routes::createCheckExecutes));
        t.put(API + "check/shapp/checktaskexecute/listShappCheckTaskExecute", page("checkGroups")
                .ignore("shopName", "executeResult", "deptId")
                .where("createTime>=@startTime", "createTime<=@endTime")
                .sort("createTime", true)
                .join("childList", "checkExecutes", "groupId=#groupId")
                .count("unbeginNum", "checkExecutes", "groupId=#groupId", "executeResult=381")
                .count("processingNum", "checkExecutes", "groupId=#groupId", "executeResult=382")
                .count("normalNum", "checkExecutes", "groupId=#groupId", "executeResult=383")
                .count("abnormalNum", "checkExecutes", "groupId=#groupId", "executeResult=384"));
        t.put(API + "check/shapp/checktaskexecute/listShappCheckTaskReport", page("checkExecutes")
                .alias("orgId", "shopId").alias("executeResult", "isRectified").like("shopName")
                .where("checkTime>=@startTime", "checkTime<=@endTime", "executeResult!=381", "executeResult!=382")
                .sort("checkTime", true));
        t.put(API + "check/shapp/checktaskexecute/getEditCheckTaskExecute", get("checkExecutes").key("executeId", "id"));
        t.put(API + "check/shapp/checktaskexecute/getFindCheckTaskExecute", get("checkExecutes").key("executeId", "id")
                .joinLast("checkHandle", "checkHandles", "executeId=#executeId"));
        t.put(API + "check/shapp/checktaskexecute/updateTaskExecute", custom((s, q) -> fillExecute(s, q, "checkExecutes", false)));
        t.put(API + "check/shapp/checktaskexecute/submitCheckTaskExecute", custom((s, q) -> fillExecute(s, q, "checkExecutes", true)));
        t.put(API + "check/shapp/checkhandle/saveShopCheckHandle", custom(Routes::rectifyCheck));
        t.put(API + "check/shapp/checkzjzcexecute/listShappZjzcTaskExecute", page("zjzcPlans")
                .count("completedNum", "zjzcExecutes", "shopId=#shopId", "taskId=#taskId", "reportState=1")
                .count("processingNum", "zjzcExecutes", "shopId=#shopId", "taskId=#taskId", "reportState=2")
                .count("unCompletedNum", "zjzcExecutes", "shopId=#shopId", "taskId=#taskId", "reportState=3"));
        t.put(API + "check/shapp/checkzjzcexecute/listShappZjzcTaskExecuteChild", page("zjzcExecutes")
                .alias("executeResult", "reportState").sort("executeStart", true));
        t.put(API + "check/shapp/checkzjzcexecute/getShappZjzcTaskExecuteChild", compose()
                .copy("shopId", "zjzcPlans", "shopId", "shopId=@shopId", "taskId=@taskId")
                .copy("shopName", "zjzcPlans", "shopName", "shopId=@shopId", "taskId=@taskId")
                .copy("taskId", "zjzcPlans", "taskId", "shopId=@shopId", "taskId=@taskId")
                .copy("taskName", "zjzcPlans", "taskName", "shopId=@shopId", "taskId=@taskId")
                .count("completedNum", "zjzcExecutes", "shopId=@shopId", "taskId=@taskId", "year=@year", "month=@month", "reportState=1")
                .count("processingNum", "zjzcExecutes", "shopId=@shopId", "taskId=@taskId", "year=@year", "month=@month", "reportState=2")
                .count("unCompletedNum", "zjzcExecutes", "shopId=@shopId", "taskId=@taskId", "year=@year", "month=@month", "reportState=3"));
        t.put(API + "check/shapp/checkzjzcexecute/getEditCheckTaskExecute", get("zjzcExecutes").key("executeId", "id"));
        t.put(API + "check/shapp/checkzjzcexecute/getFindCheckTaskExecute", get("zjzcExecutes").key("executeId", "id")
                .joinLast("checkHandle", "checkHandles", "executeId=#executeId"));
        t.put(API + "check/shapp/checkzjzcexecute/updateTaskExecute", custom((s, q) -> fillExecute(s, q, "zjzcExecutes", false)));
        t.put(API + "check/shapp/checkzjzcexecute/submitCheckTaskExecute", custom((s, q) -> fillExecute(s, q, "zjzcExecutes", true)));
        t.put(API + "shapp/companyuser/listCompanyShop", list("companyShops"));
        t.put(API + "shapp/companyuser/SelectCompanyUser", list("companyUsers"));
        t.put(API + "company/ApplistCompanyShop", page("companyShops"));

        // ------------------------------------------------------------ older self-check calendar
        t.put(API + "shapp/zjzctaskinfo/getMonthTaskStatics", compose()
                .count("totalNum", "zjzcTasks", "restaurantOrgId=@orgId", "checkTime>=@startTime", "checkTime<=@endTime")
                .count("checkNum", "zjzcTasks", "restaurantOrgId=@orgId", "checkTime>=@startTime", "checkTime<=@endTime", "taskState!=214")
                .count("passNum", "zjzcTasks", "restaurantOrgId=@orgId", "checkTime>=@startTime", "checkTime<=@endTime", "taskState=217")
                .count("nopassNum", "zjzcTasks", "restaurantOrgId=@orgId", "checkTime>=@startTime", "checkTime<=@endTime", "taskState=215")
                .join("childList", "zjzcTasks", "restaurantOrgId=@orgId", "dayTime>=@startTime", "dayTime<=@endTime"));
        t.put(API + "shapp/zjzctaskinfo/homeWeekTaskStatics", list("zjzcTasks").alias("id", "restaurantOrgId")
                .where("dayTime>=$today").sort("dayTime", false));
        t.put(API + "shapp/zjzctaskinfo/listZjzcTaskInfoByTime", list("zjzcTasks").alias("orgId", "restaurantOrgId")
                .where("checkTime>=@checkTime", "checkTime<=@checkTime"));
        t.put(API + "shapp/zjzctaskinfo/getZjzcTaskInfo", get("zjzcTasks").key("taskId", "id"));
        t.put(API + "shapp/zjzctaskinfo/updateTaskRelateList", custom((s, q) -> fillSelfCheck(s, q, false)));
        t.put(API + "shapp/zjzctaskinfo/finishZjzcTaskInfo", custom((s, q) -> fillSelfCheck(s, q, true)));

        // ------------------------------------------------------------ patrol, fire facilities, IoT
        t.put(API + "shapp/patroltaskexecute/listAppPatrolTaskExecute", page("patrolTasks").sort("exeStartTime", true));
        t.put(API + "shapp/patroltaskexecute/getPatrolTaskExecute", get("patrolTasks").key("executeId", "id"));
        t.put(API + "shapp/patroltaskexecute/updatePatrolExecutePoint", custom(Routes::updatePatrolPoint));
        t.put(API + "shapp/patrolpoint/savePatrolPoint", custom(Routes::savePatrolPoint));
        t.put(API + "shapp/facilitynonnet/listFacilityNonNet", page("facilities"));
        t.put(API + "shapp/facilitynonnet/getFacilityNonNet", get("facilities").key("facilityId", "id"));
        t.put(API + "shapp/facilitynonnet/getFacilityNonNetByCode", one("scanCodes")); // an unknown label answers null
        t.put(API + "shapp/facilitynonnet/getFacilityNonNetProuble", page("facilityTroubles").sort("updateTime", true));
        t.put(API + "shapp/baseequi/listBaseEqui", page("devices"));
        t.put(API + "shapp/baseequi/getBaseEquiInfo", get("devices").key("equiId", "id"));
        t.put(API + "shapp/baseequi/getEquipmentInfoByIot", custom(Routes::deviceByIot));
        t.put(API + "shapp/baseequi/saveBaseEqui", save("devices").key("equiId")
                .alias("state", "equiState")
                .set("createTime=$now", "warnState=0", "stateName=在线")
                .fill("equiTypeName", "deviceTypes", "equiTypeName", "equiTypeId=#equiTypeId")
                .fill("protocolName", "protocols", "protocolName", "protocolId=#protocolId")
                .fill("manuName", "deviceTypes", "manuName", "equiManuId=#manuId")
                .fill("orgName", "orgs", "orgName", "orgId=#orgId"));
        t.put(API + "baseequitype/listBaseEquiType", page("deviceTypes"));
        t.put(API + "baseequimanu/listBaseEquiManu", page("deviceTypes").alias("manuId", "equiManuId"));
        t.put(API + "baseprotocol/listBaseProtocol", page("protocols"));

        // ------------------------------------------------------------ video, AI, events, live
        t.put(API + "baseorgvideo/getOrgVideoListOfWL", page("videos").where("windowVideo!=1"));
        t.put(API + "shapp/baseorgvideo/checkVideoUrl", custom(Routes::checkVideoUrl));
        t.put(API + "shapp/baseorgvideo/orgVideoDownload", get("videos").key("videoId", "id").pick("clipUrl"));
        t.put(API + "shapp/baseorgvideo/judgeVideoFlag", get("orgs").key("orgId", "id"));
        t.put(API + "shapp/baseorgvideo/updateBaseOrgVideoFlag", custom(Routes::updateVideoFlag));
        t.put(API + "shop/shapp/shopwindowvideo/AppVideoList", compose()
                .joinOne("shopOrgWindow", "windows", "userId=$user")
                .join("videoList", "videos", "windowVideo=1")
                .join("baseOrgVideos", "videos", "windowVideo=1"));
        t.put(API + "app/baseorgvideo/getVideoBackPlayOneDay", list("playbacks")
                .where("day>=@startTime", "day<=@startTime"));
        t.put(API + "app/baseorgvideo/BackPlayByViolationId", get("violations").key("violationId", "id").pick("playbackUrl"));
        t.put(API + "shapp/tvideoviolation/getVideoViolationList", page("violations").ignore("timeFlag").all("violationType", "0")
                .sort("updateTime", true));
        t.put(API + "shapp/tvideoviolation/totleByTypeAndTrend", compose()
                .copy("score", "aiScores", "score", "orgId=@id")
                .copy("grade", "aiScores", "grade", "orgId=@id")
                .copy("list", "aiScores", "list", "orgId=@id")
                .count("hat", "violations", "orgId=@id", "violationType=127")
                .count("mask", "violations", "orgId=@id", "violationType=128")
                .count("hatAndMask", "violations", "orgId=@id", "violationType=129"));
        t.put(API + "shapp/tvideoviolation/msgTotleByTime", compose()
                .copy("score", "aiScores", "score", "orgId=@id")
                .copy("grade", "aiScores", "grade", "orgId=@id")
                .count("hat", "violations", "orgId=@id", "violationType=127", "updateTime>=$period")
                .count("mask", "violations", "orgId=@id", "violationType=128", "updateTime>=$period")
                .count("hatAndMask", "violations", "orgId=@id", "violationType=129", "updateTime>=$period")
                .count("commentNumber", "comments", "orgId=@id")
                .count("suggNumber", "suggestions", "suggOrgId=@id")
                .copy("lookNumber", "orgs", "readNum", "orgId=@id")
                .count("checkNum", "zjzcTasks", "restaurantOrgId=@id", "checkTime>=$today", "taskState!=214")
                .joinOne("checkMsg", "zjzcTasks", "restaurantOrgId=@id", "checkTime>=$today", "checkTime<=$today"));
        t.put(API + "shapp/tevent/listShAppEvent", page("events").alias("orgId", "restaurantOrgId").sort("eventTime", true));
        t.put(API + "shapp/tevent/saveTEvent", save("events").key("eventId")
                .set("createTime=$now", "operUserId=$user")
                .fill("restaurantOrgId", "videos", "orgId", "videoId=#videoId")
                .fill("videoName", "videos", "videoName", "videoId=#videoId")
                .fill("eventTitleName", "dicts", "value", "dictType=eventtitle", "dictId=#eventTitle"));
        t.put(API + "app/live/saveLive", custom(Routes::saveLive));

        // ------------------------------------------------------------ recipes, dishes, orders
        t.put(API + "shapp/recipeorgrelate/getRecipeOrgRelate", list("recipes").sort("timeSlot", false));
        t.put(API + "shapp/recipeorgrelate/getRecipeOrgRelateDetail", compose()
                .copy("orgName", "orgs", "orgName", "orgId=@orgId")
                .copy("dayOfWeek", "dicts", "value", "dictType=weekDay", "dictId=@dayOfWeek")
                .copy("timeSlot", "dicts", "value", "dictType=foodTime", "dictId=@timeSlot")
                .join("list", "recipes", "orgId=@orgId", "dayOfWeek=@dayOfWeek", "timeSlot=@timeSlot"));
        t.put(API + "shapp/recipeorgrelate/saveRecipeOrgRelate", custom(Routes::saveRecipes));
        t.put(API + "shapp/recipeorgrelate/deleteRecipeOrgRelates", delete("recipes").key("recipeId", "id"));
        t.put(API + "shapp/recipefoodinfo/foodInfoDownBox", list("foods"));
        t.put(API + "shop/shapp/shopcategory/selectList", list("shopCategories")
                .join("shopGoodsList", "goods", "goodsCatagory=#categoryId"));
        t.put(API + "shop/shapp/shopgoods/catagoryGoodsList", custom(Routes::categoryGoods));
        t.put(API + "shop/shapp/shopgoods/appSearchGoods", list("goods"));
        t.put(API + "shop/shapp/shopgoods/updateGoodsRecommended", update("goods").key("goodsId", "id").alias("state", "isRecommended"));
        t.put(API + "shop/shapp/shopgoods/updateGoodsStatus", update("goods").key("goodsId", "id").alias("state", "goodsState"));
        t.put(API + "shop/shapp/shopgoodsorder/listShappShopGoodsOrder", page("orders")
                .where("orderId>@orderId", "createTime>=@startTime", "createTime<=@endTime")
                .sort("orderId", true));
        t.put(API + "shop/shapp/shopgoodsorder/getShopGoodsOrderDetail", get("orders").key("orderId", "id"));
        t.put(API + "shop/shapp/shopgoodsorder/getWindowOrderStatistics", compose()
                .count("orderTotalNum", "orders", "createTime>=@startTime", "createTime<=@endTime")
                .count("orderWaitNum", "orders", "createTime>=@startTime", "createTime<=@endTime", "orderState=2")
                .count("orderSendNum", "orders", "createTime>=@startTime", "createTime<=@endTime", "orderState=3")
                .count("orderCompleteNum", "orders", "createTime>=@startTime", "createTime<=@endTime", "orderState=4")
                .count("orderCancelNum", "orders", "createTime>=@startTime", "createTime<=@endTime", "orderState=5"));
        t.put(API + "shop/shapp/shopgoodsorder/changeOrderState", update("orders").key("orderSn")
                .set("updateTime=$now")
                .fill("stateName", "dicts", "value", "dictType=orderstate", "dictId=#orderState")
                .fill("riderName", "riders", "riderName", "riderId=#riderId")
                .fill("riderMobile", "riders", "riderMobile", "riderId=#riderId"));
        t.put(API + "shop/shapp/shoprider/selectShopRider", list("riders"));
        t.put(API + "shop/shapp/shopofflinegoodsorder/listShappShopOfflineGoodsOrder", page("offlineOrders").sort("orderId", true));
        t.put(API + "shop/shapp/shopofflinegoodsorder/listNewOfflineGoodsOrder", page("offlineOrders")
                .where("orderId>@orderId").sort("orderId", true));

        // ------------------------------------------------------------ ledgers, suppliers, tickets, samples
        t.put(API + "ypym/app/purchaseorder/listPurchaseOrder", stocked(page("purchaseOrders")
                .where("dealDate>=@dealDateBegin", "dealDate<=@dealDateEnd").like("tradeNo").sort("dealDate", true)));
        t.put(API + "ypym/app/purchaseorder/getPurchaseOrder", stocked(get("purchaseOrders").key("purchaseOrderId", "id")));
        t.put(API + "ypym/app/purchaseorder/savePurchaseOrder", stocked(custom(Routes::savePurchaseOrder)));
        t.put(API + "ypym/app/purchaseorder/updatePurchaseOrder", stocked(productNum(update("purchaseOrders").key("purchaseOrderId")
                .set("updateTime=$now")
                .fill("supplierName", "suppliers", "supplierName", "supplierId=#supplierId"), "purchaseOrderId")));
        t.put(API + "ypym/app/purchaseorder/auditPurchaseOrder", custom((s, q) -> audit(s, q, "purchaseOrders", "purchaseOrderId")));
        t.put(API + "ypym/app/purchaseorder/deletePurchaseOrders", stocked(delete("purchaseOrders").key("purchaseOrderId", "ids")));
        t.put(API + "ypym/app/purchaseproduct/listPage", stocked(page("products")));
        t.put(API + "ypym/app/purchaseproduct/getProduct", stocked(get("products").key("purchaseProductId", "id")));
        t.put(API + "ypym/app/purchaseproduct/getInventoryDetails", stocked(get("products").key("purchaseProductId")
                .ignore("beginTime", "endTime")
                .join("salesDetailLists", "salesDetails", "purchaseProductId=#purchaseProductId",
                        "dealDate>=@beginTime", "dealDate<=@endTime")));
        // the app reads a sales order's orgId as its buyer (the stored orgId is the selling shop)
        t.put(API + "ypym/app/salesorder/listSalesOrder", stocked(page("salesOrders")
                .where("dealDate>=@dealDateBegin", "dealDate<=@dealDateEnd").like("tradeNo").sort("dealDate", true)
                .copy("orgId", "salesOrders", "buyerId", "salesOrderId=#salesOrderId")));
        t.put(API + "ypym/app/salesorder/getSalesOrder", stocked(get("salesOrders").key("salesOrderId", "id")
                .copy("orgId", "salesOrders", "buyerId", "salesOrderId=#salesOrderId")));
        t.put(API + "ypym/app/salesorder/saveSalesOrder", stocked(productNum(save("salesOrders").key("salesOrderId")
                .set("createTime=$now", "auditStatus=1")
                .fill("orgId", "users", "orgId", "userId=$user")
                .fill("buyerName", "companyShops", "orgName", "orgId=#buyerId"), null)));
        t.put(API + "ypym/app/salesorder/updateSalesOrder", stocked(productNum(update("salesOrders").key("salesOrderId")
                .set("updateTime=$now")
                .fill("buyerName", "companyShops", "orgName", "orgId=#buyerId"), "salesOrderId")));
        t.put(API + "ypym/app/salesorder/deleteSalesOrders", stocked(delete("salesOrders").key("salesOrderId", "ids")));
        t.put(API + "ypym/app/ypymsalesproduct/getYpymSalesProduct", get("salesProducts").key("salesProductId", "id"));
        t.put(API + "ypym/app/ypymsalesproduct/updateYpymSalesProduct", update("salesProducts").key("salesProductId").set("updateTime=$now"));
        t.put(API + "ypym/app/category/selectCategoryByOrg", list("categories"));
        t.put(API + "ypym/app/category/selectCategoryByShop", list("categories"));
        t.put(API + "ypym/app/supplier/listSupplier", page("suppliers").sort("supplierId", true));
        t.put(API + "ypym/app/supplier/getSupplier", get("suppliers").key("supplierId", "id"));
        t.put(API + "ypym/app/supplier/getUserSuppliers", one("suppliers").where("userId=$user"));
        t.put(API + "ypym/app/supplier/selectOrgSupplier", list("suppliers").where("auditStatus=2"));
        t.put(API + "ypym/app/supplier/saveSupplier", save("suppliers").key("supplierId")
                .set("createTime=$now", "auditStatus=1", "auditStatusName=待审核")
                .fill("supplierTypeName", "dicts", "value", "dictType=supplierType", "dictId=#supplierType")
                .fill("countyName", "regions", "name", "id=#countyId")
                .fill("cityId", "regions", "parentId", "id=#countyId")
                .fill("cityName", "regions", "name", "id=#cityId")
                .fill("provinceId", "regions", "parentId", "id=#cityId")
                .fill("provinceName", "regions", "name", "id=#provinceId"));
        t.put(API + "ypym/app/supplier/updateSupplier", update("suppliers").key("supplierId")
                .set("updateTime=$now")
                .fill("supplierTypeName", "dicts", "value", "dictType=supplierType", "dictId=#supplierType")
                .fill("countyName", "regions", "name", "id=#countyId")
                .fill("cityId", "regions", "parentId", "id=#countyId")
                .fill("cityName", "regions", "name", "id=#cityId")
                .fill("provinceId", "regions", "parentId", "id=#cityId")
                .fill("provinceName", "regions", "name", "id=#provinceId"));
        t.put(API + "ypym/app/supplier/updateSupplierStatus", custom((s, q) -> audit(s, q, "suppliers", "supplierId")));
        t.put(API + "ypym/app/supplier/deleteSuppliers", delete("suppliers").key("supplierId", "ids"));
        t.put(API + "ypym/app/ticket/listTicketByTime", page("tickets")
                .where("time>=@beginTime", "time<=@endTime").sort("time", true));
        t.put(API + "ypym/app/ticket/listSelectedTicket", page("tickets"));
        t.put(API + "ypym/app/ticket/countTicketMoney", compose()
                .sum("ticketCount", "tickets", "ticketCount", "time>=@beginTime", "time<=@endTime",
                        "categoryId=@categoryId", "supplierId=@supplierId", "productName~@productName")
                .sum("totalAmount", "tickets", "totalAmount", "time>=@beginTime", "time<=@endTime",
                        "categoryId=@categoryId", "supplierId=@supplierId", "productName~@productName"));
        t.put(API + "ypym/app/report/listSelectedReport", page("reports"));
        t.put(API + "ypym/app/traceability/getQrCodeDetail", get("traces").key("code"));
        t.put(API + "ypym/app/samplemanagement/listSampleManagement", page("samples").sort("sampleTime", true));
        t.put(API + "ypym/app/samplemanagement/saveSampleManagement", save("samples").key("sampleId")
                .set("userName=$userName", "createTime=$now")
                .fill("orgName", "orgs", "orgName", "orgId=#orgId"));
        t.put(API + "ypym/app/samplemanagement/updateSampleManagement", update("samples").key("sampleId")
                .fill("orgName", "orgs", "orgName", "orgId=#orgId"));
        t.put(API + "ypym/app/samplemanagement/deleteSampleManagements", delete("samples").key("sampleId", "ids"));

        // ------------------------------------------------------------ map stand-in
        t.put(API + "amap/poiAround", custom(Routes::poiAround));
        t.put(API + "amap/regeocode", custom(Routes::regeocode));
        t.put(API + "amap/geocode", custom(Routes::geocode));
        return t;
    }

    // ================================================================ handlers

    /**
     * Runs a ledger save/update and then sets the order's productNum to the number of its
     * products (keyParam names the order on update; null means the record just saved).
     */
    static Route productNum(Route inner, String keyParam) {
        return custom((s, q) -> {
            Object result = inner.run(s, q);
            List<JsonObject> coll = s.coll(inner.coll);
            JsonObject order = keyParam == null ? coll.get(coll.size() - 1)
                    : findBy(s, inner.coll, inner.key, q.need(keyParam, "缺少参数" + keyParam));
            JsonElement products = order.get("products");
            order.addProperty("productNum", products != null && products.isJsonArray() ? products.getAsJsonArray().size() : 0);
            return result;
        });
    }

    /** Runs a ledger route with the stock counted from the stored orders before and after it. */
    static Route stocked(Route inner) {
        return custom((s, q) -> {
            restock(s);
            Object result = inner.run(s, q);
            restock(s);
            return result;
        });
    }

    /** The product fields of a purchase order's first line that the order shows (the stock list lists orders). */
    private static final String[] LINE_FIELDS = {"purchaseProductId", "categoryId", "categoryName", "productName",
            "productCode", "barCode", "specs", "unit", "tradingNumber", "stock", "unitPrice", "totalPrice",
            "productTime", "warrantyExpireDate", "lotNumber", "productPlace"};

    /**
     * Stock per purchased product (a purchase order line, by purchaseProductId): its tradingNumber
     * less the salesNumber of the sales order lines naming it. The purchase lines become the
     * "products" the stock screens read, each purchase order shows its first line, and the sales
     * lines per product and day become the "salesDetails" of the stock detail.
     */
    static void restock(StubServer s) {
        Map<String, BigDecimal> sold = new HashMap<>();
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject order : s.coll("salesOrders")) {
            for (JsonObject line : lines(order)) {
                String id = str(line.get("purchaseProductId"));
                BigDecimal n = amount(line.get("salesNumber"));
                sold.merge(id, n, BigDecimal::add);
                JsonObject day = days.computeIfAbsent(id + " " + str(order.get("dealDate")), k -> {
                    JsonObject d = new JsonObject();
                    d.addProperty("salesDetailId", days.size() + 1);
                    d.addProperty("purchaseProductId", id);
                    d.add("dealDate", order.get("dealDate"));
                    d.addProperty("tradingNumber", BigDecimal.ZERO);
                    d.add("salesDetailList", new JsonArray());
                    return d;
                });
                day.addProperty("tradingNumber", amount(day.get("tradingNumber")).add(n));
                BigDecimal cost = amount(line.get("unitPrice"));
                BigDecimal price = BigDecimal.ZERO;
                for (JsonObject p : s.coll("salesProducts")) {
                    if (same(str(p.get("salesProductId")), str(line.get("salesProductId")))) {
                        price = amount(p.get("sellingPrice"));
                    }
                }
                JsonObject sale = new JsonObject();
                sale.add("buyerName", order.get("buyerName"));
                sale.addProperty("tradingNumber", n);
                sale.addProperty("unitPrice", cost);
                sale.addProperty("sellingPrice", price);
                sale.addProperty("grossMargin", price.signum() == 0 ? BigDecimal.ZERO
                        : price.subtract(cost).divide(price, 4, java.math.RoundingMode.HALF_UP));
                day.getAsJsonArray("salesDetailList").add(sale);
            }
        }
        long last = 0;
        for (JsonObject order : s.coll("purchaseOrders")) {
            for (JsonObject line : lines(order)) {
                BigDecimal id = StubServer.decimal(str(line.get("purchaseProductId")));
                last = Math.max(last, id == null ? 0 : id.longValue());
            }
        }
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject order : s.coll("purchaseOrders")) {
            List<JsonObject> lines = lines(order);
            for (JsonObject line : lines) {
                BigDecimal id = StubServer.decimal(str(line.get("purchaseProductId")));
                if (id == null || id.signum() == 0) {
                    line.addProperty("purchaseProductId", String.valueOf(++last));
                }
                for (String k : new String[]{"purchaseOrderId", "supplierId", "supplierName", "tradeNo", "dealDate"}) {
                    if (order.has(k)) {
                        line.add(k, order.get(k).deepCopy());
                    }
                }
                BigDecimal out = sold.getOrDefault(str(line.get("purchaseProductId")), BigDecimal.ZERO);
                line.addProperty("stock", amount(line.get("tradingNumber")).subtract(out));
                products.add(line.deepCopy());
            }
            for (String k : LINE_FIELDS) {
                if (!lines.isEmpty() && lines.get(0).has(k)) {
                    order.add(k, lines.get(0).get(k).deepCopy());
                }
            }
        }
        s.coll("products").clear();
        s.coll("products").addAll(products);
        s.coll("salesDetails").clear();
        s.coll("salesDetails").addAll(days.values());
    }

    private static List<JsonObject> lines(JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        if (order.has("products") && order.get("products").isJsonArray()) {
            for (JsonElement e : order.getAsJsonArray("products")) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static BigDecimal amount(JsonElement e) {
        BigDecimal d = StubServer.decimal(str(e));
        return d == null ? BigDecimal.ZERO : d;
    }

    /** The login answer: the user without the password, with the shops and the settle-in state. */
    static JsonObject userInfo(StubServer s, JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        JsonArray orgList = new JsonArray();
        JsonObject pending = null;
        for (JsonObject org : s.coll("orgs")) {
            if (!same(str(org.get("userId")), str(u.get("userId")))) {
                continue;
            }
            String settle = str(org.get("settleIn"));
            if (same(settle, "2")) {
                orgList.add(org.deepCopy());
            } else if (same(settle, "3") || same(settle, "4")) {
                pending = org;
            }
        }
        if (orgList.size() > 0) {
            o.addProperty("settleInOrgState", 2);
            if (!o.has("orgId") || str(o.get("orgId")) == null) {
                o.add("orgId", orgList.get(0).getAsJsonObject().get("orgId"));
            }
        } else if (pending != null) {
            o.addProperty("settleInOrgState", 3);
            o.add("orgId", pending.get("orgId"));
        }
        o.add("orgList", orgList);
        if (!o.has("menuList")) {
            o.add("menuList", new JsonArray());
        }
        return o;
    }

    static JsonObject userBy(StubServer s, String field, String value) {
        for (JsonObject u : s.coll("users")) {
            if (value != null && value.equals(str(u.get(field)))) {
                return u;
            }
        }
        return null;
    }

    static Object loginByAccount(StubServer s, StubServer.Req q) {
        String account = q.need("userAccount", "请输入账号");
        String password = q.need("password", "请输入密码");
        JsonObject u = userBy(s, "userAccount", account);
        if (u == null) {
            u = userBy(s, "mobile", account);
        }
        if (u == null || !password.equals(str(u.get("password")))) {
            throw new StubServer.Fail("账号或密码错误");
        }
        s.currentUser = u;
        return userInfo(s, u);
    }

    static Object loginBySmsCode(StubServer s, StubServer.Req q) {
        String phone = q.need("phone", "请输入手机号");
        s.checkCode(phone, q.opt("smsCode"));
        JsonObject u = userBy(s, "mobile", phone);
        if (u == null) {
            throw new StubServer.Fail("该手机号未注册");
        }
        s.currentUser = u;
        return userInfo(s, u);
    }

    static Object sendSmsCode(StubServer s, StubServer.Req q) {
        String phone = q.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Fail("手机号格式不正确");
        }
        s.makeCode(phone);
        return JsonNull.INSTANCE;
    }

    /** The shop editor sends only the code: it must be one of the codes handed out. */
    static Object checkAnySmsCode(StubServer s, StubServer.Req q) {
        String code = q.opt("value");
        for (Map.Entry<String, String> e : s.smsCodes.entrySet()) {
            if (e.getValue().equals(code)) {
                return JsonNull.INSTANCE;
            }
        }
        throw new StubServer.Fail("验证码错误");
    }

    static Object register(StubServer s, StubServer.Req q) {
        String mobile = q.need("mobile", "请输入手机号");
        String password = q.need("password", "请输入密码");
        s.checkCode(mobile, q.opt("msgCode"));
        if (userBy(s, "mobile", mobile) != null || userBy(s, "userAccount", mobile) != null) {
            throw new StubServer.Fail("该手机号已注册");
        }
        JsonObject u = new JsonObject();
        u.addProperty("userId", s.nextId("users", "userId"));
        u.addProperty("userAccount", mobile);
        u.addProperty("password", password);
        u.addProperty("mobile", mobile);
        u.addProperty("userName", mobile);
        u.addProperty("userType", 231);
        u.addProperty("settleInOrgState", 1);
        u.addProperty("pdFlag", 0);
        u.addProperty("createTime", StubServer.now());
        List<JsonObject> users = s.coll("users");
        u.add("menuList", users.isEmpty() || !users.get(0).has("menuList")
                ? new JsonArray() : users.get(0).get("menuList").deepCopy());
        users.add(u);
        return JsonNull.INSTANCE;
    }

    static Object resetPassword(StubServer s, StubServer.Req q) {
        String phone = q.need("phone", "请输入手机号");
        String password = q.need("newPassword", "请输入新密码");
        s.checkCode(phone, q.opt("msgCode"));
        JsonObject u = userBy(s, "mobile", phone);
        if (u == null) {
            throw new StubServer.Fail("该手机号未注册");
        }
        u.addProperty("password", password);
        return JsonNull.INSTANCE;
    }

    static Object changePassword(StubServer s, StubServer.Req q) {
        JsonObject u = s.user();
        String old = q.opt("oldPassword");
        if (old == null || !old.equals(str(u.get("password")))) {
            throw new StubServer.Fail("原密码错误");
        }
        u.addProperty("password", q.need("newPassword", "请输入新密码"));
        u.addProperty("pdFlag", 0);
        return JsonNull.INSTANCE;
    }

    static Object setUserField(StubServer s, String field, String value) {
        s.user().addProperty(field, value);
        return JsonNull.INSTANCE;
    }

    static Object updateUserPhone(StubServer s, StubServer.Req q) {
        JsonObject u = s.user();
        String phone = q.opt("newPhone");
        if (phone == null) {
            phone = q.need("phone", "请输入手机号");
        } else {
            if (!same(q.opt("oldPhone"), str(u.get("mobile")))) {
                throw new StubServer.Fail("原手机号不正确");
            }
            s.checkCode(phone, q.opt("msgCode"));
        }
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Fail("手机号格式不正确");
        }
        JsonObject other = userBy(s, "mobile", phone);
        if (other != null && other != u) {
            throw new StubServer.Fail("该手机号已注册");
        }
        u.addProperty("mobile", phone);
        return JsonNull.INSTANCE;
    }

    static Object upload(StubServer s, StubServer.Req q) {
        StubServer.Upload file = null;
        for (StubServer.Upload u : q.files) {
            if (file == null || "file".equals(u.field)) {
                file = u;
            }
        }
        if (file == null) {
            throw new StubServer.Fail("请选择文件");
        }
        long id = s.nextId("files", "fileId");
        String name = id + "_" + file.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        JsonObject r = new JsonObject();
        r.addProperty("fileId", id);
        r.addProperty("name", name);
        r.addProperty("fileName", file.fileName);
        r.addProperty("contentType", file.type);
        r.addProperty("size", file.bytes.length);
        r.addProperty("data", StubServer.encodeBase64(file.bytes));
        r.addProperty("url", s.url() + "/files/" + name);
        r.addProperty("createTime", StubServer.now());
        s.coll("files").add(r);
        JsonObject bean = new JsonObject();
        bean.addProperty("url", s.url() + "/files/" + name);
        bean.addProperty("fileName", file.fileName);
        return bean;
    }

    static Object serveFile(StubServer s, StubServer.Req q) {
        String name = q.path.substring(q.path.lastIndexOf('/') + 1);
        for (JsonObject r : s.coll("files")) {
            if (name.equals(str(r.get("name")))) {
                return new StubServer.Raw(200, str(r.get("contentType")), StubServer.decodeBase64(str(r.get("data"))));
            }
        }
        return new StubServer.Raw(404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
    }

    static Object newsPage(StubServer s, StubServer.Req q) {
        String id = q.opt("id");
        for (JsonObject n : s.coll("news")) {
            if (same(id, str(n.get("informationId")))) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + str(n.get("informationTitle"))
                        + "</title></head><body><h1>" + str(n.get("informationTitle")) + "</h1>"
                        + str(n.get("informationContent")) + "</body></html>";
                return new StubServer.Raw(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new StubServer.Raw(404, "text/plain", "no news".getBytes(StandardCharsets.UTF_8));
    }

    /** type 1: the org's fields from baseOrg; type 2: licence pictures; otherwise environment pictures. */
    static Object updateOrgByType(StubServer s, StubServer.Req q) {
        JsonObject org = findBy(s, "orgs", "orgId", q.need("orgId", "缺少参数orgId"));
        String type = q.opt("type");
        if (same(type, "1")) {
            JsonElement base = q.get("baseOrg");
            if (base != null && base.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : base.getAsJsonObject().entrySet()) {
                    org.add(e.getKey(), e.getValue().deepCopy());
                }
                if (base.getAsJsonObject().has("manageType")) {
                    org.add("manageName", findBy(s, "manageTypes", "manageTypeId", str(org.get("manageType"))).get("typeName"));
                }
            }
            return JsonNull.INSTANCE;
        }
        JsonArray old = org.has("orgPicList") && org.get("orgPicList").isJsonArray()
                ? org.getAsJsonArray("orgPicList") : new JsonArray();
        JsonArray pics = new JsonArray();
        List<Integer> replaced = same(type, "2") ? Arrays.asList(1, 3) : Arrays.asList(2);
        for (JsonElement e : old) {
            String t = str(e.getAsJsonObject().get("picType"));
            if (t == null || !replaced.contains(Integer.parseInt(t))) {
                pics.add(e);
            }
        }
        if (same(type, "2")) {
            addPics(s, pics, org, q.get("zzPics"), 1);
            addPics(s, pics, org, q.get("xkzPics"), 3);
        } else {
            addPics(s, pics, org, q.get("environmentPics"), 2);
        }
        org.add("orgPicList", pics);
        return JsonNull.INSTANCE;
    }

    private static void addPics(StubServer s, JsonArray pics, JsonObject org, JsonElement urls, int type) {
        if (urls == null || !urls.isJsonArray()) {
            return;
        }
        int sort = 0;
        for (JsonElement u : urls.getAsJsonArray()) {
            JsonObject p = new JsonObject();
            p.addProperty("orgPicId", nextNested(pics, "orgPicId", s));
            p.add("orgId", org.get("orgId"));
            p.addProperty("picType", type);
            p.addProperty("picSort", sort++);
            p.add("picUrl", u);
            p.addProperty("createTime", StubServer.now());
            pics.add(p);
        }
    }

    private static long nextNested(JsonArray arr, String key, StubServer s) {
        long max = 1000;
        for (List<JsonObject> list : s.data.values()) {
            for (JsonObject r : list) {
                if (r.has("orgPicList") && r.get("orgPicList").isJsonArray()) {
                    for (JsonElement e : r.getAsJsonArray("orgPicList")) {
                        String v = str(e.getAsJsonObject().get(key));
                        if (v != null && v.matches("\\d+")) {
                            max = Math.max(max, Long.parseLong(v));
                        }
                    }
                }
            }
        }
        for (JsonElement e : arr) {
            String v = str(e.getAsJsonObject().get(key));
            if (v != null && v.matches("\\d+")) {
                max = Math.max(max, Long.parseLong(v));
            }
        }
        return max + 1;
    }

    static JsonObject findBy(StubServer s, String coll, String key, String value) {
        for (JsonObject r : s.coll(coll)) {
            if (same(str(r.get(key)), value)) {
                return r;
            }
        }
        throw new StubServer.Fail("数据不存在");
    }

    static int count(StubServer s, String coll, String... fieldValue) {
        int n = 0;
        outer:
        for (JsonObject r : s.coll(coll)) {
            for (int i = 0; i < fieldValue.length; i += 2) {
                if (!same(str(r.get(fieldValue[i])), fieldValue[i + 1])) {
                    continue outer;
                }
            }
            n++;
        }
        return n;
    }

    /**
     * The IoT systems of a shop (record "iotSystems"), each with counters computed from the
     * collections its "counters" entries name: {key, coll, where: ["field=value", ...]}; every
     * counter counts only the shop's records (orgId).
     */
    static Object iotSystems(StubServer s, StubServer.Req q) {
        String orgId = q.opt("id");
        JsonArray out = new JsonArray();
        for (JsonObject sys : s.coll("iotSystems")) {
            JsonObject o = sys.deepCopy();
            o.remove("counters");
            JsonArray returns = new JsonArray();
            if (sys.has("counters")) {
                for (JsonElement c : sys.getAsJsonArray("counters")) {
                    JsonObject counter = c.getAsJsonObject();
                    List<String> conds = new ArrayList<>();
                    for (JsonElement w : counter.getAsJsonArray("where")) {
                        conds.add(w.getAsString());
                    }
                    if (orgId != null) {
                        conds.add("orgId=" + orgId);
                    }
                    int n = 0;
                    for (JsonObject r : s.coll(str(counter.get("coll")))) {
                        if (Route.meets(s, q, null, r, conds)) {
                            n++;
                        }
                    }
                    JsonObject kv = new JsonObject();
                    kv.add("key", counter.get("key"));
                    kv.addProperty("value", String.valueOf(n));
                    returns.add(kv);
                }
            }
            o.add("returns", returns);
            out.add(o);
        }
        return out;
    }

    static Object saveStaff(StubServer s, StubServer.Req q) {
        String mobile = q.opt("mobile");
        String orgId = q.need("orgId", "请选择所属门店");
        if (q.integer("virtualAccount", 0) != 1 && mobile != null && count(s, "staff", "mobile", mobile, "orgId", orgId) > 0) {
            throw new StubServer.Fail("该手机号已是本店店员");
        }
        Object saved = save("staff").key("userId")
                .set("createTime=$now")
                .fill("orgName", "orgs", "orgName", "orgId=#orgId")
                .run(s, q);
        return nameRoles(s, saved, s.coll("staff").get(s.coll("staff").size() - 1));
    }

    /** Stores the names of the staff member's roles ("roleIds", comma-separated) as the list shows them. */
    static Object nameRoles(StubServer s, Object result, JsonObject staff) {
        List<String> names = new ArrayList<>();
        for (String id : String.valueOf(str(staff.get("roleIds"))).split(",")) {
            for (JsonObject role : s.coll("roles")) {
                if (same(str(role.get("roleId")), id.trim())) {
                    names.add(str(role.get("roleName")));
                }
            }
        }
        staff.addProperty("roleNames", String.join(",", names));
        return result;
    }

    static Object readNews(StubServer s, StubServer.Req q) {
        JsonObject n = findBy(s, "news", "informationId", q.need("id", "缺少参数id"));
        String read = str(n.get("informationRead"));
        n.addProperty("informationRead", read == null ? 1 : Integer.parseInt(read) + 1);
        JsonObject r = new JsonObject();
        r.addProperty("readId", s.nextId("newsReads", "readId"));
        r.addProperty("userId", s.userId());
        r.add("informationId", n.get("informationId"));
        r.addProperty("dateTime", StubServer.today());
        s.coll("newsReads").add(r);
        return JsonNull.INSTANCE;
    }

    /**
     * The customer comments of the org with this id and the comments on the news item with this id
     * (CommentListActivity asks here with a news id; seed news ids start at 101, apart from org ids),
     * newest first, paged.
     */
    static Object orgOrNewsComments(StubServer s, StubServer.Req q) {
        String id = q.opt("id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.coll("comments")) {
            if (same(id, str(c.get("orgId")))) {
                rows.add(c);
            }
        }
        for (JsonObject c : s.coll("newsComments")) {
            if (same(id, str(c.get("informationId")))) {
                rows.add(c);
            }
        }
        rows.sort((a, b) -> -StubServer.compare(str(a.get("createTime")), str(b.get("createTime"))));
        return page("comments").page(s, q, rows);
    }

    /** The user's read news, grouped by day, newest day first. */
    static Object readHistory(StubServer s, StubServer.Req q) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        List<JsonObject> reads = new ArrayList<>(s.coll("newsReads"));
        reads.sort((a, b) -> -StubServer.compare(str(a.get("dateTime")), str(b.get("dateTime"))));
        for (JsonObject r : reads) {
            if (!same(str(r.get("userId")), s.userId())) {
                continue;
            }
            JsonArray list = days.computeIfAbsent(str(r.get("dateTime")), k -> new JsonArray());
            for (JsonObject n : s.coll("news")) {
                if (same(str(n.get("informationId")), str(r.get("informationId"))) && !list.contains(n)) {
                    list.add(n.deepCopy());
                }
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : days.entrySet()) {
            JsonObject day = new JsonObject();
            day.addProperty("dateTime", e.getKey());
            day.add("informationList", e.getValue());
            out.add(day);
        }
        return out;
    }

    /**
     * The user's messages of the asked read state and push type, newest first, paged; total is the
     * number of unread ones of that push type (both message tabs show it as the unread count).
     */
    static Object messagePage(StubServer s, StubServer.Req q) {
        JsonObject o = (JsonObject) page("messages").where("userId=$user").sort("createTime", true).run(s, q);
        String pushType = q.opt("pushType");
        int unread = 0;
        for (JsonObject r : s.coll("messages")) {
            if (same(str(r.get("userId")), s.userId()) && same(str(r.get("readState")), "1")
                    && (pushType == null || pushType.isEmpty() || same(str(r.get("pushType")), pushType))) {
                unread++;
            }
        }
        o.addProperty("total", unread);
        return o;
    }

    /** Marks the message read and answers with the number of the user's unread messages as total. */
    static Object readMessage(StubServer s, StubServer.Req q) {
        JsonObject m = findBy(s, "messages", "informRecordId", q.need("id", "缺少参数id"));
        m.addProperty("readState", 2);
        int unread = 0;
        for (JsonObject r : s.coll("messages")) {
            if (same(str(r.get("userId")), s.userId()) && same(str(r.get("readState")), "1")) {
                unread++;
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", new JsonArray());
        o.addProperty("total", unread);
        o.addProperty("pages", 0);
        return o;
    }

    /** One company check per shop of "orgIds", grouped under one new execute number. */
    static Object createCheckExecutes(StubServer s, StubServer.Req q) {
        String taskId = q.need("taskId", "请选择检查表");
        String orgIds = q.need("orgIds", "请选择检查企业");
        String userIds = q.need("checkUserIds", "请选择检查人员");
        JsonObject task = findBy(s, "checkTasks", "taskId", taskId);
        List<String> names = new ArrayList<>();
        for (String id : userIds.split(",")) {
            names.add(str(findBy(s, "companyUsers", "userId", id.trim()).get("userName")));
        }
        long groupId = s.nextId("checkGroups", "groupId");
        String executeNo = "JC" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + String.format("%03d", groupId);
        JsonObject group = new JsonObject();
        group.addProperty("groupId", groupId);
        group.addProperty("executeNo", executeNo);
        group.addProperty("taskId", taskId);
        group.add("taskName", task.get("taskName"));
        group.addProperty("checkUserIds", userIds);
        group.addProperty("checkUserNames", String.join(",", names));
        group.addProperty("createTime", StubServer.now());
        s.coll("checkGroups").add(group);
        for (String orgId : orgIds.split(",")) {
            JsonObject shop = findBy(s, "companyShops", "orgId", orgId.trim());
            JsonObject e = new JsonObject();
            e.addProperty("executeId", s.nextId("checkExecutes", "executeId"));
            e.addProperty("groupId", groupId);
            e.addProperty("executeNo", executeNo);
            e.addProperty("taskId", taskId);
            e.add("taskName", task.get("taskName"));
            e.add("shopId", shop.get("orgId"));
            e.add("shopName", shop.get("orgName"));
            e.add("orgPic", shop.get("orgPic"));
            e.addProperty("checkUserIds", userIds);
            e.addProperty("checkUserNames", String.join(",", names));
            e.addProperty("executeResult", 381);
            e.addProperty("executeResultName", "待检查");
            e.addProperty("isAuthority", 1);
            e.addProperty("createTime", StubServer.now());
            JsonArray items = task.has("itemList") ? task.getAsJsonArray("itemList").deepCopy() : new JsonArray();
            e.add("itemList", items);
            own(items, e.get("executeId"));
            for (JsonObject content : contents(e)) {
                content.add("executeId", e.get("executeId"));
            }
            int total = tally(items, false)[0];
            e.addProperty("totalContent", total);
            e.addProperty("normalContent", 0);
            e.addProperty("abnormalContent", 0);
            e.addProperty("uncheckContent", total);
            s.coll("checkExecutes").add(e);
        }
        return JsonNull.INSTANCE;
    }

    /** Gives the items of a checklist copy (and their sub-items) the execute's id. */
    private static void own(JsonArray items, JsonElement executeId) {
        for (JsonElement i : items) {
            JsonObject item = i.getAsJsonObject();
            item.add("executeId", executeId);
            if (item.has("childItemList") && item.get("childItemList").isJsonArray()) {
                own(item.getAsJsonArray("childItemList"), executeId);
            }
        }
    }

    /**
     * Writes the forms ({executeId, executeItemId, executeResult, executeDesc, executePic}) into
     * the contents of their executes; a submit also closes the execute: 383 when every content
     * passed, 384 when one failed (391; 390 passes, 389 is not applicable), with the counts and the handling opinion.
     */
    static Object fillExecute(StubServer s, StubServer.Req q, String coll, boolean submit) {
        JsonElement forms = q.get("itemList");
        if (forms == null || !forms.isJsonArray() || forms.getAsJsonArray().size() == 0) {
            throw new StubServer.Fail("请填写检查内容");
        }
        List<JsonObject> touched = new ArrayList<>();
        for (JsonElement f : forms.getAsJsonArray()) {
            JsonObject form = f.getAsJsonObject();
            JsonObject exe = findBy(s, coll, "executeId", str(form.get("executeId")));
            if (!touched.contains(exe)) {
                touched.add(exe);
            }
            for (JsonObject content : contents(exe)) {
                if (same(str(content.get("executeItemId")), str(form.get("executeItemId")))) {
                    for (String k : new String[]{"executeResult", "executeDesc", "executePic"}) {
                        if (form.has(k)) {
                            content.add(k, form.get(k).deepCopy());
                        }
                    }
                    content.add("executeResultName", dictValue(s, "contentResult", str(form.get("executeResult"))));
                }
            }
        }
        for (JsonObject exe : touched) {
            if (!submit) {
                tally(exe.getAsJsonArray("itemList"), false);
                exe.addProperty("executeResult", 382);
                exe.addProperty("executeResultName", "进行中");
                exe.addProperty("reportState", 2);
                continue;
            }
            int total = 0, normal = 0, abnormal = 0, unchecked = 0;
            JsonArray bad = new JsonArray();
            for (JsonObject content : contents(exe)) {
                total++;
                String r = str(content.get("executeResult"));
                if (same(r, "391")) {
                    abnormal++;
                    bad.add(content.deepCopy());
                } else if (same(r, "390")) {
                    normal++;
                } else if (r == null || same(r, "0") || same(r, "389")) {
                    unchecked++;
                }
            }
            exe.addProperty("totalContent", total);
            exe.addProperty("normalContent", normal);
            exe.addProperty("abnormalContent", abnormal);
            exe.addProperty("uncheckContent", unchecked);
            exe.addProperty("passRate", total == 0 ? 0 : Math.round(normal * 1000f / total) / 10f);
            exe.add("adnomalContentList", bad);
            exe.addProperty("executeResult", abnormal > 0 ? 384 : 383);
            exe.add("executeResultName", dictValue(s, "executeResult", abnormal > 0 ? "384" : "383"));
            exe.addProperty("reportState", 1);
            exe.addProperty("checkTime", StubServer.now());
            // the report's state: 1 normal, 2 problems, 3 to be rectified (handling "1"), 4 rectified
            exe.addProperty("isRectified", abnormal == 0 ? 1 : same(q.opt("handleModel"), "1") ? 3 : 2);
            tally(exe.getAsJsonArray("itemList"), true);
            if (q.opt("handleModel") != null || q.opt("handleOpinions") != null) {
                JsonObject h = new JsonObject();
                h.addProperty("taskHandleId", s.nextId("checkHandles", "taskHandleId"));
                h.add("executeId", exe.get("executeId"));
                for (String k : new String[]{"chgBeforeTime", "handleModel", "handleOpinions"}) {
                    if (q.get(k) != null) {
                        h.add(k, q.get(k).deepCopy());
                    }
                }
                h.add("handleModelName", dictValue(s, "handlemodel", q.opt("handleModel")));
                h.addProperty("handleTime", StubServer.now());
                h.addProperty("createTime", StubServer.now());
                s.coll("checkHandles").add(h);
            }
        }
        return JsonNull.INSTANCE;
    }

    /** Every content of an execute: itemList[*].nomalContentList and its childItemList's. */
    /**
     * Counts of each item as the app reads them (391 a problem, 390 passed): totalContent,
     * normalContent, abnormalContent; a submit moves the problems into the item's adnomalContentList.
     * Returns {total, normal, abnormal} of the items.
     */
    private static int[] tally(JsonArray items, boolean submit) {
        int[] sum = new int[3];
        if (items == null) {
            return sum;
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            int[] n = item.has("childItemList") && item.get("childItemList").isJsonArray()
                    ? tally(item.getAsJsonArray("childItemList"), submit) : new int[3];
            JsonArray bad = new JsonArray();
            JsonArray good = new JsonArray();
            if (item.has("nomalContentList") && item.get("nomalContentList").isJsonArray()) {
                for (JsonElement c : item.getAsJsonArray("nomalContentList")) {
                    String r = str(c.getAsJsonObject().get("executeResult"));
                    n[0]++;
                    if (same(r, "391")) {
                        n[2]++;
                        bad.add(c);
                    } else {
                        if (same(r, "390")) {
                            n[1]++;
                        }
                        good.add(c);
                    }
                }
                if (submit) {
                    item.add("nomalContentList", good);
                    item.add("adnomalContentList", bad);
                }
            }
            item.addProperty("totalContent", n[0]);
            item.addProperty("normalContent", n[1]);
            item.addProperty("abnormalContent", n[2]);
            for (int i = 0; i < 3; i++) {
                sum[i] += n[i];
            }
        }
        return sum;
    }

    private static List<JsonObject> contents(JsonObject exe) {
        List<JsonObject> out = new ArrayList<>();
        if (exe.has("itemList") && exe.get("itemList").isJsonArray()) {
            collect(exe.getAsJsonArray("itemList"), out);
        }
        return out;
    }

    private static void collect(JsonArray items, List<JsonObject> out) {
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("nomalContentList") && item.get("nomalContentList").isJsonArray()) {
                for (JsonElement c : item.getAsJsonArray("nomalContentList")) {
                    out.add(c.getAsJsonObject());
                }
            }
            if (item.has("childItemList") && item.get("childItemList").isJsonArray()) {
                collect(item.getAsJsonArray("childItemList"), out);
            }
        }
    }

    static JsonElement dictValue(StubServer s, String type, String dictId) {
        for (JsonObject d : s.coll("dicts")) {
            if (type.equals(str(d.get("dictType"))) && same(str(d.get("dictId")), dictId)) {
                return d.get("value").deepCopy();
            }
        }
        return JsonNull.INSTANCE;
    }

    /**
     * The older self-check: taskRelateList of {taskItemId, checkResult, checkRemark, checkPicUrl}
     * is written into the task items; finishing sets the task to 217 (passed) or 215 (failed).
     */
    static Object fillSelfCheck(StubServer s, StubServer.Req q, boolean finish) {
        JsonElement list = q.get("taskRelateList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new StubServer.Fail("请填写自查内容");
        }
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject sub = e.getAsJsonObject();
            for (JsonObject task : s.coll("zjzcTasks")) {
                for (JsonObject item : nested(task, "taskItemList", "childList")) {
                    if (same(str(item.get("taskItemId")), str(sub.get("taskItemId")))) {
                        for (Map.Entry<String, JsonElement> kv : sub.entrySet()) {
                            item.add(kv.getKey(), kv.getValue().deepCopy());
                        }
                        if (!tasks.contains(task)) {
                            tasks.add(task);
                        }
                    }
                }
            }
        }
        if (tasks.isEmpty()) {
            throw new StubServer.Fail("数据不存在");
        }
        for (JsonObject task : tasks) {
            int pass = 0, fail = 0, checked = 0;
            for (JsonObject item : nested(task, "taskItemList", "childList")) {
                String r = str(item.get("checkResult"));
                if (r == null || r.isEmpty()) {
                    continue;
                }
                checked++;
                if (same(r, "1")) {
                    pass++;
                } else {
                    fail++;
                }
            }
            task.addProperty("checkItemNum", checked);
            task.addProperty("passItemNum", pass);
            task.addProperty("nopassItemNum", fail);
            if (finish) {
                task.addProperty("taskState", fail > 0 ? 215 : 217);
                task.add("taskStateName", dictValue(s, "selfcheckstate", fail > 0 ? "215" : "217"));
                task.addProperty("checkTime", StubServer.today());
            }
        }
        return JsonNull.INSTANCE;
    }

    private static List<JsonObject> nested(JsonObject r, String listField, String childField) {
        List<JsonObject> out = new ArrayList<>();
        if (r.has(listField) && r.get(listField).isJsonArray()) {
            for (JsonElement e : r.getAsJsonArray(listField)) {
                JsonObject o = e.getAsJsonObject();
                out.add(o);
                if (o.has(childField) && o.get(childField).isJsonArray()) {
                    for (JsonElement c : o.getAsJsonArray(childField)) {
                        out.add(c.getAsJsonObject());
                    }
                }
            }
        }
        return out;
    }

    /**
     * A patrol point's feedback: the point becomes 326 (trouble) when a note or picture is sent,
     * else 325 (normal); the task is 317 (done) once no point is left at 324, else 316.
     */
    static Object updatePatrolPoint(StubServer s, StubServer.Req q) {
        String pointId = q.need("executePointId", "缺少参数executePointId");
        for (JsonObject task : s.coll("patrolTasks")) {
            if (!task.has("executePointList")) {
                continue;
            }
            for (JsonElement e : task.getAsJsonArray("executePointList")) {
                JsonObject point = e.getAsJsonObject();
                if (!same(str(point.get("executePointId")), pointId)) {
                    continue;
                }
                boolean trouble = q.opt("troubleNote") != null
                        || (q.get("troubleImgList") != null && q.get("troubleImgList").isJsonArray()
                        && q.get("troubleImgList").getAsJsonArray().size() > 0);
                for (String k : new String[]{"troubleAddress", "troubleId", "troubleNote", "troubleImgList"}) {
                    if (q.get(k) != null) {
                        point.add(k, q.get(k).deepCopy());
                    }
                }
                JsonElement results = q.get("itemList");
                if (results != null && results.isJsonArray() && point.has("itemList")) {
                    for (JsonElement r : results.getAsJsonArray()) {
                        for (JsonElement it : point.getAsJsonArray("itemList")) {
                            if (same(str(it.getAsJsonObject().get("executeItemId")), str(r.getAsJsonObject().get("executeItemId")))) {
                                it.getAsJsonObject().add("exeItemResult", r.getAsJsonObject().get("exeItemResult"));
                            }
                        }
                    }
                }
                point.addProperty("exePointStatus", trouble ? 326 : 325);
                point.addProperty("exeStatus", trouble ? 326 : 325);
                boolean open = false;
                for (JsonElement p : task.getAsJsonArray("executePointList")) {
                    if (same(str(p.getAsJsonObject().get("exePointStatus")), "324")) {
                        open = true;
                    }
                }
                task.addProperty("exeStatus", open ? 316 : 317);
                task.add("exeStatusName", dictValue(s, "patrolstate", open ? "316" : "317"));
                task.addProperty("lastTime", StubServer.now());
                return JsonNull.INSTANCE;
            }
        }
        throw new StubServer.Fail("巡查点不存在");
    }

    /** A new fire extinguisher/blanket: a facility record of the shop. */
    static Object savePatrolPoint(StubServer s, StubServer.Req q) {
        q.need("facilityNo", "请输入设备编号");
        Route r = save("facilities").key("facilityId")
                .alias("pointId", "facilityId")
                .set("createTime=$now", "updateTime=$now", "facilityState=353", "facilityStateName=正常",
                        "pointStatusName=正常", "operUserId=$user")
                .fill("orgName", "orgs", "orgName", "orgId=#orgId")
                .fill("facilityName", "dicts", "value", "dictType=facilityType", "dictId=#facilityType");
        return r.run(s, q);
    }

    /**
     * The shop's rectification of a check: written into the check's last handling (the one the
     * detail shows) with its time, text and photos; the check becomes rectified (387, report state 4).
     */
    static Object rectifyCheck(StubServer s, StubServer.Req q) {
        JsonObject exe = findBy(s, "checkExecutes", "executeId", q.need("executeId", "缺少参数executeId"));
        String desc = q.need("resultDesc", "请输入整改描述");
        JsonObject handle = null;
        for (JsonObject h : s.coll("checkHandles")) {
            if (same(str(h.get("executeId")), str(exe.get("executeId")))) {
                handle = h;
            }
        }
        if (handle == null) {
            handle = new JsonObject();
            handle.addProperty("taskHandleId", s.nextId("checkHandles", "taskHandleId"));
            handle.add("executeId", exe.get("executeId"));
            handle.addProperty("createTime", StubServer.now());
            s.coll("checkHandles").add(handle);
        }
        String pics = q.opt("handlePic") == null ? "" : q.opt("handlePic");
        JsonArray list = new JsonArray();
        for (String url : pics.split(",")) {
            if (!url.trim().isEmpty()) {
                list.add(url.trim());
            }
        }
        handle.addProperty("resultDesc", desc);
        handle.addProperty("handlePic", pics);
        handle.add("handlePicList", list);
        handle.addProperty("handleType", q.opt("handleType"));
        handle.addProperty("shopHandleTime", StubServer.now());
        handle.addProperty("isRectified", 1);
        exe.addProperty("isRectified", 4);
        exe.addProperty("executeResult", 387);
        exe.add("executeResultName", dictValue(s, "executeResult", "387"));
        return JsonNull.INSTANCE;
    }

    /** The device an IoT number names (from the device registry), for the add-device form. */
    static Object deviceByIot(StubServer s, StubServer.Req q) {
        String no = q.need("equiNo", "请输入设备编号");
        for (JsonObject d : s.coll("iotRegistry")) {
            if (no.equals(str(d.get("equiNo"))) && (q.opt("equiTypeId") == null || same(q.opt("equiTypeId"), str(d.get("equiTypeId"))))) {
                return d.deepCopy();
            }
        }
        throw new StubServer.Fail("未查询到该设备");
    }

    /** Code 10 carries the play address of an online camera; other codes carry a message. */
    static Object checkVideoUrl(StubServer s, StubServer.Req q) {
        JsonObject v = findBy(s, "videos", "videoId", q.need("id", "缺少参数id"));
        JsonObject o = new JsonObject();
        if (same(str(v.get("videoState")), "152")) {
            o.addProperty("code", 10);
            o.add("data", v.get("videoUrl"));
        } else {
            o.addProperty("code", 20);
            o.addProperty("data", "设备离线，暂时无法播放");
        }
        return o;
    }

    /** type 1 switches AI violation recognition (videoFlag), type 2 the report feature (aiOpen). */
    static Object updateVideoFlag(StubServer s, StubServer.Req q) {
        JsonObject org = findBy(s, "orgs", "orgId", q.need("id", "缺少参数id"));
        String field = same(q.opt("type"), "2") ? "aiOpen" : "videoFlag";
        org.addProperty(field, q.integer("state", 2));
        return JsonNull.INSTANCE;
    }

    /** The shop signs the check result: with problem items the task waits for rectification, else it passed. */
    static Object confirmTaskResult(StubServer s, StubServer.Req q) {
        JsonObject task = findBy(s, "tasks", "taskId", q.need("taskId", "缺少参数taskId"));
        task.addProperty("resultedConfirm", q.need("confirmUrl", "请先签名"));
        boolean problems = task.has("nopassTypeNum") && task.get("nopassTypeNum").getAsInt() > 0;
        task.addProperty("taskState", problems ? 192 : 190);
        task.addProperty("taskstateName", problems ? "待整改" : "检查合格");
        task.addProperty("updateTime", StubServer.now());
        return JsonNull.INSTANCE;
    }

    /** A rectification handed in: the task waits for the regulator's re-check. */
    static Object rectified(StubServer s, StubServer.Req q, Object saved) {
        JsonObject task = findBy(s, "tasks", "taskId", q.need("taskId", "缺少参数taskId"));
        task.addProperty("taskState", 191);
        task.addProperty("taskstateName", "已整改");
        task.addProperty("rectifyTime", StubServer.now());
        return saved;
    }

    static Object saveLive(StubServer s, StubServer.Req q) {
        long id = s.nextId("lives", "liveId");
        String stream = "live" + id;
        JsonObject live = new JsonObject();
        live.addProperty("liveId", id);
        live.addProperty("userId", s.userId());
        live.addProperty("liveName", str(s.user().get("userName")) + "的直播");
        live.addProperty("streamName", stream);
        live.addProperty("pushUrl", s.url().replace("http://", "rtmp://") + "/live/" + stream);
        live.addProperty("playUrl", s.url() + "/live/" + stream + ".m3u8");
        live.addProperty("authKey", Long.toHexString(s.random.nextLong()));
        live.addProperty("liveStatus", 1);
        live.addProperty("liveType", 1);
        live.addProperty("delFlag", 0);
        live.addProperty("createTime", StubServer.now());
        s.coll("lives").add(live);
        return live.deepCopy();
    }

    /** One recipe row per chosen dish for the day and meal, replacing that day's and meal's rows. */
    static Object saveRecipes(StubServer s, StubServer.Req q) {
        String orgId = q.need("orgId", "缺少参数orgId");
        String day = q.need("dayOfWeek", "请选择日期");
        String slot = q.need("timeSlot", "请选择餐次");
        JsonElement ids = q.get("foodIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new StubServer.Fail("请选择菜品");
        }
        s.coll("recipes").removeIf(r -> same(str(r.get("orgId")), orgId) && same(str(r.get("dayOfWeek")), day)
                && same(str(r.get("timeSlot")), slot));
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject food = findBy(s, "foods", "foodId", str(id));
            JsonObject r = food.deepCopy();
            r.addProperty("recipeId", s.nextId("recipes", "recipeId"));
            r.addProperty("orgId", orgId);
            r.addProperty("dayOfWeek", Integer.parseInt(day));
            r.addProperty("timeSlot", Integer.parseInt(slot));
            r.add("title", dictValue(s, "foodTime", slot));
            r.addProperty("createTime", StubServer.now());
            s.coll("recipes").add(r);
        }
        return JsonNull.INSTANCE;
    }

    /** The dish category "推荐" (id -1) lists the recommended dishes; another id lists that category's. */
    static Object categoryGoods(StubServer s, StubServer.Req q) {
        Route r = same(q.opt("goodsCatagory"), "-1") ? page("goods").ignore("goodsCatagory").where("isRecommended=1") : page("goods");
        return r.run(s, q);
    }

    /** A single-product purchase order (the older entry form), waiting for audit. */
    static Object savePurchaseOrder(StubServer s, StubServer.Req q) {
        q.need("productName", "请输入商品名称");
        q.need("supplierId", "请选择供货方");
        Route r = save("purchaseOrders").key("purchaseOrderId")
                .set("createTime=$now", "auditStatus=1", "productNum=1")
                .fill("orgId", "users", "orgId", "userId=$user")
                .fill("supplierName", "suppliers", "supplierName", "supplierId=#supplierId")
                .fill("categoryName", "categories", "categoryName", "categoryId=#categoryId");
        r.run(s, q);
        JsonObject saved = s.coll("purchaseOrders").get(s.coll("purchaseOrders").size() - 1);
        JsonObject product = new JsonObject();
        for (String k : new String[]{"categoryId", "categoryName", "productCode", "productName", "productTime", "specs",
                "supplierId", "tradeNo", "tradingNumber", "unit", "warrantyExpireDate", "dealDate"}) {
            if (saved.has(k)) {
                product.add(k, saved.get(k).deepCopy());
            }
        }
        // its line: restock (the route runs in stocked) gives it an id and its stock, and lists it as a product
        JsonArray products = new JsonArray();
        products.add(product);
        saved.add("products", products);
        return JsonNull.INSTANCE;
    }

    /** passFlag 1 passes (auditStatus 2, audited); anything else sends it back (0, unfinished) with the message. */
    static Object audit(StubServer s, StubServer.Req q, String coll, String key) {
        JsonObject r = findBy(s, coll, key, q.need("id", "缺少参数id"));
        boolean pass = same(q.opt("passFlag"), "1");
        if (!pass && q.opt("message") == null) {
            throw new StubServer.Fail("请输入驳回原因");
        }
        r.addProperty("auditStatus", pass ? 2 : 0);
        r.addProperty("auditStatusName", pass ? "已审核" : "未完成");
        r.addProperty("auditMessage", q.opt("message"));
        return JsonNull.INSTANCE;
    }

    /**
     * Seed POIs ("pois") matching the keyword (name or address) and the city; with lat/lng only
     * those within radius metres (default 1000), nearest first, each with its distance. page
     * (from 1; 0 is the first page too) and pageSize cut the answer.
     */
    static Object poiAround(StubServer s, StubServer.Req q) {
        String lat = q.opt("lat"), lng = q.opt("lng");
        double radius = q.opt("radius") == null ? 1000 : Double.parseDouble(q.opt("radius"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : places(s, q.opt("keyword"), q.opt("city"))) {
            JsonObject o = p.deepCopy();
            if (lat != null && lng != null) {
                double d = distance(Double.parseDouble(lat), Double.parseDouble(lng), p);
                if (d > radius) {
                    continue;
                }
                o.addProperty("distance", Math.round(d));
            }
            hits.add(o);
        }
        if (lat != null && lng != null) {
            hits.sort((a, b) -> Long.compare(a.get("distance").getAsLong(), b.get("distance").getAsLong()));
        }
        int size = q.integer("pageSize", 0);
        int page = Math.max(1, q.integer("page", 1));
        if (size > 0) {
            int from = Math.min(hits.size(), (page - 1) * size);
            hits = hits.subList(from, Math.min(hits.size(), from + size));
        }
        JsonArray out = new JsonArray();
        hits.forEach(out::add);
        return out;
    }

    /** Seed POIs whose name, address or region (province, city, district) contains "address", in "city" when it has any. */
    static Object geocode(StubServer s, StubServer.Req q) {
        JsonArray out = new JsonArray();
        String address = q.need("address", "请输入地址");
        List<JsonObject> found = places(s, address, q.opt("city"));
        if (found.isEmpty()) {
            // the city only narrows the search: an address naming its own region is found anyway
            found = places(s, address, null);
        }
        for (JsonObject p : found) {
            out.add(p.deepCopy());
        }
        return out;
    }

    private static List<JsonObject> places(StubServer s, String keyword, String city) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.coll("pois")) {
            String name = String.valueOf(str(p.get("name"))), address = String.valueOf(str(p.get("address")));
            String region = String.valueOf(str(p.get("province"))) + str(p.get("city")) + str(p.get("district"));
            if (keyword != null && !name.contains(keyword) && !address.contains(keyword) && !region.contains(keyword)) {
                continue;
            }
            if (city != null) {
                String c = String.valueOf(str(p.get("city"))), prov = String.valueOf(str(p.get("province")));
                if (!c.contains(city) && !city.contains(c) && !prov.contains(city) && !address.contains(city)) {
                    continue;
                }
            }
            out.add(p);
        }
        return out;
    }

    /** The address fields of the seed POI nearest to (lat, lng). */
    static Object regeocode(StubServer s, StubServer.Req q) {
        double lat = Double.parseDouble(q.need("lat", "缺少参数lat"));
        double lng = Double.parseDouble(q.need("lng", "缺少参数lng"));
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonObject p : s.coll("pois")) {
            double d = distance(lat, lng, p);
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        if (best == null) {
            throw new StubServer.Fail("无法获取地址");
        }
        JsonObject o = best.deepCopy();
        o.addProperty("distance", Math.round(bestD));
        return o;
    }

    static double distance(double lat, double lng, JsonObject p) {
        double lat2 = p.get("lat").getAsDouble(), lng2 = p.get("lng").getAsDouble();
        double r = 6371000, dLat = Math.toRadians(lat2 - lat), dLng = Math.toRadians(lng2 - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
