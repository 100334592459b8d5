/*
 * Holds app-wide settings computed once when the class loads. These are server endpoints built
 * from the server.domain property, plus absolute paths to bundled scripts, an automation
 * executable and data folders under the working directory. Each path comes from FileUtils.getFile,
 * which prefixes user.dir.
 */
package com.dranoro.util;

public class Constant {
    
    public static final String SWKEY="YOUR_SWKEY";

    public static String DOMAIN = PropertyUtils.getValue("server.domain");
    /**
     * Each URL is concatenated at class load, so assigning DOMAIN later does not change these
     * values.
     */
    public static String LOGIN_URL = DOMAIN + "/sw/user/login_username";
    public static String VERSION_URL = DOMAIN + "/sw/user/version";
    public static String INTERFACE_URL = DOMAIN + "/sw/user/interfaceList";
    public static String Area_Shen_URL = DOMAIN + "/comm/area_shen";
    public static String ORDER_URL = DOMAIN + "/sw/user/login_username";
    public static String SYNC_URL = DOMAIN + "/sw/jd_order/add";
    public static String Notify_DPrice_URL = DOMAIN + "/sw/jd_order/dpriceNotify";
    public static String EXIST_URL = DOMAIN + "/sw/jd_order/find_exist";
    /**
     * The leading slashes matter because getFile appends this text directly to user.dir with no
     * separator in between.
     */
    public static String AUTO_IMG_PATH = FileUtils.getFile("//component//code//").getAbsolutePath();
    public static String CASPERJSPATH = FileUtils.getFile("//component//third//casperjs//bin//casperjs.exe").getAbsolutePath();
    public static String LOGIN_SCRIPT = FileUtils.getFile("//component//js//login.js").getAbsolutePath();
    public static String ORDER_SCRIPT = FileUtils.getFile("//component//js//orderList.js").getAbsolutePath();
    public static String DETAIL_SCRIPT = FileUtils.getFile("//component//js//orderDetail.js").getAbsolutePath();
    public static String TRACK_SCRIPT = FileUtils.getFile("//component//js//orderTrack.js").getAbsolutePath();
    /**
     * Starts with a space so it can be appended straight onto a command line.
     */
    public static String SSL = " --ssl-protocol=any";
    public static String COOKIES_PATH = FileUtils.getFile("//component//cookies//").getAbsolutePath();
    public static String LOGOUT_SCRIPT = FileUtils.getFile("//component//js//logout.js").getAbsolutePath();
    public static String RANDOM_FILE = "";
    public static String Cart_Action = "https://cart.jd.com/cart.action";
    public static String CART_SCRIPT = FileUtils.getFile("//component//js//cartMonitor.js").getAbsolutePath();
}
