package com.ss.union.game.sdk.core.realName.entity;

/** Stand-in for the game SDK's reward for verifying a real name; none is given here. */
public class LGRealNameRewardInfo {
}
