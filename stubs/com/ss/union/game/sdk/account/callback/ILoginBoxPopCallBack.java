package com.ss.union.game.sdk.account.callback;

/** Stand-in for the game SDK's callback before its login box pops up. */
public interface ILoginBoxPopCallBack {
    void onPreparePop();
}
