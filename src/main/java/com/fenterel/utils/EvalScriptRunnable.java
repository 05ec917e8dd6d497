/*
 * Holds one script string and, when run, evaluates it through the Cocos2d-x JavaScript bridge, so
 * the call can be queued onto another thread.
 */
package com.fenterel.utils;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

final class EvalScriptRunnable implements Runnable {

    /**
     * Lenh script se chay.
     */
    private String script;

    EvalScriptRunnable(String script) {
        this.script = script;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString(script);
    }
}
