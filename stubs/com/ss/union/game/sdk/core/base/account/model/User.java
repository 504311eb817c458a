package com.ss.union.game.sdk.core.base.account.model;

/** Stand-in for the game SDK's signed-in user. */
public class User {
    public String open_id;
}
