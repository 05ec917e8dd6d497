package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import com.fenterel.utils.VinplayPurchase;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The app's start: the launcher activity, reached by the helpers through instance.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        new VinplayPurchase(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The purchase screen's answer goes to billing first.
        if (!VinplayPurchase.instance.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public String getStringResourceByName(String aString) {
        int resId = getResources().getIdentifier(aString, "string", getPackageName());
        return getString(resId);
    }
}
