/*
 * Turns a link into a SchemeEntity route and acts on it. genenateSchemeModel sorts links by
 * scheme: voice links and http(s) links to declareHost are routed by loadEntity from their path,
 * other http(s) links become ROUTE_WEB carrying the whole URL, and anything else is ROUTE_ERROR.
 * remindNewMessage posts an EventBus notice for the four message routes, and handleRouteUrl opens
 * NewWebViewActivity for ROUTE_WEB. Both public methods return early on a null or empty URL or
 * when AccountUtil reports that the user must log in.
 */
package com.welmerel.bild.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welmerel.bild.model.entity.SchemeEntity;
import com.welmerel.bild.model.event.EventBusMessage;
import com.welmerel.bild.ui.web.NewWebViewActivity;

import org.greenrobot.eventbus.EventBus;

public class SchemeHandler {

    private static SchemeHandler instance;


    final String userPath = "users";
    final String messagePath = "messages";
    final String messageDetailVote = "vote";
    final String messageDetailComment = "comment";
    final String messageSystem = "system";
    final String messageLike = "like";
    final String voicePath = "voices";
    final String topicPath = "topics";
    final String commentPath = "comments";
    final String tribePath = "tribes";
    final String dynamicPath = "dynamics";
    /**
     * Links on this host are treated as the app's own and routed by path instead of opening in a
     * web view.
     */
    final String declareHost = "links.example";

    /**
     * Lazily creates the single shared handler; the path constants live on that instance.
     */
    public static SchemeHandler getInstance() {
        if (instance == null) {
            synchronized (SchemeHandler.class) {
                if (instance == null) {
                    instance = new SchemeHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Only the path decides the route; scheme and host are read but not used. The first path
     * segment picks the route and the second becomes the entity's data, so /topics/15 gives
     * ROUTE_TOPIC with 15. Under messages, the second segment picks one of four message routes,
     * which carry no data. An unknown first segment, an unknown message type, or an empty or "/"
     * path all end in ROUTE_ERROR.
     */
    private SchemeEntity loadEntity(String url) {

        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            //解析失败
        }
        SchemeEntity model;
        if (uri != null) {
            String host = uri.getHost();
            String path = uri.getPath();
            String scheme = uri.getScheme();

            //检查路径分割后的数组
            String firstLevelPath = null;
            String secondLevelPath = null;
            String thirdLevelPath = null;
            if (!path.isEmpty() && !path.equals("/")) {
                // The path starts with a slash, so split yields an empty first element and the
                // segments begin at index 1: /users/42 splits into "", users, 42.
                String[] components = path.split("/");
                if (components.length > 1)
                    firstLevelPath = components[1];
                if (components.length > 2) {
                    LogUtil.d(components[2]);
                    secondLevelPath = components[2];
                }
                if (components.length > 3) {
                    thirdLevelPath = components[3];
                }
            }
            //判断路径是否符合定义的路径常量
            if (firstLevelPath != null) {
                if (firstLevelPath.equals(userPath)) {
                    //判断用户页面
                    model = new SchemeEntity(secondLevelPath, SchemeEntity.ROUTE_USER);
                    return model;
                } else if (firstLevelPath.equals(messagePath)) {
                    //判断消息详情
                    if (secondLevelPath != null) {
                        if (secondLevelPath.equals(messageDetailVote)) {
                            //投票
                            model = new SchemeEntity(null, SchemeEntity.ROUTE_MESSAGE_VOTE);
                            return model;
                        } else if (secondLevelPath.equals(messageDetailComment)) {
                            //评论
                            model = new SchemeEntity(null, SchemeEntity.ROUTE_MESSAGE_COMMENT);
                            return model;
                        } else if (secondLevelPath.equals(messageSystem)) {
                            //系统
                            model = new SchemeEntity(null, SchemeEntity.ROUTE_MESSAGE_SYSTEM);
                            return model;
                        } else if (secondLevelPath.equals(messageLike)) {
                            //赞
                            model = new SchemeEntity(null, SchemeEntity.ROUTE_MESSAGE_LIKE);
                            return model;
                        }
                    }
                } else if (firstLevelPath.equals(voicePath)) {
                    //声音资源详情
                    model = new SchemeEntity(secondLevelPath, SchemeEntity.ROUTE_VOICE);
                    return model;

                } else if (firstLevelPath.equals(commentPath)) {
                    //某条评论
                    model = new SchemeEntity(secondLevelPath, SchemeEntity.ROUTE_COMMENT);
                    return model;

                } else if (firstLevelPath.equals(topicPath)) {
                    //话题详情
                    model = new SchemeEntity(secondLevelPath, SchemeEntity.ROUTE_TOPIC);
                    return model;

                } else if (firstLevelPath.equals(tribePath)) {
                    //部落详情
                    model = new SchemeEntity(secondLevelPath, SchemeEntity.ROUTE_TRIBES);
                    return model;

                } else if (firstLevelPath.equals(dynamicPath)) {
                    //帖子详情,关注的人所发布的帖子
                    model = new SchemeEntity(secondLevelPath, SchemeEntity.ROUTE_DYNAMICS);
                    return model;
                }
            }
        }
        return new SchemeEntity(null, SchemeEntity.ROUTE_ERROR);
    }


    private SchemeEntity genenateSchemeModel(String url) {

        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            //解析失败
        }
        if (uri == null) {
            return new SchemeEntity(null, SchemeEntity.ROUTE_ERROR);
        }

        String host = uri.getHost();
        String path = uri.getPath();
        String scheme = uri.getScheme();
        // The comparison is case-sensitive, so a scheme written in upper case falls through to
        // ROUTE_ERROR.
        if ("voice".equals(scheme)) {
            //自定义协议

            return loadEntity(url);
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            //http协议
            if (declareHost.equals(host)) {
                //http协议指向的是我们自己的服务器,那么协议应该是自定义的
                url = url.replace(scheme, "voice");
                // The scheme was rewritten to voice just above, so loadEntity routes this link by
                // its path as if it used the custom scheme.
                return loadEntity(url);
            } else {
                //http协议指向的是第三方,但是又无法识别跳转,直接进入webView
                return new SchemeEntity(url, SchemeEntity.ROUTE_WEB);
            }
        } else {
            // Any scheme other than voice, http or https, and a link with no scheme at all, is
            // rejected.
            return new SchemeEntity(null, SchemeEntity.ROUTE_ERROR);
        }
    }


    /**
     * 注册一次未读消息提示,没有页面跳转
     *
     * @param url
     */
    public void remindNewMessage(String url) {

        // Null or empty links are dropped before parsing, so genenateSchemeModel never receives
        // them from here.
        if (url == null || url.isEmpty()) {
            return;

        }
        if (AccountUtil.getInstance().userNeedLogin()) {

            return;
        }
        SchemeEntity entity = genenateSchemeModel(url);
        // Only the four message routes post an EventBus notice. Every other type is ignored here.
        switch (entity.getModelType()) {

            case SchemeEntity.ROUTE_MESSAGE_VOTE:

                // The second argument names the message type, matching the path segment that
                // produced this route.
                EventBus.getDefault().post(new EventBusMessage("eventbus_remind_newmsg", "vote"));
                break;
            case SchemeEntity.ROUTE_MESSAGE_COMMENT:

                EventBus.getDefault().post(new EventBusMessage("eventbus_remind_newmsg", "comment"));
                break;
            case SchemeEntity.ROUTE_MESSAGE_SYSTEM:

                EventBus.getDefault().post(new EventBusMessage("eventbus_remind_newmsg", "system"));
                break;
            case SchemeEntity.ROUTE_MESSAGE_LIKE:

                EventBus.getDefault().post(new EventBusMessage("eventbus_remind_newmsg", "like"));
                break;
        }
    }


    /**
     * 路由跳转
     *
     * @param url
     * @param context
     */

    public void handleRouteUrl(String url, Context context, boolean addFlag) {
        if (url == null || url.isEmpty()) {

            return;
        }
        if (AccountUtil.getInstance().userNeedLogin()) {

            return;
        }
        SchemeEntity entity = genenateSchemeModel(url);
        // Only ROUTE_WEB leads anywhere; the other decoded types are resolved but start nothing
        // from this method.
        switch (entity.getModelType()) {
            case SchemeEntity.ROUTE_ERROR:
                break;
            case SchemeEntity.ROUTE_WEB:
                Intent intent = new Intent(context, NewWebViewActivity.class);
                if (addFlag) {
                    // Starting an activity from a context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK; addFlag lets the caller ask for it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // The link is passed as received, which for ROUTE_WEB is the same text the entity
                // carries.
                intent.putExtra("url", url);
                context.startActivity(intent);
                break;
        }
    }
}
