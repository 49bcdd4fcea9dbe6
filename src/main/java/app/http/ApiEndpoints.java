/*
 * Holds the full request URLs for the server API as string constants, with no methods and no
 * shared mutable state. Every constant starts from SERVER_HOST, most through API_BASE, and then
 * adds a controller segment and an action name. SHOP_API_BASE and CHECK_SHAPP_BASE extend
 * API_BASE, but the endpoints in this class write those segments out in full instead of building
 * on them. Each value is a constant expression, so the compiler copies it into any class that
 * reads it, and an edit here takes effect there only after that class is recompiled.
 */
package app.http;

/**
 * 服务端 API 地址常量
 */
public class ApiEndpoints {
    // ========== 基础地址 ==========
    public static final String SERVER_HOST = "https://203.0.113.10:8901";
    /**
     * Root prefix for most constants below: SERVER_HOST followed by /mclz/api. An initializer may
     * not use a static field by simple name before that field is declared, so this line must stay
     * after SERVER_HOST, and each derived base must stay after the constant it extends.
     */
    public static final String API_BASE = SERVER_HOST+"/mclz/api";
    /**
     * A separate prefix, /mclz-check/api, on the same host. It differs from CHECK_SHAPP_BASE: the
     * check endpoints in this class are built on API_BASE, so they resolve under
     * /mclz/api/check/shapp rather than under this prefix.
     */
    public static final String CHECK_API_BASE = SERVER_HOST + "/mclz-check/api";
    /**
     * Resolves to SERVER_HOST plus /mclz/api/shop/shapp. The shop endpoints below write API_BASE
     * plus /shop/shapp out literally instead of extending this constant, so changing this value
     * alone does not move them.
     */
    public static final String SHOP_API_BASE = API_BASE + "/shop/shapp";
    /**
     * Resolves to SERVER_HOST plus /mclz/api/check/shapp. SELECT_CHECK_TASK and both check
     * execution groups repeat this segment literally rather than building on this constant.
     */
    public static final String CHECK_SHAPP_BASE = API_BASE + "/check/shapp";
    
    // ========== 认证相关 ==========
    public static final String LOGIN_BY_ACCOUNT = API_BASE + "/shapp/loginByAccount";
    /**
     * The login SMS code comes from GET_LOGIN_SMS_CODE on /shapp, which is a different path from
     * GET_SMS_CODE further down under /shapp/baseorg.
     */
    public static final String LOGIN_BY_SMS_CODE = API_BASE + "/shapp/loginBySmsCode";
    public static final String GET_LOGIN_SMS_CODE = API_BASE + "/shapp/getLoginSmsCode";
    public static final String REGISTER = API_BASE + "/shapp/register";
    public static final String TV_AUTHORIZED_LOGIN = API_BASE + "/shapp/tvAuthorizedLogin";
    public static final String RESET_PASSWORD = API_BASE + "/shapp/resetPassword";
    /**
     * PASSWORD and RESET_PASSWORD share the /shapp prefix, and only the final segment tells them
     * apart.
     */
    public static final String PASSWORD = API_BASE + "/shapp/password";

    /**
     * Built from SERVER_HOST plus a literal /mclz/api instead of from API_BASE. Both spell the
     * same prefix now, but an edit to API_BASE would not reach this path, which also sits under
     * /sys/manager rather than /shapp.
     */
    public static final String GET_LAST_UPDATE = SERVER_HOST + "/mclz/api/sys/manager/tandroidupdate/getLastUpdate";

    /**
     * Follows the same pattern as GET_LAST_UPDATE: the /mclz/api prefix is written literally,
     * giving SERVER_HOST plus /mclz/api/file/upload, so only SERVER_HOST changes it.
     */
    public static final String UPLOAD_FILE = SERVER_HOST + "/mclz/api/file/upload";
    
    // ========== 验证码相关 ==========
    public static final String GET_SMS_CODE = API_BASE + "/shapp/baseorg/getSmsCode";
    public static final String CHECK_SMS_CODE = API_BASE + "/shapp/baseorg/checkSmsCode";
    
    // ========== 企业机构相关 ==========
    public static final String GET_ORG_DETAIL = API_BASE + "/shapp/baseorg/orgDetail";
    public static final String GET_ORG_DETAIL_NUMBER = API_BASE + "/shapp/baseorg/orgDetailNumber";
    public static final String UPDATE_BY_TYPE = API_BASE + "/shapp/baseorg/updateByType";
    public static final String APPLY_FOR_ENTER = API_BASE + "/shapp/baseorg/applyForEnter";
    public static final String STOP_OPEN_APPLY = API_BASE + "/shapp/baseorg/stopOpenApply";
    /**
     * This path has no /shapp segment and resolves to /mclz/api/baseorg/listSelectOrg.
     * CHECK_PLAT_FORM_NUMBER, GET_ORG_VIDEO_LIST_OF_WL, several device lists and SELECT_SYS_DEPT
     * also leave it out, so a neighbouring path used as a template can add a segment the request
     * never had.
     */
    public static final String LIST_SELECT_ORG = API_BASE + "/baseorg/listSelectOrg";
    public static final String LIST_USER_ORG = API_BASE + "/shapp/baseorg/listUserOrg";
    public static final String GET_MY_HOME_NUMBER_MSG = API_BASE + "/shapp/baseorg/getMyHomeNumberMsg";
    public static final String DELETE_BASE_ORGS = API_BASE + "/shapp/baseorg/deleteBaseOrgs";
    /**
     * The final segment starts with a capital letter, and URL paths are generally matched
     * case-sensitively, so keep the exact casing when editing. The tabs before the name only
     * affect alignment.
     */
    public static final String					SELECT_ORG_HEALTH_LIST = API_BASE+"/shapp/baseorg/SelectOrgHealthList";
    public static final String					UPDATE_HEALTH = API_BASE+"/shapp/baseorg/updateHealth";
    /**
     * Although grouped with the organization endpoints, this resolves under the shop prefix, to
     * /mclz/api/shop/shapp/shopwindowvideo/AppVideoList, the same as SHOP_API_BASE plus the
     * controller path.
     */
    public static final String APP_VIDEO_LIST = API_BASE+"/shop/shapp/shopwindowvideo/AppVideoList";

    
    /** 已申请的机构列表 */
    public static final String APPLY_ENTER_ORG_LIST = API_BASE + "/shapp/baseorg/applyEnterOrgList";
    
    // ========== 用户相关 ==========
    public static final String UPDATE_USER_NAME = API_BASE + "/shapp/updateUserName";
    public static final String UPDATE_USER_PHONE = API_BASE + "/shapp/updateUserPhone";
    public static final String UPDATE_USER_PICTURE = API_BASE + "/shapp/updateUserPicture";
    
    // ========== 首页相关 ==========
    public static final String GET_HOME_DATA = API_BASE + "/shapp/getHomeData";
    public static final String LIST_USER_INFORMATION = API_BASE + "/shapp/tinformation/listUserInformation";
    /**
     * Resolves to /mclz/api/check/shapp/checktask/selectCheckTask, which uses the prefix held by
     * CHECK_SHAPP_BASE. The spacing around the equals sign is layout only.
     */
    public static final String SELECT_CHECK_TASK			=API_BASE+"/check/shapp/checktask/selectCheckTask";
    public static final String GET_ALL_DICT				=API_BASE+"/shapp/sysdict/getAllDict";
    
    // ========== 宣传报道相关 ==========
    public static final String LIST_APP_INFORMATION = API_BASE + "/shapp/tinformation/listAppInformation";
    public static final String GET_T_INFORMATION = API_BASE + "/shapp/tinformation/getTInformation";
    public static final String READ_INFORMATION = API_BASE + "/shapp/tinformation/readInformation";
    /**
     * READ_INFORMATION and READ_RECORD target different controllers, tinformation and
     * sysinformrecord, so they are separate requests despite their similar wording.
     */
    public static final String READ_RECORD = API_BASE + "/shapp/sysinformrecord/readRecord";
    
    // ========== 视频监管相关 ==========
    public static final String WULIAN_JIANGUAN = API_BASE + "/shapp/baseorg/wulianJianguan";
    public static final String MY_ORG_COMMENT = API_BASE + "/shapp/torgcomment/myOrgComment";
    public static final String UPDATE_BASE_ORG_VIDEO_FLAG = API_BASE + "/shapp/baseorgvideo/updateBaseOrgVideoFlag";
    public static final String JUDGE_VIDEO_FLAG = API_BASE + "/shapp/baseorgvideo/judgeVideoFlag";
    public static final String CHECK_PLAT_FORM_NUMBER = API_BASE + "/baseorgvideo/checkPlatFormNumber";
    public static final String CHECK_VIDEO_URL = API_BASE + "/shapp/baseorgvideo/checkVideoUrl";
    /**
     * The path segment is spelled totleByTypeAndTrend while the constant says TOTAL. The request
     * goes to the string as written, and MSG_TOTAL_BY_TIME below has the same difference.
     */
    public static final String TOTAL_BY_TYPE_AND_TREND = API_BASE + "/shapp/tvideoviolation/totleByTypeAndTrend";
    public static final String MSG_TOTAL_BY_TIME = API_BASE + "/shapp/tvideoviolation/msgTotleByTime";
    public static final String LIST_ORG_VIDEO_BY_ORG_ID = API_BASE + "/shapp/baseorg/listOrgVideoByOrgId";
    /**
     * This playback path uses /app instead of /shapp under API_BASE. BACK_PLAY_BY_VIOLATION_ID
     * below does the same, and its last segment starts with a capital letter.
     */
    public static final String GET_VIDEO_BACK_PLAY_ONE_DAY = API_BASE + "/app/baseorgvideo/getVideoBackPlayOneDay";
    public static final String GET_ORG_VIDEO_LIST_OF_WL = API_BASE + "/baseorgvideo/getOrgVideoListOfWL";
    public static final String GET_VIDEO_VIOLATION_LIST = API_BASE + "/shapp/tvideoviolation/getVideoViolationList";
    public static final String BACK_PLAY_BY_VIOLATION_ID = API_BASE + "/app/baseorgvideo/BackPlayByViolationId";
    
    // ========== 留言相关 ==========
    public static final String SAVE_TASK_HANDLE = API_BASE + "/shapp/taskinfo/saveTaskHandle";
    /**
     * Shares the sysinformrecord controller with READ_RECORD, although it is listed under the
     * message heading.
     */
    public static final String GET_INFORM_RECORD_BY_USER_ID = API_BASE + "/shapp/sysinformrecord/getInformRecordByUserId";
    
    // ========== 意见箱相关 ==========
    public static final String GET_SUGGEST_LIST_OF_SHOP = API_BASE + "/shapp/tsuggest/getSuggestListOfShop";
    public static final String SUGG_DEAL = API_BASE + "/shapp/tsuggest/suggDeal";
    /**
     * Listed under the suggestion box heading, but the event save and list paths use the tevent
     * controller, not tsuggest.
     */
    public static final String SAVE_T_EVENT = API_BASE + "/shapp/tevent/saveTEvent";
    public static final String LIST_SHAPP_EVENT = API_BASE + "/shapp/tevent/listShAppEvent";
    
    // ========== 派单相关 ==========
    public static final String LIST_APP_TASK_INFO = API_BASE + "/shapp/taskinfo/listAppTaskInfo";
    public static final String GET_TASK_INFO_DETAIL_BY_ID = API_BASE + "/shapp/taskinfo/getTaskInfoDetailById";
    public static final String GET_RECTIFY_TASK_INFO_BY_ID = API_BASE + "/shapp/taskinfo/getRectifyTaskInfoById";
    public static final String LIST_TASK_HANDLE_BY_TASK_ID = API_BASE + "/shapp/taskinfo/listTaskHandleByTaskId";
    public static final String SAVE_INFO_CONFIRM = API_BASE + "/shapp/taskinfo/saveInfoConfirm";
    public static final String SAVE_RESULTED_CONFIRM = API_BASE + "/shapp/taskinfo/saveResultedConfirm";
    /**
     * These ticket paths sit under /ypym/app, although they are grouped with dispatch.
     * COUNT_TICKET_MONEY and COUNT_YPYM_TICKET_MONEY share the final segment countTicketMoney but
     * go to different controllers, ticket and ypymsalesproduct, so swapping one for the other
     * reaches a different endpoint.
     */
    public static final String LIST_TICKET_BY_TIME = API_BASE + "/ypym/app/ticket/listTicketByTime";
    public static final String COUNT_TICKET_MONEY = API_BASE + "/ypym/app/ticket/countTicketMoney";
    public static final String COUNT_YPYM_TICKET_MONEY = API_BASE + "/ypym/app/ypymsalesproduct/countTicketMoney";

    
    // ========== 巡检管理 ==========
    public static final String LIST_ZJZC_TASK_INFO_BY_TIME = API_BASE + "/shapp/zjzctaskinfo/listZjzcTaskInfoByTime";
    public static final String HOME_WEEK_TASK_STATICS = API_BASE + "/shapp/zjzctaskinfo/homeWeekTaskStatics";
    public static final String GET_MONTH_TASK_STATICS = API_BASE + "/shapp/zjzctaskinfo/getMonthTaskStatics";
    public static final String SAVE_PATROL_POINT = API_BASE + "/shapp/patrolpoint/savePatrolPoint"; //"保存巡检点"
    public static final String LIST_PATROL_TASK_EXECUTE = API_BASE + "/shapp/patroltaskexecute/listAppPatrolTaskExecute"; //巡检执行列表
    /**
     * Reads a single execution from the same patroltaskexecute controller as the list and check-in
     * paths beside it. The list path's final segment has an App prefix that its constant name
     * leaves out.
     */
    public static final String GET_PATROL_TASK_EXECUTE = API_BASE + "/shapp/patroltaskexecute/getPatrolTaskExecute";
    public static final String UPDATE_PATROL_EXECUTE_POINT = API_BASE + "/shapp/patroltaskexecute/updatePatrolExecutePoint"; //巡检点打卡
    public static final String GET_ZJZC_TASK_INFO = API_BASE + "/shapp/zjzctaskinfo/getZjzcTaskInfo";
    public static final String UPDATE_TASK_RELATE_LIST = API_BASE + "/shapp/zjzctaskinfo/updateTaskRelateList";
    /**
     * The zjzctaskinfo paths here are under /shapp and are distinct from the checkzjzcexecute
     * group under /check/shapp further down.
     */
    public static final String FINISH_ZJZC_TASK_INFO = API_BASE + "/shapp/zjzctaskinfo/finishZjzcTaskInfo";
    
    // ========== 企业信息相关 ==========
    public static final String GET_COMPANY_ORG = API_BASE + "/shapp/baseorg/getCompanyOrg";
    public static final String LIST_COMPANY_SHOP = API_BASE + "/shapp/companyuser/listCompanyShop";
    /**
     * There are two company shop lists. LIST_COMPANY_SHOP uses /shapp/companyuser, while this one
     * uses /company with no /shapp segment and a capitalized final segment.
     */
    public static final String APP_LIST_COMPANY_SHOP = API_BASE + "/company/ApplistCompanyShop";
    public static final String SELECT_COMPANY_USER = API_BASE + "/shapp/companyuser/SelectCompanyUser";
    
    // ========== 商品搜索与直播 ==========
    public static final String APP_SEARCH_GOODS = API_BASE + "/shop/shapp/shopgoods/appSearchGoods";
    /**
     * Goods search resolves under the shop prefix, while saving a live session goes to /app/live.
     */
    public static final String SAVE_LIVE = API_BASE + "/app/live/saveLive";
    
    // ========== 公告 ==========
    public static final String LIST_USER_NOTICE = API_BASE + "/shapp/tnotice/listUserNotice";
    public static final String GET_T_NOTICE = API_BASE + "/shapp/tnotice/getTNotice";
    public static final String DELETE_T_NOTICES = API_BASE + "/shapp/tnotice/deleteTNotices";
    public static final String SAVE_T_NOTICE = API_BASE + "/shapp/tnotice/saveTNotice";
    
    // ========== 商品相关 ==========
    public static final String GET_WINDOW_ORDER_STATISTICS = API_BASE+"/shop/shapp/shopgoodsorder/getWindowOrderStatistics"; 
    public static final String LIST_SHAPP_SHOP_GOODS_ORDER = API_BASE+"/shop/shapp/shopgoodsorder/listShappShopGoodsOrder";
    public static final String LIST_NEW_OFFLINE_GOODS_ORDER = API_BASE+"/shop/shapp/shopofflinegoodsorder/listNewOfflineGoodsOrder";
    public static final String LIST_SHAPP_SHOP_OFFLINE_GOODS_ORDER = API_BASE+"/shop/shapp/shopofflinegoodsorder/listShappShopOfflineGoodsOrder";
    public static final String GET_TODAY_WINDOW_ORDER_STATISTICS = API_BASE+"/shop/shapp/shopgoodsorder/getTodayWindowOrderStatistics"; 
    public static final String CHANGE_ORDER_STATE = API_BASE+"/shop/shapp/shopgoodsorder/changeOrderState";
    /**
     * The final segment is the generic selectList, so only the shopcategory controller in the path
     * tells this apart from other list requests.
     */
    public static final String SELECT_SHOP_CATEGORY_LIST = API_BASE+"/shop/shapp/shopcategory/selectList"; 
    public static final String SELECT_SHOP_RIDER = API_BASE+"/shop/shapp/shoprider/selectShopRider"; 
    public static final String UPDATE_GOODS_STATUS = API_BASE+"/shop/shapp/shopgoods/updateGoodsStatus"; 
    /**
     * The final segment is spelled catagoryGoodsList, unlike the CATEGORY in the constant name,
     * and the request uses the string as written.
     */
    public static final String CATEGORY_GOODS_LIST = API_BASE+"/shop/shapp/shopgoods/catagoryGoodsList";
    public static final String UPDATE_GOODS_RECOMMENDED = API_BASE+"/shop/shapp/shopgoods/updateGoodsRecommended";
    /**
     * Listed among the goods endpoints but built on the baseorg controller, not the shop prefix.
     */
    public static final String GET_QR_CODE_OF_ORG = API_BASE+"/shapp/baseorg/getQRCodeOfOrg";
    public static final String GET_SHOP_GOODS_ORDER_DETAIL = API_BASE+"/shop/shapp/shopgoodsorder/getShopGoodsOrderDetail";

    /**
     * The management type, region and polling lookups sit under no heading. Each one still follows
     * the pattern of API_BASE plus /shapp plus controller.
     */
    public static final String LIST_MANAGE_TYPE_TREE = API_BASE+"/shapp/basemanagetype/listManageTypeTree";
    public static final String LIST_SYS_REGION = API_BASE+"/shapp/sysregion/listSysRegion";
    
    public static final String LIST_T_POLLING = API_BASE+"/shapp/tpolling/listTPolling";
    
    // 设备管理
    public static final String LIST_BASE_EQUI_TYPE = API_BASE+"/baseequitype/listBaseEquiType";
    public static final String LIST_BASE_EQUI = API_BASE+"/shapp/baseequi/listBaseEqui";
    /**
     * The type, protocol and manufacturer lists have no /shapp segment, while the device list,
     * detail, save and IoT lookups do. Keep each path as written if you regroup them.
     */
    public static final String LIST_BASE_PROTOCOL = API_BASE+"/baseprotocol/listBaseProtocol";
    public static final String LIST_BASE_EQUI_MANU = API_BASE+"/baseequimanu/listBaseEquiManu";
    public static final String GET_BASE_EQUI_INFO = API_BASE+"/shapp/baseequi/getBaseEquiInfo";
    public static final String SAVE_BASE_EQUI = API_BASE+"/shapp/baseequi/saveBaseEqui";
    public static final String GET_EQUIPMENT_INFO_BY_IOT = API_BASE+"/shapp/baseequi/getEquipmentInfoByIot";
    public static final String SELECT_SYS_DEPT = API_BASE+"/sysdept/selectSysDept";

    // 非联网设施
    public static final String LIST_FACILITY_NON_NET = API_BASE+"/shapp/facilitynonnet/listFacilityNonNet";
    public static final String GET_FACILITY_NON_NET = API_BASE+"/shapp/facilitynonnet/getFacilityNonNet";
    /**
     * The path ends in getFacilityNonNetProuble, which is spelled differently from the PROBLEM in
     * the name. The request goes to the string.
     */
    public static final String GET_FACILITY_NON_NET_PROBLEM = API_BASE+"/shapp/facilitynonnet/getFacilityNonNetProuble";
    public static final String GET_FACILITY_NON_NET_BY_CODE = API_BASE+"/shapp/facilitynonnet/getFacilityNonNetByCode";

    // ========== 店铺员工相关 ==========
    public static final String SAVE_SHOP_USER = API_BASE+"/shapp/shop/user/saveShopUser";
    /**
     * Shop staff paths put /shapp before /shop, the reverse of the /shop/shapp order used by the
     * goods and order endpoints, so these two families cannot share one prefix constant.
     */
    public static final String LIST_SHOP_USER = API_BASE+"/shapp/shop/user/listShopUser";
    public static final String DELETE_SHOP_USER_ORG = API_BASE+"/shapp/shop/user/deleteShopUserOrg";
    public static final String LIST_SELECT_ROLE_BY_USER_TYPE = API_BASE+"/shapp/shop/user/listSelectRoleByUserType";
    public static final String UPDATE_SHOP_USER = API_BASE+"/shapp/shop/user/updateShopUser";
    
    // ========== ypym ==========
    // 进货订单
    public static final String SAVE_PURCHASE_ORDER = API_BASE+"/ypym/app/purchaseorder/savePurchaseOrder";
    /**
     * Each ypym endpoint is API_BASE plus /ypym/app, then the controller and the action. This one,
     * for example, resolves to /mclz/api/ypym/app/purchaseorder/listPurchaseOrder after
     * SERVER_HOST.
     */
    public static final String LIST_PURCHASE_ORDER = API_BASE+"/ypym/app/purchaseorder/listPurchaseOrder";
    public static final String GET_PURCHASE_ORDER = API_BASE+"/ypym/app/purchaseorder/getPurchaseOrder";
    public static final String UPDATE_PURCHASE_ORDER = API_BASE+"/ypym/app/purchaseorder/updatePurchaseOrder";
    public static final String DELETE_PURCHASE_ORDERS = API_BASE+"/ypym/app/purchaseorder/deletePurchaseOrders";
    public static final String AUDIT_PURCHASE_ORDER = API_BASE+"/ypym/app/purchaseorder/auditPurchaseOrder";
    
    // 采购商品
    public static final String LIST_PRODUCT_PAGE = API_BASE+"/ypym/app/purchaseproduct/listPage";
    public static final String GET_PRODUCT = API_BASE+"/ypym/app/purchaseproduct/getProduct";
    public static final String GET_INVENTORY_DETAILS = API_BASE+"/ypym/app/purchaseproduct/getInventoryDetails";
    
    // 产品上下架
    public static final String SAVE_YPYM_SALES_PRODUCT = API_BASE+"/ypym/app/ypymsalesproduct/saveYpymSalesProduct";
    public static final String GET_YPYM_SALES_PRODUCT = API_BASE+"/ypym/app/ypymsalesproduct/getYpymSalesProduct";
    public static final String UPDATE_YPYM_SALES_PRODUCT = API_BASE+"/ypym/app/ypymsalesproduct/updateYpymSalesProduct";
    // 供货商
    public static final String LIST_SUPPLIER = API_BASE+"/ypym/app/supplier/listSupplier";
    public static final String GET_SUPPLIER = API_BASE+"/ypym/app/supplier/getSupplier";
    public static final String SAVE_SUPPLIER = API_BASE+"/ypym/app/supplier/saveSupplier";
    public static final String UPDATE_SUPPLIER = API_BASE+"/ypym/app/supplier/updateSupplier";
    public static final String DELETE_SUPPLIERS = API_BASE+"/ypym/app/supplier/deleteSuppliers";
    public static final String UPDATE_SUPPLIER_STATUS = API_BASE+"/ypym/app/supplier/updateSupplierStatus";
    public static final String SELECT_ORG_SUPPLIER = API_BASE+"/ypym/app/supplier/selectOrgSupplier";
    public static final String GET_USER_SUPPLIERS = API_BASE+"/ypym/app/supplier/getUserSuppliers";
    
    // 追溯
    public static final String LIST_SELECTED_TICKET = API_BASE+"/ypym/app/ticket/listSelectedTicket";
    /**
     * Traceability lookups span three controllers, ticket, report and traceability, all under the
     * same /ypym/app prefix.
     */
    public static final String LIST_SELECTED_REPORT = API_BASE+"/ypym/app/report/listSelectedReport";
    public static final String GET_QR_CODE_DETAIL = API_BASE+"/ypym/app/traceability/getQrCodeDetail";
    
    // 销售订单
    public static final String SAVE_SALES_ORDER = API_BASE+"/ypym/app/salesorder/saveSalesOrder";
    public static final String LIST_SALES_ORDER = API_BASE+"/ypym/app/salesorder/listSalesOrder";
    public static final String GET_SALES_ORDER = API_BASE+"/ypym/app/salesorder/getSalesOrder";
    public static final String UPDATE_SALES_ORDER = API_BASE+"/ypym/app/salesorder/updateSalesOrder";
    public static final String DELETE_SALES_ORDERS = API_BASE+"/ypym/app/salesorder/deleteSalesOrders";
    
    // 品类管理
    public static final String SELECT_CATEGORY_BY_ORG = API_BASE+"/ypym/app/category/selectCategoryByOrg";
    /**
     * Categories can be fetched by organization or by shop, and the two paths differ only in the
     * last segment.
     */
    public static final String SELECT_CATEGORY_BY_SHOP = API_BASE+"/ypym/app/category/selectCategoryByShop";
    
    // 取样管理
    public static final String SAVE_SAMPLE_MANAGEMENT = API_BASE+"/ypym/app/samplemanagement/saveSampleManagement";
    public static final String LIST_SAMPLE_MANAGEMENT = API_BASE+"/ypym/app/samplemanagement/listSampleManagement";
    public static final String DELETE_SAMPLE_MANAGEMENTS = API_BASE+"/ypym/app/samplemanagement/deleteSampleManagements";
    public static final String UPDATE_SAMPLE_MANAGEMENT = API_BASE+"/ypym/app/samplemanagement/updateSampleManagement";
    
    // ========== 检查执行相关（/check/shapp/checkzjzcexecute）==========
    public static final String LIST_SHAPP_ZJZC_TASK_EXECUTE = API_BASE + "/check/shapp/checkzjzcexecute/listShappZjzcTaskExecute";
    /**
     * The final segments here overlap with the checktaskexecute group: updateTaskExecute,
     * submitCheckTaskExecute, getEditCheckTaskExecute and getFindCheckTaskExecute appear in both.
     * Only the controller segment separates, for example, UPDATE_ZJZC_TASK_EXECUTE from
     * UPDATE_CHECK_TASK_EXECUTE.
     */
    public static final String GET_SHAPP_ZJZC_TASK_EXECUTE_CHILD = API_BASE + "/check/shapp/checkzjzcexecute/getShappZjzcTaskExecuteChild";
    public static final String LIST_SHAPP_ZJZC_TASK_EXECUTE_CHILD = API_BASE + "/check/shapp/checkzjzcexecute/listShappZjzcTaskExecuteChild";
    public static final String UPDATE_ZJZC_TASK_EXECUTE = API_BASE + "/check/shapp/checkzjzcexecute/updateTaskExecute";
    public static final String SUBMIT_ZJZC_TASK_EXECUTE = API_BASE + "/check/shapp/checkzjzcexecute/submitCheckTaskExecute";
    public static final String GET_EDIT_ZJZC_TASK_EXECUTE = API_BASE + "/check/shapp/checkzjzcexecute/getEditCheckTaskExecute";
    public static final String GET_FIND_ZJZC_TASK_EXECUTE = API_BASE + "/check/shapp/checkzjzcexecute/getFindCheckTaskExecute";

    
    // ========== 检查任务执行相关（/check/shapp/checktaskexecute）==========
    public static final String LIST_CHECK_TASK_EXECUTE = API_BASE + "/check/shapp/checktaskexecute/listShappCheckTaskExecute";
    public static final String LIST_CHECK_TASK_REPORT = API_BASE + "/check/shapp/checktaskexecute/listShappCheckTaskReport";
    /**
     * The final segment is creatCheckTaskExecute, without the letter e that the constant name has.
     * The request uses the string as written.
     */
    public static final String CREATE_CHECK_TASK_EXECUTE = API_BASE + "/check/shapp/checktaskexecute/creatCheckTaskExecute";
    public static final String GET_EDIT_CHECK_TASK_EXECUTE = API_BASE + "/check/shapp/checktaskexecute/getEditCheckTaskExecute";
    public static final String GET_FIND_CHECK_TASK_EXECUTE = API_BASE + "/check/shapp/checktaskexecute/getFindCheckTaskExecute";
    public static final String UPDATE_CHECK_TASK_EXECUTE = API_BASE + "/check/shapp/checktaskexecute/updateTaskExecute";
    public static final String SUBMIT_CHECK_TASK_EXECUTE = API_BASE + "/check/shapp/checktaskexecute/submitCheckTaskExecute";
    /**
     * Saving a check handle uses the checkhandle controller rather than checktaskexecute, even
     * though it sits in this group.
     */
    public static final String SAVE_SHOP_CHECK_HANDLE = API_BASE + "/check/shapp/checkhandle/saveShopCheckHandle";

    
    // ========== 食材配方相关 ==========
    public static final String GET_RECIPE_ORG_RELATE = API_BASE + "/shapp/recipeorgrelate/getRecipeOrgRelate";
    public static final String SAVE_RECIPE_ORG_RELATE = API_BASE + "/shapp/recipeorgrelate/saveRecipeOrgRelate";
    public static final String DELETE_RECIPE_ORG_RELATES = API_BASE + "/shapp/recipeorgrelate/deleteRecipeOrgRelates";
    public static final String GET_RECIPE_ORG_RELATE_DETAIL = API_BASE + "/shapp/recipeorgrelate/getRecipeOrgRelateDetail";
    /**
     * The recipe relation paths use recipeorgrelate for get, save, delete and detail, while the
     * food dropdown comes from recipefoodinfo.
     */
    public static final String FOOD_INFO_DOWN_BOX = API_BASE + "/shapp/recipefoodinfo/foodInfoDownBox";
    
    // ========== 其他 ==========
    public static final String APPLY_FORM_RETURN = API_BASE + "/shapp/baseorg/applyFormReturn";
    public static final String ORG_VIDEO_DOWNLOAD = API_BASE + "/shapp/baseorgvideo/orgVideoDownload";
    
    /**
     * Resolves to exactly the same string as MY_ORG_COMMENT, so both constants reach one endpoint.
     * Editing one path does not update the other.
     */
    public static final String MY_ORG_COMMENT_ALT = API_BASE + "/shapp/torgcomment/myOrgComment";
    
    public static final String APPLY_FORM_REFRESH = API_BASE + "/shapp/baseorg/applyFormRefresh";
    /**
     * Saving a comment uses the tinformcomment controller, which is separate from the tinformation
     * paths used for reading.
     */
    public static final String SAVE_INFORM_COMMENT = API_BASE + "/shapp/tinformcomment/saveTInformComment";
}
