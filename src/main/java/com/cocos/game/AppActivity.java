/*
 * Ties the activity's lifecycle to GameInfoManager. On create it hands the manager this activity
 * and then starts the SDK, resume acquires, and pause and destroy release before the parent runs
 * its own step.
 */
package com.cocos.game;

import android.os.Bundle;

import com.cocos.lib.CocosActivity;

public class AppActivity extends CocosActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameInfoManager.init(this);
        GameInfoManager.initSDK();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameInfoManager.onResumeAcqure();
    }

    @Override
    protected void onPause() {
        GameInfoManager.onPauseRelease();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        GameInfoManager.onDestroy();
        super.onDestroy();
    }
}
