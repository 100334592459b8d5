/*
 * Talks to the back-end server over HTTP for login, version and interface-list queries, checks for
 * already known orders, and uploads of orders and price tiers. Two private builders send each
 * request, either a GET with query parameters or a JSON POST with parameters in the query string,
 * each on a fresh client. Most public methods read the body as a JSON envelope, check its code for
 * 200 and turn the payload into entities with Jackson. A refused connection is shown on the login
 * window; other errors are printed and the method returns null, false or 0.
 */
package com.dranoro.util;

import com.google.common.collect.Maps;
import com.dranoro.entity.Area;
import com.dranoro.entity.EovaUser;
import com.dranoro.entity.JDTInterface;
import com.dranoro.entity.JDTPriceMonitor;
import com.dranoro.entity.JDTVersion;
import com.dranoro.entity.Response;
import com.dranoro.logic.login.LoginRepository;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.JavaType;

public class JDTInterfaceUtils {


    /**
     * Builds a new client with default settings on every call, so no client is shared between
     * requests.
     */
    private static CloseableHttpClient getHttpClient() {
        return HttpClientBuilder.create().build();
    }

    /**
     * Requires a non-empty URL and at least one parameter, and throws otherwise. Each map entry
     * becomes a query parameter, with setParameter replacing any same-named one already in the
     * URL.
     */
    private static HttpResponse httpResponseByUrl(String httpUrl, Map<String, String> paramMap) throws Exception {

        if ("".equals(httpUrl)) {
            throw new Exception("Missing the required parameter 'url' when calling httpResponseByUrl(String url,Map<String, String> paramMap)) ");
        }
        if (paramMap.size() == 0) {
            throw new Exception("Missing the required parameter 'paramMap' when calling httpResponseByUrl(String url,Map<String, String> paramMap) ");
        }

        CloseableHttpClient client = getHttpClient();

        URIBuilder uriBuilder = new URIBuilder(httpUrl);

        Set<String> keySet = paramMap.keySet();
        Iterator<String> it = keySet.iterator();
        while (it.hasNext()) {
            String key = it.next();
            String value = paramMap.get(key);
            uriBuilder.setParameter(key, value);
        }

        return client.execute(new HttpGet(uriBuilder.build()));
    }

    /**
     * Sends jsonStr as a UTF-8 application/json body while paramMap goes into the query string.
     * Connect, pool-lease and read waits are each capped at 30 seconds. Unlike the GET helper,
     * this one does not reject an empty map.
     */
    private static HttpResponse httpResponseByPost(String httpUrl,
            Map<String, String> paramMap, String jsonStr) throws Exception {

        CloseableHttpClient client = getHttpClient();

        URIBuilder uriBuilder = new URIBuilder(httpUrl);

        Set<String> keySet = paramMap.keySet();
        Iterator<String> it = keySet.iterator();
        while (it.hasNext()) {
            String key = it.next();
            String value = paramMap.get(key);
            uriBuilder.setParameter(key, value);
        }

        StringEntity entity = new StringEntity(jsonStr, Consts.UTF_8);

        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectionRequestTimeout(30000)
                .setConnectTimeout(30000)
                .setSocketTimeout(30000).build();


        HttpPost httpPost = new HttpPost(uriBuilder.build());
        httpPost.setHeader("Content-Type", "application/json");
        httpPost.setProtocolVersion(HttpVersion.HTTP_1_1);
        httpPost.setConfig(requestConfig);
        httpPost.setEntity(entity);

        return client.execute(httpPost);
    }


    /**
     * Encrypts the password with AesUtil and the SWKEY constant, then sends it with the uid as un
     * and pd. A non-200 HTTP status returns the given user unchanged. A body code of 200 returns a
     * new user parsed from the data field's text, and any other code shows the server message and
     * returns null.
     */
    public static EovaUser httpLoginSystem(EovaUser user) {

        try {

            String pass = AesUtil.encodeAES(user.getPassword(), Constant.SWKEY);

            Map<String, String> paramMap = Maps.newHashMap();
            paramMap.put("un", user.getUid());
            paramMap.put("pd", pass);

            CloseableHttpResponse response = (CloseableHttpResponse) httpResponseByUrl(Constant.LOGIN_URL, paramMap);
            int code = response.getStatusLine().getStatusCode();
            if (code != HttpStatus.SC_OK) {
                return user;
            }

            HttpEntity entity = response.getEntity();
            
            // Reads the whole body as text using the entity's charset, or ISO-8859-1 when none is
            // declared, before Jackson parses it.
            String jsonString = EntityUtils.toString(entity);

            Response jdResponse = new ObjectMapper().readValue(jsonString, Response.class);

            if (jdResponse.getCode() == 200) {
                return new ObjectMapper().readValue(jdResponse.getData().toString(),
                        EovaUser.class);
            }
            LoginRepository.getLoginFrame().showMessage(jdResponse.getMsg());
            return null;
        } catch (HttpHostConnectException e) {
            LoginRepository.getLoginFrame().showMessage("网络连接失败,请检查!");
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 1.版本检查
     */

    public static JDTVersion httpSyncVersion(String token) {

        try {

            Map<String, String> paramMap = Maps.newHashMap();
            paramMap.put("token", token);

            CloseableHttpResponse response = (CloseableHttpResponse) httpResponseByUrl(Constant.VERSION_URL,
                    paramMap);
            int code = response.getStatusLine().getStatusCode();
            // An HTTP error status returns null without showing any message, unlike a rejected
            // body code.
            if (code != HttpStatus.SC_OK) {
                return null;
            }

            HttpEntity entity = response.getEntity();
            //接收数据
            String jsonString = EntityUtils.toString(entity);

            // Uses a parametric type so the result field is read directly as JDTVersion instead of
            // being parsed again from text.
            Response<JDTVersion> jdResponse = new ObjectMapper().readValue(jsonString,
                    getCollectionType(Response.class, JDTVersion.class));
            if (jdResponse.getCode() == 200) {
                return jdResponse.getResult();
            }

            LoginRepository.getLoginFrame().showMessage(jdResponse.getMsg());
            return null;
        } catch (HttpHostConnectException e) {
            LoginRepository.getLoginFrame().showMessage("网络连接失败,请检查!");
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 3.获取接口列表
     */

    public static List<JDTInterface> httpGetInterfaceUrl(String token) {

        /** 第三步：获取接口 */
        try {

            Map<String, String> paramMap = Maps.newHashMap();
            paramMap.put("token", token);

            CloseableHttpResponse response = (CloseableHttpResponse) httpResponseByUrl(Constant.INTERFACE_URL,
                    paramMap);
            int code = response.getStatusLine().getStatusCode();
            if (code != HttpStatus.SC_OK) {
                return null;
            }

            HttpEntity entity = response.getEntity();
            //接收数据
            String jsonString = EntityUtils.toString(entity);

            ObjectMapper objectMapper = new ObjectMapper();
            Response jdResponse = objectMapper.readValue(jsonString, Response.class);
            if (jdResponse.getCode() == 200) {
                // The data field's text is parsed a second time into a typed list of interface
                // entries.
                return objectMapper.readValue(jdResponse.getData().toString(),
                        getCollectionType(List.class, JDTInterface.class));
            }
            LoginRepository.getLoginFrame().showMessage(jdResponse.getMsg());
            return null;
        } catch (HttpHostConnectException e) {
            LoginRepository.getLoginFrame().showMessage("网络连接失败,请检查!");
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds a Jackson type from a raw class and its type arguments. For example,
     * getCollectionType(List.class, Area.class) describes List<Area>, so elements are read as Area
     * instead of maps.
     */
    public static JavaType getCollectionType(Class<?> collectionClass, Class<?>... elementClasses) {
        return new ObjectMapper().getTypeFactory().constructParametricType(collectionClass, elementClasses);
    }

    /**
     * 5.查询服务器上已经存在的订单
     */
    public static List<String> httpExistOrders(String orderIds) {

        try {
            // Drops the last character, so a caller passing '1001,1002,' sends '1001,1002'. An
            // empty string makes substring throw, which is caught below and yields null.
            orderIds = orderIds.substring(0, orderIds.length() - 1);
            Map<String, String> paramMap = Maps.newHashMap();
            paramMap.put("order_ids", orderIds);
            // Needs GlobalUtils.login_user to be set; otherwise the NullPointerException is caught
            // below and the method returns null.
            paramMap.put("u_id", GlobalUtils.login_user.getUid());

            CloseableHttpResponse response = (CloseableHttpResponse) httpResponseByUrl(Constant.EXIST_URL, paramMap);
            int code = response.getStatusLine().getStatusCode();

            if (code != HttpStatus.SC_OK) {
                return null;
            }

            HttpEntity entity = response.getEntity();
            //接收数据
            String jsonString = EntityUtils.toString(entity);

            Response jdResponse = new ObjectMapper().readValue(jsonString, Response.class);
            if (jdResponse.getCode() == 200) {
                // read as text, so an id the server sends as a number compares equal to the order's id
                return new ObjectMapper().readValue(jdResponse.getData().toString(),
                        getCollectionType(List.class, String.class));
            }
            LoginRepository.getLoginFrame().showMessage(jdResponse.getMsg());
            return null;
        } catch (HttpHostConnectException e) {
            LoginRepository.getLoginFrame().showMessage("网络连接失败,请检查!");
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }


    /**
     * 6.同步订单信息到服务器
     */
    public static int httpSyncOrders(String jsonStr) {
        try {
            Map<String, String> paramMap = Maps.newHashMap();
            // Returns the envelope's code as is, so 200 means success and 0 means an HTTP error
            // status or an exception. jsonStr is sent unchanged as the request body.
            paramMap.put("u_id", GlobalUtils.login_user.getUid());

            CloseableHttpResponse response = (CloseableHttpResponse) httpResponseByPost(Constant.SYNC_URL, paramMap, jsonStr);
            int code = response.getStatusLine().getStatusCode();

            if (code != HttpStatus.SC_OK) {
                return 0;
            }

            HttpEntity entity = response.getEntity();
            //接收数据
            String jsonString = EntityUtils.toString(entity);

            Response jdResponse = new ObjectMapper().readValue(jsonString, Response.class);

            return jdResponse.getCode();

        } catch (HttpHostConnectException e) {
            LoginRepository.getLoginFrame().showMessage("网络连接失败,请检查!");
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 7.同步梯度价格到服务器
     */
    public static boolean httpNotifyDPrice(List<JDTPriceMonitor> list) {
        Map<String, String> paramMap = Maps.newHashMap();
        // This lookup sits before the try, so with no logged-in user the NullPointerException
        // reaches the caller instead of returning false.
        paramMap.put("u_id", GlobalUtils.login_user.getUid());
        try {
            // The list is serialized with Jackson here, so an empty list is sent as [].
            CloseableHttpResponse response = (CloseableHttpResponse) httpResponseByPost(Constant.Notify_DPrice_URL, paramMap, new ObjectMapper().writeValueAsString(list));
            int code = response.getStatusLine().getStatusCode();

            if (code != HttpStatus.SC_OK) {
                return false;
            }
            HttpEntity entity = response.getEntity();
            //接收数据
            String jsonString = EntityUtils.toString(entity);

            Response jdResponse = new ObjectMapper().readValue(jsonString, Response.class);

            // Returns true only when both the HTTP status and the envelope code are 200.
            if (jdResponse.getCode() != 200) {
                return false;
            }
            return true;
        } catch (HttpHostConnectException e) {
            LoginRepository.getLoginFrame().showMessage("网络连接失败,请检查!");
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 8.获取地区 省市区
     */
    public static List<Area> httpGetArea_Shen() {
        try {
            // Calls the endpoint without parameters through its own GET, since httpResponseByUrl
            // rejects an empty map. The body is read as a bare JSON array of areas rather than a
            // wrapped response.
            CloseableHttpResponse response = getHttpClient().execute(new HttpGet(Constant.Area_Shen_URL));
            int code = response.getStatusLine().getStatusCode();

            if (code != HttpStatus.SC_OK) {
                return null;
            }
            HttpEntity entity = response.getEntity();
            //接收数据
            String jsonString = EntityUtils.toString(entity);

            ObjectMapper objectMapper = new ObjectMapper();
            return objectMapper.readValue(jsonString, getCollectionType(List.class, Area.class));

        } catch (HttpHostConnectException e) {
            LoginRepository.getLoginFrame().showMessage("网络连接失败,请检查!");
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
