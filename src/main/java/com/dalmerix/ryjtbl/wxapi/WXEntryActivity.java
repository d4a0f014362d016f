package com.dalmerix.ryjtbl.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.AppActivity;

/**
 * Where WeChat answers the app: the answer to a login hands its auth code to the game, an empty
 * one when the user refused or cancelled.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActivity.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, a later getIntent would still return the intent that first created
        // the activity rather than this newer answer.
        setIntent(intent);
        AppActivity.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only login answers that arrive while ReqState is 0 reach the game. Any other answer is
        // dropped.
        if (AppActivity.ReqState == 0 && resp instanceof SendAuth.Resp) {
            AppActivity.listener_weiXin(resp.errCode == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) resp).code : "");
        }
        // Finishes after every answer, whether or not it was passed on.
        finish();
    }
}
