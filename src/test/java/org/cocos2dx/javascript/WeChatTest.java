/*
 * Tests AppActivity's WeChat paths under Robolectric, where no WeChat app is installed. Login and
 * both shares then only show an install toast. A login answer is handed to WXEntryActivity.onResp
 * and must reach the game as script text, read back with heard() from AppActivityTest. A dynamic
 * proxy takes the place of AppActivity.wxApi so share requests can be caught.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalmerix.ryjtbl.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    @Test
    public void loginWithoutWeChatAsksToInstallIt() {
        start();
        AppActivity.weiXinLogin("s");
        // The toast asks the user to install WeChat.
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginAnswerReachesTheGame() {
        start();
        AppActivity.weiXinLogin("s");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code1";
        entry.onResp(resp);
        // ERR_OK passes the auth code into the game call, and the entry activity then finishes.
        assertTrue(heard().contains("FMAppTopOn.listenerWxLogin(\"code1\");"));
        assertTrue(entry.isFinishing());
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        // A cancelled login still calls the game, with an empty code.
        assertTrue(heard().contains("FMAppTopOn.listenerWxLogin(\"\");"));
    }

    @Test
    public void sharesWithoutWeChatAskToInstallIt() {
        // The JSON uses single quotes, which org.json's lenient parser accepts.
        String json = "{'type':0,'title':'t','content':'c','url':'http://127.0.0.1/','imgUrl':'','shareImg':''}";
        start();
        AppActivity.weixinShareContentImg(json);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // Reset so the second assertion can't pass on the first share's toast.
        ShadowToast.reset();
        AppActivity.weixinShareContent(json);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWithoutAThumbnailStillReachesWeChat() {
        start();
        List<BaseReq> sent = new ArrayList<>();
        // No WeChat app can be installed here: this one says it is there and keeps what is sent to it.
        AppActivity.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") ? sent.add((BaseReq) args[0]) : true);
        // The thumbnails are an empty URL and one on port 1 that can't be reached; the share must
        // go out either way.
        for (String thumbnail : new String[]{"", "http://127.0.0.1:1/none.png"}) {
            AppActivity.weixinShareContent("{'type':0,'title':'t','content':'c','url':'http://127.0.0.1/','imgUrl':'" + thumbnail + "'}");
        }
        assertEquals(2, sent.size());
        // The second request, from the unreachable thumbnail, still carries the title.
        assertEquals("t", ((SendMessageToWX.Req) sent.get(1)).message.title);
    }

    @Test
    public void openWeixinStartsAViewIntent() {
        AppActivity a = start();
        AppActivity.openWeixin();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("weixin://", intent.getDataString());
    }
}
