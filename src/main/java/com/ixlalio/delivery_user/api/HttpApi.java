/*
 * Holds the server base address and the full URL of each backend endpoint, each built by appending
 * a path to that base when the class is first loaded. The base comes from the system property
 * delivery.server, with a built-in default. Because the paths have no leading slash, an override
 * must end with a slash.
 */
package com.ixlalio.delivery_user.api;

public class HttpApi {

    //服务器地址：系统属性 delivery.server 可改
    public static final String WJH = System.getProperty("delivery.server", "http://203.0.113.10/");
    //程序的版本号
    public static final String versionCode = "1.00";


    /* 查询订单*/
    public static String searchOrder = WJH + "51express/Inquirykd/AdminInquirykdgs.do";

    /* 查询订单详情*/
    public static String searchOrderDetail = WJH + "51express/Inquirykd/AdminInquirykdxq.do";

    /* 查询历史查询记录*/
    public static String historicalList = WJH + "51express/Inquirykd/historicallist.do";

    /* 删除查询历史记录*/
    public static String historyDel = WJH + "51express/Inquirykd/historicaldel.do";

    /* 订单状态查询*/
    public static String findExpress= WJH + "51express/Express/findadminExpress.do";

    /*检测版本更新*/
    public static String updateUrl = WJH + "51express/updateVersions/update.do?flag=1";

    /* 密码登录*/
    public static String loginPaw = WJH + "51express/Admin/loginPaw.do";

    /* 获取短信验证码*/
    public static String getCode = WJH + "51express/Admin/getCode.do";

    /* 验证码登录，新号码自动注册*/
    public static String loginCode = WJH + "51express/Admin/loginCode.do";

    /* 设置密码*/
    public static String setPaw = WJH + "51express/Admin/setPaw.do";

    /* 修改密码*/
    public static String changePaw = WJH + "51express/Admin/changePaw.do";

    /* 更换手机号*/
    public static String changeTel = WJH + "51express/Admin/changeTel.do";
}
